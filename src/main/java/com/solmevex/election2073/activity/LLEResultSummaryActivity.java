/*
 * Loads per-post win counts and per-party counts from two web requests and shows only the entries
 * whose phase id is 5. Creation binds the toolbar, then initViews binds the phase 5 views and
 * buttons and ends by calling initRecyclerView, which starts the post request. The party request
 * is made from the post callback, and only after a successful, non-empty post response, so the two
 * calls run one after the other. Both callbacks share the searching, body and message views and
 * switch them between the loading, content, empty and error states.
 */
package com.solmevex.election2073.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvResultPartyCountAdapter;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.PartySummaryApi;
import com.solmevex.election2073.interfaces.PostSummaryApi;
import com.solmevex.election2073.objects.ResultPartyCountObject;
import com.solmevex.election2073.objects.ResultPostCountObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LLEResultSummaryActivity extends AppCompatActivity {

    /**
     * Defining Variables
     */

    public static final String TAG = LLEResultSummaryActivity.class.getSimpleName();
    RecyclerView rView1, rView2, rView3, rView5;
    private LinearLayoutManager lLayout1,lLayout2,lLayout3, lLayout5;
    /**
     * linearLayoutSearching is the loading indicator shown while a request is pending,
     * linearLayoutResultSummary is the body that both callbacks hide or reveal, and
     * linearLayoutResultSummary5 is the phase 5 section that its title button shows.
     */
    LinearLayout linearLayoutSearching,linearLayoutResultSummary,linearLayoutResultSummary1,
            linearLayoutResultSummary2,linearLayoutResultSummary3, linearLayoutResultSummary5;
    /**
     * Shows red "no results" or "error" text; each successful callback hides it before deciding
     * whether to show it again.
     */
    TextView textViewMessage;
    /**
     * Eight count views per phase; assignToUi writes a win count into each one it matches by post
     * name, and any view without a matching post keeps the text it already had.
     */
    private TextView textViewCountMayor, textViewCountDeputyMayor, textViewCountChairperson,
            textViewCountViceChairperson, textViewCountWChairperson, textViewCountDLMember,
            textViewCountLMember, textViewCountMember,textViewCountMayor2, textViewCountDeputyMayor2, textViewCountChairperson2,
            textViewCountViceChairperson2, textViewCountWChairperson2, textViewCountDLMember2,
            textViewCountLMember2, textViewCountMember2,textViewCountMayor3, textViewCountDeputyMayor3, textViewCountChairperson3,
            textViewCountViceChairperson3, textViewCountWChairperson3, textViewCountDLMember3,
            textViewCountLMember3,textViewCountMember3, textViewCountMayor5, textViewCountDeputyMayor5, textViewCountChairperson5,
            textViewCountViceChairperson5, textViewCountWChairperson5, textViewCountDLMember5,
            textViewCountLMember5,textViewCountMember5;
    /**
     * Party rows from the latest successful party response, replaced on every such response; only
     * the phase 5 subset reaches the adapter.
     */
    List<ResultPartyCountObject> searchResponses;
    Button phase1Title,phase2Title,phase3Title, phase5Title, seeMore1, seeMore2, seeMore3, seeMore5;
    /**
     * Set to "5" just before the details screen is launched and sent to it as the string extra
     * under the key "phase".
     */
    private String phase;
    /**
     * Post rows from the latest successful post response; the first row also supplies the election
     * name shown in the header.
     */
    List<ResultPostCountObject> rowListItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including those in initViews.
        setContentView(R.layout.activity_lle_result_summary);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar just installed, so the home arrow and title
        // apply to it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.result_summary_title);
        // The up arrow behaves exactly like the system back action.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Runs after setContentView because every lookup in initViews and initRecyclerView depends
        // on the inflated layout.
        initViews();

    }
    /**
     * method to initialize the views
     */
    private void initViews() {

        linearLayoutSearching = findViewById(R.id.linearLayout_resultSummarySearching);
        linearLayoutResultSummary = findViewById(R.id.linearLayout_resultSummaryBody);
        linearLayoutResultSummary5 = findViewById(R.id.linearLayout_resultSummaryBody5);
        textViewMessage = findViewById(R.id.textView_resultSummaryMessage);

        textViewCountMayor5 = findViewById(R.id.textView_countMayor5);
        textViewCountDeputyMayor5 = findViewById(R.id.textView_countDeputyMayor5);
        textViewCountChairperson5 = findViewById(R.id.textView_countChairperson5);
        textViewCountViceChairperson5 = findViewById(R.id.textView_countViceChairperson5);
        textViewCountWChairperson5 = findViewById(R.id.textView_countWChairperson5);
        textViewCountDLMember5 = findViewById(R.id.textView_countDLMember5);
        textViewCountLMember5 = findViewById(R.id.textView_countLMember5);
        textViewCountMember5 = findViewById(R.id.textView_countMember5);
        phase5Title = findViewById(R.id.button_resultPhase5Title);
        // Tapping the phase title reveals the phase 5 section and collapses any other phase
        // section that is bound.
        phase5Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutResultSummary5.setVisibility(View.VISIBLE);
                // the other phase sections are not bound in this layout
                if (linearLayoutResultSummary1 != null) {
                    linearLayoutResultSummary1.setVisibility(View.GONE);
                }
                if (linearLayoutResultSummary2 != null) {
                    linearLayoutResultSummary2.setVisibility(View.GONE);
                }
                if (linearLayoutResultSummary3 != null) {
                    linearLayoutResultSummary3.setVisibility(View.GONE);
                }

            }
        });
        seeMore5 = findViewById(R.id.button_seeMore5);
        // Opens the details screen for phase 5; the extra is a String, so the receiver must read
        // it as one.
        seeMore5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phase = "5";
                Intent vdcMunicipalityIntent = new Intent(LLEResultSummaryActivity.this, LLESummaryDetailsActivity.class);
                vdcMunicipalityIntent.putExtra("phase", phase);
                startActivity(vdcMunicipalityIntent);

            }
        });

        // Called last so that the searching, body and message views are bound before the request
        // starts and before either callback can use them.
        initRecyclerView();
    }

    /**
     * method to setup the recycler view
     */
    private void initRecyclerView() {

        lLayout1 = new LinearLayoutManager(LLEResultSummaryActivity.this);
        lLayout2 = new LinearLayoutManager(LLEResultSummaryActivity.this);
        lLayout3 = new LinearLayoutManager(LLEResultSummaryActivity.this);
        lLayout5 = new LinearLayoutManager(LLEResultSummaryActivity.this);

        rView5 = findViewById(R.id.rcv_resultSummary5);
        rView5.setLayoutManager(lLayout5);

        // Replaces the manager set two lines above; the last manager attached is the one the list
        // uses.
        rView5.setLayoutManager(new LinearLayoutManager(LLEResultSummaryActivity.this));

        // Shows the loading state until one of the callbacks below replaces it.
        linearLayoutResultSummary.setVisibility(View.GONE);
        linearLayoutSearching.setVisibility(View.VISIBLE);
        PostSummaryApi postSummaryApi = ApiClient.getClient().create(PostSummaryApi.class);

        Call<ResultPostCountObject> call = postSummaryApi.getPostSummaryList();

        // enqueue runs the request asynchronously, so onCreate returns before either callback
        // runs.
        call.enqueue(new Callback<ResultPostCountObject>() {
            @Override
            public void onResponse(@NonNull Call<ResultPostCountObject> call, @NonNull Response<ResultPostCountObject> response) {
                // isSuccessful covers HTTP 2xx only; every other code takes the else branch.
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());
                    linearLayoutSearching.setVisibility(View.GONE);
                    textViewMessage.setVisibility(View.GONE);
                    rowListItem = response.body().getPostCountList();
                    Log.e(TAG, "onResponse: searchResponses Size: " + rowListItem.size());
                    // An empty list shows the red no-results text and returns without starting the
                    // party request.
                    if (rowListItem.size() == 0) {
                        linearLayoutResultSummary.setVisibility(View.GONE);
                        linearLayoutSearching.setVisibility(View.GONE);
                        textViewMessage.setTextColor(Color.RED);
                        textViewMessage.setText(getString(R.string.no_results_found));
                        textViewMessage.setVisibility(View.VISIBLE);
                    }
                    else {
                        TextView textViewElectionType = findViewById(R.id.textView_resultElectionType);
                        // The locale's string form is tested for "en", so for example "en_US"
                        // picks the English name and "ne_NP" picks the other getter; only the
                        // first row's name is used.
                        Locale current = getApplicationContext().getResources().getConfiguration().locale;
                        Log.e("current", current.toString());
                        if (current.toString().contains("en")) {
                            textViewElectionType.setText(rowListItem.get(0).getElectionNameEng());
                        } else {
                            textViewElectionType.setText(rowListItem.get(0).getElectionNameNep());
                        }
                        List<ResultPostCountObject> rsListPhaseOne = new ArrayList<>();
                        List<ResultPostCountObject> rsListPhaseTwo = new ArrayList<>();
                        List<ResultPostCountObject> rsListPhaseThree = new ArrayList<>();
                        List<ResultPostCountObject> rsListPhaseFive = new ArrayList<>();
                        // Rows are bucketed by phase id; ids other than 1, 2, 3 and 5 match no
                        // branch and are dropped, so ids [1, 5, 4, 5] put two rows in the phase
                        // five list and discard the 4.
                        for (ResultPostCountObject rsPhaseObject : rowListItem) {

                            if (rsPhaseObject.getPhaseId() == 1) {
                                rsListPhaseOne.add(rsPhaseObject);

                            } else if (rsPhaseObject.getPhaseId() == 2) {
                                rsListPhaseTwo.add(rsPhaseObject);

                            } else if (rsPhaseObject.getPhaseId() == 3) {
                                rsListPhaseThree.add(rsPhaseObject);

                            } else if (rsPhaseObject.getPhaseId() == 5) {
                                rsListPhaseFive.add(rsPhaseObject);
                            }
                        }
                        linearLayoutResultSummary.setVisibility(View.VISIBLE);
                        // The last three arguments fill assignToUi's parameters by position:
                        // Member5 becomes member, LMember5 becomes womenMember and DLMember5
                        // becomes dalitWoman.
                        assignToUi(rsListPhaseFive,textViewCountMayor5,textViewCountDeputyMayor5,textViewCountChairperson5,textViewCountViceChairperson5,
                                textViewCountWChairperson5,textViewCountMember5,textViewCountLMember5,textViewCountDLMember5);

                        // The party request starts here, after the post counts are shown, so a
                        // failed or empty post response never loads the party list.
                        callPartyApi();

                    }

                } else {
                    // The error body is read as JSON with a "message" field; unreadable or
                    // non-JSON bodies only reach the second log line.
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    // Wraps the HTTP error and reuses onFailure so that HTTP errors and network
                    // failures show the same red error message.
                    onFailure(call, new HttpException(response));
                }
            }
            @Override
            public void onFailure(Call<ResultPostCountObject> call, Throwable t) {
                // Hides both the loading indicator and the body so only the error text remains
                // visible.
                linearLayoutResultSummary.setVisibility(View.GONE);
                linearLayoutSearching.setVisibility(View.GONE);
                textViewMessage.setTextColor(Color.RED);
                textViewMessage.setText(getString(R.string.error_occurred));
                textViewMessage.setVisibility(View.VISIBLE);
                Log.e(TAG, "Search Failed " + t);
            }
        });
    }

    /**
     * For each row, matches getPost() exactly against eight fixed post strings and writes getWin()
     * as text, so a win of 7 becomes "7". A row with an unmatched post is skipped, two rows with
     * the same post leave the later value, and a null post throws NullPointerException from the
     * string switch.
     */
    private void assignToUi(List<ResultPostCountObject> rsList,TextView mayor, TextView subMayor, TextView chairPerson, TextView deputyChairPerson
                           ,TextView wardChairman, TextView member, TextView womenMember, TextView dalitWoman){

        for (ResultPostCountObject rsPostIndividual : rsList) {
            switch (rsPostIndividual.getPost()) {
                case "\u092a\u094d\u0930\u092e\u0941\u0916":
                    mayor.setText(rsPostIndividual.getWin() + "");
                    break;
                case "\u0909\u092a\u092a\u094d\u0930\u092e\u0941\u0916":
                    subMayor.setText(rsPostIndividual.getWin() + "");
                    break;
                case "\u0905\u0927\u094d\u092f\u0915\u094d\u0937":
                    chairPerson.setText(rsPostIndividual.getWin() + "");
                    break;
                case "\u0909\u092a\u093e\u0927\u094d\u092f\u0915\u094d\u0937":
                    deputyChairPerson.setText(rsPostIndividual.getWin() + "");
                    break;
                case "\u0935\u0921\u093e \u0905\u0927\u094d\u092f\u0915\u094d\u0937":
                    wardChairman.setText(rsPostIndividual.getWin() + "");
                    break;
                case "\u0938\u0926\u0938\u094d\u092f":
                    member.setText(rsPostIndividual.getWin() + "");
                    break;
                case "\u092e\u0939\u093f\u0932\u093e \u0938\u0926\u0938\u094d\u092f":
                    womenMember.setText(rsPostIndividual.getWin() + "");
                    break;
                case "\u0926\u0932\u093f\u0924 \u092e\u0939\u093f\u0932\u093e \u0938\u0926\u0938\u094d\u092f":
                    dalitWoman.setText(rsPostIndividual.getWin() + "");
                    break;
            }
        }
    }


    /**
     * Runs only from the post callback's success branch and fills the phase 5 list from the party
     * summary, using the same loading, empty and error handling.
     */
    private void callPartyApi() {
        PartySummaryApi partySummaryApi = ApiClient.getClient().create(PartySummaryApi.class);

        Call<ResultPartyCountObject> call = partySummaryApi.getPartySummaryList();

        call.enqueue(new Callback<ResultPartyCountObject>() {
            @Override
            public void onResponse(@NonNull Call<ResultPartyCountObject> call, @NonNull Response<ResultPartyCountObject> response) {
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());
                    linearLayoutSearching.setVisibility(View.GONE);
                    textViewMessage.setVisibility(View.GONE);
                    // getPartyCountList() replaces the previous list; its size decides between the
                    // empty message and the adapter.
                    searchResponses = response.body().getPartyCountList();
                    Log.e(TAG, "onResponse: searchResponses Size: " + searchResponses.size());
                    // The loading indicator is already hidden above, so only the body and the
                    // message need switching here.
                    if (searchResponses.size() == 0) {
                        linearLayoutResultSummary.setVisibility(View.GONE);
                        textViewMessage.setTextColor(Color.RED);
                        textViewMessage.setText(getString(R.string.no_results_found));
                        textViewMessage.setVisibility(View.VISIBLE);
                    }
                    else {
                        List<ResultPartyCountObject> phaseOneArrayList = new ArrayList<>();
                        List<ResultPartyCountObject> phaseTwoList = new ArrayList<>();
                        List<ResultPartyCountObject> phaseThreeList = new ArrayList<>();
                        List<ResultPartyCountObject> phaseFiveList =new ArrayList<>();
                        // Same phase bucketing as the post response; only phaseFiveList is handed
                        // to the adapter.
                        for (ResultPartyCountObject prObj : searchResponses) {

                            if (prObj.getPhaseId() == 1) {
                                phaseOneArrayList.add(prObj);

                            }else if (prObj.getPhaseId() == 2) {
                                phaseTwoList.add(prObj);

                            }else if (prObj.getPhaseId() == 3) {
                                phaseThreeList.add(prObj);

                            }else if (prObj.getPhaseId() == 5) {
                                phaseFiveList.add(prObj);
                            }
                        }
                        linearLayoutResultSummary.setVisibility(View.VISIBLE);
                        // A new adapter is created on every successful response and replaces any
                        // adapter already attached to rView5.
                        RcvResultPartyCountAdapter adapt = new RcvResultPartyCountAdapter(LLEResultSummaryActivity.this , phaseFiveList);
                        rView5.setAdapter(adapt);
                    }

                } else {
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    // Sends HTTP errors through onFailure so the party list fails the same way the
                    // post list does.
                    onFailure(call, new HttpException(response));
                }
            }
            @Override
            public void onFailure(Call<ResultPartyCountObject> call, Throwable t) {
                // Any party failure hides the whole body, including the post counts that were
                // already filled in.
                linearLayoutSearching.setVisibility(View.GONE);
                linearLayoutResultSummary.setVisibility(View.GONE);
                textViewMessage.setTextColor(Color.RED);
                textViewMessage.setText(getString(R.string.error_occurred));
                textViewMessage.setVisibility(View.VISIBLE);
                Log.e(TAG, "Search Failed " + t);
            }
        });

    }

}
