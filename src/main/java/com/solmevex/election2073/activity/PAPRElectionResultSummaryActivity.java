/*
 * Shows a per-state summary of PR results. A spinner lists a placeholder followed by the states
 * from StateController, and picking a real state fetches that state's summary through
 * PAPRSummaryApi. A non-empty summary fills the recycler view and shows the total taken from its
 * last row. It also arms a link that fetches the elected candidates for the state and opens
 * PRElectedCandidateActivity with them. stateCd is shared by the spinner listener and every
 * network callback, and summary replies are ignored once it has changed. Empty results and errors
 * hide the summary area and show a red message instead.
 */
package com.solmevex.election2073.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.solmevex.election2073.controller.StateController;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.PAPRSummaryApi;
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

public class PAPRElectionResultSummaryActivity extends AppCompatActivity {
    public static final String TAG = "PAPRElectionResultSummaryActivity";
    /**
     * Spinner entries in display order: index 0 is the placeholder with id 0, then the stored
     * states. initSpinner appends to this list, so calling it twice would duplicate entries.
     */
    private final ArrayList<State> stateHolder = new ArrayList<>();
    private Spinner spinnerPAPRState;
    private CardView cardViewPAPRSelectState;
    /**
     * Summary rows for the state whose reply was last accepted; the recycler adapter is built on
     * this list.
     */
    private List<PRResultSummaryObject> searchResponses;
    private RecyclerView rViewSummary;
    private LinearLayout linearLayoutPAPRSearching, linearLayoutPAPRElectionResultSummary;
    private NestedScrollView nsvPAPRElectionResultSummary;
    /**
     * Currently selected state id, where 0 means nothing is selected. Callbacks compare it at
     * reply time, and the candidates link reads it at click time.
     */
    private int stateCd;
    private TextView textViewPAPRMessage, textViewPRSum, textViewPRSeeCandidates;

