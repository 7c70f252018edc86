/*
 * Holds the name, date and day-count text views of a recycler_row_election_details row, found once
 * when the row is inflated and reused by the election details adapter on each bind.
 */
package com.solmevex.election2073.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;

public class RcvElectionDetailsHolder extends RecyclerView.ViewHolder {
    public TextView eventName, eventDetails, eventDayCount;
    public RcvElectionDetailsHolder(View itemView) {
        super(itemView);
        eventName = itemView.findViewById(R.id.event_name);
        eventDetails = itemView.findViewById(R.id.event_details);
        eventDayCount = itemView.findViewById(R.id.event_dayCount);
    }
}
