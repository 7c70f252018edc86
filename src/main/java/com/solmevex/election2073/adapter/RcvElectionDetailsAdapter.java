/*
 * Lists election events, each row showing an event name, its date and a countdown label from
 * ElectionDetailsObject. The English or Nepali name and date getters are chosen on each bind by
 * whether the locale string contains "en". The day count picks one of three states. It is hidden
 * for negative values, shows the localized today string at zero, and shows a count with the
 * days_left string when positive.
 */
package com.solmevex.election2073.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.objects.ElectionDetailsObject;

import java.util.List;
import java.util.Locale;

public class RcvElectionDetailsAdapter extends RecyclerView.Adapter<RcvElectionDetailsHolder> {
    private List<ElectionDetailsObject> itemList;
    private Context context;

    public RcvElectionDetailsAdapter(Context context, List<ElectionDetailsObject> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    @Override
    public RcvElectionDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycler_row_election_details, parent, false);
        return new RcvElectionDetailsHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RcvElectionDetailsHolder holder, int position) {

        Locale current = context.getResources().getConfiguration().locale;
        Log.e("current", current.toString());

        if (current.toString().contains("en")) {
            holder.eventName.setText(itemList.get(position).getEventName());
            holder.eventDetails.setText(itemList.get(position).getEventDateEng());
        } else {
            holder.eventName.setText(itemList.get(position).getEventNameNepali());
            holder.eventDetails.setText(itemList.get(position).getEventDate());
        }

        // Each branch sets visibility explicitly because a recycled row may still be hidden from
        // an earlier past event.
        if(itemList.get(position).getDayCount() < 0) {
            // Past events show no day count
            holder.eventDayCount.setVisibility(View.GONE);
        } else if (itemList.get(position).getDayCount() == 0 ) {
            holder.eventDayCount.setVisibility(View.VISIBLE);
            holder.eventDayCount.setText("" + context.getString(R.string.today));
        } else {
            holder.eventDayCount.setVisibility(View.VISIBLE);
            // For example, a count of 5 shows "5", a space and the days_left string.
            holder.eventDayCount.setText(itemList.get(position).getDayCount() + " " + context.getString(R.string.days_left));
        }

    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
