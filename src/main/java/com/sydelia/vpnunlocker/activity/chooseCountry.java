/*
 * Lists the countries that have servers and opens the server list for the country the user taps.
 * Three tab images switch the view. All servers and recommended both reload unique countries from
 * the database and render them top-down with ChooseCountryAdapter. Favourites renders the same
 * rows with FavouriteCountryAdapter in a reversed layout. Each render builds its name list in
 * countryList order, so a click position can index countryList directly. A banner ad loads on
 * create, and the back button returns to HomeActivity.
 */
package com.sydelia.vpnunlocker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sydelia.vpnunlocker.R;
import com.sydelia.vpnunlocker.adapter.ChooseCountryAdapter;
import com.sydelia.vpnunlocker.adapter.FavouriteCountryAdapter;
import com.sydelia.vpnunlocker.model.Country;
import com.sydelia.vpnunlocker.model.Server;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.mapsforge.map.layer.overlay.Marker;

public class chooseCountry extends BaseActivity {
    /**
     * Intent extra key under which the tapped country's short code is passed to
     * ServersListActivity.
     */
    public static final String EXTRA_COUNTRY = "country";
    /**
     * Scratch field that both render loops reuse to hold the display name of the current row.
     */
    String localeCountryName;
    ImageView back_button;
    ImageView allServersTab, recommendedTab, favouritesTab;
    private String code;
    private PopupWindow popupWindow;
    /**
     * Rows currently on screen. Each tab reassigns this before rendering, and the click callbacks
     * index it by adapter position.
     */
    private List<Server> countryList;
    private LinearLayout homeContextRL;
    private List<Marker> markerList;
    private final String COUNTRY_FILE_NAME = "countries.json";
    private List<Country> countryLatLonList = null;
    AdView adview;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pop_up_choose_country);
        // dbHelper and localeCountries are inherited from BaseActivity. countryList must be filled
        // before showCountries reads it.
        this.countryList = dbHelper.getUniqueCountries();
        showCountries();

        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        AdSettings.addTestDevice("05B2649B3D45C6D8FF1D9646F2226C25");
        back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts HomeActivity explicitly and finishes this screen, rather than only
                // popping back to whatever was below it.
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                finish();
            }
        });
        adview = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        allServersTab = findViewById(R.id.image_1);
        recommendedTab = findViewById(R.id.image_2);
        favouritesTab = findViewById(R.id.image_3);
        // Each tab sets all three images, so only the tapped tab shows its selected drawable.
        allServersTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allServersTab.setImageDrawable(getDrawable(R.drawable.allserversselected));
                recommendedTab.setImageDrawable(getDrawable(R.drawable.recommended));
                favouritesTab.setImageDrawable(getDrawable(R.drawable.favourite));
                // Reloads from the database before rendering, so the list matches the click
                // callback's view of countryList.
                countryList = dbHelper.getUniqueCountries();
                showCountries();
            }
        });


        recommendedTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allServersTab.setImageDrawable(getDrawable(R.drawable.allservers));
                recommendedTab.setImageDrawable(getDrawable(R.drawable.recommendedselected));
                favouritesTab.setImageDrawable(getDrawable(R.drawable.favourite));
                countryList = dbHelper.getUniqueCountries();
                showCountries();
            }
        });


        favouritesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allServersTab.setImageDrawable(getDrawable(R.drawable.allservers));
                recommendedTab.setImageDrawable(getDrawable(R.drawable.recommended));
                favouritesTab.setImageDrawable(getDrawable(R.drawable.favouriteselected));
                countryList = dbHelper.getUniqueCountries();
                // Uses the same database query as the other tabs and differs only in the adapter
                // and the layout direction.
                showFavouriteCountries();
            }
        });

        dbHelper.getCount();


    }

    /**
     * Same data as showCountries, but shown with FavouriteCountryAdapter in a reversed vertical
     * layout, which stacks items up from the bottom edge.
     */
    private void showFavouriteCountries() {
        ArrayList<String> countryNames = new ArrayList();
        ArrayList<String> countryCodes = new ArrayList();
        for (Server country : this.countryList) {
            // Uses the localized name when localeCountries maps the short code, and otherwise the
            // long name.
            this.localeCountryName = localeCountries.get(country.getCountryShort()) != null ? localeCountries.get(country.getCountryShort()) : country.getCountryLong();
            countryNames.add(this.localeCountryName);
            // Codes are lowercased and kept index-aligned with countryNames for the adapter.
            countryCodes.add(country.getCountryShort().toLowerCase());

            Log.d("countries", "showFavouriteCountries: "+country.getCountryShort().toLowerCase());
        }
        ArrayList<String> flagList = new ArrayList<>();
        try {
            flagList.addAll(Arrays.asList(getAssets().list("flags")));
        } catch (IOException e) {
            e.printStackTrace();
        }

        RecyclerView countryListView = findViewById(R.id.homeCountryList);
        countryListView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,true);
        countryListView.setLayoutManager(layoutManager);
        countryListView.setAdapter(new FavouriteCountryAdapter(this, countryNames, countryCodes, new FavouriteCountryAdapter.OnCountryClicked() {
            @Override
            public void countryClicked(int position) {
                // position maps straight onto countryList because names were added in the same
                // order.
                onSelectCountry(countryList.get(position));
            }
        }));
    }

    /**
     * Builds parallel name and code lists from countryList, then attaches a top-down
     * ChooseCountryAdapter to homeCountryList, replacing any adapter set there earlier.
     */
    public void showCountries() {
        ArrayList<String> countryNames = new ArrayList();
        ArrayList<String> countryCodes = new ArrayList();

        for (Server country : this.countryList) {

            this.localeCountryName = localeCountries.get(country.getCountryShort()) != null ? localeCountries.get(country.getCountryShort()) : country.getCountryLong();


            // The code is added before the name, but both lists still grow by one per row, so
            // indices stay aligned.
            countryCodes.add(country.getCountryShort().toLowerCase());
            Log.e("error", "showCountries: "+countryCodes );
            if(localeCountryName.equals("do")){
                code = "dom";

            }

            countryNames.add(this.localeCountryName);


        }

        ArrayList<String> flagList = new ArrayList<>();
        try {

            // An IOException here leaves flagList empty and only logs. The list below is still
            // built.
            flagList.addAll(Arrays.asList(getAssets().list("flags_main")));
            Log.e("error", "showCountries: "+flagList );
        } catch (IOException e) {
            e.printStackTrace();
        }

        for(int i=0;i<=countryCodes.size(); i++)
        {
           if(flagList.contains(countryCodes)){

              Log.e("errors", "showCountries: "+flagList.get(i) );
           }

        }



        // homeCountryList is shared with showFavouriteCountries, so setting the layout manager and
        // adapter here replaces whatever that method installed.
        RecyclerView countryListView = findViewById(R.id.homeCountryList);
        countryListView.setHasFixedSize(true);
        // false keeps the normal top-down order, while the favourites view passes true to stack
        // items from the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        countryListView.setLayoutManager(layoutManager);
        countryListView.setAdapter(new ChooseCountryAdapter(this, countryNames, countryCodes, new ChooseCountryAdapter.OnCountryClicked() {
            @Override
            public void countryClicked(int position) {
                onSelectCountry(countryList.get(position));
            }
        }));
    }


    /**
     * Only the short code travels to ServersListActivity, under EXTRA_COUNTRY, and this screen
     * stays on the back stack.
     */
    private void onSelectCountry(Server selectedCountry) {
        Intent intent = new Intent(getApplicationContext(), ServersListActivity.class);
        intent.putExtra(EXTRA_COUNTRY, selectedCountry.getCountryShort());
        startActivity(intent);
    }



}
