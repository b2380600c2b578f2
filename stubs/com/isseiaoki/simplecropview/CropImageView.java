// Stand-in for SimpleCropView's com.isseiaoki.simplecropview.CropImageView (com.isseiaoki:simplecropview
// is not served by any registry): shows a picked image fitted into the view under a crop frame that
// the user moves or resizes, cuts the frame out of the loaded image and saves it. Only the members
// this app calls; loading and saving run on the calling thread.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends View {
    public enum CropMode { FREE, SQUARE }

    public interface OnEventListener {
        void onCropFrameChanged();
    }

    // Largest side a loaded image keeps; bigger pictures are decoded at a power-of-two sample size.
    private static final int MAX_LOAD_SIZE = 2048;

    private Bitmap source;
    // The crop frame in pixels of the loaded bitmap.
    private final RectF frame = new RectF();
    private CropMode cropMode = CropMode.FREE;
    private int outputWidth, outputHeight, outputMaxWidth, outputMaxHeight;
    private float minFrameSizeInDp = 50f;
    private float initialFrameScale = 1f;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private int compressQuality = 100;
    private OnEventListener eventListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 0 idle, 1 moving the frame, 2..5 dragging the left-top, right-top, left-bottom, right-bottom corner
    private int touchMode;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setOutputWidth(int width) {
        outputWidth = width;
    }

    public void setOutputHeight(int height) {
        outputHeight = height;
    }

    // 0 leaves that side unbounded.
    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    public void setMinFrameSizeInDp(int dp) {
        minFrameSizeInDp = dp;
    }

    // Part of the image the first frame covers; values outside (0, 1] give the whole image.
    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale > 0f && scale <= 1f ? scale : 1f;
    }

    public void setCompressFormat(Bitmap.CompressFormat format) {
        compressFormat = format;
    }

    public void setCompressQuality(int quality) {
        compressQuality = quality;
    }

    public void setOnEventListener(OnEventListener listener) {
        eventListener = listener;
    }

    // Loads sourceUri when the returned request is executed.
    public LoadRequest load(Uri sourceUri) {
        return new LoadRequest(sourceUri);
    }

    public final class LoadRequest {
        private final Uri sourceUri;

        LoadRequest(Uri sourceUri) {
            this.sourceUri = sourceUri;
        }

        public void execute(LoadCallback callback) {
            loadNow(sourceUri, callback);
        }
    }

    private void loadNow(Uri sourceUri, LoadCallback callback) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(sourceUri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_LOAD_SIZE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = getContext().getContentResolver().openInputStream(sourceUri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode " + sourceUri);
            }
            source = bitmap;
            resetFrame();
            invalidate();
            if (callback != null) callback.onSuccess();
        } catch (IOException | RuntimeException e) {
            if (callback != null) callback.onError(e);
        }
    }

    // The frame cut out of the loaded image, scaled to the output size; null while nothing is loaded.
    public Bitmap getCroppedBitmap() {
        if (source == null) return null;
        int left = Math.round(frame.left), top = Math.round(frame.top);
        int width = Math.max(1, Math.min(Math.round(frame.width()), source.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(frame.height()), source.getHeight() - top));
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        int w = width, h = height;
        // A width or height set alone is ignored here, while SimpleCropView scales from either
        // one, keeping the frame's aspect ratio.
        if (outputWidth > 0 && outputHeight > 0) {
            w = outputWidth;
            h = outputHeight;
        } else if (outputMaxWidth > 0 && outputMaxHeight > 0 && (w > outputMaxWidth || h > outputMaxHeight)) {
            float ratio = Math.min((float) outputMaxWidth / w, (float) outputMaxHeight / h);
            w = Math.max(1, Math.round(w * ratio));
            h = Math.max(1, Math.round(h * ratio));
        }
        return w == width && h == height ? cropped : Bitmap.createScaledBitmap(cropped, w, h, true);
    }

    // Crops the frame and writes it to saveUri in the compress format and quality set.
    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        Bitmap cropped = getCroppedBitmap();
        if (cropped == null) {
            IllegalStateException e = new IllegalStateException("No image loaded");
            if (cropCallback != null) cropCallback.onError(e);
            if (saveCallback != null) saveCallback.onError(e);
            return;
        }
        if (cropCallback != null) cropCallback.onSuccess(cropped);
        try (OutputStream out = "file".equals(saveUri.getScheme())
                ? new FileOutputStream(new File(saveUri.getPath()))
                : getContext().getContentResolver().openOutputStream(saveUri)) {
            if (out == null || !cropped.compress(compressFormat, compressQuality, out)) {
                throw new IOException("Cannot write " + saveUri);
            }
        } catch (IOException | RuntimeException e) {
            if (saveCallback != null) saveCallback.onError(e);
            return;
        }
        if (saveCallback != null) saveCallback.onSuccess(saveUri);
    }

    private void resetFrame() {
        if (source == null) return;
        float w = source.getWidth() * initialFrameScale, h = source.getHeight() * initialFrameScale;
        if (cropMode == CropMode.SQUARE) w = h = Math.min(w, h);
        float left = (source.getWidth() - w) / 2f, top = (source.getHeight() - h) / 2f;
        frame.set(left, top, left + w, top + h);
    }

    // Scale from bitmap pixels to view pixels, fitting the image inside the padding.
    private float scale() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(width / source.getWidth(), height / source.getHeight());
    }

    private float offsetX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - source.getWidth() * scale()) / 2f;
    }

    private float offsetY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - source.getHeight() * scale()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null || getWidth() == 0 || getHeight() == 0) return;
        float s = scale(), ox = offsetX(), oy = offsetY();
        Matrix matrix = new Matrix();
        matrix.setScale(s, s);
        matrix.postTranslate(ox, oy);
        canvas.drawBitmap(source, matrix, paint);
        RectF view = new RectF(ox + frame.left * s, oy + frame.top * s, ox + frame.right * s, oy + frame.bottom * s);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        float right = ox + source.getWidth() * s, bottom = oy + source.getHeight() * s;
        canvas.drawRect(ox, oy, right, view.top, paint);
        canvas.drawRect(ox, view.bottom, right, bottom, paint);
        canvas.drawRect(ox, view.top, view.left, view.bottom, paint);
        canvas.drawRect(view.right, view.top, right, view.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(view, paint);
        paint.setStyle(Paint.Style.FILL);
        float handle = 7 * getResources().getDisplayMetrics().density;
        canvas.drawCircle(view.left, view.top, handle, paint);
        canvas.drawCircle(view.right, view.top, handle, paint);
        canvas.drawCircle(view.left, view.bottom, handle, paint);
        canvas.drawCircle(view.right, view.bottom, handle, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null || getWidth() == 0) return false;
        float s = scale();
        float x = (event.getX() - offsetX()) / s, y = (event.getY() - offsetY()) / s;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float reach = 24 * getResources().getDisplayMetrics().density / s;
                boolean nearLeft = Math.abs(x - frame.left) < reach, nearRight = Math.abs(x - frame.right) < reach;
                boolean nearTop = Math.abs(y - frame.top) < reach, nearBottom = Math.abs(y - frame.bottom) < reach;
                if (nearLeft && nearTop) touchMode = 2;
                else if (nearRight && nearTop) touchMode = 3;
                else if (nearLeft && nearBottom) touchMode = 4;
                else if (nearRight && nearBottom) touchMode = 5;
                else touchMode = frame.contains(x, y) ? 1 : 0;
                lastX = x;
                lastY = y;
                return touchMode != 0;
            }
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    float dx = Math.max(-frame.left, Math.min(x - lastX, source.getWidth() - frame.right));
                    float dy = Math.max(-frame.top, Math.min(y - lastY, source.getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                } else if (touchMode > 1) {
                    moveCorner(x, y, s);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchMode != 0 && eventListener != null) eventListener.onCropFrameChanged();
                touchMode = 0;
                return true;
            default:
                return false;
        }
    }

    // Moves the dragged corner to (x, y) while the opposite corner stays, keeping the frame inside
    // the image, at least the minimum size, and square in SQUARE mode.
    private void moveCorner(float x, float y, float s) {
        boolean left = touchMode == 2 || touchMode == 4, top = touchMode == 2 || touchMode == 3;
        float anchorX = left ? frame.right : frame.left, anchorY = top ? frame.bottom : frame.top;
        float min = Math.min(minFrameSizeInDp * getResources().getDisplayMetrics().density / s,
                Math.min(source.getWidth(), source.getHeight()));
        float maxW = left ? anchorX : source.getWidth() - anchorX;
        float maxH = top ? anchorY : source.getHeight() - anchorY;
        float w = Math.max(min, Math.min(Math.abs(x - anchorX), maxW));
        float h = Math.max(min, Math.min(Math.abs(y - anchorY), maxH));
        if (cropMode == CropMode.SQUARE) w = h = Math.min(Math.max(w, h), Math.min(maxW, maxH));
        frame.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY, left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }
}
