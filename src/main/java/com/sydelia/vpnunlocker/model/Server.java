/*
 * Immutable value for one server row: the constructor takes its fields in the same order as the
 * servers table's columns, and DBHelper both writes these getters to the table and rebuilds
 * instances from query rows.
 */
package com.sydelia.vpnunlocker.model;

/** One VPN server of a downloaded list; its type tells the list it came from. */
public class Server {
    /**
     * Values stored in the type column; putServers and the count queries select rows by them, so
     * each list replaces and counts only its own rows.
     */
    public static final int TYPE_BASIC = 0;
    public static final int TYPE_ADDITIONAL = 1;

    private final String hostName;
    private final String ip;
    private final String countryLong;
    private final String countryShort;
    private final int type;

    public Server(String hostName, String ip, String countryLong, String countryShort, int type) {
        this.hostName = hostName;
        this.ip = ip;
        this.countryLong = countryLong;
        this.countryShort = countryShort;
        this.type = type;
    }

    public String getHostName() {
        return hostName;
    }

    public String getIp() {
        return ip;
    }

    public String getCountryLong() {
        return countryLong;
    }

    public String getCountryShort() {
        return countryShort;
    }

    public int getType() {
        return type;
    }
}
