/*
 * Fills recycler_row_pr_summary rows with each party's name, total votes received and symbol from
 * PRResultSummaryObject. The name getter is chosen on each bind by whether the locale string
 * contains "en". The total is turned into text before display, and the symbol is the drawable
 * named fptp plus the symbol id.
 */
package com.solmevex.election2073.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.objects.PRResultSummaryObject;

import java.util.List;
import java.util.Locale;

public class RcvPRSummaryAdapter  extends RecyclerView.Adapter<RcvPRSummaryHolder> {

    private List<PRResultSummaryObject> itemList;
    private Context context;

    public RcvPRSummaryAdapter(Context context, List<PRResultSummaryObject> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public RcvPRSummaryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycler_row_pr_summary, parent, false);
        return new RcvPRSummaryHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RcvPRSummaryHolder holder, int position) {

        Locale current = context.getResources().getConfiguration().locale;
        Log.e("current", current.toString());

        if (current.toString().contains("en")) {
            holder.partyName.setText(itemList.get(position).getPartyNameEng());
        } else {
            holder.partyName.setText(itemList.get(position).getPartyName());
        }

        // The empty-string prefix makes setText receive text instead of treating a number as a
        // resource id.
        holder.totalVotesReceived.setText("" + itemList.get(position).getTotalVoteReceived());

        String photoName = "fptp" + String.valueOf(itemList.get(position).getSymbolId());
        // Symbol id 9 gives the name fptp9; a missing drawable yields identifier 0.
        int id = context.getResources().getIdentifier(photoName, "drawable", context.getPackageName());
        holder.photo.setImageResource(id);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
