/*
 * Shows a small window with the number of basic and additional servers counted in the database. It
 * also loads an interstitial ad that shows itself as soon as it has loaded. The window is sized as
 * a fraction of the display, with different fractions for portrait and landscape.
 */
package com.sydelia.vpnunlocker.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.sydelia.vpnunlocker.R;
import com.sydelia.vpnunlocker.database.DBHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class ServersInfo   extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers_info);
        // The ads SDK is initialized before loadInterstitialAd issues its request.
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        loadInterstitialAd();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Portrait uses 70% of the width and 30% of the height, so a 1080x1920 display gives
        // 756x576 pixels. Landscape uses 40% and 50%, so 1920x1080 gives 768x540.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().setLayout((int) (width * 0.7), (int)(height * 0.3));
        }
        else {
            getWindow().setLayout((int) (width * 0.4), (int)(height * 0.5));
        }

        DBHelper dbHelper = new DBHelper(this);
        // info_basic is a format string, and the count returned by getCountBasic fills its
        // placeholder. info_additional is filled the same way below.
        String fillerText = String.format(getResources().getString(R.string.info_basic), (dbHelper.getCountBasic()));
        TextView infoBasic = findViewById(R.id.infoBasic);
        infoBasic.setText(fillerText);
        fillerText = String.format(getResources().getString(R.string.info_additional), (dbHelper.getCountAdditional()));
        TextView addInfo = findViewById(R.id.infoAdditional);
        addInfo.setText(fillerText);
    }

    public void loadInterstitialAd(){
        interstitialAd =new InterstitialAd(ServersInfo.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.intersitital_ads));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // The listener shows the ad as soon as loading finishes, so it appears without any user
        // action. The isLoaded check keeps show from being called on an ad that is not ready.
        interstitialAd.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }
            }
        });
    }
}
