/*
 * Collects a voter's state, district, local body, ward, gender and date of birth, asks the
 * voter-id service for matches and opens the result list. fetchControllerData fills the state
 * list, then initViews binds the widgets and attaches the state spinner. Each spinner's selection
 * rebuilds the next spinner's list and adapter: state leads to districtCall, district leads to
 * localLevelCall, and local body leads to wardCall. Each selection stores its code in a shared int
 * field (stateCd, districtCd, localBodyCd, wardNo), which startSearch sends later. Each of the
 * four lists starts with a "select" placeholder at position 0, and the search button treats
 * position 0 as no choice.
 */
package com.solmevex.election2073.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solmevex.election2073.R;
import com.solmevex.election2073.controller.DistrictController;
import com.solmevex.election2073.controller.LocalBodyController;
import com.solmevex.election2073.controller.StateController;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.VoterIdApi;
import com.solmevex.election2073.objects.District;
import com.solmevex.election2073.objects.LocalBody;
import com.solmevex.election2073.objects.State;
import com.solmevex.election2073.objects.VoterIdObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The type Voter id activity.
 */
public class VoterIdActivity extends AppCompatActivity {
    /**
     * The Constant TAG.
     */
    public static final String TAG = VoterIdActivity.class.getSimpleName();
    /**
     * The District cd.
     */
    int districtCd, /**
     * The State cd.
     */
    stateCd, /**
     * The Post cd.
     */
    postCd, /**
     * The Ward no.
     */
    wardNo, /**
     * The Total ward.
     */
    totalWard,
    /**
     * The Local body cd.
     */
    localBodyCd;
    /**
     * Radio group for gender. A checked id of -1 (nothing checked) blocks the search, and
     * startSearch maps the checked button to "F", "M" or "O".
     */
    private RadioGroup gender;
    /**
     * Voter list from the last successful response body, handed to VoterIdDisplayActivity as a
     * Serializable extra.
     */
    private List<VoterIdObject> searchResponses;
    /**
     * The Linear layout voter search.
     */
    LinearLayout linearLayoutVoterSearch, /**
     * The Linear layout voter searching.
     */
    linearLayoutVoterSearching;
    /**
     * The Spinner voting state.
     */
    Spinner spinnerVotingState, /**
     * The Spinner voting district.
     */
    spinnerVotingDistrict, /**
     * The Spinner voting local level.
     */
    spinnerVotingLocalLevel, /**
     * The Spinner voting ward.
     */
    spinnerVotingWard;
    /**
     * The Adapter voting ward.
     */
    ArrayAdapter<String> adapterVotingWard;
    /**
     * The State holder.
     */
    private final ArrayList<State> stateHolder = new ArrayList<>();
    /**
     * Replaced with a new list on each state selection rather than cleared, so each district
     * adapter keeps its own list; index 0 is a placeholder District with code 0.
     */
    private ArrayList<District> districtHolder = new ArrayList<>();
    /**
     * Replaced on each district selection; index 0 is a placeholder LocalBody whose code and ward
     * count are 0.
     */
    private ArrayList<LocalBody> localBodyHolder = new ArrayList<>();
    /**
     * Holds "select" followed by the strings "1" to totalWard, so a list position equals its ward
     * number.
     */
    private ArrayList<String> wardHolder = new ArrayList<>();
    private ArrayList<String> votingCenterHolder = new ArrayList<>();
    /**
     * The Edit text voter id dob dd.
     */
    TextInputEditText editTextVoterIdDobDD,
            /**
             * The Edit text voter id dob mm.
             */
            editTextVoterIdDobMM,
            /**
             * The Edit text voter id dob yyyy.
             */
            editTextVoterIdDobYYYY;
    /**
     * The Text input layout voter id dob yyyy.
     */
    TextInputLayout textInputLayoutVoterIdDobYYYY,
            /**
             * The Text input layout voter id dob mm.
             */
            textInputLayoutVoterIdDobMM,
            /**
             * The Text input layout voter id dob dd.
             */
            textInputLayoutVoterIdDobDD;
    /**
     * The Text view message.
     */
    TextView textViewMessage;
    /**
     * The Search result.
     */
    Button searchResult;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voters_id);
        
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.find_voter_number);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        
        // Runs before initViews, so stateHolder already holds the placeholder and the states when
        // initViewPopulation hands it to the state adapter.
        fetchControllerData();
        
        initViews();
        // The checks run in order and stop at the first failure, marking only that field; the
        // search starts only when every check passes.
        searchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             
                // Position 0 is the "select" placeholder, so it counts as no district, local level
                // or ward chosen.
                if (spinnerVotingDistrict.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerVotingDistrict);
                } else if (spinnerVotingLocalLevel.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerVotingLocalLevel);
                } else if (spinnerVotingWard.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerVotingWard);
                } else if (gender.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(VoterIdActivity.this, getString(R.string.sex_required), Toast.LENGTH_SHORT).show();
                } else if (editTextVoterIdDobYYYY.getText().toString().length() < 4) {
                    textInputLayoutVoterIdDobYYYY.setErrorEnabled(true);
                    textInputLayoutVoterIdDobYYYY.requestFocus();
                    textInputLayoutVoterIdDobYYYY.setError(getString(R.string.year_required));
                } else if (editTextVoterIdDobMM.getText().toString().length() < 2) {
                    textInputLayoutVoterIdDobMM.setErrorEnabled(true);
                    textInputLayoutVoterIdDobMM.requestFocus();
                    textInputLayoutVoterIdDobMM.setError(getString(R.string.month_required));
                } else if (editTextVoterIdDobDD.getText().toString().length() < 2) {
                    textInputLayoutVoterIdDobDD.setErrorEnabled(true);
                    textInputLayoutVoterIdDobDD.requestFocus();
                    textInputLayoutVoterIdDobDD.setError(getString(R.string.day_required));
                } else {
                    // Hides the soft keyboard through the button's window token before the search
                    // replaces the form with the searching view.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    startSearch();
                }
                
            }
        });
    }
    
    /**
     * Views must be found before initViewPopulation, because that method uses spinnerVotingState
     * straight away.
     */
    private void initViews() {
        gender = findViewById(R.id.radioGroupAdolescentGender);
        textInputLayoutVoterIdDobYYYY = findViewById(R.id.textInputLayout_voterIdDobYYYY);
        textInputLayoutVoterIdDobMM = findViewById(R.id.textInputLayout_voterIdDobMM);
        textInputLayoutVoterIdDobDD = findViewById(R.id.textInputLayout_voterIdDobDD);
        editTextVoterIdDobDD = findViewById(R.id.editText_voterIdDobDD);
        editTextVoterIdDobMM = findViewById(R.id.editText_voterIdDobMM);
        editTextVoterIdDobYYYY = findViewById(R.id.editText_voterIdDobYYYY);
        linearLayoutVoterSearch = findViewById(R.id.linearLayout_voterListSearch);
        linearLayoutVoterSearching = findViewById(R.id.linearLayout_voterSearching);
        textViewMessage = findViewById(R.id.textView_voterListMessage);
        searchResult = findViewById(R.id.button_searchVoterList);
        spinnerVotingState = findViewById(R.id.spinner_votingState);
        spinnerVotingDistrict = findViewById(R.id.spinner_votingDistrict);
        spinnerVotingLocalLevel = findViewById(R.id.spinner_votingLocalLevel);
        spinnerVotingWard = findViewById(R.id.spinner_votingWard);
        
        
        initViewPopulation();
    }
    
    /**
     * stateCd is still 0 here, so the district list is built for code 0; it is replaced when the
     * state spinner reports its first selection. stateHolder is final and appended to, so calling
     * this a second time would duplicate the states.
     */
    private void fetchControllerData() {
        DistrictController district = new DistrictController(getApplicationContext());
        districtHolder = new ArrayList<>();
        districtHolder.add(new District(0, getString(R.string.select), getString(R.string.select)));
        for (District d : district.getDistrictListOnBasisOfState(stateCd)) {
            districtHolder.add(d);
        }
        
        StateController state = new StateController(this);
        stateHolder.add(new State(0, getString(R.string.select), getString(R.string.select)));
        for (State s : state.getStateList()) {
            stateHolder.add(s);
        }
        
        
    }
    
    
    private void initViewPopulation() {
        ArrayAdapter<State> adapterState = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stateHolder);
        adapterState.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinnerVotingState.setAdapter(adapterState);
        // Choosing the placeholder gives stateCd 0, and the district list is then rebuilt for that
        // code.
        spinnerVotingState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemAtPosition returns the State object from stateHolder, so its id becomes
                // the shared stateCd.
                stateCd = ((State) adapterView.getItemAtPosition(i)).getState_id();
                DistrictController district = new DistrictController(getApplicationContext());
            
                districtHolder = new ArrayList<>();
                districtHolder.add(new District(0, getString(R.string.select), getString(R.string.select)));
                for (District d : district.getDistrictListOnBasisOfState(stateCd)) {
                    districtHolder.add(d);
                }
                // Each call sets a fresh adapter and listener on the district spinner, which
                // resets it to position 0 and cascades down to local level and ward.
                districtCall();
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                stateCd = 0;
            }
        });
    }
    
    private void districtCall() {
        ArrayAdapter<District> ad = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, districtHolder);
        // Spinner Drop down elements
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinnerVotingDistrict.setAdapter(ad);
        spinnerVotingDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder gives districtCd 0, so the local body list is then fetched for
                // code 0.
                districtCd = ((District) adapterView.getItemAtPosition(i)).getDistrict_cd();
                LocalBodyController local = new LocalBodyController(getApplicationContext());
                localBodyHolder = new ArrayList<>();
                localBodyHolder.add(new LocalBody(0, 0, getString(R.string.select), getString(R.string.select), 0));
                for (LocalBody lb : local.getLocalBodyList(districtCd)) {
                    localBodyHolder.add(lb);
                }
                
                
                // Rebuilding the local level spinner resets its selection, which in turn rebuilds
                // the ward list.
                localLevelCall();
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                districtCd = 0; //this is the value which will be given to the service when no district is selected
            }
        });
    }
    
    private void localLevelCall() {
        ArrayAdapter<LocalBody> ad = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, localBodyHolder);
        // Spinner Drop down elements
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        
        spinnerVotingLocalLevel.setAdapter(ad);
        spinnerVotingLocalLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder gives localBodyCd 0 and a totalWard of 0.
                localBodyCd = ((LocalBody) adapterView.getItemAtPosition(i)).getLocal_body_cd();
                
                System.out.println("LCD" + localBodyCd);
                // The ward count sets the list size. For example, totalWard 3 gives "select", "1",
                // "2", "3", while the placeholder's 0 gives only "select", so no ward can pass the
                // search check.
                totalWard = ((LocalBody) adapterView.getItemAtPosition(i)).getTotal_ward();
                wardHolder = new ArrayList<>();
                wardHolder.add(getString(R.string.select));
                for (int w = 1; w <= totalWard; w++) {
                    wardHolder.add(w + "");
                }
                wardCall();
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                localBodyCd = 0;
            }
        });
    }
    
    private void wardCall() {
        adapterVotingWard = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, wardHolder);
        adapterVotingWard.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Apply the adapter to the spinner
        spinnerVotingWard.setAdapter(adapterVotingWard);
        spinnerVotingWard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position doubles as the ward number because the list runs "select", "1", "2"
                // and so on; for example, position 2 is ward "2".
                wardNo = i;
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                wardNo = 0;
            }
        });
    }
    
    
    /**
     * Builds the request from the shared selection fields and the form, swaps the form for the
     * searching view, and restores the form in every callback path.
     */
    private void startSearch() {
        
        // Joins year, month and day with no separators; a four-digit year, two-digit month and
        // two-digit day give an eight-character string.
        String dateOfBirth = editTextVoterIdDobYYYY.getText().toString() + editTextVoterIdDobMM.getText().toString() + editTextVoterIdDobDD.getText().toString();
        
        linearLayoutVoterSearch.setVisibility(View.GONE);
        linearLayoutVoterSearching.setVisibility(View.VISIBLE);
        
        
        System.out.println("District cd" + districtCd + " Local " + localBodyCd + "sfsdf " + wardNo + dateOfBirth);
        
        
        String genderCode = "";
        // A checked id other than these three leaves genderCode as "".
        switch (gender.getCheckedRadioButtonId()) {
            case R.id.radio_female:
                genderCode = "F";
                break;
            case R.id.radio_male:
                genderCode = "M";
                break;
            case R.id.radio_others:
                genderCode = "O";
                break;
        }
        VoterIdApi apiInterface = ApiClient.getClient().create(VoterIdApi.class);
        
        System.out.print(dateOfBirth);
        // All codes are sent as strings. wardNo is the spinner position, which equals the ward
        // number.
        Call<VoterIdObject> call = apiInterface.getVoterId(String.valueOf(districtCd), String.valueOf(localBodyCd), String.valueOf(wardNo), genderCode, dateOfBirth);
        // The request runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so they can update views directly.
        call.enqueue(new Callback<VoterIdObject>() {
            @Override
            
            public void onResponse(Call<VoterIdObject> call, Response<VoterIdObject> response) {
                
                // Clears any date errors left from earlier validation before the results are
                // handled.
                if (response.isSuccessful()) {
                    textInputLayoutVoterIdDobDD.setError("");
                    textInputLayoutVoterIdDobMM.setError("");
                    textInputLayoutVoterIdDobYYYY.setError("");
                    Log.e(TAG, "onResponse: Status: " + response.code());
                    searchResponses = response.body().getGetVotersIdList();
                    // With an empty list the user stays on the form and sees a red "no results"
                    // message.
                    if (searchResponses.size() == 0) {
                        linearLayoutVoterSearching.setVisibility(View.GONE);
                        textViewMessage.setTextColor(Color.RED);
                        textViewMessage.setText(getString(R.string.no_results_found));
                        textViewMessage.setVisibility(View.VISIBLE);
                        linearLayoutVoterSearch.setVisibility(View.VISIBLE);
                        linearLayoutVoterSearch.requestLayout();
                        
                    } else {
                        // The list is passed under the key "listSearchResponse", which
                        // VoterIdDisplayActivity reads back. The cast requires the list object to
                        // be Serializable.
                        Intent in = new Intent(VoterIdActivity.this, VoterIdDisplayActivity.class);
                        in.putExtra("listSearchResponse", (Serializable) searchResponses);
                        startActivity(in);
                        linearLayoutVoterSearching.setVisibility(View.GONE);
                        textViewMessage.setVisibility(View.GONE);
                        linearLayoutVoterSearch.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For a non-success status, the code tries to log the "message" field of the
                    // JSON error body and logs any read or parse failure instead.
                    try {
                        JSONObject errorBody = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + errorBody.getString("message"));
                        
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    // Calls onFailure directly with an HttpException, so HTTP errors and network
                    // errors show the same message.
                    onFailure(call, new HttpException(response));
                }
            }
            
            @Override
            public void onFailure(Call<VoterIdObject> call, Throwable t) {
                // Hides the searching view and shows the form again with a red error message.
                linearLayoutVoterSearching.setVisibility(View.GONE);
                linearLayoutVoterSearch.setVisibility(View.VISIBLE);
                textViewMessage.setTextColor(Color.RED);
                textViewMessage.setText(getString(R.string.error_occurred));
                textViewMessage.setVisibility(View.VISIBLE);
                Log.e(TAG, "Search Failed " + t);
            }
        });
    }
    
    /**
     * Marks a spinner whose selection is still the placeholder. The selected view is cast to
     * TextView because simple_spinner_item renders each row as one; setError with an empty string
     * shows only the error icon.
     */
    private void setSpinnerError(Spinner spinner) {
        TextView selectedTextView = (TextView) spinner.getSelectedView();
        selectedTextView.setError("");
        
        // just to highlight that this is an error
        selectedTextView.setTextColor(Color.RED);
        
        // change the text of the first item in the spinner
        
        selectedTextView.setText(getResources().getString(R.string.select));
        spinner.requestFocus();
        // Opens the dropdown so the user can pick a value right away.
        spinner.performClick();
    }
}
