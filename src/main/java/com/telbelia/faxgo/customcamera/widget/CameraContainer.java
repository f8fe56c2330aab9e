/*
 * Connects the camera preview to its focus frame and zoom bar, and passes flash and capture calls
 * on to the preview. A tap becomes a focus request on the preview. The frame is drawn only if that
 * request started, and the camera's focus result later gives it its success or failure look. The
 * zoom bar's maximum is read again from the camera on each tap and each drag start. The folder
 * given to setRootPath is kept here and handed to the preview on every shot.
 */
package com.telbelia.faxgo.customcamera.widget;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.telbelia.faxgo.databinding.LayoutCameracontainerBinding;

/**
 * The camera area of CameraAty: preview, tap-to-focus frame and zoom bar. Pictures go to the
 * folder set with setRootPath.
 */
public class CameraContainer extends RelativeLayout {
    private final LayoutCameracontainerBinding binding;
    private String mRootPath;

    public CameraContainer(Context context) {
        this(context, null);
    }

    public CameraContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutCameracontainerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.cameraView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    final Point point = new Point((int) event.getX(), (int) event.getY());
                    boolean started = binding.cameraView.onFocus(point, new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            if (success) binding.focusImageView.onFocusSuccess();
                            else binding.focusImageView.onFocusFailed();
                        }
                    });
                    if (started) binding.focusImageView.startFocus(point);
                    // Each touch refreshes the zoom range, which is only known once the camera is open.
                    binding.zoomSeekBar.setMax(binding.cameraView.getMaxZoom());
                }
                // Returning true for every event, ACTION_DOWN included, keeps the rest of the
                // gesture coming to this listener, so ACTION_UP arrives.
                return true;
            }
        });
        binding.zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made from code, such as setMax clamping the progress, report fromUser
                // false, so only the user's moves reach the camera.
                if (fromUser) binding.cameraView.setZoom(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The range is also refreshed here so that a drag starting before any tap uses it.
                // With no open camera the maximum becomes 0.
                seekBar.setMax(binding.cameraView.getMaxZoom());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setRootPath(String rootPath) {
        mRootPath = rootPath;
    }

    public void setFlashMode(String flashMode) {
        binding.cameraView.setFlashMode(flashMode);
    }

    public void takePicture(CameraView.CameraListener listener) {
        binding.cameraView.takePicture(mRootPath, listener);
    }
}
