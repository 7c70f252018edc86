/*
 * Binds candidate results to recycler_row_election_result rows: name, party or community label,
 * vote text, a winner label and a party symbol. Each bind first makes the rank, symbol and votes
 * visible, then fills the text by locale and hides the symbol for "PE" election types. The elected
 * and uncontested flags then decide the rank area. Elected and uncontested hides rank, symbol and
 * votes; elected alone shows the winner string; anything else clears the label. The symbol comes
 * from Base64 data for "LLE" types and from an fptp-numbered drawable otherwise.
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

public class RcvElectionResultAdapter extends RecyclerView.Adapter<RcvElectionResultHolder> {
    private List<ElectionResultObject> itemList;
    private Context context;
    private String electionType;

    public RcvElectionResultAdapter(Context context, List<ElectionResultObject> itemList, String electionType) {
        this.itemList = itemList;
        this.context = context;
        this.electionType = electionType;
    }

    @Override
    public RcvElectionResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycler_row_election_result, parent, false);
        return new RcvElectionResultHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RcvElectionResultHolder holder, int position) {

        Locale current = context.getResources().getConfiguration().locale;
        Log.e("current", current.toString());

        // A reused row may come from an uncontested winner, whose rank, symbol and votes were
        // hidden below.
        holder.voteRank.setVisibility(View.VISIBLE);
        holder.partySymbol.setVisibility(View.VISIBLE);
        holder.votes.setVisibility(View.VISIBLE);

        if (current.toString().contains("en")) {
            holder.name.setText(itemList.get(position).getNameEng());

            if (electionType.contains("PE")) {
                holder.party.setText(itemList.get(position).getSamudayaNameEng());
                holder.partySymbol.setVisibility(View.GONE);
            } else {
                holder.party.setText(itemList.get(position).getPartyEng());
            }

        } else {
            holder.name.setText(itemList.get(position).getName());

            if (electionType.contains("PE")) {
                holder.partySymbol.setVisibility(View.GONE);
                holder.party.setText(itemList.get(position).getSamudayaNameNep());
            } else {
                holder.party.setText(itemList.get(position).getParty());
            }
        }
        holder.votes.setText(itemList.get(position).getVotes());

        // Comparisons ignore case, so "e" and "y" match too. The uncontested test must come first,
        // or such winners would get the plain winner label with their counts still shown.
        if (itemList.get(position).getElectedStatus().equalsIgnoreCase("E") && itemList.get(position).getUcStatus().equalsIgnoreCase("Y")){
            holder.voteRank.setVisibility(View.GONE);
            holder.partySymbol.setVisibility(View.GONE);
            holder.votes.setVisibility(View.GONE);
        } else if (itemList.get(position).getElectedStatus().equalsIgnoreCase("E")){
            holder.voteRank.setText(context.getString(R.string.winner));
        } else {
            // Clearing the text matters because a recycled row may still carry the winner label
            // from another candidate.
            holder.voteRank.setText("");
        }

        /**
         * Set party logo here.
         */
        if (electionType.contains("LLE")) {
            Log.e("Symbol Image", itemList.get(position).getPartySymbolBase64());
            // Runs whether or not the symbol view was hidden above; the decoded bitmap replaces
            // whatever image the reused row held.
            byte[] decodedString = Base64.decode(itemList.get(position).getPartySymbolBase64(), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.partySymbol.setImageBitmap(decodedByte);
        }  else {
            // For example, party symbol 7 looks up the drawable named fptp7; getIdentifier returns
            // 0 if none exists.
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
