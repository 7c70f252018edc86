/*
 * Drives a cascading search for election results: a state picked from locally stored data loads
 * its districts, a district triggers a network request for its HoR centers, and for non-HoR
 * election types a chosen HoR center triggers a second request for PA centers. Selection listeners
 * write the chosen codes into shared int fields, which the later requests and the final vote-count
 * search read. The search button checks that every required spinner has left its placeholder at
 * position 0 before calling startSearch. A non-empty result list is handed to
 * ElectionResultDisplayActivity; an empty result or an error is shown in a red message.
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
import com.solmevex.election2073.controller.DistrictController;
import com.solmevex.election2073.controller.StateController;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.HoRElectionAreaApi;
import com.solmevex.election2073.interfaces.PAElectionAreaApi;
import com.solmevex.election2073.interfaces.PAHORCandidateNominationApi;
import com.solmevex.election2073.objects.District;
import com.solmevex.election2073.objects.ElectionCenterObject;
import com.solmevex.election2073.objects.ElectionResultObject;
import com.solmevex.election2073.objects.State;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PAHoRElectionResultSearchActivity extends AppCompatActivity {

    public static final String TAG = PAHoRCandidateNominationSearchActivity.class.getSimpleName();

    /* Setting up View */
    LinearLayout linearLayoutPAHoRCandidateNominationSearch, linearLayoutSearching, linearLayoutPAHoRCandidatePACenterNo, linearLayoutPAHoRCandidateHoRCenterNo;
    TextView textViewElectionType, textViewMessage;
    Spinner spinnerPAHoRCandidateState, spinnerPAHoRCandidateDistrict, spinnerPAHoRCandidatePACenterNo, spinnerPAHoRCandidateHoRCenterNo;
    Button searchResult;

    String electionType, electionTypeName;

    /**
     * Filled once in fetchControllerData and never replaced. Index 0 is a placeholder with id 0,
     * so a spinner position maps directly to an index in this list.
     */
    private final ArrayList<State> stateHolder = new ArrayList<>();
    /**
     * The district and center holders are replaced with fresh lists on every reload rather than
     * cleared, and a new adapter is built over each new list.
     */
    private ArrayList<District> districtHolder = new ArrayList<>();
    private ArrayList<ElectionCenterObject> horCenterHolder = new ArrayList<>();
    private ArrayList<ElectionCenterObject> paCenterHolder = new ArrayList<>();

    RcvCandidateNominationAdapter rcAdapter;
    private List<ElectionResultObject> searchResponses;
    private List<ElectionCenterObject> paApiResponse, horApiResponse;
    /**
     * These codes are written by the spinner listeners and read by the API calls. A value of 0
     * means the placeholder or nothing is selected. ecLevelID and scConstID are assigned only in
     * startSearch.
     */
    int stateCd, districtCd, horCenterCd = 0, paCenterCd = 0, ecLevelID, scConstID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pahor_candidate_nomination_search);
        /* Election Type i.e  PAHoRE or HoRE*/
        electionType = getIntent().getExtras().getString("electionType");
        electionTypeName = getIntent().getExtras().getString("electionTypeName");

        Log.e(TAG, "Election Type: " + electionType);
        Log.e(TAG, "Election Type Name: " + electionTypeName);

        /* Toolbar */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.election_result);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        /* Function Calling */
        fetchControllerData();
        initViews();

        /* Search Button Check for Correctness */
        searchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run from top to bottom, and only the first spinner still at
                // placeholder position 0 is flagged. The PA center spinner counts only while its
                // row is visible, that is, for non-HoRE types. Search runs only when all checks
                // pass.
                if (spinnerPAHoRCandidateState.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerPAHoRCandidateState);
                } else if (spinnerPAHoRCandidateDistrict.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerPAHoRCandidateDistrict);
                } else if (spinnerPAHoRCandidateHoRCenterNo.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerPAHoRCandidateHoRCenterNo);
                } else if (linearLayoutPAHoRCandidatePACenterNo.getVisibility() == View.VISIBLE && spinnerPAHoRCandidatePACenterNo.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerPAHoRCandidatePACenterNo);
                } else {
                    /* Search API CALL */
                    startSearch();
                }
            }
        });
    }

    private void initViews() {
        linearLayoutPAHoRCandidateNominationSearch = findViewById(R.id.linearLayout_pahorCandidateNominationSearch);
        linearLayoutSearching = findViewById(R.id.linearLayout_pahorNominationSearching);
        linearLayoutPAHoRCandidatePACenterNo = findViewById(R.id.linearLayout_pahorCandidatePACenterNo);
        linearLayoutPAHoRCandidateHoRCenterNo = findViewById(R.id.linearLayout_pahorCandidateHoRCenterNo);
        textViewMessage = findViewById(R.id.textView_pahorNominationMessage);
        textViewElectionType = findViewById(R.id.textView_electionType);
        searchResult = findViewById(R.id.button_searchPAHoRCandidates);
        spinnerPAHoRCandidateState = findViewById(R.id.spinner_pahorcandidateState);
        spinnerPAHoRCandidateDistrict = findViewById(R.id.spinner_pahorCandidateDistrict);
        spinnerPAHoRCandidateHoRCenterNo = findViewById(R.id.spinner_pahorCandidateHoRCenterNo);
        spinnerPAHoRCandidatePACenterNo = findViewById(R.id.spinner_pahorCandidatePACenterNo);
        // Both branches show the same name; only the visibility of the PA center row depends on
        // the type.
        if (electionType.contains("HoRE")) {
            textViewElectionType.setText(electionTypeName);
            linearLayoutPAHoRCandidatePACenterNo.setVisibility(View.GONE);
        } else {
            textViewElectionType.setText(electionTypeName);
            linearLayoutPAHoRCandidatePACenterNo.setVisibility(View.VISIBLE);
        }

        initViewPopulation();
    }

    private void fetchControllerData() {
        StateController stateController = new StateController(this);
        // The placeholder has id 0 and sits at index 0, and the search button's position-0 checks
        // rely on this.
        stateHolder.add(new State(0, getString(R.string.select), getString(R.string.select)));
        for (State states : stateController.getStateList()) {
            stateHolder.add(states);
        }
    }

    private void initViewPopulation() {
        /* Setting up the state Spinner */
        ArrayAdapter<State> stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stateHolder);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPAHoRCandidateState.setAdapter(stateAdapter);
        spinnerPAHoRCandidateState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android also reports the initial placeholder selection, so this can run with
                // stateCd 0. The district list is then built from getDistrictListOnBasisOfState(0)
                // behind a new placeholder.
                stateCd = ((State)parent.getItemAtPosition(position)).getState_id();

                /* Calling Districts according to State Code */
                DistrictController districtList = new DistrictController(getApplicationContext());
                // A new list is used, so the adapter from the previous state is left untouched.
                // districtCall then binds a fresh adapter, which resets the district selection to
                // position 0.
                districtHolder = new ArrayList<>();
                districtHolder.add(new District(0, getString(R.string.select), getString(R.string.select)));
                for (District districts : districtList.getDistrictListOnBasisOfState(stateCd)) {
                    districtHolder.add(districts);
                }

                districtCall();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                stateCd = 0;
            }
        });


        /* Setting up Default Spinner Content */
        generateDefaultSpinner();
    }

    /**
     * Runs once at startup and again when a district returns no HoR centers. It resets both center
     * spinners to a single placeholder. No listeners are attached here, so picking in these
     * default spinners changes no codes.
     */
    private void generateDefaultSpinner() {
        /* Generating Default HoR E/C Center Spinner */
        horCenterHolder = new ArrayList<>();
        horCenterHolder.add(new ElectionCenterObject(0, getString(R.string.select), getString(R.string.select)));
        ArrayAdapter<ElectionCenterObject> horAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, horCenterHolder);
        horAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPAHoRCandidateHoRCenterNo.setAdapter(horAdapter);

        /* Generating Default PA E/C Center Spinner */
        paCenterHolder = new ArrayList<>();
        paCenterHolder.add(new ElectionCenterObject(0, getString(R.string.select), getString(R.string.select)));
        ArrayAdapter<ElectionCenterObject> paAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, paCenterHolder);
        paAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPAHoRCandidatePACenterNo.setAdapter(paAdapter);
    }

    /**
     * Runs after every state selection. Each run binds a new adapter and re-attaches the listener,
     * so the district spinner always reflects the latest state.
     */
    private void districtCall() {
        /* Setting up the district Spinner content according to state */
        ArrayAdapter<District> districtAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, districtHolder);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPAHoRCandidateDistrict.setAdapter(districtAdapter);
        spinnerPAHoRCandidateDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder yields code 0, which skips the network call, so HoR centers are
                // requested only for a real district.
                districtCd = ((District)parent.getItemAtPosition(position)).getDistrict_cd();
                if (districtCd != 0) {
                    /* HoREC API CALL for HoR E/C Selection */
                    horApiCall();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                districtCd = 0;
            }
        });
    }

    /**
     * Asynchronous: the result arrives later in the callback, so the HoR spinner fills only after
     * the response. The district code is sent as a string; for example, districtCd 27 is sent as
     * "27".
     */
    private void horApiCall () {

        /* Retrofit code included here */
        /* HoRE API CALL */
        HoRElectionAreaApi horeApi = ApiClient.getClient().create(HoRElectionAreaApi.class);
        // The three codes are joined with no separator, so district 27 with both centers at 0 logs
        // "2700".
        Log.e(TAG, String.valueOf(districtCd) + String.valueOf(horCenterCd) + String.valueOf(paCenterCd));
        Call<ElectionCenterObject> horeApiCall = horeApi.getHoRCenter(String.valueOf(districtCd));
        horeApiCall.enqueue(new Callback<ElectionCenterObject>() {
            @Override
            public void onResponse(Call<ElectionCenterObject> call, Response<ElectionCenterObject> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());
                    // A successful response is assumed to have a body holding the center list.
                    horApiResponse = response.body().getElectionCenterObjectList();
                    Log.e(TAG, "onResponse: searchResponses Size: " + horApiResponse.size());
                    // On an empty list a toast is shown and both center spinners go back to their
                    // placeholder, so no center of the previous district stays selectable.
                    if (horApiResponse.size() == 0) {
                        Toast.makeText(PAHoRElectionResultSearchActivity.this, "No result found. Try again", Toast.LENGTH_SHORT).show();
                        generateDefaultSpinner();
                    } else {
                        // Each response item is copied into a new object behind a placeholder. For
                        // example, three returned centers make a four-entry list with the real
                        // centers at positions 1 to 3.
                        horCenterHolder = new ArrayList<>();
                        horCenterHolder.add(new ElectionCenterObject(0, getString(R.string.select), getString(R.string.select)));
                        for (ElectionCenterObject center : horApiResponse) {
                            horCenterHolder.add(new ElectionCenterObject(center.getElectionAreaId(), center.getElectionAreaNameNep(), center.getElectionAreaNameEng()));
                        }

                        horCenterCall();
                    }
                } else {
                    // The error body is read as JSON with a "message" field, and any parse or read
                    // failure is only logged. The call is then passed to onFailure, so an HTTP
                    // error shows the same toast as a network failure.
                    try {
                        JSONObject errorObject = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + errorObject.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ElectionCenterObject> call, Throwable t) {
                Toast.makeText(PAHoRElectionResultSearchActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Binds the freshly built HoR center list and re-attaches the listener, which replaces the
     * adapter from the previous district and resets the selection to the placeholder.
     */
    private void horCenterCall() {
        ArrayAdapter<ElectionCenterObject> horAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, horCenterHolder);
        horAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPAHoRCandidateHoRCenterNo.setAdapter(horAdapter);
        spinnerPAHoRCandidateHoRCenterNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // PA centers are requested only in non-HoRE mode, when the PA row is visible, and
                // only for a real center, so selecting the placeholder (code 0) sends no request.
                horCenterCd = ((ElectionCenterObject)parent.getItemAtPosition(position)).getElectionAreaId();
                if (linearLayoutPAHoRCandidatePACenterNo.getVisibility() == View.VISIBLE) {
                    if (horCenterCd != 0) {
                        paApiCall();
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                horCenterCd = 0;
            }
        });
    }

    /**
     * Requests PA centers for the current district and HoR center codes, both sent as strings. For
     * example, district 27 and HoR center 2 send "27" and "2".
     */
    private void paApiCall() {
        PAElectionAreaApi paApi = ApiClient.getClient().create(PAElectionAreaApi.class);
        Log.e(TAG, String.valueOf(districtCd) + String.valueOf(horCenterCd) + String.valueOf(paCenterCd));
        Call<ElectionCenterObject> paApiCall = paApi.getPACenter(String.valueOf(districtCd), String.valueOf(horCenterCd));
        paApiCall.enqueue(new Callback<ElectionCenterObject>() {
            @Override
            public void onResponse(Call<ElectionCenterObject> call, Response<ElectionCenterObject> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());
                    paApiResponse = response.body().getElectionCenterObjectList();
                    Log.e(TAG, "onResponse: searchResponses Size: " + paApiResponse.size());
                    // An empty list only adds a toast; unlike the HoR path, the PA spinner is
                    // still rebuilt below.
                    if (paApiResponse.size() == 0) {
                        Toast.makeText(PAHoRElectionResultSearchActivity.this, "No result found. Try again", Toast.LENGTH_SHORT).show();
                    }
                    // An empty list leaves only the placeholder.
                    paCenterHolder = new ArrayList<>();
                    paCenterHolder.add(new ElectionCenterObject(0, getString(R.string.select), getString(R.string.select)));
                    for (ElectionCenterObject center : paApiResponse) {
                        paCenterHolder.add(new ElectionCenterObject(center.getElectionAreaId(), center.getElectionAreaNameNep(), center.getElectionAreaNameEng()));
                    }

                    paCenterCall();
                } else {
                    try {
                        JSONObject errorObject = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + errorObject.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    // HTTP errors are routed into onFailure, so they show the same network toast
                    // as connection failures.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ElectionCenterObject> call, Throwable t) {
                Toast.makeText(PAHoRElectionResultSearchActivity.this, "No internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void paCenterCall() {
        // This makes the spinner itself visible. Validation on the search button looks at the
        // visibility of the enclosing row, not of this spinner.
        spinnerPAHoRCandidatePACenterNo.setVisibility(View.VISIBLE);
        /* Setting up the PA E/C Spinner content after the HoR E/C centers are received */
        ArrayAdapter<ElectionCenterObject> paAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, paCenterHolder);
        paAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPAHoRCandidatePACenterNo.setAdapter(paAdapter);
        spinnerPAHoRCandidatePACenterNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // paCenterCd becomes 0 again if the placeholder is picked, and the search-button
                // check catches that case.
                paCenterCd = ((ElectionCenterObject)parent.getItemAtPosition(position)).getElectionAreaId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                paCenterCd = 0;
            }
        });
    }

    /**
     * Hides the form and shows the searching layout until the callback restores it. The level id
     * is 5 with the HoR center code in HoRE mode, and 4 with the PA center code otherwise. For
     * example, a non-HoRE search with district 27 and PA center 3 sends "4", "27" and "3".
     */
    private void startSearch() {
        linearLayoutPAHoRCandidateNominationSearch.setVisibility(View.GONE);
        linearLayoutSearching.setVisibility(View.VISIBLE);
        if (electionType.contains("HoRE")) {
            ecLevelID = 5;
            scConstID = horCenterCd;
        } else {
            ecLevelID = 4;
            scConstID = paCenterCd;
        }
        PAHORCandidateNominationApi candidateAPI = ApiClient.getClient().create(PAHORCandidateNominationApi.class);
        Log.e(TAG, String.valueOf(ecLevelID) + String.valueOf(districtCd) + String.valueOf(scConstID));
        Call<ElectionResultObject> candidateCall = candidateAPI.getFPTPVoteCount(String.valueOf(ecLevelID), String.valueOf(districtCd), String.valueOf(scConstID));
        candidateCall.enqueue(new Callback<ElectionResultObject>() {
            @Override
            public void onResponse(Call<ElectionResultObject> call, Response<ElectionResultObject> response) {
                if (response.isSuccessful()) {
                    /* Successfully fetched the API Code */
                    Log.e(TAG, "onResponse: Status: " + response.code());
                    searchResponses = response.body().getElectionSearchResult();
                    // This logs the list's string form rather than its size.
                    Log.e(TAG, "onResponse: searchResponses Size: " + String.valueOf(searchResponses));

                    // An empty result keeps the user on this screen: the form comes back with a
                    // red no-results message.
                    if (searchResponses.size() == 0) {
                        linearLayoutSearching.setVisibility(View.GONE);
                        textViewMessage.setVisibility(View.GONE);
                        linearLayoutSearching.setVisibility(View.GONE);
                        linearLayoutPAHoRCandidateNominationSearch.setVisibility(View.VISIBLE);
                        textViewMessage.setTextColor(Color.RED);
                        textViewMessage.setText(getString(R.string.no_results_found));
                        textViewMessage.setVisibility(View.VISIBLE);
                    } else {
                        // The cast to Serializable succeeds only if the list object returned in
                        // the body implements Serializable. The display activity reads it under
                        // the key "listSearchResponse".
                        Intent resultIntent = new Intent(PAHoRElectionResultSearchActivity.this, ElectionResultDisplayActivity.class);
                        resultIntent.putExtra("listSearchResponse", (Serializable)searchResponses);
                        resultIntent.putExtra("electionType", electionType);
                        startActivity(resultIntent);

                        // The form is restored right after starting the next activity, so
                        // returning with back shows the form instead of the searching layout.
                        linearLayoutSearching.setVisibility(View.GONE);
                        linearLayoutPAHoRCandidateNominationSearch.setVisibility(View.VISIBLE);
                        textViewMessage.setVisibility(View.GONE);
                    }
                } else {
                    try {
                        JSONObject errorObject = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + errorObject.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    onFailure(call, new HttpException(response));
                }
            }

            // Receives both real network failures and the HTTP errors forwarded above. It restores
            // the form and shows a red error message.
            @Override
            public void onFailure(Call<ElectionResultObject> call, Throwable t) {
                linearLayoutSearching.setVisibility(View.GONE);
                linearLayoutPAHoRCandidateNominationSearch.setVisibility(View.VISIBLE);
                textViewMessage.setTextColor(Color.RED);
                textViewMessage.setText(getString(R.string.error_occurred));
                textViewMessage.setVisibility(View.VISIBLE);
                Log.e(TAG, "Search Failed " + t);
            }
        });
    }

    /* Spinner Error Handling Function */
    private void setSpinnerError(Spinner spinner) {
        // The cast holds for android.R.layout.simple_spinner_item, whose root view is a TextView.
        // The empty error string still shows the error icon. requestFocus and performClick then
        // open the dropdown so the user can choose straight away.
        TextView tv = (TextView) spinner.getSelectedView();   //any child view
        tv.setError("");//any string
        tv.setTextColor(Color.RED);
        tv.setText(getResources().getString(R.string.select));
        spinner.requestFocus();
        spinner.performClick();
    }
}
