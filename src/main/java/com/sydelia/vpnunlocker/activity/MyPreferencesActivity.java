/*
 * Builds the settings screen. The activity loads a banner ad and hosts a preference fragment that
 * fills the "selectedCountry" list from the countries stored in the database. Each entry shows a
 * localized country name, or the long name when none is mapped, while the stored value is always
 * the long name. When the database returns no countries, the whole country category is removed
 * instead of offering an empty list.
 */
package com.sydelia.vpnunlocker.activity;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.support.v7.widget.Toolbar;

import com.sydelia.vpnunlocker.R;
import com.sydelia.vpnunlocker.database.DBHelper;
import com.sydelia.vpnunlocker.model.Server;
import com.sydelia.vpnunlocker.util.CountriesNames;
import com.sydelia.vpnunlocker.util.PropertiesService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class MyPreferencesActivity extends PreferenceActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preference);
        AdView adView = findViewById(R.id.ab_set);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // replace swaps out whatever fragment already sits in preferenceContent, so the container
        // ends up holding this one fragment rather than a stacked copy.
        getFragmentManager().beginTransaction().replace(R.id.preferenceContent, new MyPreferenceFragment()).commit();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static class MyPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
            DBHelper dbHelper = new DBHelper(getActivity().getApplicationContext());
            List<Server> countries = dbHelper.getUniqueCountries();
            // Both arrays are index-aligned: entry i of the displayed names and entry i of the
            // stored values come from the same database row.
            final CharSequence[] countrylist=new CharSequence[countries.size()];
            final CharSequence [] localeCountryList = new CharSequence[countries.size()];
            for (int i = 0; i <countries.size(); i++)
            {
                countrylist[i] = countries.get(i).getCountryLong();
                // Looks up the short code in CountriesNames and falls back to the long name when
                // no mapping exists.
                localeCountryList[i] = (CountriesNames.getCountries().get(countries.get(i).getCountryShort()) != null)? CountriesNames.getCountries().get(countries.get(i).getCountryShort()) : countries.get(i).getCountryLong();
            }

            ListPreference countryListPref = (ListPreference) findPreference("selectedCountry");
            // With no countries the preference would have nothing to choose from, so the category
            // that holds it is dropped.
            if (localeCountryList.length == 0) {
                PreferenceCategory category = (PreferenceCategory) findPreference("countryPriorityCategory");
                getPreferenceScreen().removePreference(category);
            } else {
                countryListPref.setEntries(localeCountryList);
                countryListPref.setEntryValues(countrylist);

                String selectedCountry = PropertiesService.getSelectedCountry();
                // A default is written only when no country has been saved yet. setValueIndex(0)
                // stores the first database country's long name, and an existing choice is left
                // alone.
                if (selectedCountry == null) {
                    countryListPref.setValueIndex(0);
                }


            }

        }
    }


}
