/*
 * Runs a screen for coloring one picture. It decodes the source picture and any saved progress and
 * gives both to a PaintEngine, then shows the engine's bitmap in a zoomable TouchImageView and
 * turns quick taps on it into color picks, fills or strokes. setImageView must run before
 * setLayoutPadding and setupCanvas, since both use imageView. setLayoutPadding must come before
 * setupCanvas, because the canvas size and fixedSize flag it sets decide how bitmaps are decoded
 * and how the view is sized. The painter field is replaced as a whole by clean, after which star
 * bitmaps and the fill tool are attached again. Going back saves the canvas and a thumbnail under
 * the same name loadSavedBitmap reads, and sharing writes a cached PNG offered through a
 * FileProvider URI.
 */
package com.landanix.kawaiicoloringbookglitter.coloringlib;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.landanix.kawaiicoloringbookglitter.R;
import com.safedk.android.utils.Logger;

import fill.FillTool;
import imaging.BitmapLoader;
import paint.ImageStorage;
import paint.PaintEngine;
import progress.SaveTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Registers itself as the TouchImageView listener in setLayoutPadding, so onCanvasChanged reaches
 * the subclass's handleCanvasChange.
 */
public abstract class BaseColoringActivity extends PagedActivity implements TouchImageView.OnTouchImageViewListener {
    /**
     * Static, so it is shared by every instance; setupCanvas applies it to the view.
     */
    public static float maxZoom = 25.0f;
    /**
     * Static list set through setClickEvents and read by index in trackClick; it stays null until
     * a subclass sets it.
     */
    public static ArrayList<ClickTracker.AnalyticsEvent> clickEvents;
    public ImageView auxImageView;
    public ImageView extraImageView;
    public TouchImageView imageView;
    public PaintEngine painter;
    public int categoryIndex = 0;
    /**
     * Written on ACTION_DOWN and compared against on ACTION_UP to decide whether the gesture was a
     * tap.
     */
    public float touchDownX;
    public long touchDownTime;

