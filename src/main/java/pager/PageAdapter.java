/*
 * Supplies one fragment per selection page, with the page count taken from
 * SelectionActivity.PAGE_COUNT. Each fragment reads its index from its arguments and tags its view
 * with that index. It shows the saved thumbnail from the bitmaps folder if that file exists, and
 * otherwise decodes the uncoloured asset.
 */
package pager;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.landanix.kawaiicoloringbookglitter.R;
import com.landanix.kawaiicoloringbookglitter.selection.SelectionActivity;

import imaging.BitmapLoader;
import paint.ImageStorage;

/**
 * The selection screen's pages, one picture each: its saved thumbnail once it has been coloured,
 * else the picture itself. A tap reaches SelectionActivity.onImageClick with the index as tag.
 */
public class PageAdapter extends FragmentPagerAdapter {
    /**
     * Index 3 loads the asset "1/pic_b/3"; no file extension is appended.
     */
    public static final String ASSET_PREFIX = "1/pic_b/";

    public PageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return SelectionActivity.PAGE_COUNT;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        // Passing the index through arguments rather than a constructor lets the framework
        // recreate the fragment with it.
        args.putInt("index", position);
        fragment.setArguments(args);
        return fragment;
    }

    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int index = requireArguments().getInt("index");
            ImageView picture = (ImageView) inflater.inflate(R.layout.selection_page, container, false);
            picture.setTag(index);
            // For index 3 this looks for bitmaps/1_pic_3m.png; load returns null when that file is
            // absent, which selects the asset below.
            Bitmap thumbnail = new ImageStorage(requireContext()).setFolder("bitmaps").setFileName("1_pic_" + index + "m.png").load();
            picture.setImageBitmap(thumbnail != null ? thumbnail
                    : BitmapLoader.decodeAsset(ASSET_PREFIX + index, requireContext(), false, 0, 0));
            return picture;
        }
    }
}
