/*
 * Holds the same four views as the party-count holder (party name, lead count, win count and
 * symbol). They are looked up by the same ids in a recycler_row_result_summary row for the summary
 * details adapter.
 */
package com.solmevex.election2073.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;

public class RcvSummaryDetailsHolder extends RecyclerView.ViewHolder {
    public TextView partyName, leadCount, winCount;
    public ImageView photo;

    public RcvSummaryDetailsHolder(View itemView) {
        super(itemView);

        partyName = itemView.findViewById(R.id.textView_partySummary);
        leadCount = itemView.findViewById(R.id.textView_leadCount);
        winCount = itemView.findViewById(R.id.textView_winCount);
        photo = itemView.findViewById(R.id.circleView_partySymbolSummary);
    }
}
