/*
 * Robolectric tests of the favourites flow through MainActivity's drawer: adding flirting texts,
 * removing a favourite, the copy and share buttons, and an empty store. Each test gets a new
 * activity from AppUnderTest. The store field opens the same preferences file the screens use, so
 * a test can seed or read the delimited string directly.
 */
package lanririo.romanticpictures;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private final MainActivity main = AppUnderTest.start();
    private final SharedPreferences store = main.getSharedPreferences("FAVORITEMESSAGES", Context.MODE_PRIVATE);
    private final String[] texts = main.getResources().getStringArray(R.array.flirting_texts);

    private ListView list(int drawerItem) {
        return (ListView) AppUnderTest.open(main, drawerItem).getView();
    }

    /**
     * Asks the adapter for a new row with no convertView, so the row is built and bound without
     * being laid out in the list.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void textsAddedFromFlirtingTextsShowInFavourites() {
        ListView flirting = list(R.id.texts);
        ImageView icon = row(flirting, 0).findViewById(R.id.imgFavorite);
        icon.performClick();
        // The icon must now be drawn from favorite_yes; the shadow records which resource made the
        // drawable.
        assertEquals(R.mipmap.favorite_yes, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Adding index 3 after index 0 checks that the store appends, so both entries appear in
        // tap order.
        row(flirting, 3).findViewById(R.id.imgFavorite).performClick();
        // Opening the favourites screen reads the store again, because that fragment builds its
        // list in onCreateView.
        ListView favourites = list(R.id.fav);
        assertEquals(2, favourites.getAdapter().getCount());
        assertEquals(texts[0], ((TextView) row(favourites, 0).findViewById(R.id.tips)).getText().toString());
        assertEquals(texts[3], ((TextView) row(favourites, 1).findViewById(R.id.tips)).getText().toString());
    }

    @Test
    public void removingAFavouriteDropsOnlyItFromTheStore() {
        // Two entries, each ending with the delimiter, in the form the flirting screen writes.
        store.edit().putString("FAVORITE_MESSAGES", "first*@#&second*@#&").commit();
        row(list(R.id.fav), 0).findViewById(R.id.imgFavorite).performClick();
        // The rest keeps its trailing delimiter, so later appends still split correctly.
        assertEquals("second*@#&", store.getString("FAVORITE_MESSAGES", null));
    }

    @Test
    public void copyAndShareHandOnTheText() {
        View row = row(list(R.id.texts), 1);
        row.findViewById(R.id.imgcopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(texts[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        row.findViewById(R.id.imgshare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share starts a chooser; its wrapped SEND intent carries the text with a newline added.
        assertEquals("Send Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(texts[1] + "\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyStoreShowsAnEmptyList() {
        // Relies on Robolectric giving each test empty preferences; the empty string splits to one
        // empty item, which the screen drops.
        assertEquals(0, list(R.id.fav).getAdapter().getCount());
    }
}
