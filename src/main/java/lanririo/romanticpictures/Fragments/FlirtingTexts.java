/*
 * Shows the texts from the flirting_texts string array in a ListView built in code. It reuses
 * FavotiteThoughtsListAdapter for the rows, then swaps each row's icon and click handler. Taps
 * append to the same FAVORITE_MESSAGES preference string that ShowFavoriteThoughtsActivity splits
 * when it builds its list.
 */
package lanririo.romanticpictures.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

import lanririo.romanticpictures.FavotiteThoughtsListAdapter;
import lanririo.romanticpictures.R;

/**
 * Lists the flirting texts shipped with the app. Rows copy and share as the favourites do; their
 * icon adds the text to the favourites instead of removing it.
 */
public class FlirtingTexts extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getView looks the text up by position in this same list, which is also handed to the
        // adapter.
        final ArrayList<String> texts = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.flirting_texts)));
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new FavotiteThoughtsListAdapter(getActivity(), texts) {
            @Override
            public View getView(int position, View view, ViewGroup viewGroup) {
                View row = super.getView(position, view, viewGroup);
                final String text = texts.get(position);
                final ImageView favoriteImage = row.findViewById(R.id.imgFavorite);
                // Set on every call because rows can be recycled; otherwise a reused row could
                // keep a favorite_yes icon from an earlier tap.
                favoriteImage.setImageResource(R.mipmap.favorite_no);
                favoriteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing checks for duplicates, so tapping twice appends the text twice;
                        // with "a*@#&" stored, tapping "b" leaves "a*@#&b*@#&".
                        SharedPreferences preferences = getActivity().getSharedPreferences("FAVORITEMESSAGES", Context.MODE_PRIVATE);
                        // Kept as FavotiteThoughtsListAdapter reads it: each thought followed by "*@#&".
                        preferences.edit().putString("FAVORITE_MESSAGES", preferences.getString("FAVORITE_MESSAGES", "") + text + "*@#&").commit();
                        favoriteImage.setImageResource(R.mipmap.favorite_yes);
                    }
                });
                return row;
            }
        });
        return listView;
    }
}
