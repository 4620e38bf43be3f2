/*
 * Decodes an image resource into a Bitmap that has been reduced by a whole-number sample factor,
 * so large images load near a requested size. Both decodes share one Options object: the first
 * pass reads only the bounds, calculateInSampleSize picks the factor from them, and the second
 * pass decodes with that factor and the given pixel config.
 */
package lanririo.romanticpictures;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public abstract class BitmapResLoader {
    public static Bitmap decodeBitmapFromResource(Bitmap.Config config, Resources resources, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This makes the first decode return no pixels and only fill outWidth and outHeight, which
        // the factor calculation needs; clearing it before the second call is what makes that call
        // return a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    // Uses the smaller of the height and width ratios so the result still covers the requested size.
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize;
        int height = options.outHeight;
        int width = options.outWidth;
        // An image that already fits both requested sizes is kept at full resolution, with factor
        // 1.
        if (height > reqHeight || width > reqWidth) {
            // For an 800 wide by 1200 high image and a 400 by 400 request, heightRatio is
            // round(3.0)=3 and the width ratio is round(2.0)=2, so 2 is returned and the decode
            // gives 400 by 600.
            int heightRatio = Math.round((float) height / reqHeight);
            inSampleSize = Math.round((float) width / reqWidth);
            if (heightRatio < inSampleSize) {
                return heightRatio;
            }
        } else {
            inSampleSize = 1;
        }
        return inSampleSize;
    }
}
