/*
 * Shows the images listed in MainActivity.onlineNewAdded as full-screen ViewPager pages, opened at
 * the index in the launching intent's "id" extra, and lets the user save, set as or share the page
 * on screen. onCreate builds one Glide-loaded ImageView per adapter entry, so page i shows entry
 * i. Each button handler reads the current page, sets its own flag field and starts a
 * DownloadFileFromURL task. The task writes the image to a new file on a background thread,
 * keeping its location in the file and dir1 fields, and onPostExecute then acts on whichever flags
 * are 1 and clears them.
 */
package lanririo.romanticpictures.JViewPagerFullActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import lanririo.romanticpictures.ImageAdapter.ImageAdapterForOnlineNewlyAdded;
import lanririo.romanticpictures.ImagePagerAdapter.PagerAdapterforAll;
import lanririo.romanticpictures.MainActivity;
import lanririo.romanticpictures.R;
import lanririo.romanticpictures.SingleMediaScanner;

/**
 * The three flag fields are 1 while a request of that kind waits for its download and 0 otherwise;
 * name, file and dir1 are fields because the button handlers, the background download and
 * onPostExecute pass data through them.
 */
public class OnlineNewaddFullimages extends AppCompatActivity
{
    int position, saveFlag, setAsFlag, shareFlag;
    Bitmap mBitmap;
    String name, d;
    File file, dir1;
    Animation animAlpha;
    ViewPager viewpager;
    PagerAdapterforAll pageradapter;
    ImageAdapterForOnlineNewlyAdded imageAdapter;
    private InterstitialAd mInterstitialAd;
    ImageView adsImages;
    public DisplayImageOptions options;
    List<ImageView> images = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flag are set before super.onCreate and setContentView,
        // since Android rejects feature requests made after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.setTitle("Romantic Wallpapers");
        setContentView(R.layout.onlineviewpager);
        getSupportActionBar().hide();

        animAlpha = AnimationUtils.loadAnimation(this,R.anim.anim_alpha);

        // getInt gives 0 when the "id" extra is missing, opening the first page, but an intent
        // with no extras makes getExtras() null and this line throws.
        position = getIntent().getExtras().getInt("id");
        imageAdapter = new ImageAdapterForOnlineNewlyAdded(this);

