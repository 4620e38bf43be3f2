/*
 * Robolectric tests of MainActivity's shell: the toolbar and first screen, drawer navigation, back
 * handling, the options menu and the storage permission flow. Each test starts the activity
 * through AppUnderTest, which points the online lists at loopback URLs. AppUnderTest.idle drives
 * drawer animations to their end before any state is read.
 */
package lanririo.romanticpictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import lanririo.romanticpictures.Fragments.FlirtingTexts;
import lanririo.romanticpictures.Fragments.OfflineGifRomantic;
import lanririo.romanticpictures.Fragments.OfflineQuotesImages;
import lanririo.romanticpictures.Fragments.OfflineRomanticImages;
import lanririo.romanticpictures.Fragments.OnlineGoodNight;
import lanririo.romanticpictures.Fragments.OnlineNewAdded;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity main = AppUnderTest.start();
    private final DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

    @Test
    public void startsWithToolbarAsActionBarOpenDrawerAndNewlyAdded() {
        assertEquals(main.getString(R.string.app_name), ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        // The drawer must be open just after start, with the newly added grid already in the
        // container.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(OnlineNewAdded.class, main.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
    }

    @Test
    public void startingAgainListsEachPictureOnce() {
        // Creating a second activity fills the static lists again; the counts must equal one set
        // of URLs, even though AppUnderTest had left four loopback URLs in onlineNewAdded.
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(250, MainActivity.onlineRomantic.size());
        assertEquals(138, MainActivity.onlineNewAdded.size());
    }

    @Test
    public void eachDrawerItemShowsItsScreenAndClosesTheDrawer() {
        // The two arrays are parallel: item i must put screens[i] in the container.
        int[] items = {R.id.images, R.id.quotes, R.id.night, R.id.romanticgif, R.id.texts, R.id.fav, R.id.newwallpapers};
        Class<?>[] screens = {OfflineRomanticImages.class, OfflineQuotesImages.class, OnlineGoodNight.class,
                OfflineGifRomantic.class, FlirtingTexts.class, ShowFavoriteThoughtsActivity.class, OnlineNewAdded.class};
        for (int i = 0; i < items.length; i++) {
            // Reopened each round because picking an item closes the drawer; idling lets the
            // opening animation finish first.
            drawer.openDrawer(GravityCompat.START);
            AppUnderTest.idle(main);
            assertEquals(screens[i], AppUnderTest.open(main, items[i]).getClass());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        // The drawer is open after start, so the first back only closes it; the second finishes
        // the activity.
        main.onBackPressed();
        AppUnderTest.idle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionsMenuShowsDisclaimerPrivacyPageAndDownloadFolder() {
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // Each call must find and run its menu item: disclaimer and find show dialogs, read
        // through message, while privacy starts a VIEW intent.
        assertTrue(menu.performIdentifierAction(R.id.disclaimer, 0));
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("copyright"));
        assertTrue(menu.performIdentifierAction(R.id.privacy, 0));
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().endsWith("privacy-policy-op.html"));
        assertTrue(menu.performIdentifierAction(R.id.find, 0));
        assertTrue(message(ShadowDialog.getLatestDialog()).contains("Download->Romantic Pictures"));
    }

    @Test
    public void deniedStoragePermissionExplainsAndAsksAgain() {
        // The activity asks for the storage permission while starting, with request code 200.
        PermissionsRequest atStart = shadowOf(main).getLastRequestedPermission();
        assertEquals(200, atStart.requestCode);
        // A single result of -1, the value of PackageManager.PERMISSION_DENIED, acts as a refusal.
        main.onRequestPermissionsResult(200, atStart.requestedPermissions, new int[]{-1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message(dialog).startsWith("External Storage permission is required"));
        // Accepting the explanation must make a new request with the same code, so the last
        // request is no longer the one from start.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppUnderTest.idle(main);
        PermissionsRequest again = shadowOf(main).getLastRequestedPermission();
        assertNotSame(atStart, again);
        assertEquals(200, again.requestCode);
    }

    /**
     * Reads the android.R.id.message TextView in which an AlertDialog shows its message.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
