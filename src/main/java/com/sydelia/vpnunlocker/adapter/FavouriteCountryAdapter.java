/*
 * Same rows and clicks as the parent; the separate type lets code tell the favourites list apart.
 */
package com.sydelia.vpnunlocker.adapter;

import android.content.Context;

import java.util.List;

/** The favourites tab's adapter: rows as in ChooseCountryAdapter. */
public class FavouriteCountryAdapter extends ChooseCountryAdapter {

    /**
     * Extends the parent's listener, so favourites listeners are accepted by the parent
     * constructor.
     */
    public interface OnCountryClicked extends ChooseCountryAdapter.OnCountryClicked {
    }

    public FavouriteCountryAdapter(Context context, List<String> countryNames, List<String> countryCodes,
                                   OnCountryClicked onCountryClicked) {
        super(context, countryNames, countryCodes, onCountryClicked);
    }
}
