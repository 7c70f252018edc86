/*
 * Binds MainItemObject rows for the home menu into recycler_row_main, reusing the candidate
 * nomination holder: its name, party and symbol views take the title, subtitle and icon.
 */
package com.solmevex.election2073.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.objects.MainItemObject;

import java.util.List;

/**
 * Shows the home menu in recycler_row_main rows: the title, the line under it and the icon.
 */
public class RcvMainAdapter extends RecyclerView.Adapter<RcvCandidateNominationHolder> {

    /**
     * The list is held by reference, and getItemCount reads its current size on each call.
     */
    private List<MainItemObject> itemList;

    public RcvMainAdapter(Context context, List<MainItemObject> itemList) {
        this.itemList = itemList;
    }

    @Override
    public RcvCandidateNominationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the inflated row when it lays it
        // out.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_row_main, parent, false);
        return new RcvCandidateNominationHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RcvCandidateNominationHolder holder, int position) {
        // Each bind reads one MainItemObject three times; the icon is an int resource id that goes
        // to setImageResource.
        holder.candidateName.setText(itemList.get(position).getName());
        holder.candidateParty.setText(itemList.get(position).getSubtitle());
        holder.partySymbol.setImageResource(itemList.get(position).getPhoto());
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
