/*
 * Binds proportional-representation elected candidates into recycler_row_main rows through the
 * nomination holder, filling name and party text and a party symbol. The language of both texts
 * follows whether the locale string contains "en". Every symbol here comes from a bundled
 * drawable. "LLE" election types use icon-prefixed names and all others use fptp-prefixed names.
 */
package com.solmevex.election2073.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.objects.PRElectedCandidateObject;

import java.util.List;
import java.util.Locale;

public class RcvPRElectedCandidateAdapter extends RecyclerView.Adapter<RcvCandidateNominationHolder>  {

    private List<PRElectedCandidateObject> itemList;
    private Context context;
    /**
     * Only checked for containing "LLE", which picks the prefix of the drawable name.
     */
    private String electionType;

    public RcvPRElectedCandidateAdapter(Context context, List<PRElectedCandidateObject> itemList, String electionType) {
        this.itemList = itemList;
        this.context = context;
        this.electionType = electionType;
    }

    @Override
    public RcvCandidateNominationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycler_row_main, parent, false);
        return new RcvCandidateNominationHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RcvCandidateNominationHolder holder, int position) {

        // Read again on each bind rather than cached at construction.
        Locale current = context.getResources().getConfiguration().locale;
        Log.e("current", current.toString());

        if (current.toString().contains("en")) {
            holder.candidateName.setText(itemList.get(position).getNameEng());
            holder.candidateParty.setText(itemList.get(position).getPartyEng());
        } else {
            holder.candidateName.setText(itemList.get(position).getName());
            holder.candidateParty.setText(itemList.get(position).getParty());
        }

        /**
         * Set party logo here.
         */

        if (electionType.contains("LLE")) {
            // Symbol 4 in an LLE election resolves the drawable icon4; getIdentifier gives 0 if it
            // is missing.
            String photoName = "icon" + String.valueOf(itemList.get(position).getPartySymbol());
            int id = context.getResources().getIdentifier(photoName, "drawable", context.getPackageName());
            holder.partySymbol.setImageResource(id);
        } else {
            // Same lookup with the fptp prefix, for example fptp4.
            String photoName = "fptp" + String.valueOf(itemList.get(position).getPartySymbol());
            int id = context.getResources().getIdentifier(photoName, "drawable", context.getPackageName());
            holder.partySymbol.setImageResource(id);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
