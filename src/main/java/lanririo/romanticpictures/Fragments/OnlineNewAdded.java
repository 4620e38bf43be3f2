package lanririo.romanticpictures.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import lanririo.romanticpictures.ImageAdapter.ImageAdapterForOnlineNewlyAdded;
import lanririo.romanticpictures.JViewPagerFullActivity.OnlineNewaddFullimages;

/**
 * A grid of the newly added online pictures. A tap opens the full-screen pager on that picture.
 */
public class OnlineNewAdded extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return grid(new ImageAdapterForOnlineNewlyAdded(getActivity()), OnlineNewaddFullimages.class);
    }

    GridView grid(BaseAdapter adapter, final Class<?> fullImages) {
        GridView gridView = new GridView(getActivity());
        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pager reads "id" as the page it shows first.
                startActivity(new Intent(getActivity(), fullImages).putExtra("id", position));
            }
        });
        return gridView;
    }
}
