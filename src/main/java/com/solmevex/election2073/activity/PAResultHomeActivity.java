/*
 * Home screen for one election type, shown as a two-column grid with two tiles. Tapping position 0
 * opens PAHoRElectionResultSearchActivity, and tapping position 1 opens
 * PAFPTPElectionResultSummaryActivity. The election type and name extras are read in onCreate and
 * forwarded; the summary screen receives only the type.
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

public class PAResultHomeActivity extends AppCompatActivity {

    /**
     * Both values come from the starting intent's extras and are forwarded unchanged when a tile
     * is tapped.
     */
    String electionType, electionTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lle_result_home);
        // The starting intent must carry extras, because getExtras is dereferenced directly; a
        // missing key just yields null.
        electionType = getIntent().getExtras().getString("electionType");
        electionTypeName = getIntent().getExtras().getString("electionTypeName");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.election_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initRecyclerView();
    }

    public void initRecyclerView() {

        List<GridItemObject> gridItems = getAllItemList();

        RecyclerView recyclerView = findViewById(R.id.rcv_result);
        // Two columns, so the two tiles sit side by side in one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        RcvGridAdapter adapter = new RcvGridAdapter(this, gridItems);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent;
                // Positions follow the order in getAllItemList. Any other position starts nothing.
                switch (position) {
                    case 0: //Detailed Election Result
                        intent = new Intent(PAResultHomeActivity.this, PAHoRElectionResultSearchActivity.class);
                        intent.putExtra("electionType", electionType);
                        intent.putExtra("electionTypeName", electionTypeName);
                        startActivity(intent);
                        break;

                    case 1: //Result summary
                        intent = new Intent(PAResultHomeActivity.this, PAFPTPElectionResultSummaryActivity.class);
                        intent.putExtra("electionType", electionType);
                        startActivity(intent);
                        break;
                }
            }
        }));
    }

    /**
     * The order of adds fixes tile positions: detailed result at 0 and summary at 1, matching the
     * switch in initRecyclerView.
     */
    private List<GridItemObject> getAllItemList() {

        List<GridItemObject> allItems = new ArrayList<>();
        allItems.add(new GridItemObject(getString(R.string.detailed_election_result), R.mipmap.ic_election_result));
        allItems.add(new GridItemObject(getString(R.string.result_summary), R.mipmap.ic_result_summary));

        return allItems;
    }
}
