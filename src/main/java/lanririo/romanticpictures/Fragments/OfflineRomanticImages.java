/*
 * Shows a fixed array of drawable resources in a three-column grid of square cells, each a third
 * of the screen width. The adapter reads the images field on every call, so a subclass only swaps
 * that array in its constructor. A subclass may also override show to change how one resource
 * fills a cell; this version decodes a downsampled RGB_565 bitmap.
 */
package lanririo.romanticpictures.Fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import lanririo.romanticpictures.BitmapResLoader;
import lanririo.romanticpictures.R;

/**
 * A grid of the romantic pictures bundled in res/drawable, each decoded at its cell's size.
 */
public class OfflineRomanticImages extends Fragment {
    /**
     * Package-private so subclasses can replace it before onCreateView runs; the grid's count and
     * items come from it.
     */
    int[] images = {R.drawable.romantic1, R.drawable.romantic2, R.drawable.romantic3};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cell side in pixels: on a 1080-pixel-wide screen, 1080 / 3 = 360, with integer division
        // dropping any remainder.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(3);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public Object getItem(int position) {
                return images[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // convertView is ignored, so each call makes a new view and decodes its image
                // again.
                ImageView imageView = new ImageView(getActivity());
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                show(imageView, images[position], size);
                return imageView;
            }
        });
        return gridView;
    }

    /**
     * The decode targets size by size; the loader test shows it samples down only while the result
     * still covers that target.
     */
    void show(ImageView imageView, int resId, int size) {
        imageView.setImageBitmap(BitmapResLoader.decodeBitmapFromResource(Bitmap.Config.RGB_565, getResources(), resId, size, size));
    }
}
