/*
 * Shows the lead and win counts for each party from ResultPartyCountObject in
 * recycler_row_result_summary rows. Party names follow whether the locale string contains "en",
 * and the win count is always shown. The lead count is printed only when the row's phase id equals
 * 3; otherwise a dash is shown. Symbols come from drawables named icon plus the symbol id.
 */
package com.solmevex.election2073.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.objects.ResultPartyCountObject;

import java.util.List;
import java.util.Locale;

public class RcvResultPartyCountAdapter extends RecyclerView.Adapter<RcvResultPartyCountHolder> {

    private List<ResultPartyCountObject> itemList;
    private Context context;

    public RcvResultPartyCountAdapter(Context context, List<ResultPartyCountObject> itemList) {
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

        // Any other phase, including 0 or a negative id, shows "-". Setting the text in both
        // branches also overwrites values left on a recycled row.
        if (itemList.get(position).getPhaseId() == 3) {
            holder.leadCount.setText("" + itemList.get(position).getLeadCount());
        } else {
            holder.leadCount.setText("-");
        }
        holder.winCount.setText("" + itemList.get(position).getWinCount());

        // Symbol id 12 resolves to the drawable icon12, or identifier 0 if no such resource
        // exists.
        String photoName = "icon" + String.valueOf(itemList.get(position).getSymbolId());
        int id = context.getResources().getIdentifier(photoName, "drawable", context.getPackageName());
        holder.photo.setImageResource(id);

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
