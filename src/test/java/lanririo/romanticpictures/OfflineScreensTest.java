/*
 * Checks the three offline grids and the loader they use. The first test opens each grid from the
 * drawer and looks at its last cell: the two bitmap grids must hold a downsampled decode, and the
 * GIF grid a Glide GifDrawable once the background load ends. The second test calls
 * BitmapResLoader directly, with targets smaller and larger than the 240-pixel-wide resource.
 */
package lanririo.romanticpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineScreensTest {
    @Test
    public void drawerItemsShowTheBundledPictures() throws Exception {
        MainActivity main = AppUnderTest.start();
        for (int item : new int[]{R.id.images, R.id.quotes}) {
            GridView grid = (GridView) AppUnderTest.open(main, item).getView();
            // All three cells are laid out as children, since each grid has exactly three images.
            assertEquals(3, grid.getChildCount());
            // 240 pixels asked for at a third of the 320-pixel screen decode at half size.
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) grid.getChildAt(2)).getDrawable()).getBitmap();
            assertEquals(120, bitmap.getWidth());
        }
        GridView gifs = (GridView) AppUnderTest.open(main, R.id.romanticgif).getView();
        assertEquals(3, gifs.getChildCount());
        ImageView cell = (ImageView) gifs.getChildAt(2);
        // Glide decodes off the main thread, so the test polls until the drawable is set.
        AppUnderTest.waitFor(main, () -> cell.getDrawable() != null);
        assertTrue(cell.getDrawable() instanceof GifDrawable);
    }

    @Test
    public void bitmapResLoaderSamplesDownOnlyWhatIsLarger() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Ratios 4 by width and 2 by height: the smaller one wins, so the picture still covers.
        Bitmap covering = BitmapResLoader.decodeBitmapFromResource(Bitmap.Config.RGB_565, resources, R.drawable.romantic1, 60, 120);
        assertEquals(120, covering.getWidth());
        // A target larger than the picture gives no downsampling, so the full 240-pixel width
        // comes back.
        Bitmap whole = BitmapResLoader.decodeBitmapFromResource(Bitmap.Config.RGB_565, resources, R.drawable.romantic1, 480, 480);
        assertEquals(240, whole.getWidth());
    }
}
