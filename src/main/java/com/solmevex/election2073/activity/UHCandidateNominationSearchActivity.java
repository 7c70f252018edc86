/*
 * Lets the user pick a state and a post, then looks up candidate nominations and opens a result
 * screen. onCreate fills the state spinner from StateController with a "select" placeholder at
 * position 0. It also shows a placeholder-only post spinner while the post list loads
 * asynchronously. The search button checks that neither spinner is on position 0, then startSearch
 * calls the candidate API with the stateCd and postCd that the spinner listeners keep current. A
 * non-empty result chains into votersCountCall, which passes both lists to
 * CandidateNominationResultActivity, and every failure path restores the form with a red message.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvCandidateNominationAdapter;
import com.solmevex.election2073.controller.StateController;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.UHCandidateNominationApi;
import com.solmevex.election2073.interfaces.UHPostApi;
import com.solmevex.election2073.interfaces.UHVotersCountApi;
import com.solmevex.election2073.objects.ElectionResultObject;
import com.solmevex.election2073.objects.State;
import com.solmevex.election2073.objects.UHPostObject;
import com.solmevex.election2073.objects.VotersListObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UHCandidateNominationSearchActivity extends AppCompatActivity {
    Spinner spinnerUHCandidateState, spinnerUHCandidatePost;
    LinearLayout linearLayoutUHCandidateNominationSearch, linearLayoutSearching;
    Button searchResult;
    TextView textViewElectionType, textViewMessage;

    public static final String TAG = UHCandidateNominationSearchActivity.class.getSimpleName();

    /**
     * Written by startSearch and read later by votersCountCall when it builds the intent, so it
     * has to survive between the two chained requests.
     */
    private List<ElectionResultObject> searchResponses;
    private List<VotersListObject> voterCounts;
    private List<UHPostObject> postResponse;

    RcvCandidateNominationAdapter rcAdapter;

    /**
     * Filled once by fetchControllerData before the adapter is built. Index 0 is always the
     * placeholder with id 0, so spinner position n maps to controller entry n-1.
     */
    private final ArrayList<State> stateHolder = new ArrayList<>();
    /**
     * Replaced with a new list rather than cleared, so each adapter set on the post spinner wraps
     * its own list.
     */
    private ArrayList<UHPostObject> postHolder = new ArrayList();

    /**
     * Ids of the current spinner selections, kept in step by the item-selected listeners. 0 means
     * the placeholder or no selection, and both are sent as strings to the APIs.
     */
    int stateCd, postCd;

    String electionType, electionTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uh_candidate_nomination_search);
        // The launching intent must carry extras, because getExtras() is dereferenced directly
        // here.
        electionType = getIntent().getExtras().getString("electionType");
        electionTypeName = getIntent().getExtras().getString("electionTypeName"); //purely for display purpose
        Log.e(TAG, "Election Type: " + electionType);
        Log.e(TAG, "Election Type Name: " + electionTypeName);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only because setSupportActionBar ran on the
        // line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.candidate_nomination);
        // Runs before initViews because initViewPopulation builds the state adapter over
        // stateHolder, and the adapter is not notified of later additions.
        fetchControllerData();
        initViews();
        searchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation checks spinner positions, not stateCd or postCd. Until the posts
                // arrive, the post spinner holds only the placeholder, so its position stays 0 and
                // search is blocked.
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
        initViewPopulation();
    }

    private void fetchControllerData() {
        StateController stateController = new StateController(this);
        // The placeholder uses id 0 and the "select" string for both names, which is the same
        // shape used for the post placeholder.
        stateHolder.add(new State(0, getString(R.string.select), getString(R.string.select)));
        for (State stateObject : stateController.getStateList()) {
            stateHolder.add(stateObject);
        }
    }

    private void initViewPopulation() {
        ArrayAdapter<State> stateAdapter = new ArrayAdapter<State>
                (this, android.R.layout.simple_spinner_item, stateHolder);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerUHCandidateState.setAdapter(stateAdapter);
        spinnerUHCandidateState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Android also calls this when the adapter is first laid out at position 0, which
                // sets stateCd to the placeholder id 0.
                stateCd = ((State) adapterView.getItemAtPosition(i)).getState_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                stateCd = 0;
            }
        });
        generateDefaultSpinner();

    }

    /**
     * Shows a one-entry spinner right away, so the post spinner has a selected TextView for
     * setSpinnerError while the post request is in flight.
     */
    private void generateDefaultSpinner() {
        postHolder = new ArrayList<>();
        postHolder.add(new UHPostObject(0, getString(R.string.select), getString(R.string.select)));
        ArrayAdapter spAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, postHolder);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerUHCandidatePost.setAdapter(spAdapter);
        // No listener is attached to this placeholder adapter, so postCd keeps its default of 0
        // until postCall installs one.
        postApiCall();
    }

    private void postApiCall() {
        UHPostApi api = ApiClient.getClient().create(UHPostApi.class);
        api.getElectionPosts().enqueue(new Callback<UHPostObject>() {
            @Override
            public void onResponse(Call<UHPostObject> call, Response<UHPostObject> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + String.valueOf(response.code()));
                    // Each returned entry is copied into a new UHPostObject through the
                    // three-argument constructor, after a fresh placeholder at index 0.
                    postResponse = response.body().getPostObjectList();
                    Log.e(TAG, "onResponse: searchResponses Size: " + String.valueOf(postResponse.size()));
                    // On an empty list only a toast appears and the placeholder spinner stays, so
                    // the search button cannot get past validation.
                    if (postResponse.size() == 0) {
                        Toast.makeText(UHCandidateNominationSearchActivity.this, getString(R.string.no_results_found), Toast.LENGTH_SHORT).show();
                    } else {
                        postHolder = new ArrayList<>();
                        postHolder.add(new UHPostObject(0, getString(R.string.select), getString(R.string.select)));
                        for (UHPostObject postObject : postResponse) {
                            postHolder.add(new UHPostObject(postObject.getEcPostId(), postObject.getEcPostNameEng(), postObject.getEcPostNameNep()));
                        }
                        postCall();
                    }
                } else {
                    try {
                        // The error body is parsed only to log its "message" field. Any parse or
                        // I/O problem is caught, so control still reaches onFailure.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());

                    }
                    // Non-2xx responses reuse onFailure, so the user sees the same error toast as
                    // for a network failure.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<UHPostObject> call, Throwable t) {
                Toast.makeText(UHCandidateNominationSearchActivity.this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void postCall() {
        // Setting a new adapter resets the selection to position 0. The listener installed below
        // then sets postCd to the placeholder id 0 until the user picks a post.
        ArrayAdapter spAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, postHolder);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerUHCandidatePost.setAdapter(spAdapter);
        spinnerUHCandidatePost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View view, int i, long id) {
                postCd = ((UHPostObject) parentView.getItemAtPosition(i)).getEcPostId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                postCd = 0;
            }
        });
    }

    private void startSearch() {
        // The form is hidden and the progress layout shown before the request. Each outcome below
        // switches them back, except the path that goes on to votersCountCall, which leaves that
        // to the second request.
        linearLayoutUHCandidateNominationSearch.setVisibility(View.GONE);
        linearLayoutSearching.setVisibility(View.VISIBLE);

        UHCandidateNominationApi api = ApiClient.getClient().create(UHCandidateNominationApi.class);
        Log.e(TAG, "onResponse: Post Code: " + postCd + "State Code: " + stateCd);
        api.getUHCandidates(String.valueOf(stateCd), String.valueOf(postCd)).enqueue(new Callback<ElectionResultObject>() {
            @Override
            public void onResponse(Call<ElectionResultObject> call, Response<ElectionResultObject> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + String.valueOf(response.code()));
                    // The body wraps the candidate list. The list is kept in searchResponses so
                    // the next call can forward it.
                    searchResponses = response.body().getElectionSearchResult();
                    Log.e(TAG, "onResponse: Candidate Nomination searchResponses Size: " + String.valueOf(searchResponses));
                    if (searchResponses.size() == 0) {
                        linearLayoutSearching.setVisibility(View.GONE);
                        textViewMessage.setVisibility(View.GONE);
                        linearLayoutSearching.setVisibility(View.GONE);
                        linearLayoutUHCandidateNominationSearch.setVisibility(View.VISIBLE);
                        textViewMessage.setTextColor(Color.RED);
                        textViewMessage.setText(getString(R.string.no_results_found));
                        textViewMessage.setVisibility(View.VISIBLE);
                    } else if (searchResponses.get(0).getPartySymbol() == 0) {
                        linearLayoutSearching.setVisibility(View.GONE);
                        textViewMessage.setVisibility(View.GONE);
                        linearLayoutSearching.setVisibility(View.GONE);
                        linearLayoutUHCandidateNominationSearch.setVisibility(View.VISIBLE);
                        textViewMessage.setTextColor(Color.parseColor("#3aa45a"));
                        textViewMessage.setText(getString(R.string.all_uncontested));
                        textViewMessage.setVisibility(View.VISIBLE);
                    } else {
                        // Only a non-empty result whose first entry has a non-zero party symbol
                        // reaches the voter-count request.
                        votersCountCall();
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());

                    }
                    // Routes HTTP errors into the same red error message and log line used for
                    // network failures.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ElectionResultObject> call, Throwable t) {
                linearLayoutSearching.setVisibility(View.GONE);
                linearLayoutUHCandidateNominationSearch.setVisibility(View.VISIBLE);
                textViewMessage.setTextColor(Color.RED);
                textViewMessage.setText(getString(R.string.error_occurred));
                textViewMessage.setVisibility(View.VISIBLE);
                Log.e(TAG, "Search Failed " + t);
            }
        });
    }

    private void votersCountCall() {
        UHVotersCountApi api = ApiClient.getClient().create(UHVotersCountApi.class);
        // Voter counts are requested by state alone, and postCd plays no part in this call.
        api.getVoterCountUH(String.valueOf(stateCd)).enqueue(new Callback<VotersListObject>() {
            @Override
            public void onResponse(Call<VotersListObject> call, Response<VotersListObject> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + String.valueOf(response.code()));
                    voterCounts = response.body().getVoterList();
                    Log.e(TAG, "onResponse: Voters Count searchResponses Size: " + String.valueOf(voterCounts.size()));
                    // An empty voter list is shown as no results, even though candidates were
                    // found.
                    if (voterCounts.size() == 0) {
                        linearLayoutSearching.setVisibility(View.GONE);
                        textViewMessage.setVisibility(View.GONE);
                        linearLayoutSearching.setVisibility(View.GONE);
                        linearLayoutUHCandidateNominationSearch.setVisibility(View.VISIBLE);
                        textViewMessage.setTextColor(Color.RED);
                        textViewMessage.setText(getString(R.string.no_results_found));
                        textViewMessage.setVisibility(View.VISIBLE);
                    } else {
                        Log.e(TAG, "onResponse: voterCounts Size: " + String.valueOf(voterCounts.get(0).getTotalVoters()));
                        Intent intent = new Intent(UHCandidateNominationSearchActivity.this, CandidateNominationResultActivity.class);
                        // The casts succeed only if the lists the response bodies returned
                        // implement Serializable. The extra keys are the names the result screen
                        // must read.
                        intent.putExtra("listSearchResponse", (Serializable) searchResponses);
                        intent.putExtra("listSearchResponse1", (Serializable) voterCounts);
                        intent.putExtra("electionType", electionType);
                        startActivity(intent);
                        // The form is restored after the result screen starts, so it is ready when
                        // the user navigates back.
                        linearLayoutUHCandidateNominationSearch.setVisibility(View.VISIBLE);
                        linearLayoutSearching.setVisibility(View.GONE);
                        textViewMessage.setVisibility(View.GONE);
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<VotersListObject> call, Throwable t) {
                // Restores the form and shows the red error message whether the request failed on
                // the network or was routed here from a non-2xx response.
                linearLayoutSearching.setVisibility(View.GONE);
                linearLayoutUHCandidateNominationSearch.setVisibility(View.VISIBLE);
                textViewMessage.setTextColor(Color.RED);
                textViewMessage.setText(getString(R.string.error_occurred));
                textViewMessage.setVisibility(View.VISIBLE);
                Log.e(TAG, "Search Failed " + t);
            }
        });
    }

    private void setSpinnerError(Spinner spinner) {
        // The cast holds because both adapters use simple_spinner_item, whose view is a TextView.
        TextView errorText = (TextView) spinner.getSelectedView();
        // An empty error string shows the error icon without a popup message. The text is then
        // turned red and reset to the "select" label.
        errorText.setError("");
        errorText.setTextColor(Color.RED);
        errorText.setText(getResources().getString(R.string.select));
        spinner.requestFocus();
        // Opens the dropdown so the user can choose a value straight away.
        spinner.performClick();
    }

}
