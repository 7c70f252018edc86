/*
 * Binds each ElectionResultObject in a list to a recycler_row_main row, showing the candidate's
 * name, a party or community label and a party symbol image. The language of the row text follows
 * whether the current locale string contains "en"; otherwise the Nepali getters are used. The
 * electionType given at construction drives two choices for each row. If it contains "PE", the
 * party label becomes the samudaya name and the symbol view is hidden. If it contains "LLE", the
 * symbol is decoded from Base64 instead of looked up as a bundled drawable.
 */
package com.solmevex.election2073.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.objects.ElectionResultObject;

import java.util.List;
import java.util.Locale;

public class RcvCandidateNominationAdapter extends RecyclerView.Adapter<RcvCandidateNominationHolder> {
    /**
     * Kept by reference, so the caller's later changes to the list only reach the screen once the
     * adapter is notified.
     */
    private List<ElectionResultObject> itemList;
    private Context context;
    /**
     * Tested with contains rather than equality, so any type string holding "PE" or "LLE" selects
     * those branches.
     */
    private String electionType;


    public RcvCandidateNominationAdapter(Context context, List<ElectionResultObject> itemList, String electionType) {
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

        // Read on every bind, so rows bound after a configuration change use the new locale.
        Locale current = context.getResources().getConfiguration().locale;
        Log.e("current", current.toString());

        if (current.toString().contains("en")) {
            holder.candidateName.setText(itemList.get(position).getNameEng());

            // The symbol view is hidden here, but its image is still set further down.
            if (electionType.contains("PE")) {
                holder.candidateParty.setText(itemList.get(position).getSamudayaNameEng());
                holder.partySymbol.setVisibility(View.GONE);
            } else {
                holder.candidateParty.setText(itemList.get(position).getPartyEng());
            }
        } else {
            holder.candidateName.setText(itemList.get(position).getName());

            if (electionType.contains("PE")) {
                holder.partySymbol.setVisibility(View.GONE);
                holder.candidateParty.setText(itemList.get(position).getSamudayaNameNep());
            } else {
                holder.candidateParty.setText(itemList.get(position).getParty());
            }
        }

        /**
         * Set party logo here.
         */

        if (electionType.contains("LLE")) {
            Log.e("Symbol Image", itemList.get(position).getPartySymbolBase64());
            // Decodes with Base64.DEFAULT; BitmapFactory then returns null if the bytes are not a
            // decodable image.
            byte[] decodedString = Base64.decode(itemList.get(position).getPartySymbolBase64(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.partySymbol.setImageBitmap(decodedByte);

        } else {
            // The drawable name is built from the symbol number; for example, symbol 12 gives the
            // name fptp12.
            String photoName = "fptp" + String.valueOf(itemList.get(position).getPartySymbol());
            // getIdentifier returns 0 when no drawable with that name is packaged.
            int id = context.getResources().getIdentifier(photoName, "drawable", context.getPackageName());
            holder.partySymbol.setImageResource(id);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
