/*
 * Binds a list of display names to single-text rows and, on a tap, passes the tapped row's current
 * adapter position to the listener, which the caller maps back onto its own lists.
 */
package com.sydelia.vpnunlocker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** One row a country, showing its name; a tap reports the row's position. */
public class ChooseCountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnCountryClicked {
        void countryClicked(int position);
    }

    private final Context context;
    /**
     * Held as passed, not copied; the row count and texts follow this list.
     */
    private final List<String> countryNames;
    private final OnCountryClicked onCountryClicked;

    public ChooseCountryAdapter(Context context, List<String> countryNames, List<String> countryCodes,
                                OnCountryClicked onCountryClicked) {
        this.context = context;
        this.countryNames = countryNames;
        this.onCountryClicked = onCountryClicked;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated TextView row.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(countryNames.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, not the bound position, so the value stays
                // right after rows move; RecyclerView reports NO_POSITION for a row no longer in
                // the adapter.
                onCountryClicked.countryClicked(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return countryNames.size();
    }
}
