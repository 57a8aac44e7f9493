// Stand-in for Google Mobile Ads' listener: no ad loads, so the stand-ins never call it.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
