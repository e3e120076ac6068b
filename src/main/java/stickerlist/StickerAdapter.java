/*
 * Binds a list of sticker asset paths to image rows in a RecyclerView. Each bind decodes the asset
 * again at its own size and sets the row's click to add that same bitmap to the StickerView. This
 * way a recycled row's listener always matches its current position.
 */
package stickerlist;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landanix.kawaiicoloringbookglitter.R;
import com.xiaopo.flying.sticker.StickerView;

import imaging.BitmapLoader;

import java.util.ArrayList;

/**
 * The row of sticker images (asset paths); a tap adds that sticker to the sticker view.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
    private final ArrayList<String> stickers;
    private final StickerView stickerView;

    public StickerAdapter(ArrayList<String> stickers, StickerView stickerView) {
        this.stickers = stickers;
        this.stickerView = stickerView;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(ImageView image) {
            super(image);
            this.image = image;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item layout's root must be an ImageView, or this cast throws.
        return new Holder((ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Decoding runs on each bind with no cache, so scrolling back decodes the asset again.
        final Bitmap sticker = BitmapLoader.decodeAsset(stickers.get(position), holder.image.getContext(), false, 0, 0);
        holder.image.setImageBitmap(sticker);
        // The lambda captures this bind's bitmap, and the next bind of a recycled holder replaces
        // the listener.
        holder.image.setOnClickListener(v -> stickerView.addSticker(sticker));
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }
}
