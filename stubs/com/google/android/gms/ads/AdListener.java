// Stand-in for the ad service's listener: not the real ad library. The stand-in never calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