    /**
     * Maps a tap in view pixels to a position relative to the zoomed image, then sends it to the
     * painter according to the current mode.
     */
    class CanvasTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            // Every action other than down and up falls through, and true is still returned, so the
            // view consumes the whole gesture.
            if (action == MotionEvent.ACTION_DOWN) {
                BaseColoringActivity.this.touchDownX = motionEvent.getX();
                BaseColoringActivity.this.touchDownTime = motionEvent.getEventTime();
            } else if (action == MotionEvent.ACTION_UP) {
                // Only horizontal movement is measured, so vertical drift alone never cancels a
                // tap.
                float movedX = Math.abs(BaseColoringActivity.this.touchDownX - motionEvent.getX());
                // A short touch that barely moved counts as a tap on the canvas
                if (motionEvent.getEventTime() - BaseColoringActivity.this.touchDownTime < 200 && movedX < 100.0f) {
                    TouchImageView touchImageView = (TouchImageView) view;
                    RectF zoomedRect = touchImageView.getZoomedRect();
                    float width = touchImageView.getWidth() * touchImageView.getCurrentZoom();
                    float height = touchImageView.getHeight() * touchImageView.getCurrentZoom();
                    // This equals zoomedRect.left plus the touch offset over the zoomed width; for
                    // example, view width 500 at zoom 2 gives width 1000, and with left 0.25 a
                    // touch at x 200 gives (250 + 200) / 1000 = 0.45.
                    double x = ((zoomedRect.left * width) + motionEvent.getX()) / width;
                    double y = ((zoomedRect.top * height) + motionEvent.getY()) / height;
                    // Color pick mode wins over fill mode, and a stroke is the fallback when
                    // neither is set.
                    if (BaseColoringActivity.this.isColorPickMode()) {
                        BaseColoringActivity.this.applyPickedColor(BaseColoringActivity.this.painter.pickColor(x, y));
                        BaseColoringActivity.this.finishPicking();
                    } else if (BaseColoringActivity.this.isFillMode()) {
                        BaseColoringActivity.this.painter.fill(x, y);
                        BaseColoringActivity.this.painter.updateImage(touchImageView);
                    } else {
                        BaseColoringActivity.this.painter.stroke(x, y);
                        if (BaseColoringActivity.this.isAutoFill()) {
                            BaseColoringActivity.this.painter.fill(x, y);
                        }
                        BaseColoringActivity.this.painter.updateImage(touchImageView);
                        // After a stroke, the pager scrolls with animation to the current page,
                        // unless the static keepCurrentPage flag is set.
                        if (!PagedActivity.keepCurrentPage) {
                            BaseColoringActivity.this.getPager().setCurrentItem(BaseColoringActivity.this.getCurrentPage(), true);
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * Logs a fixed message and then starts the intent; a null intent is skipped without error.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Does nothing until clickEvents is set; an index past the list's end throws.
     */
    public static void trackClick(int i) {
        if (clickEvents != null) {
            ClickTracker.track(clickEvents.get(i));
        }
    }

    public boolean fixedSize = false;
    public String assetPrefix;
    public int pictureIndex;

    /**
     * Reads saved progress and returns a mutable ARGB_8888 copy, so the painter can draw on it, or
     * null when nothing was saved.
     */
    public Bitmap loadSavedBitmap() {
        BitmapLoader.reset();
        // The name uses the category only when assetPrefix is set and plainFileName is false;
        // category 2, picture 5 gives "2_pic_5", and otherwise "pic_5". saveAndExit builds the
        // same name.
        String name = assetPrefix != null && !plainFileName ? categoryIndex + "_pic_" + pictureIndex : "pic_" + pictureIndex;
        Bitmap bitmap = new ImageStorage(this).setFileName(name + ".png").setFolder("bitmaps").load();
        Bitmap copy = bitmap != null ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : bitmap;
        BitmapLoader.reset();
        return copy;
    }

    public int screenWidth;
    public int screenHeight;
    public boolean plainFileName = false;
    public int canvasWidth;
    public int canvasHeight;
    public FillTool fillTool;

    /**
     * Decodes drawables star_0 through star_5, found by name at runtime, and hands all six to the
     * current painter.
     */
    public void loadStarBitmaps() {
        ArrayList<Bitmap> stars = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            stars.add(BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("star_" + i, "drawable", getPackageName())));
        }
        this.painter.setStarBitmaps(stars);
    }

    public abstract void handleCanvasChange();

    public void setImageView(TouchImageView touchImageView) {
        this.imageView = touchImageView;
    }

    @Override
    public PaintEngine getPainter() {
        return this.painter;
    }

    /**
     * Sets bounds on the painter's bounds object, so the painter must already exist.
     */
    public void setPaintBounds(int left, int top, int right, int bottom) {
        this.painter.bounds.setBounds(left, top, right, bottom);
    }

    public Bitmap getCanvasBitmap() {
        return this.painter.getBitmap();
    }

    public void setClickEvents(ArrayList<ClickTracker.AnalyticsEvent> events) {
        clickEvents = events;
    }

    @Override
    public void onCanvasChanged() {
        handleCanvasChange();
    }

    /**
     * Every PaintEngine built here gets this fixed dark line color.
     */
    public int getLineColor() {
        return Color.parseColor("#111111");
    }

    /**
     * Asks for confirmation, then rebuilds the painter from the untouched source picture. Saved
     * progress is not reloaded here, and the history index carries over.
     */
    public void clean(View view) {
        trackClick(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.reset_message);
        builder.setPositiveButton(R.string.reset_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                int historyIndex = BaseColoringActivity.this.painter.getHistoryIndex();
                // The old engine is done with, so its history bitmaps are let go.
                BaseColoringActivity.this.painter.release();
                // loadSourceBitmap is called once for each constructor argument, so each gets the
                // result of its own decode.
                BaseColoringActivity.this.painter = new PaintEngine(BaseColoringActivity.this.loadSourceBitmap(), BaseColoringActivity.this.loadSourceBitmap(), BaseColoringActivity.this.getLineColor());
                BaseColoringActivity.this.imageView.setImageBitmap(BaseColoringActivity.this.getCanvasBitmap());
                BaseColoringActivity.this.painter.setHistoryIndex(historyIndex);
                // Star bitmaps and the fill tool are set on the painter instance, so they must be
                // set again after replacing it.
                BaseColoringActivity.this.loadStarBitmaps();
                BaseColoringActivity.this.initFillTool();
                dialogInterface.dismiss();
                Toast.makeText(BaseColoringActivity.this.getApplicationContext(), BaseColoringActivity.this.getString(R.string.reset_done_message), Toast.LENGTH_LONG).show();
            }
        });
        builder.setNegativeButton(R.string.reset_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Builds the fill tool only when isFillEnabled allows it. When the tool reports state 0, the
     * painter also gets the current canvas as its initial bitmap.
     */
    public void initFillTool() {
        if (isFillEnabled()) {
            this.fillTool = new FillTool(this, this.pictureIndex);
            this.fillTool.setTolerance(getFillTolerance());
            this.painter.setFillTool(this.fillTool);
            if (this.fillTool != null && this.fillTool.getState() == 0) {
                this.painter.setInitialBitmap(getCanvasBitmap());
            }
        }
    }

    public void setLayoutPadding(int top, int bottom, int left, int right) {
        this.imageView.setOnTouchImageViewListener(this);
        // With a 1080x2277 usable screen and top 100, bottom 200 and no side padding, the canvas
        // becomes 1080x1977.
        computeScreenSize(getApplicationContext());
        // The canvas size is the screen size minus the given padding. After this call, decoded
        // bitmaps are scaled to that fixed size.
        this.canvasHeight = this.screenHeight - (top + bottom);
        this.canvasWidth = this.screenWidth - (left + right);
        this.fixedSize = true;
    }

    public float getThumbnailScale() {
        return 2.0f;
    }

    /**
     * Stores the display size minus the status bar height, read from the platform dimension when
     * it exists and taken as 0 otherwise; for example, 1080x2340 with a 63 px bar gives 1080x2277.
     */
    public final void computeScreenSize(Context context) {
        int statusBarHeight;
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
        } else {
            statusBarHeight = 0;
        }
        Point point = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        this.screenWidth = point.x;
        this.screenHeight = point.y - statusBarHeight;
    }

    public float getFillTolerance() {
        return 2.0f;
    }

    public boolean isFillEnabled() {
        return true;
    }

    public void goBack(View view) {
        trackClick(0);
        onBackPressed();
        finish();
    }

    /**
     * Category 0 decodes the drawable named pic_N; any other category decodes the asset named
     * assetPrefix plus N. Both paths pass fixedSize and the canvas size so the loader can scale.
     */
    public Bitmap loadSourceBitmap() {
        if (this.categoryIndex == 0) {
            return BitmapLoader.decodeResource(getResources(), getResources().getIdentifier("pic_" + this.pictureIndex, "drawable", getPackageName()), this.fixedSize, this.canvasWidth, this.canvasHeight);
        }
        return BitmapLoader.decodeAsset(this.assetPrefix + this.pictureIndex, getApplicationContext(), this.fixedSize, this.canvasWidth, this.canvasHeight);
    }

    /**
     * Prefers saved progress as the editable bitmap and always keeps the decoded source as the
     * engine's second bitmap. The source also fixes the aspect ratio used for layout.
     */
    public void setupCanvas() {
        Bitmap savedBitmap = loadSavedBitmap();
        Bitmap sourceBitmap = loadSourceBitmap();
        if (savedBitmap != null) {
            this.painter = new PaintEngine(savedBitmap, sourceBitmap, getLineColor());
        } else {
            this.painter = new PaintEngine(sourceBitmap, sourceBitmap, getLineColor());
        }
        loadStarBitmaps();
        final int width = sourceBitmap.getWidth();
        final int height = sourceBitmap.getHeight();
        this.imageView.setImageBitmap(getCanvasBitmap());
        this.imageView.setMaxZoom(maxZoom);
        // Posting delays sizing until the view has been laid out, so getWidth and getHeight return
        // real sizes instead of 0.
        this.imageView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) BaseColoringActivity.this.imageView.getLayoutParams();
                if (BaseColoringActivity.this.fixedSize) {
                    layoutParams.width = BaseColoringActivity.this.canvasWidth;
                    layoutParams.height = BaseColoringActivity.this.canvasHeight;
                } else if (((float) BaseColoringActivity.this.imageView.getWidth()) / BaseColoringActivity.this.imageView.getHeight() > ((float) width) / height) {
                    layoutParams.width = (BaseColoringActivity.this.imageView.getHeight() * width) / height;
                } else {
                    layoutParams.height = (BaseColoringActivity.this.imageView.getWidth() * height) / width;
                }
                BaseColoringActivity.this.imageView.requestLayout();
            }
        });
        this.imageView.setOnTouchListener(new CanvasTouchListener());
    }

    /**
     * Shows the save indicator, then does all the writing on the UI thread through runOnUiThread.
     * It finishes the activity only after both files are written.
     */
    public void saveAndExit() {
        SaveTracker.start(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseColoringActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String fileName;
                        Bitmap canvasBitmap = BaseColoringActivity.this.getCanvasBitmap();
                        ImageStorage imageStorage = new ImageStorage(BaseColoringActivity.this);
                        if (BaseColoringActivity.this.assetPrefix == null || BaseColoringActivity.this.plainFileName) {
                            fileName = "pic_" + BaseColoringActivity.this.pictureIndex;
                        } else {
                            fileName = BaseColoringActivity.this.categoryIndex + "_pic_" + BaseColoringActivity.this.pictureIndex;
                        }
                        imageStorage.setFolder("bitmaps");
                        imageStorage.setFileName(fileName + ".png");
                        imageStorage.write(canvasBitmap);
                        imageStorage.setFileName(fileName + "m.png");
                        // Writes a thumbnail with an "m" suffix; at the default scale of 2, a
                        // 1000x800 canvas gives 500x400, scaled without filtering.
                        imageStorage.write(Bitmap.createScaledBitmap(canvasBitmap, Math.round(canvasBitmap.getWidth() / BaseColoringActivity.this.getThumbnailScale()), Math.round(canvasBitmap.getHeight() / BaseColoringActivity.this.getThumbnailScale()), false));
                        SaveTracker.end();
                        BaseColoringActivity.this.finish();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        saveAndExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the engine most recently built by setupCanvas or clean.
        this.painter.release();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void shareCanvas(String text) {
        saveAndShare(getCanvasBitmap(), "Coloring", text);
    }

    public void revert(View view) {
        trackClick(0);
        this.painter.restore(this.imageView);
    }

    /**
     * Writes the bitmap as images/NAME.png in the cache directory, overwriting any earlier share
     * with the same name. It then opens a chooser with the file's URI and the given text.
     */
    public final void saveAndShare(Bitmap bitmap, String name, String text) {
        try {
            File file = new File(getCacheDir(), "images");
            file.mkdirs();
            FileOutputStream fileOutputStream = new FileOutputStream(file + "/" + name + ".png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            File imageFile = new File(file, name + ".png");
            // The authority is the package name plus ".fileprovider" and has to match the provider
            // the app declares.
            Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
            if (uriForFile != null) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The receiving app is allowed to read the shared URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uriForFile, getContentResolver().getType(uriForFile));
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                intent.putExtra(Intent.EXTRA_TEXT, text);
                startActivitySafely(this, Intent.createChooser(intent, getString(R.string.share_via)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
