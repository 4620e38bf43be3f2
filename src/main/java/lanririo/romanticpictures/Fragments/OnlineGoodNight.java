package lanririo.romanticpictures.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lanririo.romanticpictures.ImageAdapter.ImageAdapterForOnlineGoodNight;
import lanririo.romanticpictures.JViewPagerFullActivity.OnlineNightFullImages;

/**
 * A grid of the online good night pictures. A tap opens the full-screen pager on that picture.
 */
public class OnlineGoodNight extends OnlineNewAdded {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return grid(new ImageAdapterForOnlineGoodNight(getActivity()), OnlineNightFullImages.class);
    }
}
