/*
 * Shows the voter-id matches that VoterIdActivity passes under the extra "listSearchResponse" in a
 * vertical RecyclerView filled by RcvVotersListAdapter. onCreate reads the list from the intent
 * before calling initRecyclerView, because the adapter is built from searchResponses.
 */
package com.solmevex.election2073.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvVotersListAdapter;
import com.solmevex.election2073.objects.VoterIdObject;

import java.util.List;

/**
 * The type Voter id display activity.
 */
public class VoterIdDisplayActivity extends AppCompatActivity {
    /**
     * The Constant TAG.
     */
    public static final String TAG = VoterIdActivity.class.getSimpleName();
    private LinearLayoutManager lLayout;
    /**
     * The R view.
     */
    RecyclerView rView;
    private List<VoterIdObject> searchResponses;
    /**
     * The Rc adapter.
     */
    RcvVotersListAdapter rcAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voter_id_display);
        
        // Unchecked cast of the serializable extra back to the list that VoterIdActivity put
        // there.
        searchResponses = (List<VoterIdObject>) getIntent().getSerializableExtra("listSearchResponse");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.result_voter_number);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initRecyclerView();
        
    }
    
    /**
     * Init recycler view.
     */
    public void initRecyclerView() {
        lLayout = new LinearLayoutManager(VoterIdDisplayActivity.this);
        rView = findViewById(R.id.rcv_voterSearchResult1);
        rView.setLayoutManager(lLayout);
        // This manager replaces the one set just above, so the RecyclerView uses this one.
        rView.setLayoutManager(new LinearLayoutManager(VoterIdDisplayActivity.this));
        rView.setVisibility(View.VISIBLE);
        // The adapter receives the list read in onCreate.
        rcAdapter = new RcvVotersListAdapter(VoterIdDisplayActivity.this, searchResponses);
        rView.setAdapter(rcAdapter);
    }
}
