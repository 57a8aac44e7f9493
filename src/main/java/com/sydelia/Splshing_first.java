/*
 * Splash screen that checks for a network connection when it opens. If one is found, it starts
 * LoaderActivity after five seconds and closes itself. If not, it shows a dialog offering Exit or
 * Try Again, with a banner ad. The shared handler holds the pending launch, so onDestroy can
 * cancel it, and Try Again runs the same check again.
 */
package com.sydelia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydelia.vpnunlocker.activity.LoaderActivity;
import com.ez.vpn.proxy.browser.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pixplicity.easyprefs.library.Prefs;

public class Splshing_first extends AppCompatActivity {
    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread and
     * may start activities.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splshing_first);
        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("Android", "Android ID : " + android_id);
        // Prefs is set up before startIfOnline so that LoaderActivity and later screens can read it.
        new Prefs.Builder()
                .setContext(this)
                .setMode(Context.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        startIfOnline();
    }

    @Override
    protected void onDestroy() {
        // Closing this screen drops the delayed start of LoaderActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Connectivity is checked afresh on every call, both from onCreate and from the Try Again
     * button. Each online result posts one more delayed launch.
     */
    private void startIfOnline() {
        if (isOnline()) {

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Finishing after the start removes the splash from the back stack, so Back
                    // from LoaderActivity does not return here.
                    startActivity(new Intent(getApplicationContext(), LoaderActivity.class));

                    finish();

                }
            }, 5000);
        } else {
            showExitDialog();
        }
    }

    /**
     * getActiveNetworkInfo returns null when there is no active network. isConnectedOrConnecting
     * also counts a link still being set up as online, so the launch can be posted before traffic
     * is possible.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    private void showExitDialog() {
        // The dialog layout has three icon buttons: like becomes Exit, dislike becomes Try Again,
        // and the third is hidden.
        final Dialog dialog = new Dialog(Splshing_first.this);
        dialog.setContentView(R.layout.exitdialogue);
        final AdView adView = dialog.findViewById(R.id.adView);
        final ProgressBar pb = dialog.findViewById(R.id.pb_ad_view);
        CardView cardView = dialog.findViewById(R.id.adview_card_item_exitdaialogue);
        if (main_menu.getRemoveAdsStatus()) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.GONE);
        }
        TextView titleTV = dialog.findViewById(R.id.rate_us_tv);
        titleTV.setText("No Internet Connections Available. PLease Connect and Try again");


        // The progress bar is hidden only in onAdLoaded. No failure callback is set, so the bar
        // stays visible if the ad never loads.
        adView.setVisibility(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                pb.setVisibility(View.INVISIBLE);
            }
        });
        ImageView like = dialog.findViewById(R.id.like_ib);
        ImageView dislike = dialog.findViewById(R.id.dislike_ib);
        ImageView later = dialog.findViewById(R.id.later_ib);
        TextView like_title = dialog.findViewById(R.id.like_title_tv);
        TextView dislike_title = dialog.findViewById(R.id.dislike_title_tv);
        TextView later_title = dialog.findViewById(R.id.later_title_tv);

        like.setImageResource(R.drawable.done);
        dislike.setImageResource(R.drawable.notreally);
        later.setImageResource(R.drawable.rate);
        like_title.setText("Exit");
        dislike_title.setText("Try Again");
        later_title.setText("rate");
        later_title.setVisibility(View.GONE);
        later.setVisibility(View.GONE);
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // finishAffinity closes this activity and any below it in the same task, which
                // ends the app's visible screens.
                finishAffinity();

            }
        });
        dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If still offline, startIfOnline opens a new dialog before this one is dismissed.
                // If online, it posts the five-second launch.
                startIfOnline();
                dialog.dismiss();
            }
        });

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
    }

}
