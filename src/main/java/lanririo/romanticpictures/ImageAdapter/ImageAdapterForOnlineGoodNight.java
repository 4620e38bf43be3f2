/*
 * Passes MainActivity.onlineImageNight to the URL adapter; the list is kept by reference, not
 * copied.
 */
package lanririo.romanticpictures.ImageAdapter;

import android.content.Context;

import lanririo.romanticpictures.MainActivity;

/**
 * One grid cell per URL of MainActivity.onlineImageNight.
 */
public class ImageAdapterForOnlineGoodNight extends ImageAdapterForOnlineNewlyAdded {
    public ImageAdapterForOnlineGoodNight(Context context) {
        super(context, MainActivity.onlineImageNight);
    }
}
