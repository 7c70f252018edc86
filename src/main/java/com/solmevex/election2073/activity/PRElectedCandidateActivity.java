/*
 * Shows a list of elected PR candidates that the launching intent supplies in full, so no request
 * is made here. onCreate reads the list and type code from the intent and sets up the toolbar,
 * then initViews configures the RecyclerView. populateRView then hands both values to the adapter.
 * It reuses the result layout with the total line hidden.
 */
package com.solmevex.election2073.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvPRElectedCandidateAdapter;
import com.solmevex.election2073.decorator.DividerItemDecoration;
import com.solmevex.election2073.objects.PRElectedCandidateObject;

import java.util.List;

public class PRElectedCandidateActivity extends AppCompatActivity {

    public static final String TAG = ElectionResultDisplayActivity.class.getSimpleName();

    RcvPRElectedCandidateAdapter rcAdapter;
    /**
     * Comes straight from the intent; it is never reloaded or changed here.
     */
    private List<PRElectedCandidateObject> searchResponses;
    RecyclerView rView;
    private LinearLayoutManager lLayout;
    TextView textViewResultTotal;
    private String electionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lle_election_result_display);
        // Unchecked cast. The caller must put a Serializable list of PRElectedCandidateObject
        // under "listSearchResponse", or the adapter gets the wrong element type.
        searchResponses = (List<PRElectedCandidateObject>) getIntent().getSerializableExtra("listSearchResponse");
        // Passed unchanged to the adapter and only logged here.
        electionType = getIntent().getExtras().getString("electionType");
        Log.e(TAG, "Election Type" + electionType);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.election_result);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initViews();
    }

    private void initViews() {

        textViewResultTotal = findViewById(R.id.textView_resultTotal);
        lLayout = new LinearLayoutManager(PRElectedCandidateActivity.this);

        rView = findViewById(R.id.rcv_electionSearchResult);
        rView.setLayoutManager(lLayout);
        rView.setLayoutManager(new LinearLayoutManager(PRElectedCandidateActivity.this));
        rView.addItemDecoration(new DividerItemDecoration(PRElectedCandidateActivity.this, LinearLayoutManager.VERTICAL));
        rView.setItemAnimator(new DefaultItemAnimator());

        populateRView();
    }

    private void populateRView() {
        // The shared layout's total line has no use for this list, so it is hidden.
        textViewResultTotal.setVisibility(View.GONE);
        rView.setVisibility(View.VISIBLE);
        // The adapter is given the list as passed in, together with the election type.
        rcAdapter = new RcvPRElectedCandidateAdapter(PRElectedCandidateActivity.this, searchResponses, electionType);
        rView.setAdapter(rcAdapter);
    }
}
