/*
 * Fills recycler_row_result_summary rows from ResultSummaryObject with a party name in English or
 * Nepali, a win count and an icon-prefixed symbol drawable. The phase string given at construction
 * is only printed on each bind. The lead column is always set to a dash whatever the phase.
 */
package com.solmevex.election2073.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.objects.ResultSummaryObject;

import java.util.List;
import java.util.Locale;

public class RcvSummaryDetailsAdapter extends RecyclerView.Adapter<RcvSummaryDetailsHolder> {
    private List<ResultSummaryObject> itemList;
    private Context context;
    private String phase;


    public RcvSummaryDetailsAdapter(Context context, List<ResultSummaryObject> itemList, String phase) {
        this.itemList = itemList;
        this.context = context;
        this.phase = phase;
    }

    @Override
    public RcvSummaryDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycler_row_result_summary, parent, false);
        return new RcvSummaryDetailsHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RcvSummaryDetailsHolder holder, int position) {

        Locale current = context.getResources().getConfiguration().locale;
        Log.e("current", current.toString());

        if (current.toString().contains("en")) {
            holder.partyName.setText(itemList.get(position).getPartyNameEng());
        } else {
            holder.partyName.setText(itemList.get(position).getPartyName());
        }

        System.out.println("Phase" + phase);
        // Written on every bind, so no row from this adapter ever shows a lead figure.
        holder.leadCount.setText("-");

        // The empty-string prefix makes the count displayable text rather than a resource id.
        holder.winCount.setText("" + itemList.get(position).getWinCount());
        // For example, symbol id 5 looks up icon5; a missing name gives identifier 0.
        String photoName = "icon" + String.valueOf(itemList.get(position).getSymbolId());
        int id = context.getResources().getIdentifier(photoName, "drawable",
                context.getPackageName());
        holder.photo.setImageResource(id);
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
