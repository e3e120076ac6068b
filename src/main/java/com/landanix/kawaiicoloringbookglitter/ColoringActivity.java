package com.landanix.kawaiicoloringbookglitter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import com.landanix.kawaiicoloringbookglitter.coloringlib.BaseColoringActivity;
import com.landanix.kawaiicoloringbookglitter.stickers.StickerScreenActivity;

import paint.ImageStorage;

/**
 * Colours one picture, opened by the selection screen with the picture's index and category.
 */
public class ColoringActivity extends BaseColoringActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coloring);
        // Missing int extras fall back to 0; sCategoryNumber has no default and may be null.
        pictureIndex = getIntent().getIntExtra("picI", 0);
        categoryIndex = getIntent().getIntExtra("nCategoryNumber", 0);
        assetPrefix = getIntent().getStringExtra("sCategoryNumber");
        setImageView(findViewById(R.id.canvas));
        // The canvas fills the screen between the top bar and the palette.
        setLayoutPadding(getResources().getDimensionPixelSize(R.dimen.top_bar_height),
                getResources().getDimensionPixelSize(R.dimen.palette_height), 0, 0);
        setupCanvas();
        initFillTool();
        setupPalette();
    }

    /**
     * Zoom and pan: glitter strokes paint only the part of the picture in sight.
     */
    @Override
    public void handleCanvasChange() {
        RectF visible = imageView.getZoomedRect();
        Bitmap canvas = getCanvasBitmap();
        // Fractions times canvas size give pixel bounds: a left of 0.25 on an 800-pixel-wide
        // canvas gives 200.
        setPaintBounds(Math.round(visible.left * canvas.getWidth()), Math.round(visible.top * canvas.getHeight()),
                Math.round(visible.right * canvas.getWidth()), Math.round(visible.bottom * canvas.getHeight()));
    }

    public void share(View view) {
        // The text is the share body, a space, then the store prefix joined to the package name.
        shareCanvas(getString(R.string.share_body) + " " + getString(R.string.market_url_details_prefix) + getPackageName());
    }

    /**
     * Saves the picture where the sticker screen reads it, then opens that screen.
     */
    public void openStickers(View view) {
        // Saved as bitmaps/<category>_pic_<picture>.png, so category 1, picture 3 gives
        // 1_pic_3.png. It is written before the intent so the next screen finds the file.
        new ImageStorage(this).setFolder("bitmaps").setFileName(categoryIndex + "_pic_" + pictureIndex + ".png")
                .write(getCanvasBitmap());
        Intent intent = new Intent(this, StickerScreenActivity.class);
        intent.putExtra("picI", pictureIndex);
        startActivity(intent);
    }
}
