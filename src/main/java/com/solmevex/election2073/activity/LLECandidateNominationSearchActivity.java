/*
 * Builds a cascading candidate-nomination search form, runs a two-step remote lookup, and opens
 * the result screen with both lists. Local controllers supply the lists of states, districts,
 * local bodies and posts. Each spinner's selection listener saves its code in a shared field,
 * rebuilds the next level's list and rebinds the next spinner, so choices flow from state to
 * district to local body to post and then to ward. The search button checks every level for its
 * placeholder, then posts the saved codes to the nomination search API. A non-empty answer chains
 * into the voter-count API, and only a non-empty voter list opens
 * CandidateNominationResultActivity. The form and searching panels swap visibility to show
 * progress, and onBackPressed reads that visibility to decide where back goes.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvCandidateNominationAdapter;
import com.solmevex.election2073.controller.DistrictController;
import com.solmevex.election2073.controller.LocalBodyController;
import com.solmevex.election2073.controller.PostController;
import com.solmevex.election2073.controller.StateController;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.ElectionResultApi;
import com.solmevex.election2073.interfaces.VotersCountApi;
import com.solmevex.election2073.objects.District;
import com.solmevex.election2073.objects.ElectionResultObject;
import com.solmevex.election2073.objects.LocalBody;
import com.solmevex.election2073.objects.Post;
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

public class LLECandidateNominationSearchActivity extends AppCompatActivity {
    RecyclerView rView,rView1;
    RcvCandidateNominationAdapter rcAdapter;

    /**
     * Filled once by fetchControllerData with a placeholder at index 0, so the state adapter built
     * later sees the complete list.
     */
    private final ArrayList<State> stateHolder = new ArrayList<>();
    public static final String TAG = LLECandidateNominationSearchActivity.class.getSimpleName();
    /**
     * These holders are replaced with new lists on every upstream selection rather than cleared,
     * so each rebuilt adapter gets its own list.
     */
    private ArrayList<District> districtHolder=new ArrayList<>();
    private ArrayList<LocalBody> localBodyHolder=new ArrayList<>();
    private ArrayList<Post> postHolder=new ArrayList<>();
    private ArrayList<String> wardHolder = new ArrayList<>();
    /**
     * Codes taken from the current selections, 0 meaning a placeholder or nothing chosen;
     * totalWard comes from the chosen local body and sets how many wards the ward spinner lists.
     */
    int districtCd,localBodyCd,postCd,wardNo,totalWard;
    private List<ElectionResultObject> searchResponses;
    private List<VotersListObject> voterCounts;
    private LinearLayoutManager lLayout;
    private LinearLayoutManager lLayout1;
    LinearLayout linearLayoutCandidateNominationSearch,linearLayoutSearching,linearLayoutCandidateWard;
    RelativeLayout relativeLayoutCandidateNominationResult;
    TextView textViewMessage,votersTotal,votersMale,votersFemale,votersThird;
    Button searchResult;
    /**
     * wardStatus is the chosen post's ward flag; "Y", compared case-insensitively, means the post
     * is contested per ward and the ward row must be shown.
     */
    String wardStatus,electionType;
    int stateCd;
    Spinner spinnerCandidateState,spinnerCandidateDistrict,spinnerCandidateLocalLevel,spinnerCandidatePost,spinnerCandidateWard;


    @Override
    public void onBackPressed() {
        // While the form is visible, back opens MainActivity and closes this screen. Once the form
        // is hidden because a search has started, the activity relaunches itself from its own
        // intent so the form comes back reset. Any other visibility leaves back doing nothing.
        if(linearLayoutCandidateNominationSearch.getVisibility()==View.VISIBLE)
        {
            Intent i= new Intent(this,MainActivity.class);
            startActivity(i);
            finish();
        }
        else if(linearLayoutCandidateNominationSearch.getVisibility()==View.GONE){
            finish();
            startActivity(getIntent());
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lle_candidate_nomination_search);

        Bundle bundle = getIntent().getExtras();
        // electionType is not used for the search itself; it is only forwarded to the result
        // screen.
        electionType = bundle.getString("electionType"); //fetching the election type from previous activity

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.candidate_nomination);




        // The state list must be filled before initViews, because initViewPopulation builds the
        // state adapter over stateHolder and nothing notifies the adapter of later additions.
        fetchControllerData();
        initViews();

        // Levels are checked top-down and only the first one left on its placeholder is flagged.
        // The state spinner is not checked directly: with the state placeholder chosen, the
        // district list holds only its own placeholder, so the district check fails first. The
        // ward is checked only while its row is visible.
        searchResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spinnerCandidateDistrict.getSelectedItemPosition() == 0) {

                    setSpinnerError(spinnerCandidateDistrict);
                }
                else if (spinnerCandidateLocalLevel.getSelectedItemPosition() == 0) {

                    setSpinnerError(spinnerCandidateLocalLevel);
                }
                else if (spinnerCandidatePost.getSelectedItemPosition() == 0) {

                    setSpinnerError(spinnerCandidatePost);
                }
                else if ( linearLayoutCandidateWard.getVisibility() == View.VISIBLE && spinnerCandidateWard.getSelectedItemPosition() == 0) {

                    setSpinnerError(spinnerCandidateWard);
                }


                else {

                    startSearch();
                }
            }
        });
    }

    private void initViews() {
        linearLayoutCandidateNominationSearch = findViewById(R.id.linearLayout_candidateNominationSearch);
        linearLayoutSearching = findViewById(R.id.linearLayout_nominationSearching);
        linearLayoutCandidateWard=findViewById(R.id.linearLayout_candidateWard);
        relativeLayoutCandidateNominationResult = findViewById(R.id.relativeLayout_candidateNominationResult);
        textViewMessage = findViewById(R.id.textView_nominationMessage);
        searchResult=findViewById(R.id.button_searchCandidates);
        spinnerCandidateState=findViewById(R.id.spinner_candidateState);
        spinnerCandidateDistrict = findViewById(R.id.spinner_candidateDistrict);
        spinnerCandidateLocalLevel = findViewById(R.id.spinner_candidateLocalLevel);
        spinnerCandidatePost = findViewById(R.id.spinner_candidatePost);
        spinnerCandidateWard = findViewById(R.id.spinner_candidateWard);
        votersTotal=findViewById(R.id.voters_total);
        votersMale=findViewById(R.id.voters_male);
        votersFemale=findViewById(R.id.voters_female);
        votersThird=findViewById(R.id.voters_third);
        initViewPopulation();
    }


    private void fetchControllerData() {
        StateController sc=new StateController(this);
        // Position 0 of every spinner holds a "select" placeholder with code 0, which the
        // position-0 checks in the search button rely on.
        stateHolder.add(new State(0, getString(R.string.select), getString(R.string.select)));

        for(State state:sc.getStateList())
        {
            System.out.println("test" + state);
            stateHolder.add(state);
        }
    }

    private void initViewPopulation() {


// Creating adapter for state spinner
        ArrayAdapter<State> stateAdapter = new ArrayAdapter<State>(this, android.R.layout.simple_spinner_item, stateHolder);
// Drop down layout style - list view with radio button
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// attaching data adapter to spinner
        spinnerCandidateState.setAdapter(stateAdapter);

        // Any state selection, including the placeholder, rebuilds the district list and rebinds
        // the district spinner, which in turn resets the local-level and post spinners through
        // their own listeners.
        spinnerCandidateState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // On selecting a spinner item

                stateCd=((State) parent.getItemAtPosition(position)).getState_id();

                DistrictController dc = new DistrictController(getApplicationContext());
                // Spinner Drop down elements
                districtHolder=new ArrayList<>();
                districtHolder.add(new District(0, getString(R.string.select), getString(R.string.select)));

                for (District district : dc.getDistrictListOnBasisOfState(stateCd))
                    districtHolder.add(district);

                // Rebinding replaces both the adapter and the listener on the district spinner
                // each time the state changes.
                districtCall();

            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                stateCd = 0;
            }
        });


    }

    /**
     * Binds the current districtHolder to the district spinner and installs the listener that
     * drives the local-level list from the chosen district code.
     */
    private void districtCall() {
        // Creating adapter for district spinner
        ArrayAdapter<District> districtAdapter = new ArrayAdapter<District>(this, android.R.layout.simple_spinner_item,
                districtHolder);

        // Drop down layout style - list view with radio button
        districtAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to district spinner
        spinnerCandidateDistrict.setAdapter(districtAdapter);


        spinnerCandidateDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // On selecting a spinner item

                districtCd=((District) parent.getItemAtPosition(position)).getDistrict_cd();

                LocalBodyController lbc = new LocalBodyController(getApplicationContext());
                // Spinner Drop down elements
                localBodyHolder=new ArrayList<>();
                // The placeholder local body has zero codes and zero wards, so choosing it sets
                // totalWard to 0 and asks for posts of type 0.
                localBodyHolder.add(new LocalBody(0, 0, getString(R.string.select), getString(R.string.select), 0));

                for (LocalBody body : lbc.getLocalBodyList(districtCd))
                    localBodyHolder.add(body);

                localLevelCall();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                districtCd = 0;
            }
        });
    }

    private void localLevelCall() {
        // Creating adapter for local level spinner
        ArrayAdapter<LocalBody> localBodyAdapter = new ArrayAdapter<LocalBody>(this, android.R.layout.simple_spinner_item,
                localBodyHolder);
        // Drop down layout style - list view with radio button
        localBodyAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to local level spinner
        spinnerCandidateLocalLevel.setAdapter(localBodyAdapter);

        spinnerCandidateLocalLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // On selecting a spinner item

                localBodyCd=((LocalBody) parent.getItemAtPosition(position)).getLocal_body_cd();
                // totalWard is kept for the later ward list, while vdcMinType is used right away
                // to select which posts apply to this kind of local body.
                totalWard=((LocalBody) parent.getItemAtPosition(position)).getTotal_ward();
                int vdcMinType=((LocalBody) parent.getItemAtPosition(position)).getVdc_min_type();

                PostController pc = new PostController(getApplicationContext());
                // Spinner Drop down elements
                postHolder=new ArrayList<>();
                postHolder.add(new Post(0, getString(R.string.select), getString(R.string.select)));

                for (Post post : pc.getPostList(vdcMinType))
                    postHolder.add(post);

                postCall();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                localBodyCd = 0;
            }
        });
    }

    /**
     * Binds the post list and installs the listener that decides from the chosen post whether a
     * ward choice is needed.
     */
    private void postCall() {
        // Creating adapter for post spinner
        ArrayAdapter<Post> postAdapter = new ArrayAdapter<Post>(this, android.R.layout.simple_spinner_item,
                postHolder);
        // Drop down layout style - list view with radio button
        postAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to post spinner
        spinnerCandidatePost.setAdapter(postAdapter);


        spinnerCandidatePost.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // On selecting a spinner item
                System.out.print(postCd);

                // The print above shows the previously chosen post code, since postCd is only
                // overwritten here.
                postCd=((Post) parent.getItemAtPosition(position)).getEc_post_id();
                wardStatus=((Post) parent.getItemAtPosition(position)).getWard();
                wardHolder = new ArrayList<>();
                wardHolder.add(getString(R.string.select));


                // With a ward-level post, the list becomes "select" followed by "1" to totalWard;
                // for example, totalWard 9 gives ten entries at positions 0 to 9, so each position
                // equals its ward number.
                if (wardStatus.equalsIgnoreCase("Y")) {

                    for (int i = 1; i <= totalWard; i++)
                        wardHolder.add("" + i);
                    // Because the ward list is rebuilt for each post selection, it always matches
                    // the totalWard of the local body chosen last.
                    wardCall();

                }else{
                    // Hiding the row also makes the search button skip the ward check; ward 0
                    // counts the voters of the whole local body.
                    linearLayoutCandidateWard.setVisibility(View.GONE);
                    wardNo = 0;
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }

    /**
     * Shows the ward row and binds the freshly built ward list; the row stays visible until a post
     * without wards is chosen.
     */
    private void wardCall() {
        linearLayoutCandidateWard.setVisibility(View.VISIBLE);

        ArrayAdapter<String> wardAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                wardHolder);

        // Drop down layout style - list view with radio button
        wardAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to ward spinner
        spinnerCandidateWard.setAdapter(wardAdapter);
        spinnerCandidateWard.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // On selecting a spinner item

                wardNo=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                wardNo = 0;
            }
        });
    }

    /**
     * Hiding the form here is what makes onBackPressed relaunch this screen instead of going to
     * MainActivity while the search runs.
     */
    private void startSearch(){
        linearLayoutCandidateNominationSearch.setVisibility(View.GONE);
        linearLayoutSearching.setVisibility(View.VISIBLE);


            ElectionResultApi apiInterface = ApiClient.getClient().create(ElectionResultApi.class);
            Log.e(TAG,"mymsggggggg"+String.valueOf(districtCd)+", "+String.valueOf(localBodyCd)+", "+String.valueOf(postCd)+", "+String.valueOf(wardNo));
            // All codes go to the API as decimal strings; wardNo is 0 for posts without wards.
            Call<ElectionResultObject> call = apiInterface.postSearchParams(String.valueOf(districtCd), String.valueOf(localBodyCd), String.valueOf(postCd), String.valueOf(wardNo));
            // The request runs asynchronously; Retrofit on Android delivers these callbacks on the
            // main thread, so they can change views directly.
            call.enqueue(new Callback<ElectionResultObject>() {



                @Override
                public void onResponse(Call<ElectionResultObject> call, Response<ElectionResultObject> response) {
                    if (response.isSuccessful()) {
                        Log.e(TAG, "onResponse: Status: " + response.code());
                        searchResponses = response.body().getElectionSearchResult();
                        Log.e(TAG, "onResponse: searchResponses Size2: " + searchResponses.size());


                        // An empty nomination list ends the flow here: the searching panel is
                        // hidden, the form returns and the red "no results" text is shown; the
                        // voter-count call is skipped.
                        if(searchResponses.size() == 0) {
                            linearLayoutSearching.setVisibility(View.GONE);
                            textViewMessage.setVisibility(View.GONE);
                            linearLayoutSearching.setVisibility(View.GONE);
                            linearLayoutCandidateNominationSearch.setVisibility(View.VISIBLE);
                            textViewMessage.setTextColor(Color.RED);
                            textViewMessage.setText(getString(R.string.no_results_found));
                            textViewMessage.setVisibility(View.VISIBLE);
                        }
                        else if(searchResponses.size()!=0)
                         {
                            // searchResponses stays in its field so the voter-count callback can
                            // send it to the result screen together with the counts.
                            votersCountCall();


                        }
                    } else if (response.code() != 200) {
                                                try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                        } catch (Exception e) {
                            Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                        }
                        // Calling onFailure by hand sends HTTP errors through the same
                        // form-restoring path as network failures.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ElectionResultObject> call, Throwable t) {
                    // Restores the form and shows a red generic error, so the user can change the
                    // choice and search again.
                    linearLayoutSearching.setVisibility(View.GONE);

                    linearLayoutCandidateNominationSearch.setVisibility(View.VISIBLE);
                    textViewMessage.setTextColor(Color.RED);
                    textViewMessage.setText(getString(R.string.error_occurred));
                    textViewMessage.setVisibility(View.VISIBLE);
                    Log.e(TAG, "Search Failed " + t);
                }
            });




    }

    /**
     * Second step of the search: fetches voter counts for the same district, local body and ward;
     * the post is not sent, and ward 0 is used for posts without wards.
     */
    private void votersCountCall()
    {
        VotersCountApi votersCountApi = ApiClient.getClient().create(VotersCountApi.class);
        Call<VotersListObject> call = votersCountApi.getVoterCount(String.valueOf(districtCd), String.valueOf(localBodyCd), String.valueOf(wardNo));
        call.enqueue(new Callback<VotersListObject>() {


            @Override
            public void onResponse(Call<VotersListObject> call, Response<VotersListObject> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());
                    voterCounts = response.body().getVoterList();
                    Log.e(TAG, "onResponse: searchResponses Size: " + voterCounts.size());


                    // The result screen opens only when the voter list has at least one entry;
                    // otherwise the form comes back with a red "no results" message.
                    if(voterCounts.size()!=0)
                    {
                        // Only the first entry's total is logged; the whole list is passed on.
                        Log.e(TAG, "onResponse: voterCounts Size: " + voterCounts.get(0).getTotalVoters());

                        // Both lists and the election type go to the result screen as extras under
                        // the keys "listSearchResponse", "listSearchResponse1" and "electionType".
                        Intent intent = new Intent(LLECandidateNominationSearchActivity.this, CandidateNominationResultActivity.class);
                        intent.putExtra("listSearchResponse", (Serializable) searchResponses);
                        intent.putExtra("listSearchResponse1", (Serializable) voterCounts);
                        intent.putExtra("electionType", electionType);
                        startActivity(intent);


                        // The form is restored right after the result screen starts, so coming
                        // back shows the form with its selections rather than the searching panel.
                        linearLayoutCandidateNominationSearch.setVisibility(View.VISIBLE);
                        linearLayoutSearching.setVisibility(View.GONE);
                        textViewMessage.setVisibility(View.GONE);
                    } else {
                        // Nominations were found but no voter counts, and this is reported with
                        // the same red "no results" message as an empty search.
                        linearLayoutSearching.setVisibility(View.GONE);
                        linearLayoutCandidateNominationSearch.setVisibility(View.VISIBLE);
                        textViewMessage.setTextColor(Color.RED);
                        textViewMessage.setText(getString(R.string.no_results_found));
                        textViewMessage.setVisibility(View.VISIBLE);
                    }
                }else if (response.code() != 200) {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    // As in the search call, HTTP errors are routed through onFailure to reset the
                    // form.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<VotersListObject> call, Throwable t) {
                // Same reset as the search failure: the searching panel is hidden and the form
                // comes back with a red error message.
                linearLayoutSearching.setVisibility(View.GONE);

                linearLayoutCandidateNominationSearch.setVisibility(View.VISIBLE);
                textViewMessage.setTextColor(Color.RED);
                textViewMessage.setText(getString(R.string.error_occurred));
                textViewMessage.setVisibility(View.VISIBLE);
                Log.e(TAG, "Search Failed " + t);
            }
        });

    }


    /**
     * Marks the spinner's shown item as wrong. The cast holds because simple_spinner_item is a
     * TextView layout. setError with an empty string shows only the error icon, the text turns red
     * and is reset to "select", and then the spinner takes focus and opens its dropdown so the
     * user can pick at once.
     */
    private void setSpinnerError(Spinner spinner){
        ((TextView)spinner.getSelectedView()).setError("");
        ((TextView)spinner.getSelectedView()).setTextColor(Color.RED);
        ((TextView)spinner.getSelectedView()).setText(getResources().getString(R.string.select));
        spinner.requestFocus();
        spinner.performClick();
    }
}
