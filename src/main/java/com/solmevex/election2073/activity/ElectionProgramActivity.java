/*
 * Loads the election programme for one election type and shows it in a list, optionally split by
 * phase through a spinner. onCreate reads the "electionType" extra and sets up the toolbar, then
 * initViews binds the widgets before initRecyclerView uses them. initRecyclerView fires an
 * asynchronous Retrofit request. On success it groups the returned items into per-phase lists in
 * programList and builds matching labels in phase. Those two lists are then shared with
 * populatePhaseSpinner, whose selection handler picks which group the RecyclerView shows.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvElectionDetailsAdapter;
import com.solmevex.election2073.decorator.DividerItemDecoration;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.ElectionDetailsApi;
import com.solmevex.election2073.objects.ElectionDetailsObject;
import com.solmevex.election2073.objects.ElectionType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ElectionProgramActivity extends AppCompatActivity {

    public static final String TAG = ElectionProgramActivity.class.getSimpleName();
    RecyclerView rView;
    CardView cardViewPhase;
    LinearLayout linearLayoutSearching, linearLayoutElectionProgram;
    TextView textViewMessage;
    Spinner spinnerPhase;
    /**
     * Server items in the order received; the phase grouping below depends on that order.
     */
    List<ElectionDetailsObject> rowListItem;
    String electionType = "";
    /**
     * Spinner labels: index 0 is the "select phase" prompt, so spinner position n corresponds to
     * programList index n - 1.
     */
    private ArrayList<String> phase = new ArrayList<>();
    /**
     * One ElectionType per consecutive run of items sharing a phase number, filled in the success
     * callback.
     */
    List<ElectionType> programList = new ArrayList<>();

    private LinearLayoutManager lLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_election_details);

        // getExtras() is dereferenced directly, so the launching intent must carry extras, and
        // "electionType" is passed unchanged as the API argument.
        Bundle bundle = getIntent().getExtras();
        electionType = bundle.getString("electionType");
        Log.e(TAG, "Election Type: " + electionType);

        //initializing toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.election_details);

        initViews();
        initRecyclerView();
    }

    public void initViews() {

        linearLayoutSearching = findViewById(R.id.linearLayout_eventSearching);
        linearLayoutElectionProgram = findViewById(R.id.linearLayout_electionProgram);
        textViewMessage = findViewById(R.id.textView_eventMessage);
        spinnerPhase = findViewById(R.id.spinner_phase);
        cardViewPhase = findViewById(R.id.cardView_selectPhase);
    }

    public void initRecyclerView() {
        lLayout = new LinearLayoutManager(this);
        rView = findViewById(R.id.rcv_electionDetails);
        rView.setLayoutManager(lLayout);
        rView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rView.setItemAnimator(new DefaultItemAnimator());
        // The searching indicator stays visible until either callback hides it.
        linearLayoutSearching.setVisibility(View.VISIBLE);
        ElectionDetailsApi apiService = ApiClient.getClient().create(ElectionDetailsApi.class);

        Call<ElectionDetailsObject> call = apiService.getElectionDetailsList(electionType);
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so views are touched directly.
        call.enqueue(new Callback<ElectionDetailsObject>() {
            @Override
            public void onResponse(Call<ElectionDetailsObject> call, Response<ElectionDetailsObject> response) {

                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());
                    linearLayoutSearching.setVisibility(View.GONE);
                    textViewMessage.setVisibility(View.GONE);
                    // A successful response is expected to have a body; an empty list is handled
                    // below, but a null body is not checked.
                    rowListItem = response.body().getEventDetailsLists();
                    Log.e(TAG, "onResponse: searchResponses Size: " + rowListItem.size());

                    // No items: hide the programme section and the indicator, and show a red "no
                    // results" message instead.
                    if (rowListItem.size() == 0) {
                        linearLayoutElectionProgram.setVisibility(View.GONE);
                        linearLayoutSearching.setVisibility(View.GONE);
                        textViewMessage.setTextColor(Color.RED);
                        textViewMessage.setText(getString(R.string.no_results_found));
                        textViewMessage.setVisibility(View.VISIBLE);
                    } else {
                        linearLayoutElectionProgram.setVisibility(View.VISIBLE);
                        cardViewPhase.setVisibility(View.VISIBLE);

                        // Locale.toString() gives values such as "en_US", which contain "en" and
                        // select the English name; every other locale gets the Nepali name. Both
                        // names come from the first item only.
                        Locale current = getApplicationContext().getResources().getConfiguration().locale;
                        Log.e("current", current.toString());
                        if (current.toString().contains("en")) {
                            Log.e("Iam enlish", current.toString());
                            getSupportActionBar().setTitle(rowListItem.get(0).getElectionNameEng());
                        } else {
                            Log.e("I am nepali", current.toString());
                            getSupportActionBar().setTitle(rowListItem.get(0).getElectionNameNep());
                        }
                        // The prompt and "Phase 1" are added before the loop, so the first group
                        // is always labelled phase 1.
                        phase.add(getString(R.string.select_phase));
                        int counter = 1;
                        List<ElectionDetailsObject> tempProgramList = new ArrayList<>();
                        phase.add(getString(R.string.phase) + " 1");
                        // Items with phases 1,1,2,2,3 give programList [phase1 (2 items), phase2
                        // (2), phase3 (1)] and labels [prompt, Phase 1, Phase 2, Phase 3]. A phase
                        // that reappears after a different one starts a new group and label rather
                        // than joining its earlier run.
                        for (ElectionDetailsObject searchDataItemResponse : rowListItem) {
                            if (counter != searchDataItemResponse.getPhase()) {
                                programList.add(new ElectionType(tempProgramList, "phase" + counter));
                                counter = searchDataItemResponse.getPhase();
                                tempProgramList = new ArrayList<>();
                                phase.add(getString(R.string.phase) + " " + searchDataItemResponse.getPhase());
                            }
                            tempProgramList.add(searchDataItemResponse);
                        }

                        // The loop only flushes a group when the phase changes, so the last run is
                        // added here.
                        programList.add(new ElectionType(tempProgramList, "phase" + counter));

                        // Two labels means the prompt plus a single phase, so there is exactly one
                        // group; the spinner is hidden and that group is shown straight away.
                        if (phase.size() == 2) {
                            cardViewPhase.setVisibility(View.GONE);
                            rView.setVisibility(View.VISIBLE);
                            RcvElectionDetailsAdapter adapter = new RcvElectionDetailsAdapter(ElectionProgramActivity.this, programList.get(0).getProgramList());
                            rView.setAdapter(adapter);

                        } else {
                            populatePhaseSpinner();
                        }

                    }

                } else {

                    // Tries to log the server's "message" field from the error body; any parse or
                    // I/O failure is only logged, and either way control passes to onFailure so
                    // the user sees the same error text as for a network failure.
                    try {
                        JSONObject obj = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + obj.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ElectionDetailsObject> call, Throwable t) {
                // Shared failure path for network errors and non-2xx responses: hide the indicator
                // and show a red error message.
                linearLayoutSearching.setVisibility(View.GONE);
                textViewMessage.setTextColor(Color.RED);
                textViewMessage.setText(getString(R.string.error_occurred));
                textViewMessage.setVisibility(View.VISIBLE);

                Log.e(TAG, "Search Failed " + t);

            }
        });

    }

    /**
     * Binds the phase labels to the spinner; only called when there is more than one phase.
     */
    private void populatePhaseSpinner() {

        //fill data in spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ElectionProgramActivity.this, android.R.layout.simple_spinner_item,
               phase);
        dataAdapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        spinnerPhase.setAdapter(dataAdapter);
        spinnerPhase.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int pos, long id) {
                // Position 0 is the prompt, so the list is hidden rather than mapped to a group.
                if (pos == 0) {
                    rView.setVisibility(View.GONE);
                } else {
                    rView.setVisibility(View.VISIBLE);
                    // Shifts by one past the prompt; position 2 shows programList.get(1). A new
                    // adapter is created on every selection.
                    RcvElectionDetailsAdapter adapter = new RcvElectionDetailsAdapter(ElectionProgramActivity.this, programList.get(pos-1).getProgramList());
                    Log.e(TAG, "I am phase "+pos);
                    rView.setAdapter(adapter);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }
}
