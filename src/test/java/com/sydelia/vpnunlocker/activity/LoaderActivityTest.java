/*
 * Runs LoaderActivity against a local HTTP server on port 8080 that serves CSV lists, then checks
 * what reached the database and that HomeActivity opens after loading.
 */
package com.sydelia.vpnunlocker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.sydelia.vpnunlocker.database.DBHelper;
import com.sydelia.vpnunlocker.model.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LoaderActivityTest {
    /**
     * Every served body is this header, then the test rows, then a closing "*" line; the loader
     * skips all three non-data lines.
     */
    private static final String HEAD = "*vpn_servers\n#HostName,IP,Score,Ping,Speed,CountryLong,CountryShort,Uptime\n";
    private final DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
    private HttpServer listService;

    @Before
    public void startListService() throws IOException {
        // Backlog 0 takes the system default; the server starts with no contexts, so any path not
        // passed to serve answers not found.
        listService = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        listService.start();
    }

    @After
    public void stopListService() {
        listService.stop(0);
    }

    private void serve(String path, String servers) {
        listService.createContext(path, exchange -> {
            byte[] body = (HEAD + servers + "*\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /**
     * Idles the main looper up to 200 times with 50 ms sleeps, about ten seconds, so the worker
     * thread's posted runnable runs; then expects the loader finished and HomeActivity started.
     */
    private void loadThenOpenHome() throws InterruptedException {
        LoaderActivity loader = Robolectric.setupActivity(LoaderActivity.class);
        for (int i = 0; i < 200 && !loader.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loader.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(loader).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storesBothListsThenOpensHome() throws InterruptedException {
        // The cut row has only six fields, so the basic list stores jp-1 and jp-2, and the counts
        // are 2 and 1.
        serve("/basic.csv", "jp-1,203.0.113.1,9,1,1,Japan,JP,5\njp-2,203.0.113.2,9,1,1,Japan,JP,5\ncut,203.0.113.3,9,1,1,Japan\n");
        serve("/additional.csv", "de-1,198.51.100.1,9,1,1,Germany,DE,5\n");
        loadThenOpenHome();
        assertEquals(2, db.getCountBasic());
        assertEquals(1, db.getCountAdditional());
        assertEquals(2, db.getUniqueCountries().size());
        // Japan and Germany give two countries, and Germany sorts first by long name.
        assertEquals("DE", db.getUniqueCountries().get(0).getCountryShort());
    }

    @Test
    public void listThatFailsKeepsItsStoredServers() throws InterruptedException {
        db.putServers(Server.TYPE_BASIC, Collections.singletonList(
                new Server("old-jp", "203.0.113.9", "Japan", "JP", Server.TYPE_BASIC)));
        db.putServers(Server.TYPE_ADDITIONAL, Collections.singletonList(
                new Server("old-de", "198.51.100.9", "Germany", "DE", Server.TYPE_ADDITIONAL)));
        // Only the basic path is served, so the additional download fails: jp-1 replaces old-jp
        // while old-de stays, leaving 2 rows.
        serve("/basic.csv", "jp-1,203.0.113.1,9,1,1,Japan,JP,5\n");
        loadThenOpenHome();
        assertEquals("jp-1", db.getServersByCountryCode("JP").get(0).getHostName());
        assertEquals("old-de", db.getServersByCountryCode("DE").get(0).getHostName());
        assertEquals(2, db.getCount());
    }
}
