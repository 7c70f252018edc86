/*
 * Lists candidate nominations for the election type passed in the intent. onCreate maps the type
 * to a post code, then initViews sets up the list and starts the request through PENominationApi.
 * A non-empty reply goes to RcvCandidateNominationAdapter together with the election type. An
 * empty reply or any error shows a short toast and leaves the screen through onBackPressed.
 */
package com.solmevex.election2073.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvCandidateNominationAdapter;
import com.solmevex.election2073.decorator.DividerItemDecoration;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.PENominationApi;
import com.solmevex.election2073.objects.ElectionResultObject;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PECandidateNominationActivity extends AppCompatActivity {

    public static final String TAG = "PECandidateNominationActivity";
    /**
     * postCd is derived from electionType in onCreate and is the only parameter sent with the
     * request.
     */
    private String electionTypeName, electionType, postCd;
    RcvCandidateNominationAdapter rcAdapter;
    RecyclerView rView;
    private LinearLayoutManager lLayout;
    /**
     * Set from the reply body before populateUIData builds the adapter on it.
     */
    private List<ElectionResultObject> searchResponses;
    CardView cardViewVoterCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lle_candidate_nomination_result);
        electionType = getIntent().getExtras().getString("electionType");
        electionTypeName = getIntent().getExtras().getString("electionTypeName");

        // equals is called on electionType, so the extra must be present. "PE" gives post code
        // "25"; any other value, including "pe" in another case, gives "24".
        if(electionType.equals("PE")){
            postCd = "25";
        }
        else{
            postCd = "24";
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(electionTypeName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        initViews();

    }

    private void initViews() {

        cardViewVoterCount = findViewById(R.id.cardView_voterCount);
        // The voter count card in the shared layout is not used on this screen, so it is hidden.
        cardViewVoterCount.setVisibility(View.GONE);
        lLayout = new LinearLayoutManager(this);
        rView = findViewById(R.id.rcv_candidateSearchResult);
        rView.setLayoutManager(lLayout);
        rView.setLayoutManager(new LinearLayoutManager(this));
        // Draws vertical-list dividers between nomination rows.
        rView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rView.setItemAnimator(new DefaultItemAnimator());

        // The request starts only after the recycler view is configured, so populateUIData can
        // attach the adapter as soon as data arrives.
        peApiCall();
    }


    private void peApiCall() {

        PENominationApi api = ApiClient.getClient().create(PENominationApi.class);

        Call<ElectionResultObject> candidatesCall = api.getPECandidates(
                postCd
        );

        candidatesCall.enqueue(new Callback<ElectionResultObject>() {
            @Override
            public void onResponse(Call<ElectionResultObject> call, Response<ElectionResultObject> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());

                    // A successful response is expected to have a body.
                    searchResponses = response.body().getElectionSearchResult();
                    Log.e(TAG, "onResponse: searchResponses Size: " + searchResponses.size());
                    // No nominations means nothing to show: a toast is shown and the screen is
                    // left.
                    if (searchResponses.size() == 0) {
                        Toast.makeText(PECandidateNominationActivity.this, R.string.no_results_found, Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    } else {
                        populateUIData();
                    }
                } else {
                    // error case
                    try {
                        // A non-success response is logged, then handled as a failure below.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    // Passes straight into onFailure, so an error status also shows the toast and
                    // leaves the screen.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ElectionResultObject> call, Throwable t) {
                // The toast is shown before onBackPressed, so it remains visible after this screen
                // closes.
                Toast.makeText(PECandidateNominationActivity.this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
                onBackPressed();
                Log.e(TAG, "Search Failed " + t);
            }
        });
    }

    private void populateUIData() {
        // The adapter also receives electionType, along with the list from the last successful
        // reply.
        rcAdapter = new RcvCandidateNominationAdapter(this, searchResponses, electionType);
        rView.setAdapter(rcAdapter);
        rcAdapter.notifyDataSetChanged();
    }
}
