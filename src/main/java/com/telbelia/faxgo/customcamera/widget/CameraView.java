/*
 * Runs a portrait camera preview on this surface and serves the focus, zoom, flash and capture
 * requests of its container. The SurfaceHolder callbacks control the camera's life: surfaceCreated
 * opens it and attaches the preview, surfaceChanged sets sizes, focus, rotation and flash and
 * starts the preview, and surfaceDestroyed releases it. Each camera call is guarded by a null
 * check of mCamera, which is null before the surface exists, after it is gone, or when opening
 * failed. mFlashMode keeps the chosen flash mode so it is applied again whenever the parameters
 * are rebuilt.
 */
package com.telbelia.faxgo.customcamera.widget;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.telbelia.faxgo.common.utils.CamParaUtil;
import com.telbelia.faxgo.common.utils.FileUtil;
import com.telbelia.faxgo.common.utils.LogUtil;
import com.telbelia.faxgo.common.utils.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

/**
 * Preview of the back camera (android.hardware.Camera) in portrait. The camera is opened when the
 * surface is created and released when it is destroyed; each shot is written as a JPEG under the
 * given folder.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraView";

    public interface CameraListener {
        void onTakePictureEnd(String path);
    }

    private Camera mCamera;
    private String mFlashMode = Camera.Parameters.FLASH_MODE_OFF;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
        } catch (Exception e) {
            LogUtil.e(TAG, "open camera failed: " + e.getMessage());
            // Releasing here leaves mCamera null, so later callbacks and public calls skip the
            // camera instead of using a half-set one.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCamera == null) return;
        // The preview is stopped first because its size should not change while it runs.
        // surfaceChanged can also arrive more than once for one surface.
        mCamera.stopPreview();
        Camera.Parameters parameters = mCamera.getParameters();
        // The view is portrait, so sizes are matched with the width and height swapped.
        Point viewSize = new Point(width, height);
        Camera.Size preview = CamParaUtil.getInstance().findBestPreviewSize(
                parameters.getSupportedPreviewSizes(), parameters.getPreviewSize(), viewSize, true);
        Camera.Size picture = CamParaUtil.getInstance().findBestPictureSize(
                parameters.getSupportedPictureSizes(), parameters.getPictureSize(), viewSize, true);
        parameters.setPreviewSize(preview.width, preview.height);
        parameters.setPictureSize(picture.width, picture.height);
        // setDisplayOrientation only turns the preview on screen, so the saved JPEG needs its own
        // 90 degree rotation to come out portrait.
        parameters.setRotation(90);
        // Continuous picture focus is set only when the camera lists it, because an unsupported
        // mode makes setParameters throw.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        applyFlashMode(parameters);
        mCamera.setParameters(parameters);
        mCamera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void applyFlashMode(Camera.Parameters parameters) {
        List<String> modes = parameters.getSupportedFlashModes();
        // getSupportedFlashModes is null on a camera without a flash. In that case the flash mode
        // is left as the camera has it.
        if (modes != null && modes.contains(mFlashMode)) {
            parameters.setFlashMode(mFlashMode);
        }
    }

    /** "off", "on" or "auto" (the Camera.Parameters flash mode names). */
    public void setFlashMode(String flashMode) {
        mFlashMode = flashMode;
        if (mCamera == null) return;
        Camera.Parameters parameters = mCamera.getParameters();
        applyFlashMode(parameters);
        mCamera.setParameters(parameters);
    }

    public int getMaxZoom() {
        if (mCamera == null) return 0;
        Camera.Parameters parameters = mCamera.getParameters();
        return parameters.isZoomSupported() ? parameters.getMaxZoom() : 0;
    }

    public void setZoom(int zoom) {
        if (mCamera == null) return;
        Camera.Parameters parameters = mCamera.getParameters();
        if (!parameters.isZoomSupported()) return;
        // The zoom is capped at the camera's maximum: with a maximum of 30, a request of 45 sets
        // 30.
        parameters.setZoom(Math.min(zoom, parameters.getMaxZoom()));
        mCamera.setParameters(parameters);
    }

    /**
     * Focuses on the point (view pixels). The camera's focus area runs from -1000 to 1000 on both
     * axes of the unrotated sensor, so the portrait point is turned by 90 degrees first.
     */
    public boolean onFocus(Point point, Camera.AutoFocusCallback callback) {
        if (mCamera == null || getWidth() == 0 || getHeight() == 0) return false;
        Camera.Parameters parameters = mCamera.getParameters();
        // Cameras that report no focus areas still get an autofocus run, just without the area and
        // the mode change.
        if (parameters.getMaxNumFocusAreas() > 0) {
            // Worked example, view 1080 by 1920, touch at (270, 480): x = 480 * 2000 / 1920 - 1000
            // = -500 and y = 1000 - 270 * 2000 / 1080 = 500, giving the area (-600, 400) to (-400,
            // 600). A touch at (0, 0) gives x = -1000 and y = 1000, and the clamping keeps the
            // area at (-1000, 900) to (-900, 1000).
            int x = point.y * 2000 / getHeight() - 1000;
            int y = 1000 - point.x * 2000 / getWidth();
            Rect area = new Rect(Math.max(x - 100, -1000), Math.max(y - 100, -1000),
                    Math.min(x + 100, 1000), Math.min(y + 100, 1000));
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        try {
            mCamera.cancelAutoFocus();
            mCamera.setParameters(parameters);
            mCamera.autoFocus(callback);
            return true;
        } catch (RuntimeException e) {
            LogUtil.e(TAG, "focus failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Takes one picture and saves it as rootPath/<time>.jpg, then restarts the preview. The
     * listener is called only with a written file: without a camera, or when the write fails,
     * nothing is reported.
     */
    public void takePicture(final String rootPath, final CameraListener listener) {
        if (mCamera == null) return;
        // The stored setting only decides whether a shutter callback, which itself does nothing,
        // is passed to the camera.
        boolean sound = (Boolean) SPUtil.get(getContext(), "CAMERA_SHUTTER_SOUND", false);
        Camera.ShutterCallback shutter = sound ? new Camera.ShutterCallback() {
            @Override
            public void onShutter() {
            }
        } : null;
        mCamera.takePicture(shutter, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                String path = rootPath + File.separator + FileUtil.createFileName(".jpg");
                try (FileOutputStream out = new FileOutputStream(path)) {
                    out.write(data);
                } catch (Exception e) {
                    LogUtil.e(TAG, "save picture failed: " + e.getMessage());
                    // The camera stops its preview after a capture, so the preview is restarted on
                    // both the failed path and the written path.
                    camera.startPreview();
                    return;
                }
                camera.startPreview();
                if (listener != null) listener.onTakePictureEnd(path);
            }
        });
    }
}
