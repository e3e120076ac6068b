/*
 * Resolves a file as folder/fileName under the app's private files directory and reads or writes
 * it as PNG. The setters return this, so a path can be set in one chain. fileName must be set
 * before load or write, and folder starts as "images".
 */
package paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * PNG pictures kept in the app's private storage, one folder per kind.
 */
public class ImageStorage {
    private final Context context;
    private String fileName;
    private String folder = "images";

    public ImageStorage(Context context) {
        this.context = context;
    }

    public ImageStorage setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ImageStorage setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    private File file() {
        return new File(new File(context.getFilesDir(), folder), fileName);
    }

    /**
     * Returns null when nothing has been saved under this name.
     */
    public Bitmap load() {
        File file = file();
        // decodeFile can still return null for a file that exists but does not decode.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public void write(Bitmap bitmap) {
        File file = file();
        // Creates missing folders first, since FileOutputStream fails when the parent folder is
        // missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // An I/O failure is printed and swallowed, so write returns normally either way.
            e.printStackTrace();
        }
    }
}
