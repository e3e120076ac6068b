/*
 * Builds the colour palette and tool switch shared by colouring screens. setupPalette must run
 * after setContentView, once getPainter returns an engine, because it looks up the pager and mode
 * buttons and pushes the first colour to the painter. Swatch taps go through chooseColor, which
 * keeps chosenColor and the painter's colour in step. setMode tracks the active tool and remembers
 * the last painting tool, so finishPicking can return to it.
 */
package com.landanix.kawaiicoloringbookglitter.coloringlib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.landanix.kawaiicoloringbookglitter.BaseActivity;
import com.landanix.kawaiicoloringbookglitter.R;

import paint.PaintEngine;

/**
 * A colouring screen's palette, a pager of colour-swatch pages, and its tools: fill, glitter
 * brush and colour picker.
 */
public abstract class PagedActivity extends BaseActivity {
    public static boolean keepCurrentPage = false;

    /**
     * The length should stay a multiple of COLORS_PER_PAGE. getCount rounds down, so with 25
     * colours the 25th would never get a swatch; 24 gives 3 pages.
     */
    public static final int[] COLORS = {
            0xFFE53935, 0xFFF06292, 0xFFFF8A65, 0xFFFFB300, 0xFFFFEE58, 0xFF9CCC65, 0xFF43A047, 0xFF26A69A,
            0xFF4FC3F7, 0xFF1E88E5, 0xFF3949AB, 0xFF8E24AA, 0xFFBA68C8, 0xFFF8BBD0, 0xFFFFE0B2, 0xFFD7CCC8,
            0xFF8D6E63, 0xFF5D4037, 0xFFB0BEC5, 0xFF607D8B, 0xFF9E9E9E, 0xFFFFFFFF, 0xFFFFD700, 0xFF000000};
    public static final int COLORS_PER_PAGE = 8;

    public static final int MODE_FILL = 0;
    public static final int MODE_BRUSH = 1;
    public static final int MODE_PICK = 2;

    public int mode = MODE_FILL;
    /** The tool that picking returns to. */
    public int paintMode = MODE_FILL;
    /** When set, a glitter stroke also fills the region under it. */
    public boolean autoFill = false;
    public int chosenColor = COLORS[0];
    public ViewPager pager;

    public abstract PaintEngine getPainter();

    public void setupPalette() {
        pager = findViewById(R.id.colorPager);
        pager.setAdapter(new SwatchAdapter());
        chooseColor(chosenColor);
        showMode();
    }

    public ViewPager getPager() {
        return pager;
    }

    /**
     * The page of the chosen colour; the page in sight when the colour was picked off the picture.
     */
    public int getCurrentPage() {
        // Example: 0xFF43A047 is index 6, on page 0; 0xFF1E88E5 is index 9, on page 1 (9 / 8).
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == chosenColor) {
                return i / COLORS_PER_PAGE;
            }
        }
        // A colour picked off the picture that matches no swatch falls through to the page in
        // view. This needs pager set by setupPalette.
        return pager.getCurrentItem();
    }

    public void chooseColor(int color) {
        chosenColor = color;
        // PaintEngine keeps its colour in a static field, so every engine sees this choice.
        getPainter().setColor(color);
    }

    public boolean isFillMode() {
        return mode == MODE_FILL;
    }

    public boolean isColorPickMode() {
        return mode == MODE_PICK;
    }

    public boolean isAutoFill() {
        return autoFill;
    }

    public void applyPickedColor(int color) {
        chooseColor(color);
    }

    public void finishPicking() {
        setMode(paintMode);
    }

    /**
     * MODE_PICK never overwrites paintMode. After brush, then pick, finishPicking returns to
     * brush; choosing fill or brush updates both fields.
     */
    public void setMode(int newMode) {
        if (newMode != MODE_PICK) {
            paintMode = newMode;
        }
        mode = newMode;
        showMode();
    }

    public void onFillModeClick(View view) {
        setMode(MODE_FILL);
    }

    public void onBrushModeClick(View view) {
        setMode(MODE_BRUSH);
    }

    public void onPickModeClick(View view) {
        setMode(MODE_PICK);
    }

    private void showMode() {
        findViewById(R.id.fillMode).setSelected(mode == MODE_FILL);
        findViewById(R.id.brushMode).setSelected(mode == MODE_BRUSH);
        findViewById(R.id.pickMode).setSelected(mode == MODE_PICK);
    }

    /**
     * Each page is built on demand as a horizontal row of equal-weight swatches.
     */
    class SwatchAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return COLORS.length / COLORS_PER_PAGE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            LinearLayout row = new LinearLayout(PagedActivity.this);
            // Page 2 covers indices 16 to 23.
            for (int i = page * COLORS_PER_PAGE; i < (page + 1) * COLORS_PER_PAGE; i++) {
                final int color = COLORS[i];
                View swatch = new View(PagedActivity.this);
                swatch.setBackgroundColor(color);
                // The tag carries the swatch's colour as an Integer.
                swatch.setTag(color);
                swatch.setOnClickListener(v -> chooseColor(color));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                params.setMargins(4, 4, 4, 4);
                row.addView(swatch, params);
            }
            container.addView(row);
            return row;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the row itself as the page key, so this identity test and
            // removeView in destroyItem both work on that row.
            return view == object;
        }
    }
}
