/*
 * Shows the home layout and makes three of its buttons each start one screen: the country chooser,
 * the servers count screen and the settings.
 */
package com.sydelia.vpnunlocker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sydelia.vpnunlocker.R;

public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        opens(R.id.countries, chooseCountry.class);
        opens(R.id.serversInfo, ServersInfo.class);
        opens(R.id.settings, MyPreferencesActivity.class);
    }

    /**
     * Binds a click on the view with this id to starting screen from this activity; the id must be
     * in activity_home, else findViewById gives null and the call fails.
     */
    private void opens(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, screen));
            }
        });
    }
}
