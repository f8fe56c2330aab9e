// Stand-in for Android Image Cropper's CropImageView (com.theartofdev.edmodo.cropper), a replacement for the project's runs and tests.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Shows a bitmap fitted into the view with a crop window over it. The window starts as the
 * largest centred area of the set aspect ratio (the whole image when none is set); dragging inside
 * moves it and dragging a corner resizes it. The cropped bitmap is cut from the source pixels;
 * with the OVAL shape the pixels outside the oval are made white.
 */
public class CropImageView extends ImageView {

    public enum CropShape { RECTANGLE, OVAL }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** Outcome of getCroppedImageAsync: the bitmap, or the error that stopped it. */
    public static class CropResult {
        /**
         * This result carries only the bitmap and the error, while the library's CropResult also
         * reports details such as the crop rectangle, the rotation and the source URI, and has
         * isSuccessful.
         */
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }

    private static final int NONE = 0, MOVE = 1, TOP_LEFT = 2, TOP_RIGHT = 3, BOTTOM_LEFT = 4, BOTTOM_RIGHT = 5;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final RectF crop = new RectF();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dim = new Paint();
    private final Paint guide = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private Bitmap bitmap;
    private CropShape shape = CropShape.RECTANGLE;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean fixedAspect;
    private int aspectX = 1, aspectY = 1;
    private boolean autoZoom = true;
    private OnCropImageCompleteListener listener;
    private float scale = 1f, offX, offY, lastX, lastY;
    private int touchMode = NONE;
    private int loadGeneration;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.MATRIX);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2 * dp);
        dim.setColor(0xB0000000);
        guide.setStyle(Paint.Style.STROKE);
        guide.setColor(0xAAFFFFFF);
        guide.setStrokeWidth(dp);
    }

    /** Decodes the image off the main thread (large images sampled down, EXIF rotation applied). */
    public void setImageUriAsync(final Uri uri) {
        final int generation = ++loadGeneration;
        final Context context = getContext();
        new Thread(() -> {
            Bitmap decoded = null;
            try {
                decoded = decode(context, uri);
            } catch (Exception e) {
                // A failed load is only logged, and the image already shown stays. The library
                // instead reports the error through an OnSetImageUriCompleteListener, which this
                // stub does not offer.
                Log.w("CropImageView", "cannot load " + uri, e);
            }
            final Bitmap result = decoded;
            main.post(() -> {
                if (generation == loadGeneration && result != null) setBitmap(result);
            });
        }, "CropImageView-load").start();
    }

    private static Bitmap decode(Context context, Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 2048) options.inSampleSize *= 2;
        Bitmap b;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            b = BitmapFactory.decodeStream(in, null, options);
        }
        if (b == null) throw new IllegalArgumentException("not an image: " + uri);
        int degrees = 0;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            int o = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (Exception ignored) {
            // no readable EXIF: keep as decoded
        }
        return rotate(b, degrees);
    }

    private void setBitmap(Bitmap b) {
        bitmap = b;
        super.setImageBitmap(b);
        resetCrop();
        updateMatrix();
        invalidate();
    }

    /** Rotates the image clockwise by the given degrees; the crop window starts over. */
    public void rotateImage(int degrees) {
        if (bitmap == null) return;
        setBitmap(rotate(bitmap, degrees));
    }

    private static Bitmap rotate(Bitmap src, int degrees) {
        int d = ((degrees % 360) + 360) % 360;
        if (d == 0) return src;
        int w = src.getWidth(), h = src.getHeight();
        if (d % 90 != 0) {
            Matrix m = new Matrix();
            m.postRotate(d);
            return Bitmap.createBitmap(src, 0, 0, w, h, m, true);
        }
        // Quarter turns move the pixels directly.
        int[] in = new int[w * h];
        src.getPixels(in, 0, w, 0, 0, w, h);
        boolean swap = d != 180;
        int nw = swap ? h : w, nh = swap ? w : h;
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int nx = d == 90 ? h - 1 - y : d == 180 ? w - 1 - x : y;
                int ny = d == 90 ? x : d == 180 ? h - 1 - y : w - 1 - x;
                out[ny * nw + nx] = in[y * w + x];
            }
        }
        Bitmap r = Bitmap.createBitmap(nw, nh, Bitmap.Config.ARGB_8888);
        r.setPixels(out, 0, nw, 0, 0, nw, nh);
        return r;
    }

    /** The crop window in pixels of the shown (rotated) image, or null without an image. */
    public Rect getCropRect() {
        if (bitmap == null) return null;
        Rect r = new Rect(Math.round(crop.left), Math.round(crop.top), Math.round(crop.right), Math.round(crop.bottom));
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    public Bitmap getCroppedImage() {
        return bitmap == null ? null : crop(bitmap, getCropRect(), shape);
    }

    /** Crops off the main thread and hands the CropResult to the listener on the main thread. */
    public void getCroppedImageAsync() {
        final Bitmap source = bitmap;
        final Rect rect = getCropRect();
        final CropShape cropShape = shape;
        new Thread(() -> {
            Bitmap out = null;
            Exception error = null;
            try {
                if (source == null) throw new IllegalStateException("no image set");
                out = crop(source, rect, cropShape);
            } catch (Exception e) {
                error = e;
            }
            final CropResult result = new CropResult(out, error);
            main.post(() -> {
                if (listener != null) listener.onCropImageComplete(this, result);
            });
        }, "CropImageView-crop").start();
    }

    private static Bitmap crop(Bitmap source, Rect r, CropShape cropShape) {
        int w = Math.max(1, r.width()), h = Math.max(1, r.height());
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, r.left, r.top, w, h);
        if (cropShape == CropShape.OVAL) {
            float rx = w / 2f, ry = h / 2f;
            for (int y = 0; y < h; y++) {
                float dy = (y + 0.5f - ry) / ry;
                for (int x = 0; x < w; x++) {
                    float dx = (x + 0.5f - rx) / rx;
                    if (dx * dx + dy * dy > 1f) px[y * w + x] = Color.WHITE;
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    /** Kept for the caller; the view always shows the whole image (no zooming in). */
    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        autoZoom = autoZoomEnabled;
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** Fixes the window's width:height ratio; the window is set anew to the largest such area. */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) throw new IllegalArgumentException("aspect ratio must be > 0");
        aspectX = aspectRatioX;
        aspectY = aspectRatioY;
        fixedAspect = true;
        resetCrop();
        invalidate();
    }

    public void setCropShape(CropShape cropShape) {
        shape = cropShape;
        invalidate();
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    private void resetCrop() {
        if (bitmap == null) return;
        float w = bitmap.getWidth(), h = bitmap.getHeight(), cw = w, ch = h;
        if (fixedAspect) {
            float ratio = (float) aspectX / aspectY;
            if (w / h > ratio) cw = h * ratio; else ch = w / ratio;
        }
        crop.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
    }

    private void updateMatrix() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float aw = getWidth() - getPaddingLeft() - getPaddingRight();
        float ah = getHeight() - getPaddingTop() - getPaddingBottom();
        scale = Math.min(aw / bitmap.getWidth(), ah / bitmap.getHeight());
        offX = getPaddingLeft() + (aw - bitmap.getWidth() * scale) / 2;
        offY = getPaddingTop() + (ah - bitmap.getHeight() * scale) / 2;
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate(offX, offY);
        setImageMatrix(m);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private RectF viewCrop() {
        return new RectF(offX + crop.left * scale, offY + crop.top * scale, offX + crop.right * scale, offY + crop.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF v = viewCrop();
        Path window = new Path();
        if (shape == CropShape.OVAL) window.addOval(v, Path.Direction.CW); else window.addRect(v, Path.Direction.CW);
        canvas.save();
        canvas.clipOutPath(window);
        canvas.drawRect(offX, offY, offX + bitmap.getWidth() * scale, offY + bitmap.getHeight() * scale, dim);
        canvas.restore();
        if (shape == CropShape.OVAL) canvas.drawOval(v, border); else canvas.drawRect(v, border);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touchMode != NONE)) {
            for (int i = 1; i < 3; i++) {
                float x = v.left + v.width() * i / 3, y = v.top + v.height() * i / 3;
                canvas.drawLine(x, v.top, x, v.bottom, guide);
                canvas.drawLine(v.left, y, v.right, y, guide);
            }
        }
        float r = 4 * dp;
        canvas.drawRect(v.left - r, v.top - r, v.left + r, v.top + r, border);
        canvas.drawRect(v.right - r, v.top - r, v.right + r, v.top + r, border);
        canvas.drawRect(v.left - r, v.bottom - r, v.left + r, v.bottom + r, border);
        canvas.drawRect(v.right - r, v.bottom - r, v.right + r, v.bottom + r, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                RectF v = viewCrop();
                float near = 24 * dp;
                touchMode = near(x, y, v.left, v.top, near) ? TOP_LEFT : near(x, y, v.right, v.top, near) ? TOP_RIGHT
                        : near(x, y, v.left, v.bottom, near) ? BOTTOM_LEFT : near(x, y, v.right, v.bottom, near) ? BOTTOM_RIGHT
                        : v.contains(x, y) ? MOVE : NONE;
                if (touchMode == NONE) return false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MOVE) {
                    float dx = Math.max(-crop.left, Math.min((x - lastX) / scale, bitmap.getWidth() - crop.right));
                    float dy = Math.max(-crop.top, Math.min((y - lastY) / scale, bitmap.getHeight() - crop.bottom));
                    crop.offset(dx, dy);
                } else if (touchMode != NONE) {
                    resize((x - offX) / scale, (y - offY) / scale);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    private static boolean near(float x, float y, float px, float py, float d) {
        return Math.abs(x - px) <= d && Math.abs(y - py) <= d;
    }

    /** Moves the dragged corner to (px, py) in image pixels, the opposite corner staying put. */
    private void resize(float px, float py) {
        boolean left = touchMode == TOP_LEFT || touchMode == BOTTOM_LEFT;
        boolean top = touchMode == TOP_LEFT || touchMode == TOP_RIGHT;
        float ax = left ? crop.right : crop.left, ay = top ? crop.bottom : crop.top;
        float maxW = left ? ax : bitmap.getWidth() - ax, maxH = top ? ay : bitmap.getHeight() - ay;
        float min = Math.min(Math.min(maxW, maxH), 32 * dp / scale);
        float w = Math.max(min, Math.min(left ? ax - px : px - ax, maxW));
        float h = Math.max(min, Math.min(top ? ay - py : py - ay, maxH));
        if (fixedAspect) {
            float ratio = (float) aspectX / aspectY;
            if (w / h > ratio) h = w / ratio; else w = h * ratio;
            if (w > maxW) { w = maxW; h = w / ratio; }
            if (h > maxH) { h = maxH; w = h * ratio; }
        }
        crop.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }
}
