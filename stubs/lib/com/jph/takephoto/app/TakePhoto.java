/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry serves: the photo
 * picker's entry interface, with only the calls this app makes.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * Takes a picture with the camera or picks one from the gallery, then compresses it.
 */
public interface TakePhoto {

    /**
     * Starts the camera app, which writes the picture to outPutUri.
     */
    void onPickFromCapture(Uri outPutUri);

    /**
     * Starts the gallery app to pick one image.
     */
    void onPickFromGallery();

    /**
     * Sets the compression used on every result; showCompressDialog is ignored because the
     * stand-in compresses synchronously.
     */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    /**
     * Handles the camera or gallery result and reports it to the TakeResultListener.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Bundle outState);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
