/*
 * Pans and zooms its drawable by keeping a zoom factor and an offset, then rebuilding the image
 * matrix from them. Its internal touch listener feeds each event to a ScaleGestureDetector for
 * pinch zoom and tracks one-finger moves for panning. It then forwards the event to any listener
 * stored through setOnTouchListener. Zoom and offset change only in zoomAround and moveBy; every
 * zoomAround ends in moveBy, which clamps the offset, reapplies the matrix and notifies the canvas
 * listener.
 */
package com.landanix.kawaiicoloringbookglitter.coloringlib;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with pinch zoom and one-finger pan. At zoom 1 the image fills the view; the
 * listener hears of every zoom or pan, and a touch listener set on the view still gets each event.
 */
public class TouchImageView extends AppCompatImageView {

    public interface OnTouchImageViewListener {
        void onCanvasChanged();
    }

    /**
     * zoomAround clamps into minZoom..maxZoom; the setters do not re-clamp the current zoom.
     */
    private float minZoom = 1f;
    private float maxZoom = 3f;
    private float zoom = 1f;
    /** Offset of the zoomed image from the view's top left corner, in view pixels (0 or less). */
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;
    private OnTouchImageViewListener canvasListener;
    private OnTouchListener touchListener;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomAround(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // This installs the internal handler on the superclass. The override below only stores the
        // outside listener, so callers cannot replace pan and zoom handling.
        super.setOnTouchListener((view, event) -> {
            scaleDetector.onTouchEvent(event);
            // Resetting the anchor on a new touch or a lifted finger stops the next pan move from
            // jumping by the distance since the previous gesture.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                    || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                lastX = event.getX();
                lastY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()
                    && event.getPointerCount() == 1) {
                moveBy(event.getX() - lastX, event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
            }
            if (touchListener != null) {
                touchListener.onTouch(view, event);
            }
            // Every event is consumed, whatever the outside listener returns.
            return true;
        });
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
        canvasListener = listener;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        zoomAround(zoom, getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * The part of the image in sight, as fractions of its width and height.
     */
    public RectF getZoomedRect() {
        // Example: on a 1000 px wide view at zoom 2 with offsetX -500, left = 500 / 2000 = 0.25
        // and right = 0.25 + 0.5 = 0.75.
        float left = -offsetX / (getWidth() * zoom);
        float top = -offsetY / (getHeight() * zoom);
        return new RectF(left, top, left + 1f / zoom, top + 1f / zoom);
    }

    private void zoomAround(float newZoom, float focusX, float focusY) {
        newZoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
        float factor = newZoom / zoom;
        zoom = newZoom;
        // This keeps the image point under the focus fixed. With zoom 1 to 2, focus 100 and offset
        // 0, offsetX becomes 100 - 100 * 2 = -100, and (100 + 100) / 2 = 100 is still under x =
        // 100.
        offsetX = focusX - (focusX - offsetX) * factor;
        offsetY = focusY - (focusY - offsetY) * factor;
        // A zero move reclamps the new offsets, reapplies the matrix and notifies the listener.
        moveBy(0, 0);
    }

    private void moveBy(float dx, float dy) {
        // The offset is clamped to width * (1 - zoom)..0. At zoom 2 on a 1000 px view, offsetX
        // stays within -1000..0, so the image always covers the view.
        offsetX = Math.min(0, Math.max(getWidth() * (1 - zoom), offsetX + dx));
        offsetY = Math.min(0, Math.max(getHeight() * (1 - zoom), offsetY + dy));
        applyMatrix();
        if (canvasListener != null) {
            canvasListener.onCanvasChanged();
        }
    }

    private void applyMatrix() {
        Drawable drawable = getDrawable();
        // Skipped until a drawable with a real size is set; setImageDrawable applies it again
        // then.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        // At zoom 1 this stretches the drawable to the view's exact width and height, even if the
        // aspect ratios differ.
        matrix.setScale(getWidth() * zoom / drawable.getIntrinsicWidth(), getHeight() * zoom / drawable.getIntrinsicHeight());
        matrix.postTranslate(offsetX, offsetY);
        setImageMatrix(matrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A factor of 1 around (0, 0) leaves the offsets as they are but reclamps them to the new
        // size and rebuilds the matrix.
        zoomAround(zoom, 0, 0);
    }
}
