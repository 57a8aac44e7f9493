/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.sydelia.vpnunlocker.model;

public class Country {
}
