package com.sydelia.vpnunlocker.util;

import com.pixplicity.easyprefs.library.Prefs;

public class PropertiesService {

    /** The country chosen in the settings (a database long name), or null when none is stored. */
    public static String getSelectedCountry() {
        return Prefs.getString("selectedCountry", null);
    }
}