    /**
     * Filled by the candidates reply and passed to the next screen as a Serializable extra.
     */
    List<PRElectedCandidateObject> electedCandidates;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pr_result_summary);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.result_summary_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // initViews looks views up by id, so it must run after setContentView has inflated the
        // layout.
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
        rViewSummary = findViewById(R.id.rcv_paPRElectionResultSummary);
        rViewSummary.setLayoutManager(new LinearLayoutManager(this));

        // The spinner runs last because its listener touches the views found above. If the spinner
        // reports its initial selection, position 0 takes the placeholder branch and only hides
        // the results.
        initSpinner();
    }

    private void initSpinner() {

        cardViewPAPRSelectState.setVisibility(View.VISIBLE);

        StateController stateController = new StateController(this);

        // The id 0 here is what onItemSelected treats as no state chosen.
        stateHolder.add(new State(0, getString(R.string.select), getString(R.string.select)));
        stateHolder.addAll(stateController.getStateList());

        // ArrayAdapter renders each State with its toString, so that is the text shown in the
        // spinner.
        ArrayAdapter<State> stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stateHolder);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPAPRState.setAdapter(stateAdapter);

        spinnerPAPRState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                stateCd = ((State) parent.getItemAtPosition(position)).getState_id();
                // For example, choosing a state with id 3 sets stateCd to 3 and starts a request.
                // Going back to the placeholder hides the results, and because stateCd is now 0, a
                // reply still pending for 3 is dropped.
                if (stateCd != 0) {
                    apiCall();
                } else {
                    nsvPAPRElectionResultSummary.setVisibility(View.GONE);
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
                stateCd = 0;
            }
        });
    }

    private void apiCall() {

        PAPRSummaryApi api = ApiClient.getClient().create(PAPRSummaryApi.class);

        Log.e(TAG, "onResponse: state: " + String.valueOf(stateCd));
        // The state id is sent as its decimal string, so id 3 becomes "3".
        Call<PRResultSummaryObject> candidatesCall = api.getPAPRSummary(
                String.valueOf(stateCd)
        );
        // A reply that arrives after another state, or the placeholder, was chosen is dropped.
        final int requestedStateCd = stateCd;

        // The request runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so views can be updated directly.
        candidatesCall.enqueue(new Callback<PRResultSummaryObject>() {
            @Override
            public void onResponse(Call<PRResultSummaryObject> call, Response<PRResultSummaryObject> response) {
                if (requestedStateCd != stateCd) return;
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());
                    linearLayoutPAPRSearching.setVisibility(View.GONE);
                    textViewPAPRMessage.setVisibility(View.GONE);

                    // A successful response is expected to have a body. This list replaces the
                    // previous state's list.
                    searchResponses = response.body().getPaPRSummary();
                    Log.e(TAG, "onResponse: searchResponses Size: " + searchResponses.size());
                    if (searchResponses.size() == 0) {
                        nsvPAPRElectionResultSummary.setVisibility(View.GONE);
                        textViewPAPRMessage.setTextColor(Color.RED);
                        textViewPAPRMessage.setText(getString(R.string.no_results_found));
                        textViewPAPRMessage.setVisibility(View.VISIBLE);
                    } else {
                        // The total comes from the last row's getSum. With 5 rows this reads index
                        // 4, and this branch only runs when there is at least one row.
                        textViewPRSum.setText(getString(R.string.total_votes) + " : " + searchResponses.get(searchResponses.size() - 1).getSum());
                        nsvPAPRElectionResultSummary.setVisibility(View.VISIBLE);
                        // Each accepted reply gets a fresh adapter instead of reusing the previous
                        // one.
                        RcvPRSummaryAdapter rcvPRSummaryAdapter = new RcvPRSummaryAdapter(PAPRElectionResultSummaryActivity.this, searchResponses);
                        rViewSummary.setAdapter(rcvPRSummaryAdapter);

                        // Runs on every non-empty summary; setting the click listener again
                        // replaces the earlier one, so one click sends one candidates request.
                        callSeeCandidates();
                    }
                } else {
                    // error case
                    try {
                        // Only the "message" field of a JSON error body is logged. A body that is
                        // not JSON or lacks the field lands in the catch. In both cases the
                        // status is then shown as a failure.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    // Passes straight into this callback's onFailure, which repeats the
                    // stale-state check and shows the error message.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<PRResultSummaryObject> call, Throwable t) {
                if (requestedStateCd != stateCd) return;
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
     * Shows the candidates link and wires its click to a second request. The request uses stateCd
     * as it is when the link is clicked.
     */
    private void callSeeCandidates() {
        textViewPRSeeCandidates.setVisibility(View.VISIBLE);
        textViewPRSeeCandidates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PRElectedCandidateApi api = ApiClient.getClient().create(PRElectedCandidateApi.class);

                Log.e(TAG, "onResponse: state: " + String.valueOf(stateCd));
                // The "pa" type sent here is also passed on to the next screen as the electionType
                // extra.
                Call<PRElectedCandidateObject> candidatesCall = api.getPRElectedCandidates(
                        "pa",
                        String.valueOf(stateCd)
                );

                candidatesCall.enqueue(new Callback<PRElectedCandidateObject>() {
                    @Override
                    public void onResponse(Call<PRElectedCandidateObject> call, Response<PRElectedCandidateObject> response) {
                        if (response.isSuccessful()) {
                            Log.e(TAG, "onResponse: Status: " + response.code());
                            linearLayoutPAPRSearching.setVisibility(View.GONE);
                            textViewPAPRMessage.setVisibility(View.GONE);

                            electedCandidates = response.body().getElectedCandidates();
                            Log.e(TAG, "onResponse: searchResponses Size: " + electedCandidates.size());
                            // An empty candidate list stays on this screen, hides the summary and
                            // shows the no-results message.
                            if (electedCandidates.size() == 0) {
                                nsvPAPRElectionResultSummary.setVisibility(View.GONE);
                                textViewPAPRMessage.setTextColor(Color.RED);
                                textViewPAPRMessage.setText(getString(R.string.no_results_found));
                                textViewPAPRMessage.setVisibility(View.VISIBLE);
                            } else {

                                Intent intent = new Intent(PAPRElectionResultSummaryActivity.this, PRElectedCandidateActivity.class);
                                // The next screen reads the list under the key
                                // "listSearchResponse"; the cast needs the list to be Serializable
                                // at runtime.
                                intent.putExtra("listSearchResponse", (Serializable) electedCandidates);
                                intent.putExtra("electionType", "pa");
                                startActivity(intent);
                            }
                        } else {
                            // error case
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                            } catch (Exception e) {
                                Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                            }
                            // As with the summary call, an error status is logged and then
                            // reported through onFailure.
                            onFailure(call, new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<PRElectedCandidateObject> call, Throwable t) {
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
