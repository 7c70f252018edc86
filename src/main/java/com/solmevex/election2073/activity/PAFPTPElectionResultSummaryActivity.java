/*
 * Shows, for one chosen state, a summary of first-past-the-post results fetched from a remote API.
 * onCreate sets up the toolbar and calls initViews, which binds the views and fills the state
 * spinner from StateController, with a placeholder of id 0 at the front. Choosing a real state
 * stores its id in stateCd and calls apiCall, which enqueues a Retrofit request. Each callback
 * compares the id captured when the request was sent with the current stateCd, so only the reply
 * for the current choice changes the screen. A non-empty reply fills the list and the total line,
 * while an empty reply, HTTP error or failure shows a red message.
 */
package com.solmevex.election2073.activity;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvFPTPSummaryAdapter;
import com.solmevex.election2073.controller.StateController;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.PAFPTPSummaryApi;
import com.solmevex.election2073.objects.FPTPResultSummaryObject;
import com.solmevex.election2073.objects.State;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PAFPTPElectionResultSummaryActivity extends AppCompatActivity {

    public static final String TAG = "PAFPTPElectionResultSummaryActivity";
    private LinearLayout linearLayoutFPTPSearching;
    private CardView cardViewFPTPSelectState;
    private Spinner spinnerFPTPState;
    private TextView textViewFPTPMessage, textViewFPTPSum;
    private LinearLayout linearLayoutFPTPElectionResultSummary;
    private RecyclerView rView;
    /**
     * Backing list of the spinner adapter: index 0 is the placeholder, and the rest are the states
     * from StateController in the order it returns them.
     */
    private final ArrayList<State> stateHolder = new ArrayList<>();
    /**
     * Id of the state now selected, where 0 means the placeholder or no selection; the callbacks
     * read it to detect stale replies.
     */
    private int stateCd;

    private List<FPTPResultSummaryObject> searchResponses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fptp_result_summary);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Depends on setSupportActionBar having run on the line above, which installs the toolbar
        // as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.result_summary_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initViews();
    }

    private void initViews() {
        linearLayoutFPTPSearching = findViewById(R.id.linearLayout_fptpSearching);
        cardViewFPTPSelectState = findViewById(R.id.cardView_fptpSelectState);
        spinnerFPTPState = findViewById(R.id.spinner_fptpState);
        textViewFPTPMessage = findViewById(R.id.textView_fptpMessage);
        textViewFPTPSum = findViewById(R.id.textView_fptpSum);
        linearLayoutFPTPElectionResultSummary = findViewById(R.id.linearLayout_fptpElectionResultSummary);
        rView = findViewById(R.id.rcv_fptpElectionResultSummary);
        rView.setLayoutManager(new LinearLayoutManager(this));
        initSpinner();
    }

    private void initSpinner() {
        cardViewFPTPSelectState.setVisibility(View.VISIBLE);
        StateController dbStateController = new StateController(this);
        // Id 0 marks the placeholder, so selecting it sends no request and only hides the summary.
        stateHolder.add(new State(0, getString(R.string.select), getString(R.string.select)));
        List<State> result = dbStateController.getStateList();
        for (State each_state : result) {
            stateHolder.add(each_state);
        }
        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, stateHolder);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerFPTPState.setAdapter(dataAdapter);
        spinnerFPTPState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item is a State because the adapter was built on stateHolder.
                State state = (State) parent.getItemAtPosition(position);
                stateCd = state.getState_id();
                if (stateCd != 0) {
                    apiCall();
                } else {
                    linearLayoutFPTPElectionResultSummary.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Resetting to 0 makes any reply still pending fail the id check in its callback
                // and be dropped.
                stateCd = 0;
            }
        });
    }

    private void apiCall() {
        // A fresh service proxy is built from the shared client on each request.
        PAFPTPSummaryApi api = ApiClient.getClient().create(PAFPTPSummaryApi.class);
        Log.e(TAG, "onResponse: state: " + String.valueOf(stateCd));
        // The numeric state id is sent as its decimal string, so state 5 is sent as "5".
        Call<FPTPResultSummaryObject> call = api.getPAFPTPSummary(String.valueOf(stateCd));
        // A reply that arrives after another state, or the placeholder, was chosen is dropped.
        final int requestedStateCd = stateCd;
        call.enqueue(new Callback<FPTPResultSummaryObject>() {
            @Override
            public void onResponse(Call<FPTPResultSummaryObject> call, Response<FPTPResultSummaryObject> response) {
                // Example: state 3 is chosen, then state 5 before the reply for 3 arrives.
                // requestedStateCd is 3 and stateCd is 5, so that reply is ignored.
                if (requestedStateCd != stateCd) return;
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());
                    linearLayoutFPTPSearching.setVisibility(View.GONE);
                    textViewFPTPMessage.setVisibility(View.GONE);
                    // The list from this reply replaces any list kept from an earlier state.
                    searchResponses = response.body().getHoRSummary();
                    Log.e(TAG, "onResponse: searchResponses Size: " + searchResponses.size());
                    if (searchResponses.size() == 0) {
                        linearLayoutFPTPElectionResultSummary.setVisibility(View.GONE);
                        textViewFPTPMessage.setTextColor(Color.RED);
                        textViewFPTPMessage.setText(getString(R.string.no_results_found));
                        textViewFPTPMessage.setVisibility(View.VISIBLE);
                    } else {
                        // The total is not added up here but read from the last row's getSum. With
                        // three rows, the sum from the row at index 2 is shown.
                        textViewFPTPSum.setText(getString(R.string.total_win) + " : " + searchResponses.get(searchResponses.size() - 1).getSum());
                        linearLayoutFPTPElectionResultSummary.setVisibility(View.VISIBLE);
                        // Each reply gets a new adapter over its own list, so rows from an earlier
                        // state do not remain.
                        RcvFPTPSummaryAdapter adapter = new RcvFPTPSummaryAdapter(PAFPTPElectionResultSummaryActivity.this, searchResponses);
                        rView.setAdapter(adapter);
                    }
                } else {
                    // The error body is read as JSON with a "message" field. Any read or parse
                    // failure is only logged; the status is then shown as a failure.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    // Passing HTTP errors to onFailure gives them the same on-screen message as
                    // network failures. The id check there passes again, because stateCd has not
                    // changed in between.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<FPTPResultSummaryObject> call, Throwable t) {
                if (requestedStateCd != stateCd) return;
                // Both the search indicator and any earlier summary are hidden, so old results do
                // not stay next to the error message.
                linearLayoutFPTPSearching.setVisibility(View.GONE);
                linearLayoutFPTPElectionResultSummary.setVisibility(View.GONE);
                textViewFPTPMessage.setTextColor(Color.RED);
                textViewFPTPMessage.setText(getString(R.string.error_occurred));
                textViewFPTPMessage.setVisibility(View.VISIBLE);
                Log.e(TAG, "Search Failed " + t);
            }
        });
    }
}
