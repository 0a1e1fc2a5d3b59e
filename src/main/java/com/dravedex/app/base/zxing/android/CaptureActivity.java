/*
 * Scans for a QR code in the back camera's preview. The camera opens only once the activity is
 * resumed and the preview surface exists, whichever happens last, and is released in onPause.
 * hasSurface, kept by the surface callbacks, links the lifecycle methods to the surface state.
 * Frames are requested one at a time. Each is decoded with ZXing in the preview callback and
 * either ends the activity with the text or requests the next frame.
 */
package com.dravedex.app.base.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.dravedex.app.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码扫描：打开后置相机预览，逐帧用 ZXing 识别二维码，识别到后以 RESULT_OK 和 "codedContent" 返回。
 * 返回键按默认的 RESULT_CANCELED 结束。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final String CODED_CONTENT = "codedContent";

    private SurfaceView previewView;
    /**
     * True between surfaceCreated and surfaceDestroyed.
     */
    private boolean hasSurface;
    /** Open between surface-ready-while-resumed and onPause. */
    Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_capture);
        previewView = findViewById(R.id.preview_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = previewView.getHolder();
        // The surface can outlive a pause, so the camera reopens here; otherwise surfaceCreated
        // opens it.
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is cleared before release so no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Left registered while the surface lives so surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void openCamera(SurfaceHolder holder) {
        // Keeps the camera from opening twice when both onResume and surfaceCreated reach here.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() takes the first back-facing camera and throws RuntimeException when
            // none is available; any failure closes the screen.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Rotates only the on-screen preview to match the portrait lock; frame data keeps the
            // sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            // One frame at a time: the callback is armed again after each frame without a code.
            camera.setOneShotPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The frame's width and height are needed to locate its luminance plane.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
            finish();
        } else if (this.camera != null) {
            // The field is null after onPause, so no frame is requested from a released camera.
            this.camera.setOneShotPreviewCallback(this);
        }
    }

    /** Decodes a QR code from an NV21 preview frame; null when the frame holds none. */
    public static String decode(byte[] nv21, int width, int height) {
        // An NV21 frame begins with width*height luminance bytes, which is all this source reads;
        // the whole frame is scanned, with no crop or mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes the search more thorough at some cost in speed; CHARACTER_SET sets how
        // byte-mode content is read.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            // Not-found, checksum and format errors all mean no code in this frame.
            return null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
