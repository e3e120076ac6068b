package fill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayDeque;

/**
 * Flood fill for one picture: a fill covers the region round the tapped pixel and stops at the
 * outline, the pixels of the prepared picture whose channels all lie within the tolerance of the
 * line colour.
 */
public class FillTool {
    private float tolerance;
    private boolean[] outline;
    private int width;
    private int height;

    /** The picture itself is handed over later, by prepare. */
    public FillTool(Context context, int pictureIndex) {
    }

    /**
     * Only prepare reads the tolerance, so set it before prepare for it to apply.
     */
    public void setTolerance(float tolerance) {
        this.tolerance = tolerance;
    }

    /**
     * 0 while no picture has been prepared, 1 once its outline is known.
     */
    public int getState() {
        return outline == null ? 0 : 1;
    }

    public void prepare(Bitmap picture, int lineColor) {
        width = picture.getWidth();
        height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        outline = new boolean[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Channel differences run 0..255 and alpha is ignored. With tolerance 40 and black
            // lines, a pixel (30, 30, 30) counts as outline.
            outline[i] = Math.abs(Color.red(p) - Color.red(lineColor)) <= tolerance
                    && Math.abs(Color.green(p) - Color.green(lineColor)) <= tolerance
                    && Math.abs(Color.blue(p) - Color.blue(lineColor)) <= tolerance;
        }
    }

    /**
     * Paints the region round (x, y) in color; returns false, painting nothing, on the outline.
     */
    public boolean fill(Bitmap canvas, int x, int y, int color) {
        // x and y must lie inside the picture, and the canvas must have the prepared picture's
        // size.
        int start = y * width + x;
        if (outline[start]) {
            return false;
        }
        // The walk tests the outline of the prepared picture, not the canvas colours, so a fill
        // spreads over earlier fills.
        int[] pixels = new int[width * height];
        canvas.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean[] reached = new boolean[pixels.length];
        // An explicit stack, not recursion, so large regions cannot overflow the call stack.
        ArrayDeque<Integer> todo = new ArrayDeque<>();
        todo.push(start);
        reached[start] = true;
        while (!todo.isEmpty()) {
            int i = todo.pop();
            pixels[i] = color;
            int px = i % width;
            int py = i / width;
            // Only four neighbours are visited, so regions touching only at a diagonal stay
            // separate.
            if (px > 0) visit(i - 1, reached, todo);
            if (px < width - 1) visit(i + 1, reached, todo);
            if (py > 0) visit(i - width, reached, todo);
            if (py < height - 1) visit(i + width, reached, todo);
        }
        canvas.setPixels(pixels, 0, width, 0, 0, width, height);
        return true;
    }

    private void visit(int i, boolean[] reached, ArrayDeque<Integer> todo) {
        if (!reached[i] && !outline[i]) {
            // Pixels are marked when pushed, so each one enters the stack at most once.
            reached[i] = true;
            todo.push(i);
        }
    }
}
