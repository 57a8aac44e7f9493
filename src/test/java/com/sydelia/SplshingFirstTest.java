/*
 * Robolectric tests for Splshing_first. They check that with a network it opens LoaderActivity
 * after exactly five seconds. Without a network it shows a dialog: once the network is back, the
 * retry button starts the same timer, and the exit button finishes the activity.
 */
package com.sydelia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ez.vpn.proxy.browser.R;
import com.sydelia.vpnunlocker.activity.LoaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplshingFirstTest {
    private final ConnectivityManager connectivity = (ConnectivityManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * The default active network is saved so the retry test can restore it after going offline.
     */
    private final NetworkInfo network = connectivity.getActiveNetworkInfo();

    /**
     * Idles the main looper 4999 ms and expects nothing started, then 1 ms more and expects
     * LoaderActivity started and the splash finishing, which pins the delay at 5000 ms.
     */
    private static void assertOpensLoaderAfterFiveSeconds(Activity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(LoaderActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * Clears the active network before the activity is created, so onCreate sees no connection.
     */
    private Splshing_first offline() {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return Robolectric.setupActivity(Splshing_first.class);
    }

    @Test
    public void onlineOpensLoader() {
        assertOpensLoaderAfterFiveSeconds(Robolectric.buildActivity(Splshing_first.class).create().get());
    }

    @Test
    public void offlineShowsExitDialogWhoseTryAgainRetries() {
        Splshing_first splash = offline();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet Connections Available. PLease Connect and Try again",
                ((TextView) dialog.findViewById(R.id.rate_us_tv)).getText().toString());
        // The later button is hidden, leaving only the exit and retry buttons.
        assertEquals(View.GONE, dialog.findViewById(R.id.later_ib).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // dislike_ib acts as retry here and like_ib as exit below.
        dialog.findViewById(R.id.dislike_ib).performClick();
        assertFalse(dialog.isShowing());
        assertOpensLoaderAfterFiveSeconds(splash);
    }

    @Test
    public void exitLeavesTheApp() {
        Splshing_first splash = offline();
        ShadowDialog.getLatestDialog().findViewById(R.id.like_ib).performClick();
        assertTrue(splash.isFinishing());
    }
}
