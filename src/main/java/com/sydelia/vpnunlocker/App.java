/*
 * Application subclass that adds nothing to the platform's default Application behavior.
 */
package com.sydelia.vpnunlocker;

import android.app.Application;

public class App extends Application {
}
