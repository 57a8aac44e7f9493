/*
 * Shows a spinner while a background thread fetches the basic list and then the additional one,
 * each replacing only the stored servers of its own type. After both attempts, whether they
 * succeed or not, it switches to the UI thread to open HomeActivity and finish itself.
 */
package com.sydelia.vpnunlocker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ProgressBar;

import com.sydelia.vpnunlocker.R;
import com.sydelia.vpnunlocker.database.DBHelper;
import com.sydelia.vpnunlocker.model.Server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Downloads the basic and the additional server lists into the database, then opens HomeActivity. */
public class LoaderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        // The helper and both URLs are obtained here on the UI thread and captured by the worker,
        // which reads no resources itself.
        final DBHelper dbHelper = new DBHelper(this);
        final String basicUrl = getString(R.string.basic_list_url);
        final String additionalUrl = getString(R.string.additional_list_url);
        // Android forbids network reads on the main thread, so the downloads run on this plain
        // thread, one after the other.
        new Thread(new Runnable() {
            @Override
            public void run() {
                load(dbHelper, basicUrl, Server.TYPE_BASIC);
                load(dbHelper, additionalUrl, Server.TYPE_ADDITIONAL);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                        finish();
                    }
                });
            }
        }).start();
    }

    /** A list that fails to download leaves the stored servers of its type as they were. */
    private static void load(DBHelper dbHelper, String url, int type) {
        List<Server> servers = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // VPN Gate CSV: "*" lines open and close the list, "#" heads the columns
                // HostName,IP,Score,Ping,Speed,CountryLong,CountryShort,...
                String[] fields = line.split(",");
                if (!line.startsWith("*") && !line.startsWith("#") && fields.length > 6) {
                    servers.add(new Server(fields[0], fields[1], fields[5], fields[6], type));
                }
            }
        } catch (IOException e) {
            Log.w("LoaderActivity", "Server list not loaded: " + url, e);
            // Returning before putServers also discards any rows read before the failure.
            return;
        }
        dbHelper.putServers(type, servers);
    }
}
