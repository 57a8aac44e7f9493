// Stand-in for Facebook Audience Network's settings: there is no ad service to tell.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceHash) {
    }
}
