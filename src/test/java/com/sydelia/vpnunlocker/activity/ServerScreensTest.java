/*
 * Robolectric tests of the screens that read stored servers: the home buttons, the country list
 * and its favourites tab, a country's server list, the counts screen and the country setting. Most
 * tests seed the database through storeServers with three basic rows and one additional row.
 */
package com.sydelia.vpnunlocker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sydelia.Splshing_first;
import com.sydelia.vpnunlocker.R;
import com.sydelia.vpnunlocker.adapter.FavouriteCountryAdapter;
import com.sydelia.vpnunlocker.database.DBHelper;
import com.sydelia.vpnunlocker.model.Server;
import com.sydelia.vpnunlocker.util.PropertiesService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ServerScreensTest {

    /**
     * Seeds four servers in three countries: JP twice and KR as basic, DE as additional.
     */
    private static void storeServers() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.putServers(Server.TYPE_BASIC, Arrays.asList(
                new Server("jp-1", "203.0.113.1", "Japan", "JP", Server.TYPE_BASIC),
                new Server("jp-2", "203.0.113.2", "Japan", "JP", Server.TYPE_BASIC),
                new Server("kr-1", "203.0.113.3", "Korea Republic of", "KR", Server.TYPE_BASIC)));
        db.putServers(Server.TYPE_ADDITIONAL, Arrays.asList(
                new Server("de-1", "198.51.100.1", "Germany", "DE", Server.TYPE_ADDITIONAL)));
    }

    /**
     * Class name of the next activity this one started; throws a null pointer exception if none
     * was started.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.countries).performClick();
        assertEquals(chooseCountry.class.getName(), started(home));
        home.findViewById(R.id.serversInfo).performClick();
        assertEquals(ServersInfo.class.getName(), started(home));
        home.findViewById(R.id.settings).performClick();
        assertEquals(MyPreferencesActivity.class.getName(), started(home));
    }

    @Test
    public void countriesListedOnceByLocalizedNameAndTapOpensTheirServers() {
        storeServers();
        chooseCountry countries = Robolectric.setupActivity(chooseCountry.class);
        RecyclerView list = countries.findViewById(R.id.homeCountryList);
        // Three countries give three rows, in long-name order Germany, Japan, Korea Republic of.
        assertEquals(3, list.getChildCount());
        // The row shows the localized name for KR, not the stored long name.
        assertEquals("South Korea", ((TextView) list.getChildAt(2)).getText().toString());
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(countries).getNextStartedActivity();
        // Tapping row 1 sends Japan's short code.
        assertEquals("JP", intent.getStringExtra(chooseCountry.EXTRA_COUNTRY));

        ServersListActivity servers = Robolectric.buildActivity(ServersListActivity.class, intent).setup().get();
        // The ListView was set as the whole content, so it is the first child of
        // android.R.id.content.
        ListView rows = (ListView) ((android.view.ViewGroup) servers.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, rows.getAdapter().getCount());
        // jp-1 and jp-2 give two rows in host, two spaces, IP form.
        assertEquals("jp-1  203.0.113.1", rows.getAdapter().getItem(0));
    }

    @Test
    public void favouritesTabAndBack() {
        storeServers();
        chooseCountry countries = Robolectric.setupActivity(chooseCountry.class);
        // image_3 is the favourites tab; tapping it swaps its drawable, the adapter and the layout
        // direction.
        ImageView favourites = countries.findViewById(R.id.image_3);
        favourites.performClick();
        assertEquals(R.drawable.favouriteselected, shadowOf(favourites.getDrawable()).getCreatedFromResId());
        RecyclerView list = countries.findViewById(R.id.homeCountryList);
        assertTrue(list.getAdapter() instanceof FavouriteCountryAdapter);
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).getReverseLayout());
        // A manual layout pass creates the rows of the newly set adapter before one is tapped.
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        assertEquals(ServersListActivity.class.getName(), started(countries));

        // back_button opens HomeActivity and finishes the chooser.
        countries.findViewById(R.id.back_button).performClick();
        assertEquals(HomeActivity.class.getName(), started(countries));
        assertTrue(countries.isFinishing());
    }

    @Test
    public void serversInfoShowsCountsOfEachKind() {
        storeServers();
        ServersInfo info = Robolectric.setupActivity(ServersInfo.class);
        // Three basic rows and one additional row give these counts.
        assertEquals("Basic servers: 3", ((TextView) info.findViewById(R.id.infoBasic)).getText().toString());
        assertEquals("Additional servers: 1", ((TextView) info.findViewById(R.id.infoAdditional)).getText().toString());
    }

    /**
     * Creates Splshing_first, then sets up MyPreferencesActivity and returns the
     * PreferenceFragment hosted in preferenceContent.
     */
    private static PreferenceFragment settings() {
        Robolectric.buildActivity(Splshing_first.class).create();
        return (PreferenceFragment) Robolectric.setupActivity(MyPreferencesActivity.class)
                .getFragmentManager().findFragmentById(R.id.preferenceContent);
    }

    @Test
    public void settingsOfferLocalizedCountriesAndStoreTheFirst() {
        storeServers();
        ListPreference country = (ListPreference) settings().findPreference("selectedCountry");
        // Entries show localized names while entry values keep the database long names, so Korea
        // Republic of is shown as South Korea.
        assertArrayEquals(new CharSequence[]{"Germany", "Japan", "South Korea"}, country.getEntries());
        assertArrayEquals(new CharSequence[]{"Germany", "Japan", "Korea Republic of"}, country.getEntryValues());
        // With nothing stored, the first value, Germany, is saved.
        assertEquals("Germany", PropertiesService.getSelectedCountry());
    }

    @Test
    public void settingsKeepAStoredCountry() {
        storeServers();
        // commit writes synchronously, so the value is in place before the settings screen is
        // built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("selectedCountry", "Japan").commit();
        settings();
        // A stored country is left as it was.
        assertEquals("Japan", PropertiesService.getSelectedCountry());
    }

    @Test
    public void settingsWithoutServersDropTheCountryCategory() {
        // With no servers stored, the country category is removed.
        assertNull(settings().findPreference("countryPriorityCategory"));
    }
}
