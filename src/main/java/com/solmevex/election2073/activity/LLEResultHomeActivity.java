/*
 * Shows a two-column grid of two entries, detailed results and result summary, and opens the
 * matching screen when one is tapped, forwarding the "electionType" extra this screen received.
 * The order of items built in getAllItemList must match the position cases in the click handler,
 * because the handler knows items only by position. Position 0 opens LLEElectionResultActivity and
 * position 1 opens LLEResultSummaryActivity.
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

public class LLEResultHomeActivity extends AppCompatActivity {
    String electionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lle_result_home);
        // Requires extras on the launching intent; the value is only passed along to whichever
        // screen is opened.
        electionType = getIntent().getExtras().getString("electionType");
        final Toolbar toolbar = findViewById(R.id.toolbar);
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
        List<GridItemObject> gridList = getAllItemList();
        RecyclerView recyclerView = findViewById(R.id.rcv_result);
        // With a span count of 2, the two items sit side by side in a single row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(LLEResultHomeActivity.this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RcvGridAdapter(LLEResultHomeActivity.this, gridList));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(LLEResultHomeActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions follow the list order from getAllItemList; any other position does
                // nothing.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(LLEResultHomeActivity.this, LLEElectionResultActivity.class);
                        intent.putExtra("electionType", electionType);
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intentResultSummary = new Intent(LLEResultHomeActivity.this, LLEResultSummaryActivity.class);
                        intentResultSummary.putExtra("electionType", electionType);
                        startActivity(intentResultSummary);
                        break;
                    default:
                        break;
                }
            }
        }));
    }

    /**
     * Entry order is significant: reordering these lines changes which screen each tile opens
     * unless the click cases are changed to match.
     */
    private List<GridItemObject> getAllItemList() {
        List<GridItemObject> gridList = new ArrayList<>();
        gridList.add(new GridItemObject(getString(R.string.detailed_election_result), R.mipmap.ic_election_result));
        gridList.add(new GridItemObject(getString(R.string.result_summary), R.mipmap.ic_result_summary));
        return gridList;
    }
}
