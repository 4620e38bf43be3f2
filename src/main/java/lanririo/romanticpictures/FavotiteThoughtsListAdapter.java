/*
 * Backs a list of favorite thoughts, one row per string in thoughtsArrayList, with buttons to
 * unfavorite, share or copy each one. Favorites live in the private SharedPreferences file
 * FAVORITEMESSAGES under the key FAVORITE_MESSAGES, as one string in which each thought is
 * followed by the separator *@#&. The constructor opens that file and an editor that the row
 * handlers reuse; unfavoriting rewrites the stored string and hides the row's favorite icon but
 * leaves the list as it was. Share and copy read the thought by position at click time.
 */
package lanririo.romanticpictures;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class FavotiteThoughtsListAdapter extends BaseAdapter {
    /**
     * The caller's list itself is held, not a copy.
     */
    ArrayList<String> thoughtsArrayList;
    private Context mContext = null;
    SharedPreferences shfObject = null;
    SharedPreferences.Editor shfEditorObject = null;
    /**
     * Snapshot of the stored favorites string, reread in the unfavorite handler before each edit.
     */
    String favoriteMessages = "";

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0L;
    }

    public FavotiteThoughtsListAdapter(Context context, ArrayList<String> arrayList) {
        this.mContext = context;
        this.thoughtsArrayList = arrayList;
        this.shfObject = context.getSharedPreferences("FAVORITEMESSAGES", Context.MODE_PRIVATE);
        this.shfEditorObject = this.shfObject.edit();
        this.favoriteMessages = this.shfObject.getString("FAVORITE_MESSAGES", "");
    }

    @Override
    public int getCount() {
        return this.thoughtsArrayList.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh row; the recycled view argument is not reused.
        View inflate = ((LayoutInflater) this.mContext.getSystemService("layout_inflater")).inflate(R.layout.allcontect, viewGroup, false);
        TextView textView = inflate.findViewById(R.id.tips);
        final ImageView favoriteImage = inflate.findViewById(R.id.imgFavorite);
        ImageView copyImage = inflate.findViewById(R.id.imgcopy);
        ImageView shareImage = inflate.findViewById(R.id.imgshare);
        final String thought = this.thoughtsArrayList.get(position);
        textView.setText(thought);
        // Each row shows the favorite icon unconditionally.
        favoriteImage.setImageResource(R.mipmap.favorite_yes);
        favoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rereading here instead of using the constructor's snapshot keeps favorites
                // changed since then from being overwritten by the put below.
                favoriteMessages = shfObject.getString("FAVORITE_MESSAGES", "");
                // Drops every whole stored copy of this thought, one that starts the string or
                // follows a separator, so duplicates all go at once and a thought that ends with
                // this one stays.
                FavotiteThoughtsListAdapter.this.favoriteMessages = FavotiteThoughtsListAdapter.this.favoriteMessages.replaceAll("(?<=^|\\*@#&)" + Pattern.quote(thought + "*@#&"), "");
                // For example, removing a from a*@#&ba*@#& drops only the leading a*@#&, because
                // the second a is preceded by b, leaving ba*@#&.
                FavotiteThoughtsListAdapter.this.shfEditorObject.putString("FAVORITE_MESSAGES", FavotiteThoughtsListAdapter.this.favoriteMessages);
                // commit writes synchronously, so the change is stored before the toast appears.
                FavotiteThoughtsListAdapter.this.shfEditorObject.commit();
                Toast.makeText(FavotiteThoughtsListAdapter.this.mContext, "Qoute removed from Favorite", Toast.LENGTH_SHORT).show();
                // The row stays, because thoughtsArrayList itself is not changed.
                favoriteImage.setVisibility(View.GONE);
            }
        });
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The shared text carries a trailing newline.
                intent.putExtra("android.intent.extra.TEXT", FavotiteThoughtsListAdapter.this.thoughtsArrayList.get(position) + "\n");
                FavotiteThoughtsListAdapter.this.mContext.startActivity(Intent.createChooser(intent, "Send Via"));
            }
        });
        // Copying overwrites whatever the clipboard held with the thought as plain text.
        copyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ClipboardManager) FavotiteThoughtsListAdapter.this.mContext.getSystemService("clipboard")).setText(FavotiteThoughtsListAdapter.this.thoughtsArrayList.get(position).toString());
                Toast.makeText(FavotiteThoughtsListAdapter.this.mContext, "Text Copied", Toast.LENGTH_SHORT).show();
            }
        });
        return inflate;
    }
}
