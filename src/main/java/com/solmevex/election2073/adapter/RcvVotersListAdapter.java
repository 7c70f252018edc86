/*
 * Binds a list of VoterIdObject records to RecyclerView rows. onCreateViewHolder inflates one
 * recycler_row_voter_id layout into an RcvVotersListHolder, and onBindViewHolder fills its three
 * text views from the item at the given position. The list is kept by reference without copying,
 * so getItemCount reports the list's size at the moment it is called.
 */
package com.solmevex.election2073.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.objects.VoterIdObject;

import java.util.List;

public class RcvVotersListAdapter extends RecyclerView.Adapter<RcvVotersListHolder> {

    private List<VoterIdObject> itemList;
    private Context context;

    /**
     * The context is used only to look up the label strings while binding.
     */
    public RcvVotersListAdapter(Context context, List<VoterIdObject> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public RcvVotersListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_row_voter_id, parent, false);
        return new RcvVotersListHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RcvVotersListHolder holder, int position) {
        // The voter ID and citizenship lines are each built as a resource label, then " : ", then
        // the value, so a row shows the label text followed by " : " and the ID.
        holder.votersId.setText(context.getResources().getString(R.string.voter_id) + " : " + itemList.get(position).getVoterId());
        holder.votersName.setText(itemList.get(position).getVoterName());
        holder.voterCid.setText(context.getResources().getString(R.string.label_citizenship_no) + " : " + itemList.get(position).getCitizenId());
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
