/*
 * Holds the candidate name, party, vote count, rank text and party symbol views of a
 * recycler_row_election_result row. They are looked up once at inflation, so the result adapter
 * can toggle and fill them on every bind without searching the layout again.
 */
package com.solmevex.election2073.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;

public class RcvElectionResultHolder extends RecyclerView.ViewHolder {
    public TextView name, party, votes, voteRank;
    public ImageView partySymbol;
    public RcvElectionResultHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.textView_candidateName);
        party = itemView.findViewById(R.id.textView_partyName);
        votes = itemView.findViewById(R.id.textView_voteCount);
        partySymbol = itemView.findViewById(R.id.circleView_partySymbol);
        voteRank = itemView.findViewById(R.id.textView_voteRank);
    }
}
