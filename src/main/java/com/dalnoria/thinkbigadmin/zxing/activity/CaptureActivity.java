/*
 * Shows the camera preview on a SurfaceView and decodes its frames as QR codes. The camera lives
 * from onResume to onPause, and the surface lives from surfaceCreated to surfaceDestroyed. The
 * preview starts in whichever of onResume and surfaceCreated finds the other already present. Each
 * frame goes to onPreviewFrame, which decodes the luminance plane. On success it stops further
 * frames and returns the text.
 */
package com.dalnoria.thinkbigadmin.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * QR code scanner: shows the camera preview and decodes its frames. The first code found ends the
 * screen with result code 30011 and the text in the "coid" extra.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * One reader serves all frames; it is reset after each decode attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;
    private Camera.Size previewSize;
    private SurfaceHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            // No camera, or it is in use or not permitted.
            finish();
            return;
        }
        // Read once per resume; onPreviewFrame takes the frame width and height from it.
        previewSize = camera.getParameters().getPreviewSize();
        // Rotates only the drawn preview; frames handed to onPreviewFrame keep the sensor's
        // orientation.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        // Null until surfaceCreated runs, in which case surfaceCreated starts the preview instead.
        if (holder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before stopPreview and release so that no frame reaches
            // onPreviewFrame during teardown. Setting camera to null tells surfaceCreated not to
            // start a preview.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared so that a later onResume waits for the next surfaceCreated instead of using a
        // destroyed surface.
        holder = null;
    }

    /**
     * Frames are NV21, so their first width * height bytes are the luminance plane.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        int width = previewSize.width;
        int height = previewSize.height;
        // The crop covers the whole frame and is not mirrored; for 640 × 480 the source reads the
        // first 307,200 bytes.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Stops the frame callback so a later frame cannot decode and finish a second time.
            camera.setPreviewCallback(null);
            setResult(30011, new Intent().putExtra("coid", result.getText()));
            finish();
        } catch (ReaderException e) {
            // No code in this frame; wait for the next one.
        } finally {
            reader.reset();
        }
    }
}
