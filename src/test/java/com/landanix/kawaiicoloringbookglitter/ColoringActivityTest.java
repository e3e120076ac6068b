/*
 * Drives ColoringActivity under Robolectric with native graphics, opening picture 0 of category 1
 * before each test and sending built touch events through the image view. pixel reads the canvas
 * at fractions of its size, while tap turns the same fractions into screen points through the
 * view's image matrix, so taps land on the intended picture point at any zoom. Tests cover
 * loading, palette paging, fill, the glitter brush, the picker, pinch and pan, undo, reset, saving
 * on back, sharing and the sticker screen. The time field keeps event times rising across taps,
 * and tearDown clears the static flag one test sets.
 */
package com.landanix.kawaiicoloringbookglitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.landanix.kawaiicoloringbookglitter.coloringlib.BaseColoringActivity;
import com.landanix.kawaiicoloringbookglitter.coloringlib.PagedActivity;
import com.landanix.kawaiicoloringbookglitter.stickers.StickerScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fill.FillTool;
import paint.ImageStorage;
import progress.SaveTracker;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColoringActivityTest {
    /**
     * Dark outline colour the tests expect on picture 0's ring, and the line colour the fill tool
     * is prepared with in fillEdgeCases.
     */
    static final int OUTLINE = Color.parseColor("#111111");
    ActivityController<ColoringActivity> controller;
    ColoringActivity coloring;
    /**
     * Event clock in ms: each tap puts its up 50 ms after its down and then adds 1000, so
     * successive taps are a second apart.
     */
    long time = 1000;

    /** Opens picture 0 (a ring round the middle) as SelectionActivity does. */
    ColoringActivity open() {
        // With these extras the saved colouring is bitmaps/1_pic_0.png and its thumbnail
        // 1_pic_0m.png, as the first and the back tests show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoringActivity.class)
                .putExtra("picI", 0).putExtra("sCategoryNumber", "1/pic_b/").putExtra("nCategoryNumber", 1);
        controller = Robolectric.buildActivity(ColoringActivity.class, intent).setup();
        // Runs work posted during setup so the canvas is ready before a test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // Also stores the activity in the coloring field that every helper reads; calling open
        // again replaces it.
        return coloring = controller.get();
    }

    @Before
    public void setUp() {
        open();
    }

    @After
    public void tearDown() {
        // keepCurrentPage is static, so a value set in one test would otherwise carry into later
        // tests in the same process.
        PagedActivity.keepCurrentPage = false;
    }

    int pixel(double x, double y) {
        Bitmap canvas = coloring.getCanvasBitmap();
        // x and y are fractions of the canvas; e.g. 0.5 on a 600-pixel-wide canvas reads column
        // 300, and a fraction of 1 would index one past the last column, which is why tests use
        // 0.99.
        return canvas.getPixel((int) (x * canvas.getWidth()), (int) (y * canvas.getHeight()));
    }

    MotionEvent event(int action, long at, float... xy) {
        // xy holds x, y pairs, one per pointer; the integer division drops an odd trailing value.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Down time 0 and event time at; meta and button state are 0, x and y precision 1, and
        // device, edge flags, source and flags 0.
        return MotionEvent.obtain(0, at, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A tap on the picture point (x, y), fractions of the picture, wherever the view shows it. */
    void tap(double x, double y) {
        Bitmap canvas = coloring.getCanvasBitmap();
        // Fraction to canvas pixels, then through the image matrix to view coordinates; e.g. (0.5,
        // 0.5) on a 600x800 canvas is (300, 400) before mapping and stays there only while the
        // matrix is the identity.
        float[] point = {(float) x * canvas.getWidth(), (float) y * canvas.getHeight()};
        coloring.imageView.getImageMatrix().mapPoints(point);
        // Down and up at one point 50 ms apart, which the test expects the view to treat as a tap
        // and not a drag.
        coloring.imageView.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, time, point));
        coloring.imageView.dispatchTouchEvent(event(MotionEvent.ACTION_UP, time += 50, point));
        time += 1000;
    }

    @Test
    public void opensTheAssetPictureSizedToTheScreenOrTheSavedColouring() {
        // Canvas and view must both match canvasWidth x canvasHeight, picture 0 must be white
        // inside with its outline at x 0.15, and a bitmap saved as 1_pic_0.png must replace the
        // asset on the next open.
        Bitmap canvas = coloring.getCanvasBitmap();
        assertEquals(coloring.canvasWidth, canvas.getWidth());
        assertEquals(coloring.canvasHeight, canvas.getHeight());
        assertEquals(coloring.canvasWidth, coloring.imageView.getWidth());
        assertEquals(coloring.canvasHeight, coloring.imageView.getHeight());
        assertEquals(Color.WHITE, pixel(0.5, 0.5));
        assertEquals(OUTLINE, pixel(0.15, 0.5));
        // copy gives a mutable ARGB_8888 bitmap of the same size, which eraseColor needs.
        Bitmap saved = canvas.copy(Bitmap.Config.ARGB_8888, true);
        saved.eraseColor(Color.BLUE);
        new ImageStorage(coloring).setFolder("bitmaps").setFileName("1_pic_0.png").write(saved);
        open();
        assertEquals(Color.BLUE, pixel(0.5, 0.5));
    }

    @Test
    public void swatchChoosesTheColourAndABrushTapReturnsToItsPage() {
        // Second colour of the second palette page, so its swatch sits on pager page 1.
        int color = PagedActivity.COLORS[PagedActivity.COLORS_PER_PAGE + 1];
        coloring.getPager().findViewWithTag(color).performClick();
        assertEquals(color, coloring.getPainter().getColor());
        coloring.onBrushModeClick(null);
        // Moving to page 2 first shows that a brush tap brings the pager back to the chosen
        // colour's page 1, unless keepCurrentPage is set.
        coloring.getPager().setCurrentItem(2);
        tap(0.5, 0.5);
        assertEquals(1, coloring.getPager().getCurrentItem());
        PagedActivity.keepCurrentPage = true;
        coloring.getPager().setCurrentItem(2);
        tap(0.5, 0.5);
        assertEquals(2, coloring.getPager().getCurrentItem());
    }

    @Test
    public void fillColoursTheRegionUpToTheOutline() {
        // A fill at the centre must colour the inside of the ring at 0.3, stop at the outline at
        // 0.15 and leave the outside at 0.05 white.
        tap(0.5, 0.5);
        assertEquals(coloring.chosenColor, pixel(0.5, 0.5));
        assertEquals(coloring.chosenColor, pixel(0.3, 0.5));
        assertEquals(OUTLINE, pixel(0.15, 0.5));
        assertEquals(Color.WHITE, pixel(0.05, 0.5));
    }

    @Test
    public void glitterStampsTintedStarsInsideThePaintBoundsAndAutoFills() {
        coloring.onBrushModeClick(null);
        Bitmap canvas = coloring.getCanvasBitmap();
        int x = canvas.getWidth() / 2;
        int y = canvas.getHeight() / 2;
        // Limits painting to the left half, columns 0 to x, so the stamp at the centre shows only
        // to its left.
        coloring.setPaintBounds(0, 0, x, canvas.getHeight());
        tap(0.5, 0.5);
        // Two pixels either side of the centre show the clip; the pixel 30 above the centre stays
        // white, so one stamp reaches less far than that.
        assertEquals(coloring.chosenColor, canvas.getPixel(x - 2, y));
        assertEquals(Color.WHITE, canvas.getPixel(x + 2, y));
        assertEquals(Color.WHITE, canvas.getPixel(x - 1, y - 30));
        // With autoFill on, the same brush tap also fills the region, and the pixel right of
        // centre is coloured despite the left-half paint bounds.
        coloring.autoFill = true;
        tap(0.5, 0.5);
        assertEquals(coloring.chosenColor, canvas.getPixel(x + 2, y));
    }

    @Test
    public void pickerTakesTheColourUnderTheTapAndPaintsNothing() {
        // The picker takes the outline colour at 0.15 into both chosenColor and the painter,
        // changes no pixel, adds no history step and returns to fill mode.
        coloring.onPickModeClick(null);
        tap(0.15, 0.5);
        assertEquals(OUTLINE, coloring.chosenColor);
        assertEquals(OUTLINE, coloring.getPainter().getColor());
        assertEquals(Color.WHITE, pixel(0.5, 0.5));
        assertEquals(0, coloring.getPainter().getHistoryIndex());
        assertTrue(coloring.isFillMode());
    }

    @Test
    public void pinchAndPanZoomWithinLimitsAndTapsLandOnThePicturePoint() {
        View view = coloring.imageView;
        // Second finger goes down at (140, 140), then both spread to (10, 10) and (290, 280);
        // their distance grows from about 57 to about 389 pixels, a ratio near 7, well above the
        // 1.5 the test requires.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, time, 100, 100));
        // ACTION_POINTER_DOWN with pointer index 1 in the upper action bits marks the second
        // finger going down.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), time += 10, 100, 100, 140, 140));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, time += 10, 90, 90, 150, 150));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, time += 10, 40, 40, 200, 200));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, time += 10, 10, 10, 290, 280));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), time += 10, 10, 10, 290, 280));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, time += 10, 10, 10));
        float zoom = coloring.imageView.getCurrentZoom();
        assertTrue("zoom " + zoom, zoom > 1.5f);
        RectF before = coloring.imageView.getZoomedRect();
        // One-finger drag 50 pixels left and 20 up; the visible rect's left edge, a fraction of
        // the picture, moves right by 50 / (viewWidth * zoom), e.g. about 0.042 for a 600-pixel
        // view at zoom 2.
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, time += 1000, 150, 150));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, time += 100, 100, 130));
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, time += 300, 100, 130));
        RectF visible = coloring.imageView.getZoomedRect();
        assertEquals(before.left + 50 / (view.getWidth() * zoom), visible.left, 1e-4);
        // The painter's bounds follow the visible area, rounded to canvas pixels.
        assertEquals(Math.round(visible.left * coloring.canvasWidth), coloring.getPainter().bounds.rect.left);
        assertEquals(Color.WHITE, pixel(0.3, 0.3));
        // tap maps through the zoomed matrix, so this fills picture point (0.3, 0.3) wherever it
        // now sits on screen.
        tap(0.3, 0.3);
        assertEquals(coloring.chosenColor, pixel(0.3, 0.3));
        // A zoom far above the limit is clamped to exactly maxZoom.
        coloring.imageView.setZoom(1000);
        assertEquals(BaseColoringActivity.maxZoom, coloring.imageView.getCurrentZoom(), 0);
    }

    @Test
    public void fillEdgeCases() {
        // Tapping the outline itself changes no pixel and records no history.
        tap(0.15, 0.5);
        assertEquals(OUTLINE, pixel(0.15, 0.5));
        assertEquals(0, coloring.getPainter().getHistoryIndex());
        // Corner (0, 0) is outside the ring: the fill reaches the opposite corner but not the
        // inside.
        tap(0, 0);
        assertEquals(coloring.chosenColor, pixel(0.99, 0.99));
        assertEquals(Color.WHITE, pixel(0.5, 0.5));
        Bitmap lines = Bitmap.createBitmap(5, 1, Bitmap.Config.ARGB_8888);
        // One-row strip: white, 0xFF131313, white, 0xFF141414, white; with the activity's
        // tolerance around OUTLINE, 0x131313 counts as line and 0x141414 does not, so a fill from
        // column 2 spreads through columns 3 and 4 but stops at column 1.
        lines.setPixels(new int[]{Color.WHITE, 0xFF131313, Color.WHITE, 0xFF141414, Color.WHITE}, 0, 5, 0, 0, 5, 1);
        FillTool tool = new FillTool(coloring, 0);
        tool.setTolerance(coloring.getFillTolerance());
        tool.prepare(lines, OUTLINE);
        assertTrue(tool.fill(lines, 2, 0, Color.RED));
        assertEquals(0xFF131313, lines.getPixel(1, 0));
        assertEquals(Color.RED, lines.getPixel(3, 0));
        assertEquals(Color.RED, lines.getPixel(4, 0));
        // Starting on a line pixel returns false and leaves it unchanged.
        assertFalse(tool.fill(lines, 1, 0, Color.BLUE));
        assertNotEquals(Color.BLUE, lines.getPixel(1, 0));
    }

    @Test
    public void undoTakesBackOneStepAtATimeNewestFirst() {
        // A fill and a brush stroke give two history steps; each revert takes back the newest, and
        // a third revert with nothing left changes nothing and leaves the index at 0.
        tap(0.5, 0.5);
        coloring.onBrushModeClick(null);
        tap(0.05, 0.05);
        coloring.revert(null);
        assertEquals(Color.WHITE, pixel(0.05, 0.05));
        assertEquals(coloring.chosenColor, pixel(0.5, 0.5));
        coloring.revert(null);
        assertEquals(Color.WHITE, pixel(0.5, 0.5));
        coloring.revert(null);
        assertEquals(Color.WHITE, pixel(0.5, 0.5));
        assertEquals(0, coloring.getPainter().getHistoryIndex());
    }

    @Test
    public void resetAsksThenGivesAFreshPictureKeepingHistoryAndStars() {
        tap(0.5, 0.5);
        // Cancel keeps the fill; confirm whitens the canvas, leaves the history index at 1 instead
        // of 0, shows the done toast, and fill and brush still work afterwards.
        coloring.clean(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(coloring.getString(R.string.reset_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idled so work posted by the button click runs before the canvas is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(coloring.chosenColor, pixel(0.5, 0.5));
        coloring.clean(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, pixel(0.5, 0.5));
        assertEquals(1, coloring.getPainter().getHistoryIndex());
        assertEquals(coloring.getString(R.string.reset_done_message), ShadowToast.getTextOfLatestToast());
        tap(0.05, 0.05);
        assertEquals(coloring.chosenColor, pixel(0.05, 0.05));
        coloring.onBrushModeClick(null);
        tap(0.5, 0.5);
        assertEquals(coloring.chosenColor, pixel(0.5, 0.5));
    }

    @Test
    public void backSavesThePictureAndThumbnailEvenWhenDestroyedAtOnce() throws Exception {
        tap(0.5, 0.5);
        int width = coloring.getCanvasBitmap().getWidth();
        // goBack sets SaveTracker.indicator; the activity is destroyed at once, and the test then
        // idles until the indicator clears, showing the save finishes without the activity.
        coloring.goBack(null);
        assertNotNull(SaveTracker.indicator);
        controller.pause().stop().destroy();
        ImageStorage storage = new ImageStorage(coloring).setFolder("bitmaps");
        Robo.idleUntil(() -> SaveTracker.indicator == null);
        // The thumbnail is half the canvas width, e.g. 300 for a 600-pixel canvas.
        assertEquals(width / 2, storage.setFileName("1_pic_0m.png").load().getWidth());
        assertTrue(coloring.isFinishing());
        // Reopening loads the saved colouring, so the fill is still there.
        open();
        assertEquals(coloring.chosenColor, pixel(0.5, 0.5));
    }

    @Test
    public void shareSendsTheCanvasThroughTheFileProvider() {
        // share writes images/Coloring.png in the cache directory and sends it through the
        // package's .fileprovider authority with read permission granted, its text ending in the
        // package name.
        coloring.share(null);
        assertTrue(new File(coloring.getCacheDir(), "images/Coloring.png").exists());
        Intent chooser = shadowOf(coloring).getNextStartedActivity();
        assertEquals(coloring.getString(R.string.share_via), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(coloring.getPackageName() + ".fileprovider", uri.getAuthority());
        assertEquals(uri, send.getData());
        assertEquals("image/png", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(coloring.getPackageName()));
    }

    @Test
    public void stickersButtonSavesAndOpensTheStickerScreenOnThisColouring() {
        tap(0.5, 0.5);
        StickerScreenActivity stickers = openStickers(coloring);
        Bitmap shown = ((BitmapDrawable) ((ImageView) stickers.findViewById(R.id.backPhotoView)).getDrawable()).getBitmap();
        assertEquals(coloring.chosenColor, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** Opens the sticker screen from the colouring screen's button. */
    public static StickerScreenActivity openStickers(ColoringActivity coloring) {
        // Lets the sticker screen's music start under Robolectric.
        Robo.playableMusic();
        coloring.openStickers(null);
        Intent intent = shadowOf(coloring).getNextStartedActivity();
        // The intent must carry the colouring screen's own picture index.
        assertEquals(coloring.pictureIndex, intent.getIntExtra("picI", -1));
        return Robolectric.buildActivity(StickerScreenActivity.class, intent).setup().get();
    }
}
