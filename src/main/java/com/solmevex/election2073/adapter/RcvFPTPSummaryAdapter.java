/*
 * Shows first-past-the-post tallies for each party in recycler_row_result_summary rows, reusing
 * the party-count holder. Each bind picks the English or Nepali party name by whether the locale
 * string contains "en". It then writes the lead and win counts as text and loads the party symbol
 * from a drawable named after the symbol id.
 */
package com.solmevex.election2073.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.objects.FPTPResultSummaryObject;

import java.util.List;
import java.util.Locale;

public class RcvFPTPSummaryAdapter extends RecyclerView.Adapter<RcvResultPartyCountHolder> {

    private List<FPTPResultSummaryObject> itemList;
    private Context context;

    public RcvFPTPSummaryAdapter(Context context, List<FPTPResultSummaryObject> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public RcvResultPartyCountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycler_row_result_summary, parent, false);
        return new RcvResultPartyCountHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RcvResultPartyCountHolder holder, int position) {

        Locale current = context.getResources().getConfiguration().locale;
        Log.e("current", current.toString());

        if (current.toString().contains("en")) {
            holder.partyName.setText(itemList.get(position).getPartyNameEng());
        } else {
            holder.partyName.setText(itemList.get(position).getPartyName());
        }

        // The empty-string prefix turns the count into text; a bare int passed to setText would be
        // taken as a string resource id.
        holder.leadCount.setText("" + itemList.get(position).getLeadCount());
        holder.winCount.setText("" + itemList.get(position).getWinCount());

        // Symbol id 3, for instance, resolves the drawable fptp3, or 0 when that name is absent.
        String photoName = "fptp" + String.valueOf(itemList.get(position).getSymbolId());
        int id = context.getResources().getIdentifier(photoName, "drawable", context.getPackageName());
        holder.photo.setImageResource(id);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
