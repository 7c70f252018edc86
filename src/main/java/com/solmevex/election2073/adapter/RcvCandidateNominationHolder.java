/*
 * Caches the three views of a recycler_row_main row (name text, party text and symbol image), so
 * adapters find them once per inflated row instead of on each bind.
 */
package com.solmevex.election2073.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;

public class RcvCandidateNominationHolder extends RecyclerView.ViewHolder  {
    /**
     * candidateParty is bound to the person_address view id.
     */
    public TextView candidateName, candidateParty;
    public ImageView partySymbol;

    public RcvCandidateNominationHolder(View itemView) {
        super(itemView);
        candidateName = itemView.findViewById(R.id.person_name);
        candidateParty = itemView.findViewById(R.id.person_address);
        partySymbol = itemView.findViewById(R.id.circleView);
    }
}
