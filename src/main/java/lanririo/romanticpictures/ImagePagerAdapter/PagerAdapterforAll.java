/*
 * Lets a ViewPager show caller-built ImageViews. The pager adds a view to its container when it
 * builds that page and removes it once the page leaves range, so one view is in the container at
 * most once.
 */
package lanririo.romanticpictures.ImagePagerAdapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages over the given views, one page each, in their order.
 */
public class PagerAdapterforAll extends PagerAdapter {
    List<ImageView> images;

    public PagerAdapterforAll(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = this.images.get(position);
        // The view must have no parent at this point; destroyItem removing it is what lets the
        // same view be added again later.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
