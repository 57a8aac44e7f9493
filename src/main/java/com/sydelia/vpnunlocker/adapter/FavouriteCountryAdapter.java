package com.sydelia.vpnunlocker.adapter;

import android.content.Context;

import java.util.List;

/** The favourites tab's adapter: rows as in ChooseCountryAdapter. */
public class ChooseCountryAdapter2 extends ChooseCountryAdapter {

    public interface OnCountryClicked extends ChooseCountryAdapter.OnCountryClicked {
    }

    public ChooseCountryAdapter2(Context context, List<String> countryNames, List<String> countryCodes,
                                 OnCountryClicked onCountryClicked) {
        super(context, countryNames, countryCodes, onCountryClicked);
    }
}
