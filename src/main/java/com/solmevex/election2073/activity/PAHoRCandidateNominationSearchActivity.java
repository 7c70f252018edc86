/*
 * Guides the user through chained spinners (state, district, HoR constituency and, unless the
 * election type contains "HoRE", a PA constituency), then fetches candidate nominations and voter
 * counts and opens CandidateNominationResultActivity with both lists. States come from
 * StateController and districts from DistrictController; HoR and PA areas come from Retrofit calls
 * started by spinner selections. The spinner listeners write the code fields (stateCd, districtCd,
 * horCenterCd, paCenterCd), and each later request reads them, so the spinners must be chosen in
 * order. Every holder list puts a placeholder with id 0 at index 0, and the search button's
 * validation relies on that.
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
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.solmevex.election2073.interfaces.PAHORVotersCount;
import com.solmevex.election2073.objects.District;
import com.solmevex.election2073.objects.ElectionCenterObject;
import com.solmevex.election2073.objects.ElectionResultObject;
import com.solmevex.election2073.objects.State;
import com.solmevex.election2073.objects.VotersListObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PAHoRCandidateNominationSearchActivity extends AppCompatActivity {
    /**
     * Log tag used by every Log.e call in the activity, including the ones that log ordinary
     * progress.
     */
    public static final String TAG = "PAHoRCandidateNominationSearchActivity";
    LinearLayout linearLayoutPAHoRCandidateNominationSearch;
    LinearLayout linearLayoutSearching;
    LinearLayout linearLayoutPAHoRCandidatePACenterNo;
    LinearLayout linearLayoutPAHoRCandidateHoRCenterNo;
    RelativeLayout relativeLayoutPAHoRCandidateNominationResult;
    TextView textViewMessage;
    /**
     * Filled once by fetchControllerData, with the placeholder at position 0 and then the stored
     * states; the click handler treats position 0 as nothing chosen.
     */
    private final ArrayList<State> stateHolder = new ArrayList<>();
    /**
     * Replaced, not cleared, on each state selection, and then wrapped in a new adapter by
     * districtCall.
     */
    private ArrayList<District> districtHolder = new ArrayList<>();
    /**
     * Replaced by generateDefaultSpinner and by a successful horApiCall; index 0 is always the
     * placeholder with id 0.
     */
    private ArrayList<ElectionCenterObject> horCenterHolder = new ArrayList<>();
    private ArrayList<ElectionCenterObject> paCenterHolder = new ArrayList<>();
    Button searchResult;
    Spinner spinnerPAHoRCandidateState;
    Spinner spinnerPAHoRCandidateDistrict;
    Spinner spinnerPAHoRCandidateHoRCenterNo;
    Spinner spinnerPAHoRCandidatePACenterNo;
    TextView textViewElectionType;

    RcvCandidateNominationAdapter rcAdapter;
    String electionType;
    String electionTypeName;

    /**
     * Written by the spinner listeners and read when requests are built; 0 means the placeholder
     * or no selection.
     */
    int stateCd;
    int districtCd;
    int horCenterCd;
    int paCenterCd;
    /**
     * Both are set in startSearch and read again by votersCountCall, so the search request must
     * run first.
     */
    int ecLevelID;
    int scConstID;

    /**
     * Kept across the two chained requests so that both lists can be handed to the result screen
     * together.
     */
    private List<ElectionResultObject> searchResponses;
    private List<VotersListObject> voterCounts;
    private List<ElectionCenterObject> horApiResponse;
    private List<ElectionCenterObject> paApiResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pahor_candidate_nomination_search);
        // Assumes the launching Intent carries extras, and electionType must be non-null because
        // initViews and startSearch call contains on it.
        electionType = getIntent().getExtras().getString("electionType");
        electionTypeName = getIntent().getExtras().getString("electionTypeName");
        Log.e(TAG, "Election Type: " + electionType);
        Log.e(TAG, "Election Type Name: " + electionTypeName);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.candidate_nomination);

        // States must be loaded before initViews, because initViewPopulation wraps stateHolder in
        // the state adapter.
        fetchControllerData();
        initViews();
        // Checks run top to bottom and flag only the first spinner still on its placeholder
        // (position 0); the PA spinner is checked only when its row is visible, i.e. for non-HoRE
        // elections.
        searchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (spinnerPAHoRCandidateState.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerPAHoRCandidateState);
                } else if (spinnerPAHoRCandidateDistrict.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerPAHoRCandidateDistrict);
                } else if (spinnerPAHoRCandidateHoRCenterNo.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerPAHoRCandidateHoRCenterNo);
                } else if (linearLayoutPAHoRCandidatePACenterNo.getVisibility() == View.VISIBLE
                        && spinnerPAHoRCandidatePACenterNo.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerPAHoRCandidatePACenterNo);
                } else {
                    startSearch();
                }
            }
        });
    }

    /**
     * Binds the views, picks the PA row's visibility from the election type, and then fills the
     * spinners; the visibility must be set before any HoR selection can reach the check in
     * horCenterCall.
     */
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

        textViewElectionType.setText(electionTypeName);
        // This visibility becomes the switch for the rest of the flow: it gates paApiCall in
        // horCenterCall and the PA check in the click handler.
        if (electionType.contains("HoRE")) {
            linearLayoutPAHoRCandidatePACenterNo.setVisibility(View.GONE);
        } else {
            linearLayoutPAHoRCandidatePACenterNo.setVisibility(View.VISIBLE);
        }

        initViewPopulation();
    }

    /**
     * Builds the state list from the local StateController rather than from the network, so the
     * state spinner is filled without waiting for a reply.
     */
    private void fetchControllerData() {
        //Fetching State Data
        StateController stateController = new StateController(this);
        stateHolder.add(new State(0, getString(R.string.select), getString(R.string.select)));
        for (State state : stateController.getStateList()) {
            stateHolder.add(state);
        }
    }

    /**
     * Binds the state spinner; choosing a state loads that state's districts and rebinds the
     * district spinner, which resets the district choice to its placeholder.
     */
    private void initViewPopulation() {
        ArrayAdapter<State> stateAdapter = new ArrayAdapter<State>(this, android.R.layout.simple_spinner_item, stateHolder);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPAHoRCandidateState.setAdapter(stateAdapter);

        spinnerPAHoRCandidateState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The placeholder entry gives stateCd 0; the district list is still rebuilt for
                // that code.
                stateCd = ((State) parent.getItemAtPosition(position)).getState_id();
                DistrictController districtController = new DistrictController(getApplicationContext());
                // A fresh list, so the adapter created in districtCall never shares a list with
                // the previous state's adapter.
                districtHolder = new ArrayList<>();
                districtHolder.add(new District(0, getString(R.string.select), getString(R.string.select)));
                for (District district : districtController.getDistrictListOnBasisOfState(stateCd)) {
                    districtHolder.add(district);
                }
                districtCall();
            }

            public void onNothingSelected(AdapterView<?> parent) {
                stateCd = 0;
            }

        });

        // Gives both center spinners a placeholder-only adapter, so the validation has a position
        // 0 to read before any area request has answered.
        generateDefaultSpinner();
    }

    /**
     * Resets both center spinners to a single placeholder entry; the selection listeners are
     * attached only in horCenterCall and paCenterCall, not here.
     */
    private void generateDefaultSpinner() {
        //HoR Center
        horCenterHolder = new ArrayList<>();
        horCenterHolder.add(new ElectionCenterObject(0, getString(R.string.select), getString(R.string.select)));
        ArrayAdapter<ElectionCenterObject> horAdapter = new ArrayAdapter<ElectionCenterObject>(this, android.R.layout.simple_spinner_item, horCenterHolder);
        horAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPAHoRCandidateHoRCenterNo.setAdapter(horAdapter);

        //PA Center
        paCenterHolder = new ArrayList<>();
        paCenterHolder.add(new ElectionCenterObject(0, getString(R.string.select), getString(R.string.select)));
        ArrayAdapter<ElectionCenterObject> paAdapter = new ArrayAdapter<ElectionCenterObject>(this, android.R.layout.simple_spinner_item, paCenterHolder);
        paAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPAHoRCandidatePACenterNo.setAdapter(paAdapter);
    }

    /**
     * Rebinds the district spinner to the current districtHolder; a district selection with a real
     * code starts the HoR area request.
     */
    private void districtCall() {
        ArrayAdapter<District> districtAdapter = new ArrayAdapter<District>(this, android.R.layout.simple_spinner_item, districtHolder);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPAHoRCandidateDistrict.setAdapter(districtAdapter);

        spinnerPAHoRCandidateDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The placeholder yields 0, and then no request is made; for example, picking
                // district code 12 calls horApiCall with "12".
                districtCd = ((District) adapterView.getItemAtPosition(position)).getDistrict_cd();
                if (districtCd != 0) {
                    horApiCall();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                districtCd = 0;
            }
        });
    }

    /**
     * Asynchronous request for the HoR areas of districtCd; Retrofit on Android delivers these
     * callbacks on the main thread, so the views are updated directly.
     */
    private void horApiCall() {
        HoRElectionAreaApi api = ApiClient.getClient().create(HoRElectionAreaApi.class);
        // Codes are joined without separators, e.g. district 12, HoR 3, PA 0 logs "1230".
        Log.e(TAG, String.valueOf(districtCd) + String.valueOf(horCenterCd) + String.valueOf(paCenterCd));

        Call<ElectionCenterObject> call = api.getHoRCenter(String.valueOf(districtCd));

        call.enqueue(new Callback<ElectionCenterObject>() {
            @Override
            public void onResponse(@NonNull Call<ElectionCenterObject> call, @NonNull Response<ElectionCenterObject> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());
                    // The list inside the body is kept in horApiResponse; its size decides between
                    // the reset and the rebuild below.
                    horApiResponse = response.body().getElectionCenterObjectList();
                    Log.e(TAG, "onResponse: searchResponses Size: " + horApiResponse.size());
                    // On an empty list a toast is shown and both center spinners go back to their
                    // placeholder, so no center of the previous district stays selectable.
                    if (horApiResponse.size() == 0) {
                        Toast.makeText(PAHoRCandidateNominationSearchActivity.this, getString(R.string.no_results_found), Toast.LENGTH_SHORT).show();
                        generateDefaultSpinner();
                    } else {
                        // Placeholder first, then each returned area copied with its id and both
                        // names, so positions in the spinner are shifted by one from the response.
                        horCenterHolder = new ArrayList<>();
                        horCenterHolder.add(new ElectionCenterObject(0, getString(R.string.select), getString(R.string.select)));

                        for (ElectionCenterObject electionCenterObject : horApiResponse) {
                            horCenterHolder.add(new ElectionCenterObject(electionCenterObject.getElectionAreaId(),
                                    electionCenterObject.getElectionAreaNameNep(), electionCenterObject.getElectionAreaNameEng()));
                        }
                        // Installs the new list in the HoR spinner, whose selection resets to the
                        // placeholder, and attaches its listener.
                        horCenterCall();
                    }
                } else {
                    // A non-2xx reply is expected to carry a JSON body with a "message" field; any
                    // read or parse error is only logged, and both paths end in onFailure.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    // Routes HTTP errors into the same handler as transport failures, so the user
                    // sees one error toast either way.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ElectionCenterObject> call, Throwable t) {
                // Only shows a toast; the spinners keep whatever lists they had before the
                // request.
                Toast.makeText(PAHoRCandidateNominationSearchActivity.this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds the HoR spinner; with the PA row visible, choosing a real area fetches that area's PA
     * constituencies.
     */
    private void horCenterCall() {
        ArrayAdapter<ElectionCenterObject> horAdapter = new ArrayAdapter<ElectionCenterObject>(this, android.R.layout.simple_spinner_item, horCenterHolder);
        horAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPAHoRCandidateHoRCenterNo.setAdapter(horAdapter);

        spinnerPAHoRCandidateHoRCenterNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The placeholder gives 0; for HoRE elections this code alone becomes the
                // constituency sent by startSearch.
                horCenterCd = ((ElectionCenterObject) adapterView.getItemAtPosition(position)).getElectionAreaId();
                if (linearLayoutPAHoRCandidatePACenterNo.getVisibility() == View.VISIBLE && horCenterCd != 0) {
                    paApiCall();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                horCenterCd = 0;
            }
        });
    }

    /**
     * Asynchronous request for the PA areas, keyed by both the district and the chosen HoR area.
     */
    private void paApiCall() {
        PAElectionAreaApi api = ApiClient.getClient().create(PAElectionAreaApi.class);
        Log.e(TAG, String.valueOf(districtCd) + String.valueOf(horCenterCd) + String.valueOf(paCenterCd));

        // Example: district 12 and HoR area 3 send getPACenter("12", "3").
        Call<ElectionCenterObject> call = api.getPACenter(String.valueOf(districtCd), String.valueOf(horCenterCd));

        call.enqueue(new Callback<ElectionCenterObject>() {
            @Override
            public void onResponse(@NonNull Call<ElectionCenterObject> call, @NonNull Response<ElectionCenterObject> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());
                    // Stored in paApiResponse and then copied into paCenterHolder below.
                    paApiResponse = response.body().getElectionCenterObjectList();
                    Log.e(TAG, "onResponse: searchResponses Size: " + paApiResponse.size());
                    if (paApiResponse.size() == 0) {
                        Toast.makeText(PAHoRCandidateNominationSearchActivity.this, getString(R.string.no_results_found), Toast.LENGTH_SHORT).show();
                    }
                    // Rebuilt with the placeholder first, in the same way as the HoR list; an
                    // empty list leaves only the placeholder.
                    paCenterHolder = new ArrayList<>();
                    paCenterHolder.add(new ElectionCenterObject(0, getString(R.string.select), getString(R.string.select)));

                    for (ElectionCenterObject electionCenterObject : paApiResponse) {
                        paCenterHolder.add(new ElectionCenterObject(electionCenterObject.getElectionAreaId(),
                                electionCenterObject.getElectionAreaNameNep(), electionCenterObject.getElectionAreaNameEng()));
                    }
                    // Rebinding also resets the PA selection to the placeholder, so a new HoR
                    // choice always forces a new PA choice.
                    paCenterCall();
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
            public void onFailure(@NonNull Call<ElectionCenterObject> call, Throwable t) {
                // On error the PA spinner keeps its earlier list.
                Toast.makeText(PAHoRCandidateNominationSearchActivity.this, getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the PA spinner itself (the enclosing row's visibility was set in initViews), installs
     * the rebuilt list and tracks the chosen PA code.
     */
    private void paCenterCall() {
        spinnerPAHoRCandidatePACenterNo.setVisibility(View.VISIBLE);
        ArrayAdapter<ElectionCenterObject> paAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, paCenterHolder);
        paAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPAHoRCandidatePACenterNo.setAdapter(paAdapter);

        spinnerPAHoRCandidatePACenterNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder gives 0, which the click handler blocks before startSearch can
                // send it.
                paCenterCd = ((ElectionCenterObject) parent.getItemAtPosition(position)).getElectionAreaId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                paCenterCd = 0;
            }
        });
    }

    /**
     * Swaps the form for the searching panel, then runs the first of two chained requests;
     * votersCountCall runs only when this one returns a non-empty list.
     */
    private void startSearch() {
        linearLayoutPAHoRCandidateNominationSearch.setVisibility(View.GONE);
        linearLayoutSearching.setVisibility(View.VISIBLE);

        // HoRE searches use level 5 with the HoR area as constituency; others use level 4 with the
        // PA area. E.g. HoRE, district 12, HoR area 3 sends ("5", "12", "3").
        if (electionType.contains("HoRE")) {
            ecLevelID = 5;
            scConstID = horCenterCd;
        } else {
            ecLevelID = 4;
            scConstID = paCenterCd;
        }

        PAHORCandidateNominationApi api = ApiClient.getClient().create(PAHORCandidateNominationApi.class);
        // Logged without separators, so the example above logs "5123".
        Log.e(TAG, String.valueOf(ecLevelID) + String.valueOf(districtCd) + String.valueOf(scConstID));

        Call<ElectionResultObject> call = api.getFPTPVoteCount(String.valueOf(ecLevelID), String.valueOf(districtCd), String.valueOf(scConstID));

        call.enqueue(new Callback<ElectionResultObject>() {
            @Override
            public void onResponse(@NonNull Call<ElectionResultObject> call, @NonNull Response<ElectionResultObject> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());
                    searchResponses = response.body().getElectionSearchResult();
                    // Logs the list itself (its toString), not its size.
                    Log.e(TAG, "onResponse: searchResponses Size: " + String.valueOf(searchResponses));
                    // No nominations: return to the form with a red "no results" message and skip
                    // the voter count request.
                    if (searchResponses.size() == 0) {
                        linearLayoutSearching.setVisibility(View.GONE);
                        textViewMessage.setVisibility(View.GONE);
                        linearLayoutSearching.setVisibility(View.GONE);
                        linearLayoutPAHoRCandidateNominationSearch.setVisibility(View.VISIBLE);
                        textViewMessage.setTextColor(Color.RED);
                        textViewMessage.setText(getString(R.string.no_results_found));
                        textViewMessage.setVisibility(View.VISIBLE);
                    } else {
                        // Chains the voter count request, which reuses ecLevelID, districtCd and
                        // scConstID set above.
                        votersCountCall();
                    }
                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    // HTTP errors share onFailure's handling: the form comes back with a red error
                    // message.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ElectionResultObject> call, Throwable t) {
                // Restores the form and shows the error message in place of the searching panel.
                linearLayoutSearching.setVisibility(View.GONE);
                linearLayoutPAHoRCandidateNominationSearch.setVisibility(View.VISIBLE);
                textViewMessage.setTextColor(Color.RED);
                textViewMessage.setText(getString(R.string.error_occurred));
                textViewMessage.setVisibility(View.VISIBLE);
                Log.e(TAG, "Search Failed " + t);
            }
        });
    }

    /**
     * Second request of the search, sent with the same three codes; only a non-empty reply opens
     * the result screen.
     */
    private void votersCountCall() {
        PAHORVotersCount api = ApiClient.getClient().create(PAHORVotersCount.class);

        Call<VotersListObject> call = api.getPAHORVotersCount(String.valueOf(ecLevelID), String.valueOf(districtCd), String.valueOf(scConstID));

        call.enqueue(new Callback<VotersListObject>() {
            @Override
            public void onResponse(@NonNull Call<VotersListObject> call, @NonNull Response<VotersListObject> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());
                    // Kept in voterCounts so that both it and searchResponses can go into the
                    // result Intent.
                    voterCounts = response.body().getVoterList();
                    Log.e(TAG, "onResponse: searchResponses Size: " + voterCounts.size());
                    // An empty voter list also ends as "no results", even when nominations were
                    // found.
                    if (voterCounts.size() == 0) {
                        linearLayoutSearching.setVisibility(View.GONE);
                        textViewMessage.setVisibility(View.GONE);
                        linearLayoutSearching.setVisibility(View.GONE);
                        linearLayoutPAHoRCandidateNominationSearch.setVisibility(View.VISIBLE);
                        textViewMessage.setTextColor(Color.RED);
                        textViewMessage.setText(getString(R.string.no_results_found));
                        textViewMessage.setVisibility(View.VISIBLE);
                    } else {
                        // get(0) is reached only after the size check above has found at least one
                        // entry.
                        Log.e(TAG, "onResponse: voterCounts Size: " + voterCounts.get(0).getTotalVoters());
                        Intent resultActivity = new Intent(PAHoRCandidateNominationSearchActivity.this, CandidateNominationResultActivity.class);
                        // putExtra needs a Serializable for an object extra; if the list's runtime
                        // type were not Serializable, this cast would throw ClassCastException.
                        resultActivity.putExtra("listSearchResponse", (Serializable) searchResponses);
                        resultActivity.putExtra("listSearchResponse1", (Serializable) voterCounts);
                        resultActivity.putExtra("electionType", electionType);
                        startActivity(resultActivity);
                        // The form is restored after starting the result screen, so going back
                        // shows the search form rather than the loading panel.
                        linearLayoutPAHoRCandidateNominationSearch.setVisibility(View.VISIBLE);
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
                    // HTTP errors fall into onFailure, which restores the form with the error
                    // message.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(@NonNull Call<VotersListObject> call, Throwable t) {
                // Same recovery as the search request: form back, searching panel hidden, red
                // error message shown.
                linearLayoutSearching.setVisibility(View.GONE);
                linearLayoutPAHoRCandidateNominationSearch.setVisibility(View.VISIBLE);
                textViewMessage.setTextColor(Color.RED);
                textViewMessage.setText(getString(R.string.error_occurred));
                textViewMessage.setVisibility(View.VISIBLE);
                Log.e(TAG, "Search Failed " + t);
            }
        });
    }

    /**
     * Marks an unchosen spinner and opens it. The cast to TextView holds for
     * android.R.layout.simple_spinner_item, whose root is a TextView.
     */
    private void setSpinnerError(Spinner spinner) {
        TextView errorText = (TextView) spinner.getSelectedView();
        // An empty error string still shows the error icon on the selected view.
        errorText.setError("");
        errorText.setTextColor(Color.RED);
        errorText.setText(getResources().getString(R.string.select));
        spinner.requestFocus();
        // Opens the dropdown so the user can pick straight away.
        spinner.performClick();
    }
}
