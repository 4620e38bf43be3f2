package lanririo.romanticpictures.Fragments;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lanririo.romanticpictures.R;

/**
 * A grid of the GIFs bundled in res/drawable, played with Glide.
 */
public class OfflineGifRomantic extends OfflineRomanticImages {
    public OfflineGifRomantic() {
        images = new int[]{R.drawable.gif1, R.drawable.gif2, R.drawable.gif3};
    }

    @Override
    void show(ImageView imageView, int resId, int size) {
        Glide.with(this).asGif().load(resId).into(imageView);
    }
}
