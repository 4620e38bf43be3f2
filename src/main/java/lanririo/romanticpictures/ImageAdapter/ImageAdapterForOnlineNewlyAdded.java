/*
 * Turns a list of image URLs into square grid cells and loads each URL with Glide over a
 * placeholder. The list is kept by reference, so the count and the items follow any later change
 * the caller makes to it.
 */
package lanririo.romanticpictures.ImageAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import lanririo.romanticpictures.MainActivity;
import lanririo.romanticpictures.R;

/**
 * One square grid cell per URL of MainActivity.onlineNewAdded, loaded with Glide.
 */
public class ImageAdapterForOnlineNewlyAdded extends BaseAdapter {
    Context mContext;
    List urls;

    public ImageAdapterForOnlineNewlyAdded(Context context) {
        this(context, MainActivity.onlineNewAdded);
    }

    /**
     * Package-private so subclasses choose the list; the public constructor uses
     * MainActivity.onlineNewAdded.
     */
    ImageAdapterForOnlineNewlyAdded(Context context, List urls) {
        this.mContext = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return this.urls.size();
    }

    @Override
    public Object getItem(int position) {
        return this.urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell already has its size and scale type, so only a new view gets them; Glide
        // then loads the URL into either kind.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(this.mContext);
            // A third of the screen width, matching the three columns the grids set.
            int size = this.mContext.getResources().getDisplayMetrics().widthPixels / 3;
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // toString lets the raw List hold any element that prints as a URL.
        Glide.with(this.mContext)
                .load(this.urls.get(position).toString())
                .placeholder(R.drawable.place_holder2)
                .into(imageView);
        return imageView;
    }
}