        for (int i = 0; i < imageAdapter.getCount(); i++) {
            ImageView photoView = new ImageView(this);

            Glide.with(this)
                    .load(MainActivity.onlineNewAdded.get(i).toString())
                    .placeholder(R.drawable.place_holder2)
                    .into(photoView);

            images.add(photoView);
        }
        // An OutOfMemoryError while setting up the pager is swallowed, leaving the activity open
        // with whatever part of the setup had finished.
        try
        {  pageradapter = new PagerAdapterforAll(images);
               viewpager = findViewById(R.id.pager);
             viewpager.setAdapter(pageradapter);
               viewpager.setCurrentItem(position);
         }
        catch (OutOfMemoryError e)
        {
             e.getMessage();
        }
    }



    /**
     * Opens a fixed store listing through ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if nothing installed handles it.
     */
    public void openNewApp(View view){
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=sweetgirl.goodnightgif&hl=en")));
    }


    public void save1(View view) {

        // The current page index is used directly as the list index, matching the order in which
        // onCreate built the pages.
        int id=viewpager.getCurrentItem();
        name = MainActivity.onlineNewAdded.get(id).toString();
        // lastIndexOf keeps the slash, so ".../pics/rose.jpg" becomes "/rose.jpg", and a URL with
        // no slash gives -1 and substring throws; the task only logs this name, since the saved
        // file is named by timestamp.
        this.name = this.name.substring(this.name.lastIndexOf("/"));
        saveFlag = 1;
        new DownloadFileFromURL().execute(MainActivity.onlineNewAdded.get(id).toString());
    }

    public void setWallPaper(View view) {
        int id=viewpager.getCurrentItem();
        name = MainActivity.onlineNewAdded.get(id).toString();
        this.name = this.name.substring(this.name.lastIndexOf("/"));
        setAsFlag = 1;
        new DownloadFileFromURL().execute(MainActivity.onlineNewAdded.get(id).toString());
    }



    public void share1(View view) {

        int id=viewpager.getCurrentItem();
        name = MainActivity.onlineNewAdded.get(id).toString();
        this.name = this.name.substring(this.name.lastIndexOf("/"));
        // shareFlag makes onPostExecute offer the downloaded file through an ACTION_SEND chooser.
        shareFlag = 1;
        new DownloadFileFromURL().execute(MainActivity.onlineNewAdded.get(id).toString());
    }

    // Downloads the image, then saves, sets or shares it depending on the saveFlag, setAsFlag and shareFlag flags
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        DownloadFileFromURL() {
        }

        /**
         * Streams the URL into a new JPEG under Downloads/Romantic Pictures and returns its path;
         * any exception closes the streams and returns null, which onPostExecute reports.
         */
        @Override
        protected String doInBackground(String... f_url) {
            InputStream input = null;
            FileOutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // This is -1 when no length is sent, and 0 makes the progress division below throw
                // ArithmeticException, which the catch reports as a failed download.
                int lengthOfFile = connection.getContentLength();
                input = connection.getInputStream();
                dir1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Romantic Pictures");

                file = new File(dir1, "share_image_" + System.currentTimeMillis() + ".jpg");
                file.getParentFile().mkdirs();
                new SingleMediaScanner(getApplicationContext(), dir1);

                dir1.mkdirs();
                new SingleMediaScanner(getApplicationContext(), dir1);

                d = name;
                Log.e("TAG",d);
                output = new FileOutputStream(file);
                byte[] data = new byte[1024];
                long total = 0;
                while (true) {
                    int count = input.read(data);
                    // An empty body ends the loop on the first read, before any division, so a
                    // zero-length file is still returned as a success.
                    if (count == -1) {
                        break;
                    }
                    total += (long) count;
                    // With lengthOfFile 2048, the first 1024-byte read publishes 100 * 1024 / 2048
                    // = 50 and the second 100; total is a long, so 100 * total cannot overflow int
                    // on large files.
                    publishProgress("" + ((int) ((100 * total) / lengthOfFile)));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                return file.toString();
            } catch (Exception e) {
                try {
                    if (output != null) {
                        output.close();
                    }
                    if (input != null) {
                        input.close();
                    }
                } catch (Exception closing) {
                }
                return null;
            }
        }

        @Override
        protected void onPostExecute(String file_url) {
            // A failed download clears all three flags so no later task acts on a stale request.
            if (file_url == null) {
                Toast.makeText(getApplicationContext(), "Image could not be downloaded.", Toast.LENGTH_SHORT).show();
                saveFlag = setAsFlag = shareFlag = 0;
                return;
            }

            // The flags are tested one after another, so a finishing task runs every branch whose
            // flag is 1 at that moment, not just the one its own button set.
            if (saveFlag == 1) {
                Toast.makeText(getApplicationContext(), "Image Saved to Download Folder.", Toast.LENGTH_SHORT).show();
                saveFlag = 0;
            }
            new SingleMediaScanner(getApplicationContext(), dir1);
            String img = file.toString();
            // decodeFile returns null for an undecodable file, which is then handed on as
            // downloaded.
            Bitmap bit = BitmapFactory.decodeFile(img);


            // For set-as, the file is decoded and rewritten in place as a quality-60 JPEG before
            // the chooser opens; if decoding gave null, the downloaded bytes are offered
            // unchanged.
            if (setAsFlag == 1) {
                Uri imageUri = Uri.fromFile(file);
                Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                try {
                    if (bit != null) {
                        FileOutputStream out = new FileOutputStream(file);
                        bit.compress(Bitmap.CompressFormat.JPEG, 60, out);
                        out.close();
                    }
                } catch (Exception e) {

                }
                intent.setDataAndType(imageUri, "image/jpg");
                intent.putExtra("mimeType", "image/jpg");
                startActivityForResult(Intent.createChooser(intent, "Set As"), 200);
                setAsFlag = 0;
            }

            if (shareFlag == 1) {
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("image/jpeg");
                try {
                    if (bit != null) {
                        FileOutputStream out = new FileOutputStream(file);
                        bit.compress(Bitmap.CompressFormat.JPEG, 60, out);
                        out.close();
                    }
                } catch (Exception e) {

                }
                share.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                startActivity(Intent.createChooser(share, "Share via"));
                shareFlag = 0;
            }

        }

    }

}
