package com.dalnoria.thinkbigadmin.uitls;

import android.net.Uri;

import com.dalnoria.thinkbigadmin.application.ApplicationCenter;

import java.io.File;

public class DirUtils {

    /**
     * A new file Uri for a camera picture, in the app's external cache dir, or its cache dir when
     * no external storage is available.
     */
    public static Uri getImageCropUri() {
        ApplicationCenter app = ApplicationCenter.getInstance();
        File dir = app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir();
        // Named by the current millisecond, so two calls in the same millisecond get the same
        // file.
        File file = new File(dir, "images/" + System.currentTimeMillis() + ".jpg");
        // Creates the images directory when missing. When it already exists, nothing changes.
        file.getParentFile().mkdirs();
        return Uri.fromFile(file);
    }
}
