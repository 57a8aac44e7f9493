package com.sydelia;

import com.pixplicity.easyprefs.library.Prefs;

public class main_menu {

    public static final String REMOVE_ADS = "removeAds";

    /** The stored remove-ads purchase; false when none was ever stored. */
    public static boolean getRemoveAdsStatus() {
        return Prefs.getBoolean(REMOVE_ADS, false);
    }
}
