package com.telbelia.faxgo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * The device's camera (Robolectric's camera shadow, declared for every session and test in
 * robolectric.properties): a shot is a JPEG of what it is aimed at (Host.aim), or of a plain page.
 */
@Implements(Camera.class)
public class HostCamera extends ShadowCamera {

    /** The picture the camera sees; null: a plain white page. */
    static File aimedAt;

    @RealObject
    private Camera camera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) shutter.onShutter();
        if (jpeg == null) return;
        Bitmap seen = aimedAt != null ? BitmapFactory.decodeFile(aimedAt.getPath()) : null;
        if (seen == null) {
            seen = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
            seen.eraseColor(Color.WHITE);
        }
        ByteArrayOutputStream shot = new ByteArrayOutputStream();
        seen.compress(Bitmap.CompressFormat.JPEG, 95, shot);
        jpeg.onPictureTaken(shot.toByteArray(), camera);
    }
}
