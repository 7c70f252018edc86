/*
 * Shows the voter menu as a two-column grid of four tiles and routes each tap, by its position,
 * either to another screen or to an external web page. onCreate sets up the toolbar and calls
 * initRecyclerView, which takes the tile list from getAllItemList, hands it to the grid adapter
 * and attaches a touch-based click listener. The click switch and the list order must stay in
 * step, because a tile is identified only by its index.
 */
package com.solmevex.election2073.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvGridAdapter;
import com.solmevex.election2073.interfaces.RecyclerItemClickListener;
import com.solmevex.election2073.objects.GridItemObject;

import java.util.ArrayList;
import java.util.List;

public class VoterHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voter_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(R.string.voter_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initRecyclerView();
    }

    public void initRecyclerView() {

        List<GridItemObject> items = getAllItemList();

        RecyclerView recyclerView = findViewById(R.id.rcv_voter);
        // Two columns lay the four tiles out as a 2 by 2 grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        RcvGridAdapter recyclerViewAdapter =
                new RcvGridAdapter(this, items);

        recyclerView.setAdapter(recyclerViewAdapter);

        // Taps are detected through an item touch listener that reports the adapter position, not
        // through click handlers on the adapter's own views.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        // Positions follow the order of getAllItemList, where 0 to 3 match the
                        // four tiles added there; any other position does nothing.
                        switch (position) {
                            case 0:
                                Intent intentVoterInfo = new Intent(VoterHomeActivity.this, VoterIdActivity.class);
                                startActivity(intentVoterInfo);
                                break;

                            case 1:
                                Intent intentVoterDetails = new Intent(VoterHomeActivity.this, VoterDetailsActivity.class);
                                startActivity(intentVoterDetails);
                                break;

                            case 2:
                                Intent intentElectoralArea = new Intent(VoterHomeActivity.this, ElectoralAreaActivity.class);
                                startActivity(intentElectoralArea);
                                break;

                            case 3:
                                // ACTION_VIEW hands the web address to whichever installed app
                                // handles it.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/CHANNEL_ID_PLACEHOLDER"));
                                startActivity(intent);
                                break;
                        }
                    }
                }));
    }
    /**
     * Insertion order defines each tile's position, so reordering or inserting items here changes
     * which screen each tap opens in initRecyclerView.
     */
    private List<GridItemObject> getAllItemList(){
        List<GridItemObject> allItems = new ArrayList<GridItemObject>();

        allItems.add(new GridItemObject(getString(R.string.find_voter_number), R.mipmap.ic_search_voter_no));
        allItems.add(new GridItemObject(getString(R.string.voter_details), R.mipmap.ic_voter_details));
        allItems.add(new GridItemObject(getString(R.string.electoral_area), R.mipmap.ic_electoral_area));
        allItems.add(new GridItemObject(getString(R.string.voter_education), R.mipmap.ic_voter_education));

        return allItems;
    }
}
