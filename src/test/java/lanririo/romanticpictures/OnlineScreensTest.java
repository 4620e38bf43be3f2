/*
 * Drives the online grids and their full-screen pagers against AppUnderTest's loopback server.
 * openPager taps a cell, checks that the started intent names the expected pager class, then
 * builds that activity from the intent and checks that it opens on the tapped page. The other
 * tests press pager buttons and wait for downloads finished on other threads before reading
 * toasts, chooser intents and the download folder. The folder checks expect it to hold nothing
 * before each test.
 */
package lanririo.romanticpictures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lanririo.romanticpictures.JViewPagerFullActivity.OnlineNewaddFullimages;
import lanririo.romanticpictures.JViewPagerFullActivity.OnlineNightFullImages;

@RunWith(RobolectricTestRunner.class)
public class OnlineScreensTest {
    /**
     * The folder the app saves into; tests compare its files with the served JPEG.
     */
    private final File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Romantic Pictures");

    /** Opens a drawer item's grid, taps a cell and starts the full-screen activity it asks for. */
    private AppCompatActivity openPager(int drawerItem, int position, Class<? extends AppCompatActivity> expected) {
        MainActivity main = AppUnderTest.start();
        GridView grid = (GridView) AppUnderTest.open(main, drawerItem).getView();
        // Four cells, because AppUnderTest.start puts four URLs in each online list.
        assertEquals(4, grid.getAdapter().getCount());
        // Position also serves as the id, matching the adapter's getItemId.
        grid.performItemClick(grid.getChildAt(position), position, position);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // What is left is the storage permission request made at the start.
        shadowOf(main).clearNextStartedActivities();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs the whole start sequence, so the pager is laid out before its current item is
        // read.
        AppCompatActivity pager = Robolectric.buildActivity(expected, intent).setup().get();
        assertEquals(position, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        return pager;
    }

    private Intent chosen(AppCompatActivity pager, int button, String title) throws InterruptedException {
        pager.findViewById(button).performClick();
        // The chooser starts only after the download ends on another thread, hence the polling.
        AppUnderTest.waitFor(pager, () -> shadowOf(pager).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Returns the wrapped intent so each test can check its action and data.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void newlyAddedCellOpensPagerThereAndSwipeTurnsThePage() {
        AppCompatActivity pager = openPager(R.id.newwallpapers, 1, OnlineNewaddFullimages.class);
        ViewPager viewPager = pager.findViewById(R.id.pager);
        viewPager.beginFakeDrag();
        // A drag left by more than half the width settles on the next page, moving from 1 to 2.
        viewPager.fakeDragBy(-viewPager.getWidth() * 0.6f);
        viewPager.endFakeDrag();
        AppUnderTest.idle(pager);
        assertEquals(2, viewPager.getCurrentItem());
        // Pages 1 to 3: the one shown and one on each side.
        assertEquals(3, viewPager.getChildCount());
    }

    @Test
    public void saveDownloadsThePictureToTheDownloadFolder() throws Exception {
        AppCompatActivity pager = openPager(R.id.newwallpapers, 0, OnlineNewaddFullimages.class);
        pager.findViewById(R.id.save).performClick();
        AppUnderTest.waitFor(pager, () -> ShadowToast.getLatestToast() != null);
        assertEquals("Image Saved to Download Folder.", ShadowToast.getTextOfLatestToast());
        // Exactly one file, since the folder is expected to be empty before the save.
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        // Matching bytes show the file is the served download, not a re-encoded image.
        assertArrayEquals(AppUnderTest.jpeg, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void failedDownloadIsReportedAndNothingIsOffered() throws Exception {
        // Both pagers are checked: the newly added one through save, the night one through set-as.
        assertFails(openPager(R.id.newwallpapers, 0, OnlineNewaddFullimages.class), MainActivity.onlineNewAdded, R.id.save);
        assertFails(openPager(R.id.night, 0, OnlineNightFullImages.class), MainActivity.onlineImageNight, R.id.setAs);
    }

    /** Points the first page at a picture the server doesn't have, then taps the button. */
    private void assertFails(AppCompatActivity pager, List urls, int button) throws InterruptedException {
        // Swaps k0 for gone, a path the server answers with 404; this happens after the pager is
        // built, so failure shows the pager reads the list when the button is tapped.
        urls.set(0, urls.get(0).toString().replace("k0", "gone"));
        // Clears earlier toasts so the wait below ends only on this tap's toast.
        ShadowToast.reset();
        pager.findViewById(button).performClick();
        AppUnderTest.waitFor(pager, () -> ShadowToast.getLatestToast() != null);
        assertEquals("Image could not be downloaded.", ShadowToast.getTextOfLatestToast());
        // No chooser may start and no file may be left behind.
        assertNull(shadowOf(pager).getNextStartedActivity());
        assertEquals(0, folder.listFiles().length);
    }

    @Test
    public void moreOpensTheStorePage() {
        AppCompatActivity pager = openPager(R.id.newwallpapers, 0, OnlineNewaddFullimages.class);
        pager.findViewById(R.id.moreApps).performClick();
        Intent store = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the scheme of the store link is checked.
        assertEquals("https", store.getData().getScheme());
    }

    @Test
    public void setAsOffersTheDownloadedNightPicture() throws Exception {
        // Page 3, the last of four, must still download and offer its own file.
        AppCompatActivity pager = openPager(R.id.night, 3, OnlineNightFullImages.class);
        Intent setAs = chosen(pager, R.id.setAs, "Set As");
        assertEquals("android.intent.action.ATTACH_DATA", setAs.getAction());
        // The ATTACH_DATA intent points at the only saved file as a file URI.
        assertEquals(Uri.fromFile(folder.listFiles()[0]), setAs.getData());
    }

    @Test
    public void shareSendsTheDownloadedNightPicture() throws Exception {
        AppCompatActivity pager = openPager(R.id.night, 2, OnlineNightFullImages.class);
        Intent share = chosen(pager, R.id.share, "Share via");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share intent carries the same saved file as its stream.
        assertEquals(Uri.fromFile(folder.listFiles()[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
