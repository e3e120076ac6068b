/*
 * Decodes resources and assets into bitmaps that can be drawn on. Each decode first resets the
 * shared static options to ask for mutable ARGB_8888. prepare then scales to w x h when fixed is
 * set, and copies the result if it is still immutable or in another config.
 */
package imaging;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the pictures to colour as mutable ARGB_8888 bitmaps, scaled to w x h when fixed.
 */
public class BitmapLoader {
    public static BitmapFactory.Options options;

    /**
     * Starts the next decode with fresh options.
     */
    public static void reset() {
        options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inMutable = true;
    }

    public static Bitmap decodeResource(Resources resources, int id, boolean fixed, int w, int h) {
        reset();
        return prepare(BitmapFactory.decodeResource(resources, id, options), fixed, w, h);
    }

    public static Bitmap decodeAsset(String path, Context context, boolean fixed, int w, int h) {
        reset();
        try (InputStream in = context.getAssets().open(path)) {
            return prepare(BitmapFactory.decodeStream(in, null, options), fixed, w, h);
        } catch (IOException e) {
            // A missing asset surfaces as an unchecked exception, so callers need no try block.
            throw new IllegalArgumentException("No picture at " + path, e);
        }
    }

    private static Bitmap prepare(Bitmap bitmap, boolean fixed, int w, int h) {
        // When fixed is false, w and h are ignored, as with the 0, 0 passed by callers that keep
        // the original size.
        if (fixed && (bitmap.getWidth() != w || bitmap.getHeight() != h)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        // Scaling can yield an immutable bitmap or another config, so the check runs after it, and
        // a copy is made only then.
        return bitmap.isMutable() && bitmap.getConfig() == Bitmap.Config.ARGB_8888
                ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
