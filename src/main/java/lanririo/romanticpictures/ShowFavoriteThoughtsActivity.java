package lanririo.romanticpictures;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Lists the favourite thoughts kept in FAVORITE_MESSAGES. A Fragment despite its name, as
 * MainActivity places it into its container.
 */
public class ShowFavoriteThoughtsActivity extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String favoriteMessages = getActivity().getSharedPreferences("FAVORITEMESSAGES", Context.MODE_PRIVATE).getString("FAVORITE_MESSAGES", "");
        ArrayList<String> thoughts = new ArrayList<>(Arrays.asList(favoriteMessages.split(Pattern.quote("*@#&"))));
        // An empty store splits into one empty string, which is no thought.
        thoughts.remove("");
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new FavotiteThoughtsListAdapter(getActivity(), thoughts));
        return listView;
    }
}
