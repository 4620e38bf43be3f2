/*
 * Hosts the app's navigation drawer and swaps one fragment at a time into R.id.container, starting
 * with OnlineNewAdded. On creation it also loads an interstitial ad that reloads after each close,
 * asks for external-storage write permission when it is missing, and rebuilds five public static
 * lists of numbered image URLs. The options menu opens a disclaimer dialog, a folder-hint dialog
 * or the privacy page through an ACTION_VIEW intent. A denied permission brings up a dialog whose
 * OK asks again.
 */
package lanririo.romanticpictures;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import lanririo.romanticpictures.Fragments.FlirtingTexts;
import lanririo.romanticpictures.Fragments.OfflineGifRomantic;
import lanririo.romanticpictures.Fragments.OfflineQuotesImages;
import lanririo.romanticpictures.Fragments.OfflineRomanticImages;
import lanririo.romanticpictures.Fragments.OnlineGoodNight;
import lanririo.romanticpictures.Fragments.OnlineNewAdded;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Replaced on every onCreate; the close listener reads this field, so after a close it reloads
     * whichever ad object the field holds at that moment.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Tags the storage request so onRequestPermissionsResult can ignore results of any other
     * request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Static lists, emptied and refilled in onCreate. They are shared by every instance of this
     * activity.
     */
    public static ArrayList onlineLove = new ArrayList();
    public static ArrayList onlineRomantic = new ArrayList();
    public static ArrayList onlineImageNight = new ArrayList();
    public static ArrayList onlineKissing = new ArrayList();
    public static ArrayList onlineNewAdded = new ArrayList();
    /**
     * Each base gets an index and .jpg appended in onCreate; for i = 7 the romantic list gets
     * UrlRomantic followed by 7.jpg.
     */
    String UrlRomantic = "http://images-one.example/images/m";
    String UrlLove = "http://images-two.example/images/s";
    String UrlNight = "http://images-three.example/night/k";
    String UrlKissing = "http://images-four.example/kisswallpapers/m";
    String UrlLatest = "http://images-five.example/images/k";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // loadAd starts an asynchronous fetch; nothing here waits for it.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // An interstitial is shown once per load, so the next one is fetched as soon as
                // the current one is dismissed.
                MainActivity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // The request is asynchronous; onCreate carries on and the answer arrives in
        // onRequestPermissionsResult.
        if (!checkPermission()) {
            requestPermission();
        }
        // The lists are static and outlive the activity, so clearing them first stops a re-created
        // activity, for example after rotation, from appending a second set of URLs.
        onlineRomantic.clear();
        onlineLove.clear();
        onlineImageNight.clear();
        onlineKissing.clear();
        onlineNewAdded.clear();
        // Bounds are inclusive: 0 to 249 gives 250 URLs, and the loops below give 192, 162, 198
        // and 138.
        for (int i = 0; i <= 249; i++) {
            onlineRomantic.add(this.UrlRomantic + i + ".jpg");
        }
        for (int i = 0; i <= 191; i++) {
            onlineLove.add(this.UrlLove + i + ".jpg");
        }
        for (int i = 0; i <= 161; i++) {
            onlineImageNight.add(this.UrlNight + i + ".jpg");
        }
        for (int i = 0; i <= 197; i++) {
            onlineKissing.add(this.UrlKissing + i + ".jpg");
        }
        for (int i = 0; i <= 137; i++) {
            onlineNewAdded.add(this.UrlLatest + i + ".jpg");
        }
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // The drawer is shown open at launch.
        drawerLayout.openDrawer(Gravity.LEFT);
        // The toggle ties the toolbar's drawer button to the drawer; syncState, called after it is
        // registered as listener, sets the button icon to match the drawer's state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps each menu icon in its own colors instead of the theme tint.
        navigationView.setItemIconTintList(null);
        OnlineNewAdded newAdded = new OnlineNewAdded();
        // commit schedules the transaction on the main thread rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, newAdded).commit();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and only leaves the activity when it is closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // disclaimer falls through to DialogOpenDisclaimer after this block. Unmatched ids go to the
        // superclass.
        if (itemId != R.id.disclaimer) {
            if (itemId == R.id.privacy) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://site.example/2016/12/privacy-policy-op.html")));
                return true;
            } else if (itemId == R.id.find) {
                DialogOpenFolder();
                return true;
            } else {
                return super.onOptionsItemSelected(menuItem);
            }
        }
        DialogOpenDisclaimer();
        return true;
    }

    /**
     * Shows a message with one OK button; the listener does nothing, since AlertDialog dismisses
     * itself when a button is pressed.
     */
    public void DialogOpenDisclaimer() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("All Pictures used in this Application have been taken from the Internet. If any company,person has copyright to any particular picture and wants it to be removed from the App, Please mail us at support@app.example with the specific Picture. We will instantly comply.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same one-button dialog as the disclaimer, telling the user which folder holds downloaded
     * pictures.
     */
    public void DialogOpenFolder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Pease Go to the following Folder--My Files-> storage-> Download->Romantic Pictures");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Each known item replaces the container's fragment with a new instance, so reopening a
     * section builds it again. Unknown ids change nothing, yet the drawer still closes and
     * returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.quotes) {
            OfflineQuotesImages offlineQuotesImages = new OfflineQuotesImages();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, offlineQuotesImages).commit();
        } else if (itemId == R.id.images) {
            OfflineRomanticImages offlineRomanticImages = new OfflineRomanticImages();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, offlineRomanticImages).commit();
        } else if (itemId == R.id.night) {
            OnlineGoodNight onlineGoodNight = new OnlineGoodNight();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, onlineGoodNight).commit();
        } else if (itemId == R.id.romanticgif) {
            OfflineGifRomantic offlineGifRomantic = new OfflineGifRomantic();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, offlineGifRomantic).commit();
        } else if (itemId == R.id.texts) {
            FlirtingTexts flirtingTexts = new FlirtingTexts();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, flirtingTexts).commit();
        } else if (itemId == R.id.newwallpapers) {
            OnlineNewAdded newAdded = new OnlineNewAdded();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, newAdded).commit();
        } else if (itemId == R.id.fav) {
            // The favorites screen goes into the container as a fragment, like the other sections.
            ShowFavoriteThoughtsActivity showFavoriteThoughtsActivity = new ShowFavoriteThoughtsActivity();
            getSupportFragmentManager().beginTransaction().replace(R.id.container, showFavoriteThoughtsActivity).commit();
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        return true;
    }

    /**
     * OK requests the permission again, and another denial comes back here through
     * onRequestPermissionsResult, so each OK followed by a denial brings this dialog back.
     */
    public void DialogOpenPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("External Storage permission is required to share, download and to set wallpaper.");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                MainActivity.this.requestPermission();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * True only when WRITE_EXTERNAL_STORAGE is currently granted to the app.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Results for other request codes are ignored. An empty grantResults, which the system gives
     * when the request is interrupted, counts as a denial, and only the first entry is read
     * because a single permission is requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            DialogOpenPermission();
        }
    }
}
