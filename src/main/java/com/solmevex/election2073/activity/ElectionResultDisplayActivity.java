/*
 * Shows one election's results passed in by the caller, with a header line above the candidate
 * list. onCreate reads the serialized "listSearchResponse" list and the "electionType" extra
 * before initViews runs, because populateRView uses both. The header is derived only from the
 * first result.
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
import com.solmevex.election2073.adapter.RcvElectionResultAdapter;
import com.solmevex.election2073.decorator.DividerItemDecoration;
import com.solmevex.election2073.objects.ElectionResultObject;

import java.util.List;

public class ElectionResultDisplayActivity extends AppCompatActivity {

    public static final String TAG = ElectionResultDisplayActivity.class.getSimpleName();
    RecyclerView rView;
    TextView textViewResultTotal;
    RcvElectionResultAdapter rcAdapter;
    private List<ElectionResultObject> searchResponses;
    private LinearLayoutManager lLayout;
    private String electionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lle_election_result_display);

        // The list arrives serialized in the intent; populateRView reads its first element, so it
        // must be present and non-empty.
        searchResponses = (List<ElectionResultObject>) getIntent().getSerializableExtra("listSearchResponse");
        Bundle bundle = getIntent().getExtras();
        electionType = bundle.getString("electionType");
        Log.e(TAG,"Election Type"+electionType);

        Toolbar toolbar=findViewById(R.id.toolbar);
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
        textViewResultTotal=findViewById(R.id.textView_resultTotal);

        lLayout = new LinearLayoutManager(this);

        rView = findViewById(R.id.rcv_electionSearchResult);
        rView.setLayoutManager(lLayout);
        rView.setLayoutManager(new LinearLayoutManager(this));
        rView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        rView.setItemAnimator(new DefaultItemAnimator());
        populateRView();
    }

    private void populateRView() {
        textViewResultTotal.setVisibility(View.VISIBLE);

        // The header checks uncontested status first, case-insensitively against "Y". Otherwise it
        // hides itself when valid votes are 0, or shows "Total votes:" followed by the count, e.g.
        // 1520 gives ":1520" after the label.
        if(searchResponses.get(0).getUcStatus().equalsIgnoreCase("Y")){
            textViewResultTotal.setText(getString(R.string.uncontested_elected));
        }
        else if (searchResponses.get(0).getValidVotes() == 0) {
            //do not show total vote if total vote=0
            textViewResultTotal.setVisibility(View.GONE);
        } else {
            textViewResultTotal.setText(getString(R.string.total_votes) + ":" + searchResponses.get(0).getValidVotes());
        }

        rView.setVisibility(View.VISIBLE);

         // electionType is handed to the adapter along with the full list.
         rcAdapter = new RcvElectionResultAdapter(ElectionResultDisplayActivity.this, searchResponses,electionType);
        rView.setAdapter(rcAdapter);
    }



}
