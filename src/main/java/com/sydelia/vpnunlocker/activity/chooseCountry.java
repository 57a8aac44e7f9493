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
import com.sydelia.vpnunlocker.adapter.ChooseCountryAdapter2;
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

/**
 * Lists the countries held in the database. Tapping one opens ServersListActivity for that
 * country. Three icon tabs switch the highlighted icon and rebuild the list.
 */
public class chooseCountry extends BaseActivity {
    public static final String EXTRA_COUNTRY = "country";
    String localeCountryName;
    ImageView back_button;
    ImageView imageView1, imageView2, imageView3;
    private String code;
    private PopupWindow popupWindow;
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
        // before choseCountry reads it.
        this.countryList = dbHelper.getUniqueCountries();
        choseCountry();

        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        AdSettings.addTestDevice("0551A4A60EA1E23854D31C9E0062817F");
        back_button = findViewById(R.id.back_button);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back starts HomeActivity explicitly and finishes this screen rather than
                // returning through the back stack.
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                finish();
            }
        });
        adview = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        imageView1 = findViewById(R.id.image_1);
        imageView2 = findViewById(R.id.image_2);
        imageView3 = findViewById(R.id.image_3);
        // Every tab resets all three icons so that exactly one shows its selected drawable.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView1.setImageDrawable(getDrawable(R.drawable.allserversselected));
                imageView2.setImageDrawable(getDrawable(R.drawable.recommended));
                imageView3.setImageDrawable(getDrawable(R.drawable.favourite));
                countryList = dbHelper.getUniqueCountries();
                choseCountry();
            }
        });


        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView1.setImageDrawable(getDrawable(R.drawable.allservers));
                imageView2.setImageDrawable(getDrawable(R.drawable.recommendedselected));
                imageView3.setImageDrawable(getDrawable(R.drawable.favourite));
                // This tab loads the same unique-country list as the first one and shows it the
                // same way.
                countryList = dbHelper.getUniqueCountries();
                choseCountry();
            }
        });


        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView1.setImageDrawable(getDrawable(R.drawable.allservers));
                imageView2.setImageDrawable(getDrawable(R.drawable.recommended));
                imageView3.setImageDrawable(getDrawable(R.drawable.favouriteselected));
                countryList = dbHelper.getUniqueCountries();
                // Only the favourites tab uses the second adapter and layout.
                choseCountry2();
            }
        });

        dbHelper.getCount();


    }

    /**
     * Same data as choseCountry, but shown with ChooseCountryAdapter2 in a reversed vertical
     * layout, which stacks items up from the bottom edge.
     */
    private void choseCountry2() {
        ArrayList<String> countryNames = new ArrayList();
        ArrayList<String> countryCodes = new ArrayList();
        // Names and codes are appended once per server in order, so index i in each list matches
        // countryList.get(i).
        for (Server country : this.countryList) {
            // Uses the localized name when the map has one for the short code, otherwise the
            // database long name.
            this.localeCountryName = localeCountries.get(country.getCountryShort()) != null ? localeCountries.get(country.getCountryShort()) : country.getCountryLong();
            countryNames.add(this.localeCountryName);
            countryCodes.add(country.getCountryShort().toLowerCase());

            Log.d("countries", "choseCountry2: "+country.getCountryShort().toLowerCase());
        }
        ArrayList<String> flagList = new ArrayList<>();
        try {
            // If the asset listing fails, it only logs. flagList stays empty and the list is still
            // built.
            flagList.addAll(Arrays.asList(getAssets().list("flags")));
        } catch (IOException e) {
            e.printStackTrace();
        }

        RecyclerView countryListView = findViewById(R.id.homeCountryList);
        countryListView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,true);
        countryListView.setLayoutManager(layoutManager);
        countryListView.setAdapter(new ChooseCountryAdapter2(this, countryNames, countryCodes, new ChooseCountryAdapter2.OnCountryClicked() {
            @Override
            public void countryClicked(int position) {
                // The position indexes countryList directly, so countryList must be the list this
                // adapter was built from.
                onSelectCountry(countryList.get(position));
            }
        }));
    }

    public void choseCountry() {
        ArrayList<String> countryNames = new ArrayList();
        ArrayList<String> countryCodes = new ArrayList();

        for (Server country : this.countryList) {

            this.localeCountryName = localeCountries.get(country.getCountryShort()) != null ? localeCountries.get(country.getCountryShort()) : country.getCountryLong();


            countryCodes.add(country.getCountryShort().toLowerCase());
            Log.e("error", "choseCountry: "+countryCodes );
            if(localeCountryName.equals("do")){
                code = "dom";

            }

            countryNames.add(this.localeCountryName);


        }

        ArrayList<String> flagList1 = new ArrayList<>();
        try {

            // An IOException here leaves flagList1 empty and only logs. The list below is still
            // built.
            flagList1.addAll(Arrays.asList(getAssets().list("flags_main")));
            Log.e("error", "choseCountry: "+flagList1 );
        } catch (IOException e) {
            e.printStackTrace();
        }

        for(int i=0;i<=countryCodes.size(); i++)
        {
           if(flagList1.contains(countryCodes)){

              Log.e("errors", "choseCountry: "+flagList1.get(i) );
           }

        }



        RecyclerView countryListView = findViewById(R.id.homeCountryList);
        countryListView.setHasFixedSize(true);
        // Not reversed, so the first country appears at the top.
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
     * Only the short country code is sent, under EXTRA_COUNTRY. The Server object itself is not
     * passed.
     */
    private void onSelectCountry(Server selectedCountry) {
        Intent intent = new Intent(getApplicationContext(), ServersListActivity.class);
        intent.putExtra(EXTRA_COUNTRY, selectedCountry.getCountryShort());
        startActivity(intent);
    }



}
