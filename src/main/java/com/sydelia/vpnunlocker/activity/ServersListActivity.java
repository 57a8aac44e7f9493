/*
 * Reads the country code extra, fetches that country's servers from the database and shows each as
 * one text row in a ListView that is the whole content view.
 */
package com.sydelia.vpnunlocker.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sydelia.vpnunlocker.model.Server;

import java.util.ArrayList;
import java.util.List;

/** The stored servers of the country whose short code chooseCountry hands on. */
public class ServersListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra(chooseCountry.EXTRA_COUNTRY);
        List<String> rows = new ArrayList<>();
        for (Server server : dbHelper.getServersByCountryCode(code)) {
            rows.add(server.getHostName() + "  " + server.getIp());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
