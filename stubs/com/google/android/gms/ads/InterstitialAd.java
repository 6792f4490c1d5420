// Stand-in for the Google Mobile Ads SDK, which no registry serves: a load succeeds on the main
// looper, after loadAd returns, unless there is no network, and show() opens the ad and closes it.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener adListener;
    private final Context context;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    if (network != null && network.isConnected()) {
                        adListener.onAdLoaded();
                    } else {
                        adListener.onAdFailedToLoad(2); // the SDK's ERROR_CODE_NETWORK_ERROR
                    }
                }
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Opens and closes even when no ad has loaded, unlike the real SDK, which shows nothing until
     * a load succeeds.
     */
    public void show() {
        adListener.onAdOpened();
        adListener.onAdClosed();
    }
}
