/*
 * Holds the party name, total votes and symbol views of a recycler_row_pr_summary row, fetched by
 * id once at inflation so the PR summary adapter only sets their contents on each bind.
 */
package com.solmevex.election2073.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;

public class RcvPRSummaryHolder  extends RecyclerView.ViewHolder  {
    public TextView partyName, totalVotesReceived;
    public ImageView photo;
    public RcvPRSummaryHolder(View itemView) {
        super(itemView);
        partyName = itemView.findViewById(R.id.textView_paPRPartySummary);
        totalVotesReceived = itemView.findViewById(R.id.textView_totalVotesReceived);
        photo = itemView.findViewById(R.id.circleView_paPRPartySymbolSummary);
    }
}
