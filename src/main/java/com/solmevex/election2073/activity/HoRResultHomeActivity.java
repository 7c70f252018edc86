/*
 * Shows a two-column grid menu with two entries and opens a detailed search screen or a summary
 * screen depending on which tile is tapped, passing on the election type extras this activity was
 * started with.
 */
package com.solmevex.election2073.activity;

import android.content.Intent;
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

public class HoRResultHomeActivity extends AppCompatActivity {
    String electionType, electionTypeName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lle_result_home);
        // getExtras() returns null when the launching intent has no extras, so callers must supply
        // a bundle; a missing key yields null, which is forwarded unchanged.
        electionType = getIntent().getExtras().getString("electionType");
        electionTypeName = getIntent().getExtras().getString("electionTypeName");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.election_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initRecyclerView();
    }

    public void initRecyclerView() {
        // The order of this list sets the positions that the switch below relies on.
        List<GridItemObject> gridDataList = getAllItemList();
        RecyclerView rView = findViewById(R.id.rcv_result);
        rView.setLayoutManager(new GridLayoutManager(this, 2));
        rView.setAdapter(new RcvGridAdapter(this, gridDataList));

        rView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                switch (position) {
                    // Position 0 is the first tile and opens the detailed search with both extras.
                    case 0:
                        Intent intent = new Intent(HoRResultHomeActivity.this, PAHoRElectionResultSearchActivity.class);
                        intent.putExtra("electionType", electionType);
                        intent.putExtra("electionTypeName", electionTypeName);
                        startActivity(intent);
                        break;
                    // Position 1 opens the summary screen, which receives only electionType.
                    case 1:
                        Intent i = new Intent(HoRResultHomeActivity.this, HoRFPTPElectionResultSummaryActivity.class);
                        i.putExtra("electionType", electionType);
                        startActivity(i);
                        break;
                    // Other positions are ignored; with two tiles none can occur.
                    default:
                }

            }
        }));
    }

    /**
     * Adding a tile here also needs a matching case in the click switch, or taps on it do nothing.
     */
    private List<GridItemObject> getAllItemList() {
        List<GridItemObject> allItems = new ArrayList<>();
        allItems.add(new GridItemObject(getString(R.string.detailed_election_result), R.mipmap.ic_election_result));
        allItems.add(new GridItemObject(getString(R.string.result_summary), R.mipmap.ic_result_summary));
        return allItems;
    }
}
