package paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

import com.landanix.kawaiicoloringbookglitter.coloringlib.TouchImageView;

import fill.FillTool;

import java.util.ArrayList;

/**
 * Paints on the canvas bitmap of a picture: fills, glitter strokes and picking a colour, with an
 * undo history. Positions are fractions 0..1 of the picture's width and height.
 */
public class PaintEngine {
    /** Distance in pixels from the tapped point to the stars round it. */
    public static final int STAR_RADIUS = 12;

    public final Bounds bounds = new Bounds();
    private final Bitmap bitmap;
    private final int lineColor;
    /** The palette's colour, shared by every engine so that a fresh one after a reset keeps it. */
    private static int color = Color.RED;
    private ArrayList<Bitmap> stars = new ArrayList<>();
    private final ArrayList<Bitmap> history = new ArrayList<>();
    private int historyIndex;
    private FillTool fillTool;

    /** The part of the canvas that glitter strokes may paint. */
    public static class Bounds {
        public final Rect rect = new Rect();

        public void setBounds(int left, int top, int right, int bottom) {
            rect.set(left, top, right, bottom);
        }
    }

    public PaintEngine(Bitmap canvas, Bitmap source, int lineColor) {
        this.bitmap = canvas;
        this.lineColor = lineColor;
        // Until the bounds are narrowed, strokes may paint the whole canvas.
        bounds.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        PaintEngine.color = color;
    }

    public void setStarBitmaps(ArrayList<Bitmap> stars) {
        this.stars = stars;
    }

    public void setFillTool(FillTool fillTool) {
        this.fillTool = fillTool;
    }

    /** Prepares the fill tool's outline from the picture as it is now. */
    public void setInitialBitmap(Bitmap picture) {
        // setFillTool must be called first.
        fillTool.prepare(picture, lineColor);
    }

    public int getHistoryIndex() {
        return historyIndex;
    }

    public void setHistoryIndex(int historyIndex) {
        this.historyIndex = historyIndex;
    }

    private int pixelX(double x) {
        // Clamped into the bitmap: x = 1.0 on a 500-pixel-wide canvas gives 500, kept at 499.
        return Math.max(0, Math.min(bitmap.getWidth() - 1, (int) (x * bitmap.getWidth())));
    }

    private int pixelY(double y) {
        return Math.max(0, Math.min(bitmap.getHeight() - 1, (int) (y * bitmap.getHeight())));
    }

    public int pickColor(double x, double y) {
        return bitmap.getPixel(pixelX(x), pixelY(y));
    }

    private void remember() {
        // The snapshot is taken before the change, so undo returns to the state before it.
        history.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        historyIndex++;
    }

    public void fill(double x, double y) {
        if (fillTool == null) {
            return;
        }
        remember();
        // A tap on the outline changes nothing, so its snapshot is dropped and undo skips it.
        if (!fillTool.fill(bitmap, pixelX(x), pixelY(y), color)) {
            history.remove(history.size() - 1);
            historyIndex--;
        }
    }

    /**
     * The glitter brush: one star on the point and the others in a ring round it, each tinted
     * with the colour, painted only inside the bounds.
     */
    public void stroke(double x, double y) {
        if (stars.isEmpty()) {
            return;
        }
        remember();
        Canvas canvas = new Canvas(bitmap);
        // The clip keeps every star inside the bounds rectangle.
        canvas.clipRect(bounds.rect);
        Paint paint = new Paint();
        // SRC_IN keeps each star's shape from its alpha and replaces its colour.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        for (int i = 0; i < stars.size(); i++) {
            Bitmap star = stars.get(i);
            // Stars after the first are spaced evenly round the point. With 5 stars, one sits in
            // the centre and 4 sit at 90-degree steps, 12 pixels out.
            double angle = 2 * Math.PI * i / (stars.size() - 1);
            int radius = i == 0 ? 0 : STAR_RADIUS;
            float left = (float) (pixelX(x) + radius * Math.cos(angle)) - star.getWidth() / 2f;
            float top = (float) (pixelY(y) + radius * Math.sin(angle)) - star.getHeight() / 2f;
            canvas.drawBitmap(star, left, top, paint);
        }
    }

    public void updateImage(TouchImageView imageView) {
        imageView.invalidate();
    }

    /** Undo: takes back the newest fill or stroke; with none left it changes nothing. */
    public void restore(TouchImageView imageView) {
        if (history.isEmpty()) {
            return;
        }
        Bitmap previous = history.remove(history.size() - 1);
        // Pixels are copied into the existing bitmap rather than swapping it, so getBitmap keeps
        // returning the same object.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        previous.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // history and historyIndex move together, one entry per change.
        historyIndex--;
        updateImage(imageView);
    }

    /** Frees the undo history; the canvas stays readable so a pending save still completes. */
    public void release() {
        history.clear();
        fillTool = null;
    }
}
