/*
 * Holds the three TextViews of one voter row. They are looked up by ID once, when the holder is
 * created, so binding does not repeat findViewById.
 */
package com.solmevex.election2073.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;

public class RcvVotersListHolder extends RecyclerView.ViewHolder {
    /**
     * These fields are public so the adapter can set their text directly.
     */
    public TextView votersId;
    public TextView votersName;
    public TextView voterCid;

    public RcvVotersListHolder(View itemView) {
        super(itemView);

        votersId = itemView.findViewById(R.id.voter_id);
        votersName = itemView.findViewById(R.id.voter_name);
        voterCid = itemView.findViewById(R.id.voter_cid);
    }
}
