/*
 * Displays the result of a candidate nomination search: a list of candidates plus voter totals,
 * both handed in by the launching screen as serializable Intent extras. onCreate reads the extras
 * and sets up the toolbar. initViews then binds the views and configures the list, and finally
 * calls populateUIData to fill them. populateUIData has to run after initViews because it writes
 * into the views that initViews looks up.
 */
package com.solmevex.election2073.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvCandidateNominationAdapter;
import com.solmevex.election2073.decorator.DividerItemDecoration;
import com.solmevex.election2073.objects.ElectionResultObject;
import com.solmevex.election2073.objects.VotersListObject;

import java.util.List;

public class CandidateNominationResultActivity extends AppCompatActivity {

    RecyclerView rView;
    TextView votersTotal, votersMale, votersFemale, votersThird;
    private List<ElectionResultObject> searchResponses;
    private List<VotersListObject> voterCounts;
    RcvCandidateNominationAdapter rcAdapter;
    private LinearLayoutManager lLayout;
    private String electionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lle_candidate_nomination_result);

        Intent intent = getIntent();
        // Unchecked casts: the keys "listSearchResponse" and "listSearchResponse1" must match the
        // ones the sender used, and a missing extra leaves the field null.
        searchResponses = (List<ElectionResultObject>) intent.getSerializableExtra("listSearchResponse");
        voterCounts = (List<VotersListObject>) intent.getSerializableExtra("listSearchResponse1");
        // Passed on unchanged to the adapter below; getExtras() must be non-null, so the launching
        // Intent has to carry extras.
        electionType = getIntent().getExtras().getString("electionType");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.candidate_nomination);
        // The Up arrow simply performs a back press, returning to whichever screen launched this
        // one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initViews();
    }

    private void initViews() {
        votersTotal = findViewById(R.id.voters_total);
        votersMale = findViewById(R.id.voters_male);
        votersFemale = findViewById(R.id.voters_female);
        votersThird = findViewById(R.id.voters_third);

        lLayout = new LinearLayoutManager(CandidateNominationResultActivity.this);

        rView = findViewById(R.id.rcv_candidateSearchResult);
        rView .setLayoutManager(lLayout);
        rView.setLayoutManager(new LinearLayoutManager(this));
        rView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rView.setItemAnimator(new DefaultItemAnimator());

        populateUIData();
    }

    private void populateUIData() {

        // The adapter is built once over the whole received list; nothing in this class updates
        // that list afterwards.
        rcAdapter = new RcvCandidateNominationAdapter(CandidateNominationResultActivity.this, searchResponses, electionType);
        rView.setAdapter(rcAdapter);
        rcAdapter.notifyDataSetChanged();
        // All four voter counts come from the first element only, so voterCounts must be
        // non-null and non-empty or get(0) throws.
        votersTotal.setText(getResources().getString(R.string.total_voters)+" "+voterCounts.get(0).getTotalVoters());
        // Each line is its label, a space, then the count, e.g. a label followed by " 1234".
        votersMale.setText(getResources().getString(R.string.male_voters)+" "+voterCounts.get(0).getMaleTotal());
        votersFemale.setText(getResources().getString(R.string.female_voters)+" "+voterCounts.get(0).getFemaleTotal());
        votersThird.setText(getResources().getString(R.string.th_voters)+" "+voterCounts.get(0).getOtherTotal());
    }
}
