/*
 * Loads a proportional-result summary from a remote API when the screen opens and shows its rows
 * in a list, with a total read from the last row. The request runs asynchronously, and its
 * callbacks switch between the loading view, the scrollable summary and a red message line, all
 * held in fields set up in initViews. When the summary has rows, a "see candidates" link appears;
 * each tap sends a second request for elected candidates and, if any come back, opens
 * PRElectedCandidateActivity with them. Both requests send non-success statuses through their own
 * onFailure, so every error shows the same message.
 */
package com.solmevex.election2073.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvPRSummaryAdapter;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.HoRPRSummaryApi;
import com.solmevex.election2073.interfaces.PRElectedCandidateApi;
import com.solmevex.election2073.objects.PRElectedCandidateObject;
import com.solmevex.election2073.objects.PRResultSummaryObject;
import com.solmevex.election2073.objects.State;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class HoRPRElectionResultSummaryActivity  extends AppCompatActivity {
    public static final String TAG = PAPRElectionResultSummaryActivity.class.getSimpleName();
    private TextView textViewPRSum, textViewPRSeeCandidates;
    private LinearLayout linearLayoutPAPRSearching, linearLayoutPAPRElectionResultSummary;
    private Spinner spinnerPAPRState;
    private NestedScrollView nsvPAPRElectionResultSummary;
    private final ArrayList<State> stateHolder = new ArrayList<>();
    private CardView cardViewPAPRSelectState;
    private TextView textViewPAPRMessage;
    private RecyclerView rView;
    /**
     * Rows from the latest summary response; the same list is handed to the adapter.
     */
    private List<PRResultSummaryObject> searchResponses;
    /**
     * Filled from the candidate response and passed as a Serializable extra, so the cast at launch
     * needs the returned list to implement Serializable or it throws ClassCastException.
     */
    List<PRElectedCandidateObject> electedCandidates;
    private int stateCd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pr_result_summary);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.result_summary_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Must follow setContentView, since every findViewById in initViews resolves against the
        // inflated layout.
        initViews();
    }
    private void initViews() {

        linearLayoutPAPRSearching = findViewById(R.id.linearLayout_paPRSearching);
        cardViewPAPRSelectState = findViewById(R.id.cardView_paPRSelectState);
        spinnerPAPRState = findViewById(R.id.spinner_paPRState);
        textViewPAPRMessage = findViewById(R.id.textView_paPRMessage);
        textViewPRSum = findViewById(R.id.textView_prSum);
        textViewPRSeeCandidates = findViewById(R.id.textView_prSeeCandidates);
        linearLayoutPAPRElectionResultSummary = findViewById(R.id.linearLayout_paPRElectionResultSummary);
        nsvPAPRElectionResultSummary = findViewById(R.id.nsv_paPRElectionResultSummary);

        rView = findViewById(R.id.rcv_paPRElectionResultSummary);
        // Without a layout manager the RecyclerView would not lay out the adapter's rows.
        rView.setLayoutManager(new LinearLayoutManager(this));
        // The request is started last because its callbacks write to the view fields assigned
        // above.
        apiCall();
    }
    private void apiCall() {
            HoRPRSummaryApi apiService = ApiClient.getClient().create(HoRPRSummaryApi.class);

            Log.e(TAG, "onResponse: state: "+ String.valueOf(stateCd));
            Call<PRResultSummaryObject> call = apiService.getHoRPRSummary();
            // enqueue returns at once; Retrofit on Android delivers the callbacks on the main
            // thread, which is why they can change views directly.
            call.enqueue(new Callback<PRResultSummaryObject>() {
                @Override
                public void onResponse(Call<PRResultSummaryObject> call, Response<PRResultSummaryObject> response) {
                    int statusCode = response.code();
                    if (response.isSuccessful()) {
                        Log.e(TAG, "onResponse: Status: " + statusCode);
                        linearLayoutPAPRSearching.setVisibility(View.GONE);
                        textViewPAPRMessage.setVisibility(View.GONE);
                        // Relies on a successful response carrying a body, since the list is read
                        // from it without a check.
                        searchResponses = response.body().getPaPRSummary();
                        Log.e(TAG, "onResponse: searchResponses Size: " + searchResponses.size());

                        // An empty list hides the summary and shows a red "no results" message
                        // instead.
                        if (searchResponses.size() == 0) {
                            nsvPAPRElectionResultSummary.setVisibility(View.GONE);
                            textViewPAPRMessage.setTextColor(Color.RED);
                            textViewPAPRMessage.setText(getString(R.string.no_results_found));
                            textViewPAPRMessage.setVisibility(View.VISIBLE);
                        } else {
                            // The total comes from the last row only: with five rows,
                            // get(4).getSum() is shown after the label and " : ".
                            textViewPRSum.setText(getString(R.string.total_votes)+ " : " + searchResponses.get(searchResponses.size()-1).getSum());
                            nsvPAPRElectionResultSummary.setVisibility(View.VISIBLE);
                            RcvPRSummaryAdapter adapter = new RcvPRSummaryAdapter(HoRPRElectionResultSummaryActivity.this, searchResponses);
                            rView.setAdapter(adapter);
                            // The candidates link is wired only when rows exist; the empty and
                            // error branches leave it as the layout defines it.
                            callSeeCandidates();
                        }
                    } else {
                        // Error statuses are logged, then shown as a failure.
                        try {
                            // Reading errorBody as a string consumes it; a body that is not JSON
                            // or lacks "message" falls into the catch and is only logged.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                        } catch (Exception e) {
                            Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                        }
                        // Wrapping the response in HttpException routes non-2xx statuses to the
                        // same error display as network failures.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<PRResultSummaryObject> call, Throwable t) {
                    // Hides both the loading view and the summary, so only the red error text
                    // stays on screen.
                    linearLayoutPAPRSearching.setVisibility(View.GONE);
                    nsvPAPRElectionResultSummary.setVisibility(View.GONE);
                    textViewPAPRMessage.setTextColor(Color.RED);
                    textViewPAPRMessage.setText(getString(R.string.error_occurred));
                    textViewPAPRMessage.setVisibility(View.VISIBLE);
                    Log.e(TAG, "Search Failed " + t);
                }
            });
    }

    /**
     * Each tap on the link starts a new candidate request, so repeated taps send repeated
     * requests.
     */
    private void callSeeCandidates() {
        textViewPRSeeCandidates.setVisibility(View.VISIBLE);
        textViewPRSeeCandidates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PRElectedCandidateApi apiService = ApiClient.getClient().create(PRElectedCandidateApi.class);

                Log.e(TAG, "onResponse: state: "+ String.valueOf(stateCd));
                // The arguments are fixed literals, so this request does not depend on any value
                // chosen on screen.
                Call<PRElectedCandidateObject> call = apiService.getPRElectedCandidates("hor", "0");
                call.enqueue(new Callback<PRElectedCandidateObject>() {
                    @Override
                    public void onResponse(Call<PRElectedCandidateObject> call, Response<PRElectedCandidateObject> response) {
                        int statusCode = response.code();
                        if (response.isSuccessful()) {
                            Log.e(TAG, "onResponse: Status: " + statusCode);
                            linearLayoutPAPRSearching.setVisibility(View.GONE);
                            textViewPAPRMessage.setVisibility(View.GONE);
                            electedCandidates = response.body().getElectedCandidates();
                            Log.e(TAG, "onResponse: searchResponses Size: " + electedCandidates.size());

                            // An empty candidate list also hides the summary already on display,
                            // replacing it with the message.
                            if (electedCandidates.size() == 0) {
                                nsvPAPRElectionResultSummary.setVisibility(View.GONE);
                                textViewPAPRMessage.setTextColor(Color.RED);
                                textViewPAPRMessage.setText(getString(R.string.no_results_found));
                                textViewPAPRMessage.setVisibility(View.VISIBLE);
                            } else {
                                // A non-empty list opens the candidate screen with the list under
                                // "listSearchResponse" and the type "hor" under "electionType".
                                Intent intent = new Intent(HoRPRElectionResultSummaryActivity.this, PRElectedCandidateActivity.class);
                                intent.putExtra("listSearchResponse", (Serializable) electedCandidates);
                                intent.putExtra("electionType", "hor");
                                startActivity(intent);
                            }
                        } else {
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                            } catch (Exception e) {
                                Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                            }
                            // As above, a non-success status is logged and then shown through
                            // onFailure.
                            onFailure(call, new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<PRElectedCandidateObject> call, Throwable t) {
                        // A failed candidate request also removes the summary shown earlier,
                        // leaving only the error text.
                        linearLayoutPAPRSearching.setVisibility(View.GONE);
                        nsvPAPRElectionResultSummary.setVisibility(View.GONE);
                        textViewPAPRMessage.setTextColor(Color.RED);
                        textViewPAPRMessage.setText(getString(R.string.error_occurred));
                        textViewPAPRMessage.setVisibility(View.VISIBLE);
                        Log.e(TAG, "Search Failed " + t);
                    }
                });
            }
        });
    }
}
