/*
 * Holds what the server screens share: onCreate opens a DBHelper bound to this activity and builds
 * the map from short country code to localized name, so subclasses may use dbHelper and
 * localeCountries only after calling super.onCreate.
 */
package com.sydelia.vpnunlocker.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.sydelia.vpnunlocker.database.DBHelper;
import com.sydelia.vpnunlocker.util.CountriesNames;

import java.util.Map;

/** Gives the server screens the database and the localized country names. */
public abstract class BaseActivity extends AppCompatActivity {
    protected DBHelper dbHelper;
    protected Map<String, String> localeCountries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new DBHelper(this);
        localeCountries = CountriesNames.getCountries();
    }
}
