// Stand-in for the ad service's interstitial: not the real ad library. It serves no ad, so it
// never calls its listener; only the members that MainActivity calls are here.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }
}
