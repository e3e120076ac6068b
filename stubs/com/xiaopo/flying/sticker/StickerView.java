// Stand-in for the sticker library's StickerView, which no registry serves: a FrameLayout that
// draws the stickers added to it over its children (the background photo). A sticker is dragged
// with one finger unless the view is locked, and kept inside the view when it is constrained.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class StickerView extends FrameLayout {
    private final ArrayList<Bitmap> stickers = new ArrayList<>();
    private final ArrayList<RectF> places = new ArrayList<>();
    private final Paint handlePaint = new Paint();
    private boolean locked;
    private boolean constrained;
    private boolean handles;
    private int current = -1;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Sets up the default handle: a frame round the sticker being dragged. */
    public void configDefaultIcons() {
        handles = true;
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(3f);
        handlePaint.setColor(Color.GRAY);
    }

    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    /** Adds a sticker in the middle of the view, over the others. */
    public void addSticker(Bitmap bitmap) {
        float left = (getWidth() - bitmap.getWidth()) / 2f;
        float top = (getHeight() - bitmap.getHeight()) / 2f;
        stickers.add(bitmap);
        places.add(new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight()));
        invalidate();
    }

    /** A new bitmap of the view as shown: its children with the stickers over them. */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            canvas.drawBitmap(stickers.get(i), null, places.get(i), null);
        }
        if (handles && current >= 0) {
            canvas.drawRect(places.get(current), handlePaint);
        }
    }

    private int stickerAt(float x, float y) {
        for (int i = places.size() - 1; i >= 0; i--) {
            if (places.get(i).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_DOWN && stickerAt(event.getX(), event.getY()) >= 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = stickerAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (current >= 0 && !locked) {
                    RectF place = places.get(current);
                    place.offset(event.getX() - lastX, event.getY() - lastY);
                    if (constrained) {
                        place.offset(Math.max(0, -place.left) - Math.max(0, place.right - getWidth()),
                                Math.max(0, -place.top) - Math.max(0, place.bottom - getHeight()));
                    }
                }
                break;
            default:
                current = -1;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return current >= 0 || event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }
}
