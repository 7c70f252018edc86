/*
 * Lets the user narrow an election-result search through chained spinners for state, district,
 * local body, post and, only when the post needs one, ward, then sends the chosen codes to a web
 * service and opens a display screen with the results. Each spinner's selection listener rebuilds
 * the next holder list from a local controller, with a "select" placeholder at index 0, and
 * installs a fresh adapter and listener on the next spinner. The chosen codes are kept in shared
 * int fields that startSearch reads. onCreate must run fetchControllerData before initViews, since
 * the state spinner's adapter is built from stateHolder during view setup.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solmevex.election2073.R;
import com.solmevex.election2073.controller.DistrictController;
import com.solmevex.election2073.controller.LocalBodyController;
import com.solmevex.election2073.controller.PostController;
import com.solmevex.election2073.controller.StateController;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.ElectionResultApi;
import com.solmevex.election2073.objects.District;
import com.solmevex.election2073.objects.ElectionResultObject;
import com.solmevex.election2073.objects.LocalBody;
import com.solmevex.election2073.objects.Post;
import com.solmevex.election2073.objects.State;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LLEElectionResultActivity extends AppCompatActivity {
    public static final String TAG = LLEElectionResultActivity.class.getSimpleName();
    /**
     * Codes picked in the spinners, where 0 means the placeholder row; totalWard comes from the
     * chosen local body and sets how many ward numbers are offered.
     */
    int stateCd, districtCd, localBodyCd, wardNo, postCd, totalWard;

    Spinner spinnerResultState, spinnerResultDistrict, spinnerResultLocalLevel, spinnerResultPost, spinnerResultWard;
    /**
     * The ward row's visibility doubles as the flag for whether a ward must be chosen before
     * searching; the search layout is the form, and the searching layout is shown while a request
     * is in flight.
     */
    LinearLayout linearLayoutResultWard, linearLayoutResultSearch, linearLayoutResultSearching;
    /**
     * Only stateHolder is filled once; the other holders are replaced by new lists on each
     * upstream selection, so an adapter already set on a spinner keeps the list it was built with.
     */
    private final ArrayList<State> stateHolder = new ArrayList<>();
    private ArrayList<District> districtHolder = new ArrayList<>();
    private ArrayList<LocalBody> localBodyHolder = new ArrayList<>();
    private ArrayList<String> wardHolder = new ArrayList<>();

    /**
     * wardStatus holds the chosen post's ward flag, and only "Y" (any case) adds a ward choice;
     * electionType is read from the launching intent and passed on to the display screen.
     */
    String wardStatus, electionType;
    Button searchResult;
    TextView textViewMessage;

    private ArrayList<Post> postHolder = new ArrayList<>();
    /**
     * Filled from a successful response and handed to the display screen as a Serializable extra.
     */
    private List<ElectionResultObject> searchResponses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lle_election_result);
        // Requires the launching intent to carry extras; the result home screen supplies
        // "electionType".
        electionType = getIntent().getExtras().getString("electionType");
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.election_result);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Holders are filled before the views so the state adapter built inside initViews already
        // has its rows.
        fetchControllerData();
        initViews();
        searchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run top to bottom and stop at the first spinner still on its placeholder,
                // so only that one is flagged; for example, with a district chosen but the local
                // level at position 0, only the local-level spinner is marked and opened.
                if (spinnerResultDistrict.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerResultDistrict);
                } else if (spinnerResultLocalLevel.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerResultLocalLevel);
                } else if (spinnerResultPost.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerResultPost);
                } else if (linearLayoutResultWard.getVisibility() == View.VISIBLE && spinnerResultWard.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerResultWard);
                } else {
                    startSearch();
                }
            }
        });
    }

    private void initViews() {
        searchResult = findViewById(R.id.button_searchResult);
        linearLayoutResultSearch = findViewById(R.id.linearLayout_resultSearch);
        linearLayoutResultSearching = findViewById(R.id.linearLayout_resultSearching);
        linearLayoutResultWard = findViewById(R.id.linearLayout_resultWard);
        textViewMessage = findViewById(R.id.textView_resultMessage);
        spinnerResultState = findViewById(R.id.spinner_resultState);
        spinnerResultDistrict = findViewById(R.id.spinner_resultDistrict);
        spinnerResultLocalLevel = findViewById(R.id.spinner_resultLocalLevel);
        spinnerResultPost = findViewById(R.id.spinner_resultPost);
        spinnerResultWard = findViewById(R.id.spinner_resultWard);
        // Populate Controller Data to the Views in this method
        initViewPopulation();
    }

    /**
     * Index 0 gets a placeholder State with id 0, so position 0 in the spinner maps to state code
     * 0, and every real state follows it in controller order.
     */
    private void fetchControllerData() {
        StateController stateController = new StateController(LLEElectionResultActivity.this);
        stateHolder.add(new State(0, getString(R.string.select), getString(R.string.select)));
        for (State state : stateController.getStateList()) {
            stateHolder.add(state);
        }
    }

    private void initViewPopulation() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        ArrayAdapter stateAdapter = new ArrayAdapter(LLEElectionResultActivity.this,
                android.R.layout.simple_spinner_item, stateHolder);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerResultState.setAdapter(stateAdapter);
        spinnerResultState
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View arg1, int position, long id) {
                        // The placeholder row gives stateCd 0, which is then used to look up
                        // districts like any other code.
                        stateCd = ((State) parent.getItemAtPosition(position))
                                .getState_id();
                        DistrictController districtController =
                                new DistrictController(getApplicationContext());
                        // A new list rather than a cleared one, so the adapter still on the
                        // district spinner is not changed underneath; districtCall then swaps in a
                        // new adapter, which also restarts the chain below it.
                        districtHolder = new ArrayList<>();
                        districtHolder.add(new District(0, getString(R.string.select), getString(R.string.select)));
                        for (District district : districtController.getDistrictListOnBasisOfState(stateCd)) {
                            districtHolder.add(district);
                        }
                        // Populate District Spinner
                        districtCall();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                        stateCd = 0;
                    }
                });
    }

    private void districtCall() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        ArrayAdapter districtAdapter = new ArrayAdapter(LLEElectionResultActivity.this,
                android.R.layout.simple_spinner_item, districtHolder);
        districtAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerResultDistrict.setAdapter(districtAdapter);
        spinnerResultDistrict
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent,
                                               View arg1, int position, long id) {
                        // Same pattern one level down: the district code drives the local-body
                        // lookup, and localLevelCall rebinds the local-level spinner.
                        districtCd = ((District) parent.getItemAtPosition(position))
                                .getDistrict_cd();
                        // Now fetch local body list on basis of districtCd
                        LocalBodyController localBodyController = new LocalBodyController(getApplicationContext());
                        localBodyHolder = new ArrayList<>();
                        localBodyHolder.add(new LocalBody(0, 0, getString(R.string.select), getString(R.string.select), 0));
                        for (LocalBody localBody : localBodyController.getLocalBodyList(districtCd)) {
                            localBodyHolder.add(localBody);
                        }
                        localLevelCall();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                        districtCd = 0;
                    }
                });
    }

    private void localLevelCall() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        ArrayAdapter vdcAdapter = new ArrayAdapter(LLEElectionResultActivity.this,
                android.R.layout.simple_spinner_item, localBodyHolder);
        vdcAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerResultLocalLevel.setAdapter(vdcAdapter);
        spinnerResultLocalLevel
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent,
                                               View arg1, int position, long id) {
                        // The selected local body supplies three values: its code for the search,
                        // its ward count for the ward list, and its type, which picks the posts
                        // that apply.
                        localBodyCd = ((LocalBody) parent.getItemAtPosition(position)).getLocal_body_cd();
                        totalWard = ((LocalBody) parent.getItemAtPosition(position)).getTotal_ward();
                        int vdcOrMinType = ((LocalBody) parent.getItemAtPosition(position)).getVdc_min_type();

                        // Now fetch post list on basis of the local body type
                        PostController postController = new PostController(getApplicationContext());
                        postHolder = new ArrayList<>();
                        postHolder.add(new Post(0, getString(R.string.select), getString(R.string.select)));
                        // Posts depend only on the local-body type, not on the particular local
                        // body.
                        for (Post post : postController.getPostList(vdcOrMinType)) {
                            postHolder.add(post);
                        }
                        postCall();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                        localBodyCd = 0;
                    }
                });
    }

    private void postCall() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        ArrayAdapter postAdapter = new ArrayAdapter(LLEElectionResultActivity.this,
                android.R.layout.simple_spinner_item, postHolder);
        postAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerResultPost.setAdapter(postAdapter);
        spinnerResultPost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View arg1, int position, long id) {
                postCd = ((Post) parent.getItemAtPosition(position)).getEc_post_id();
                // The post's ward flag decides whether a ward row is offered; anything other than
                // "Y" hides the row and leaves wardNo at 0.
                wardStatus = ((Post) parent.getItemAtPosition(position)).getWard();
                wardHolder = new ArrayList<String>();
                wardHolder.add(getString(R.string.select));
                if (wardStatus.equalsIgnoreCase("Y")) {
                    // Ward numbers run 1 to totalWard after the placeholder; for example,
                    // totalWard 5 gives ["select", "1", "2", "3", "4", "5"], so each list index
                    // equals its ward number, and totalWard 0 leaves only the placeholder.
                    for (int i = 1; i <= totalWard; i++) {
                        wardHolder.add("" + i);
                    }
                    wardCall();

                } else {
                    // The ward row is hidden, and ward 0 stands for the whole local body.
                    linearLayoutResultWard.setVisibility(View.GONE);
                    wardNo = 0;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    private void wardCall() {
        // Showing the row here is what makes the search validation require a ward.
        linearLayoutResultWard.setVisibility(View.VISIBLE);
        @SuppressWarnings({"unchecked", "rawtypes"})
        ArrayAdapter wardAdapter = new ArrayAdapter(LLEElectionResultActivity.this,
                android.R.layout.simple_spinner_item, wardHolder);
        wardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerResultWard.setAdapter(wardAdapter);
        spinnerResultWard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent,
                                       View arg1, int position, long id) {
                // The index is used directly as the ward number because index i holds "i";
                // choosing "3" gives wardNo 3, and the placeholder gives 0.
                wardNo = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                wardNo = 0;
            }
        });
    }

    /**
     * Swaps the form for the progress layout, then posts district, local body, post and ward codes
     * as strings; wardNo is 0 when the post has no ward choice.
     */
    private void startSearch() {
        linearLayoutResultSearch.setVisibility(View.GONE);
        linearLayoutResultSearching.setVisibility(View.VISIBLE);
        ApiClient.getClient()
                .create(ElectionResultApi.class)
                .postSearchParams(String.valueOf(districtCd), String.valueOf(localBodyCd),
                        String.valueOf(postCd), String.valueOf(wardNo))
                .enqueue(new Callback<ElectionResultObject>() {
                    @Override
                    public void onResponse(Call<ElectionResultObject> call, Response<ElectionResultObject> response) {
                        // A successful response with an empty list shows the red "no results"
                        // message and brings the form back; a non-empty list opens the display
                        // screen with the list and electionType, and the form is restored so it is
                        // shown again on return.
                        if (response.isSuccessful()) {
                            Log.e(TAG, "onResponse: Status: " + response.code());
                            searchResponses = response.body().getElectionSearchResult();
                            Log.e(TAG, "onResponse: searchResponses Size: " + searchResponses.size());
                            if (searchResponses.size() == 0) {
                                linearLayoutResultSearching.setVisibility(View.GONE);
                                textViewMessage.setVisibility(View.GONE);
                                linearLayoutResultSearching.setVisibility(View.GONE);
                                linearLayoutResultSearch.setVisibility(View.VISIBLE);
                                textViewMessage.setTextColor(Color.RED);
                                textViewMessage.setText(getString(R.string.no_results_found));
                                textViewMessage.setVisibility(View.VISIBLE);
                            } else {
                                Intent intent = new Intent(LLEElectionResultActivity.this, ElectionResultDisplayActivity.class);
                                intent.putExtra("listSearchResponse", (Serializable) searchResponses);
                                intent.putExtra("electionType", electionType);
                                startActivity(intent);
                                linearLayoutResultSearching.setVisibility(View.GONE);
                                textViewMessage.setVisibility(View.GONE);
                                linearLayoutResultSearch.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On an HTTP error status, the server's message is logged, then the
                            // status is shown as a failure, which brings the form back.
                            try {
                                // The error body is read as JSON with a "message" field; any parse
                                // or read failure only logs, so the failure path below still runs.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                            } catch (Exception e) {
                                Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                            }
                            onFailure(call, new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<ElectionResultObject> call, Throwable t) {
                        // Runs on network failure and, through the call above, on HTTP error
                        // statuses; it hides the progress layout, restores the form and shows the
                        // red error message.
                        linearLayoutResultSearching.setVisibility(View.GONE);
                        linearLayoutResultSearch.setVisibility(View.VISIBLE);
                        textViewMessage.setTextColor(Color.RED);
                        textViewMessage.setText(LLEElectionResultActivity.this.getString(R.string.error_occurred));
                        textViewMessage.setVisibility(View.VISIBLE);
                        Log.e(TAG, "Search Failed " + t);
                    }
                });
    }

    //region Error checking on spinner
    private void setSpinnerError(Spinner spinner) {
        // The selected view is cast to TextView because each spinner row uses simple_spinner_item;
        // the text is recoloured and reset to "select", setError adds the error marker, and
        // performClick opens the dropdown so the user can choose at once.
        TextView errorText = (TextView) spinner.getSelectedView();
        errorText.setError("");
        errorText.setTextColor(Color.RED);//just to highlight that this is an error
        errorText.setText(getResources().getString(R.string.select));//changes the selected item text to this
        spinner.requestFocus();
        spinner.performClick();
    }
//endregion
}
