/*
 * Lets the user pick a state and an election post, then asks the server for matching election
 * results and opens ElectionResultDisplayActivity with them. onCreate reads the intent extras and
 * fills stateHolder from StateController before the views are wired. The post spinner first shows
 * only a placeholder, and Retrofit later fills it through postApiCall and postCall. The spinner
 * listeners keep stateCd and postCd in fields, and startSearch sends them once the search button
 * confirms that neither spinner is on its placeholder at position 0.
 */
package com.solmevex.election2073.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvCandidateNominationAdapter;
import com.solmevex.election2073.controller.StateController;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.UHCandidateNominationApi;
import com.solmevex.election2073.interfaces.UHPostApi;
import com.solmevex.election2073.objects.ElectionResultObject;
import com.solmevex.election2073.objects.State;
import com.solmevex.election2073.objects.UHPostObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UHElectionResultSearchActivity extends AppCompatActivity {

    public static final String TAG = "UHElectionResultSearchActivity";

    LinearLayout linearLayoutUHCandidateNominationSearch, linearLayoutSearching;
    Button searchResult;

    Spinner spinnerUHCandidatePost, spinnerUHCandidateState;

    TextView textViewMessage, textViewElectionType;

    String electionType, electionTypeName;
    RcvCandidateNominationAdapter rcAdapter;

    /**
     * Index 0 is always a placeholder whose id is 0, and the StateController entries follow it;
     * the click validation depends on that placeholder staying at position 0.
     */
    private final ArrayList<State> stateHolder = new ArrayList<>();
    /**
     * Each load assigns a new list here rather than changing the old one, so an adapter built
     * earlier keeps its old list; that is why postCall builds a fresh adapter.
     */
    private ArrayList<UHPostObject> postHolder = new ArrayList<>();
    private List<UHPostObject> postResponse;
    private List<ElectionResultObject> searchResponses;

    /**
     * Filled by the spinner listeners. The value 0 comes from a placeholder or from nothing being
     * selected; postCd also stays 0 until postCall attaches its listener.
     */
    int stateCd, postCd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uh_candidate_nomination_search);

        // Receiving the Election Type
        electionType = getIntent().getExtras().getString("electionType");
        // electionTypeName is only shown in textViewElectionType, while electionType is passed on
        // to the result screen.
        electionTypeName = getIntent().getExtras().getString("electionTypeName");
        Log.e(TAG, "Election Type: " + electionType);
        Log.e(TAG, "Election Type Name: " + electionTypeName);

        // Initializing Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.election_result);

        // fetchControllerData runs before initViews so that the state adapter built in
        // initViewPopulation wraps an already filled stateHolder. The click listener below must
        // come after initViews, because initViews is what assigns searchResult.
        fetchControllerData();
        initViews();
        searchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the spinner positions rather than stateCd and postCd, because position 0
                // is the placeholder on both spinners.
                if (spinnerUHCandidateState.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerUHCandidateState);
                } else if (spinnerUHCandidatePost.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerUHCandidatePost);
                } else {
                    startSearch();
                }
            }
        });
    }

    private void initViews() {

        linearLayoutUHCandidateNominationSearch = findViewById(R.id.linearLayout_uhCandidateNominationSearch);
        linearLayoutSearching = findViewById(R.id.linearLayout_uhNominationSearching);

        textViewMessage = findViewById(R.id.textView_uhNominationMessage);
        textViewElectionType = findViewById(R.id.textView_uhElectionType);

        searchResult = findViewById(R.id.button_searchUHCandidates);

        spinnerUHCandidateState = findViewById(R.id.spinner_uhCandidateState);
        spinnerUHCandidatePost = findViewById(R.id.spinner_uhCandidateUHPost);

        textViewElectionType.setText(electionTypeName);

        // Needs the spinners found above, since it attaches adapters and listeners to them.
        initViewPopulation();
    }


    // Collecting data from custom class
    private void fetchControllerData() {

        // Fetching the Province State List
        StateController stateController = new StateController(this);

        // Initial state in the dropdown list
        stateHolder.add(new State(0, getString(R.string.select), getString(R.string.select)));

        // Appended after the placeholder, so three states from the controller give a four-item
        // list with the placeholder at index 0.
        for (State currentState : stateController.getStateList()) {
            stateHolder.add(currentState);
        }
    }

    // Populating the dropdown list
    private void initViewPopulation() {

        // State
        ArrayAdapter<State> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stateHolder);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerUHCandidateState.setAdapter(dataAdapter);
        spinnerUHCandidateState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder has id 0, so choosing it again resets stateCd to 0.
                State selectedState = (State) parent.getItemAtPosition(position);
                stateCd = selectedState.getState_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                stateCd = 0;
            }
        });

        generateDefaultSpinner();
    }

    /**
     * Shows a single placeholder item so the post spinner is not empty while the post request is
     * pending, then starts that request. No listener is attached here.
     */
    private void generateDefaultSpinner() {

        // post
        postHolder = new ArrayList<>();

        // Initial state in the dropdown list
        postHolder.add(new UHPostObject(0, getString(R.string.select), getString(R.string.select)));
        ArrayAdapter<UHPostObject> dataAdapterPost = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, postHolder);
        dataAdapterPost.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerUHCandidatePost.setAdapter(dataAdapterPost);

        postApiCall();
    }

    /**
     * Requests the post list asynchronously. A non-empty list rebuilds postHolder as a placeholder
     * followed by each post and hands it to postCall. An empty list shows a toast and leaves only
     * the placeholder, so the search button keeps rejecting the post spinner.
     */
    private void postApiCall() {

        UHPostApi uhPostApi = ApiClient.getClient().create(UHPostApi.class);
        Call<UHPostObject> call = uhPostApi.getElectionPosts();
        call.enqueue(new Callback<UHPostObject>() {
            @Override
            public void onResponse(@NonNull Call<UHPostObject> call, @NonNull Response<UHPostObject> response) {

                // Successful response
                if (response.isSuccessful()) {

                    Log.e(TAG, "onResponse: Status: " + response.code());
                    // Retrofit on Android delivers these callbacks on the main thread, so the
                    // toast and adapter changes below can touch the views directly.
                    postResponse = response.body().getPostObjectList();
                    Log.e(TAG, "onResponse: searchResponses Size: " + postResponse.size());

                    if (postResponse.size() == 0) {
                        // no results found
                        Toast.makeText(
                                UHElectionResultSearchActivity.this,
                                getString(R.string.no_results_found),
                                Toast.LENGTH_SHORT
                        ).show();
                    } else {
                        postHolder = new ArrayList<>();

                        // Initial state in the dropdown list
                        postHolder.add(new UHPostObject(0, getString(R.string.select), getString(R.string.select)));
                        for (UHPostObject currentUHPost : postResponse) {
                            // Each post is copied into a new UHPostObject with the same
                            // constructor order (id, then the two names) as the placeholder.
                            postHolder.add(new UHPostObject(currentUHPost.getEcPostId(), currentUHPost.getEcPostNameEng(), currentUHPost.getEcPostNameNep()));
                        }
                        postCall();
                    }
                }

                // Error response
                else {
                    try {
                        // Tries to log the "message" field of a JSON error body. Any parse or read
                        // failure is only logged, and control still reaches onFailure below.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jsonObject.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    // Calls onFailure directly so that a non-success HTTP status shows the same
                    // error toast as a network failure.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<UHPostObject> call, @NonNull Throwable t) {
                Toast.makeText(UHElectionResultSearchActivity.this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Installs the loaded postHolder in a new adapter and attaches the selection listener that
     * keeps postCd in step with the chosen post.
     */
    private void postCall() {
        ArrayAdapter<UHPostObject> dataAdapterPost = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, postHolder);
        dataAdapterPost.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerUHCandidatePost.setAdapter(dataAdapterPost);
        spinnerUHCandidatePost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                UHPostObject selectedPost = (UHPostObject) parent.getItemAtPosition(position);
                // Selecting an item calls getEcPostId, which yields 0 for the placeholder.
                postCd = selectedPost.getEcPostId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                postCd = 0;
            }
        });
    }

    /**
     * Hides the form and shows the searching layout until a callback restores them. Both codes are
     * sent as strings, so state 3 and post 5 become "3" and "5".
     */
    private void startSearch() {
        linearLayoutUHCandidateNominationSearch.setVisibility(View.GONE);
        linearLayoutSearching.setVisibility(View.VISIBLE);

        UHCandidateNominationApi uhCandidateNominationApi;
        uhCandidateNominationApi = ApiClient.getClient().create(UHCandidateNominationApi.class);

        Log.e(TAG, "onResponse: Post Code: " + postCd + "State Code: " + stateCd);

        Call<ElectionResultObject> call = uhCandidateNominationApi.getUHCandidates(
                String.valueOf(stateCd),
                String.valueOf(postCd)
        );

        call.enqueue(new Callback<ElectionResultObject>() {
            @Override
            public void onResponse(@NonNull Call<ElectionResultObject> call, @NonNull Response<ElectionResultObject> response) {

                // Successful response
                if (response.isSuccessful()) {

                    Log.e(TAG, "onResponse: Status: " + response.code());
                    searchResponses = response.body().getElectionSearchResult();
                    Log.e(TAG, "onResponse: Candidate Nomination searchResponses Size: " + searchResponses);

                    // When the list is empty, the form comes back with a red "no results" message
                    // instead of opening the display screen.
                    if (searchResponses.size() == 0) {
                        // no results found
                        linearLayoutSearching.setVisibility(View.GONE);
                        textViewMessage.setVisibility(View.GONE);
                        linearLayoutSearching.setVisibility(View.GONE);
                        linearLayoutUHCandidateNominationSearch.setVisibility(View.VISIBLE);
                        textViewMessage.setTextColor(Color.RED);
                        textViewMessage.setText(getString(R.string.no_results_found));
                        textViewMessage.setVisibility(View.VISIBLE);
                    } else {

                        // Launching a new activity with the Search Response as well as Candidate Type
                        Intent intent = new Intent(
                                UHElectionResultSearchActivity.this,
                                ElectionResultDisplayActivity.class
                        );
                        // The result list travels under the key "listSearchResponse", cast to
                        // Serializable, together with the same electionType this screen received.
                        intent.putExtra("listSearchResponse", (Serializable) searchResponses);
                        intent.putExtra("electionType", electionType);
                        startActivity(intent);

                        // Restores the form once the display screen has been started, so the user
                        // sees the form again on returning to this screen.
                        linearLayoutUHCandidateNominationSearch.setVisibility(View.VISIBLE);
                        linearLayoutSearching.setVisibility(View.GONE);
                        textViewMessage.setVisibility(View.GONE);
                    }
                }

                // Error response
                else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jsonObject.getString("message"));

                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    // Sends the non-success response through onFailure, so the searching layout is
                    // hidden and the red error message is shown.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ElectionResultObject> call, @NonNull Throwable t) {
                // Handles both network failures and the non-success responses forwarded above: it
                // brings the form back and shows a red error message in textViewMessage.
                linearLayoutSearching.setVisibility(View.GONE);
                linearLayoutUHCandidateNominationSearch.setVisibility(View.VISIBLE);
                textViewMessage.setTextColor(Color.RED);
                textViewMessage.setText(getString(R.string.error_occurred));
                textViewMessage.setVisibility(View.VISIBLE);
                Log.e(TAG, "Search Failed " + t);
            }
        });
    }

    /**
     * Method for validating the selection in the dropdown list
     */
    private void setSpinnerError(Spinner validatingSpinner) {
        // The cast works because the spinners use android.R.layout.simple_spinner_item, whose
        // selected view is a TextView. An empty error string shows the error icon with no message.
        // performClick then opens the dropdown so the user can choose straight away.
        TextView errorText = (TextView) validatingSpinner.getSelectedView();
        errorText.setError("");
        errorText.setTextColor(Color.RED);
        errorText.setText(getResources().getString(R.string.select));
        validatingSpinner.requestFocus();
        validatingSpinner.performClick();
    }
}
