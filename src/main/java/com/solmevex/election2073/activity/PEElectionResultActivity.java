/*
 * Shows one election's results from a server request. The launching intent supplies a type code
 * and a display name; the name becomes the toolbar title and the code picks the post code. Control
 * runs from onCreate to initViews, then peApiCall, the Retrofit callback and, on success,
 * populateUIData. The callback stores the returned list in searchResponses, which populateUIData
 * reads to set the header line and build the list adapter. An empty list, an error status or a
 * network failure shows a toast and leaves the screen.
 */
package com.solmevex.election2073.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvElectionResultAdapter;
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

public class PEElectionResultActivity extends AppCompatActivity {

    public static final String TAG = "PEElectionResultActivity";

    RcvElectionResultAdapter rcAdapter;
    /**
     * Set only by a successful response, before populateUIData runs; it stays null until then.
     */
    private List<ElectionResultObject> searchResponses;
    RecyclerView rView;
    private LinearLayoutManager lLayout;
    TextView textViewResultTotal;
    CardView cardViewVoterCount;
    private String electionType;
    private String electionTypeName;
    /**
     * "25" when the type is "PE", "24" for any other type. It is the only argument sent to
     * getPECandidates.
     */
    private String postCd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lle_election_result_display);
        // The intent must carry extras with "electionType", since initViews calls equals on this
        // value.
        electionType = getIntent().getExtras().getString("electionType");
        electionTypeName = getIntent().getExtras().getString("electionTypeName");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(electionTypeName);
        // The toolbar's up arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initViews();
    }

    private void initViews() {
        cardViewVoterCount = findViewById(R.id.cardView_resultTotal);
        // Hidden by default so it only appears for non-PE types, which the branch below switches
        // on.
        cardViewVoterCount.setVisibility(View.GONE);
        textViewResultTotal = findViewById(R.id.textView_resultTotal);
        lLayout = new LinearLayoutManager(PEElectionResultActivity.this);

        rView = findViewById(R.id.rcv_electionSearchResult);
        rView.setLayoutManager(lLayout);
        rView.setLayoutManager(new LinearLayoutManager(PEElectionResultActivity.this));
        rView.addItemDecoration(new DividerItemDecoration(PEElectionResultActivity.this, LinearLayoutManager.VERTICAL));
        rView.setItemAnimator(new DefaultItemAnimator());

        // For "VPE" this gives postCd "24" and shows the total card; for "PE" it gives "25" and
        // the card stays hidden.
        if(electionType.equals("PE")){
            postCd = "25";
        }else {
            postCd = "24";
            cardViewVoterCount.setVisibility(View.VISIBLE);
        }

        // Must come after postCd is assigned, because the request is built from it.
        peApiCall();
    }

    private void peApiCall(){
        PENominationApi api = ApiClient.getClient().create(PENominationApi.class);

        Call<ElectionResultObject> call = api.getPECandidates(postCd);

        // enqueue returns at once; on Android, Retrofit delivers both callbacks on the main
        // thread, so they can touch views and show toasts.
        call.enqueue(new Callback<ElectionResultObject>() {
            @Override
            public void onResponse(Call<ElectionResultObject> call, Response<ElectionResultObject> response) {
                if(response.isSuccessful()){
                    Log.e(TAG, "onResponse: Status: "+response.code());

                    searchResponses = response.body().getElectionSearchResult();
                    Log.e(TAG, "onResponse: searchResponses Size: "+searchResponses.size());
                    // An empty result closes the screen rather than showing an empty list.
                    if (searchResponses.size() == 0) {
                        Toast.makeText(PEElectionResultActivity.this, R.string.no_results_found, Toast.LENGTH_SHORT).show();
                        onBackPressed();
                    } else {
                        populateUIData();
                    }
                }else {
                    // A non-2xx status logs the JSON "message" field and then fails as onFailure
                    // does. A body that is not JSON, or has no "message" field, falls to the catch.
                    try {
                        JSONObject errorBody = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 "+errorBody.getString("message"));
                    }catch (Exception e){
                        Log.e(TAG, "onResponse: ERROR:2 "+e.getMessage());
                    }
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ElectionResultObject> call, Throwable t) {
                // Reached on network errors and, through the call above, on any non-2xx status;
                // the screen closes either way.
                Toast.makeText(PEElectionResultActivity.this, R.string.error_occurred, Toast.LENGTH_SHORT).show();
                onBackPressed();
                Log.e(TAG, "Search Failed " + t);
            }
        });
    }

    private void populateUIData() {
        textViewResultTotal.setVisibility(View.VISIBLE);
        // Only the first row decides the header. A ucStatus of "Y" (any case) shows the
        // uncontested text.
        if (searchResponses.get(0).getUcStatus().equalsIgnoreCase("Y")) {
            textViewResultTotal.setText(getString(R.string.uncontested_elected));
        } else if(searchResponses.get(0).getValidVotes() == 0){
            textViewResultTotal.setVisibility(View.GONE);
        }else {
            textViewResultTotal.setText(getString(R.string.total_votes) + ":" + searchResponses.get(0).getValidVotes());
        }

        // The adapter also receives the election type, so rows can vary by type.
        rcAdapter = new RcvElectionResultAdapter(PEElectionResultActivity.this, searchResponses, electionType);
        rView.setAdapter(rcAdapter);
        rcAdapter.notifyDataSetChanged();
    }
}
