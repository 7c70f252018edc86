/*
 * Shows a summary of results for one phase, split by post into eight stacked lists. onCreate reads
 * the "phase" extra and sets up the toolbar, then initViews binds the views, gives each
 * RecyclerView a layout manager and starts a single network request. While the request runs, a
 * searching panel is shown and the scrolling body is hidden. The callback then shows the body, a
 * no-results message or an error message. On success the rows are sorted by post name into eight
 * list fields, and each list gets its own adapter, which also receives the phase.
 */
package com.solmevex.election2073.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvSummaryDetailsAdapter;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.DetailsSummaryApi;
import com.solmevex.election2073.objects.ResultSummaryObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LLESummaryDetailsActivity extends AppCompatActivity {
    public static final String TAG = LLEResultSummaryActivity.class.getSimpleName();
    /**
     * One RecyclerView per post, each paired in the callback with the list of the same post; for
     * example rViewLMember shows womenMemberList and rViewLDMember shows dalitWomenMemberList.
     */
    RecyclerView rViewChairperson, rViewMayor, rViewDMayor, rViewDChairperson, rViewMember, rViewLMember, rViewLDMember, rViewWChairperson;
    TextView textViewMessage, textViewLeadChairperson, textViewLeadMayor, textViewLeadDMayor, textViewLeadDChairperson,
            textViewMember, textViewLMember, textViewLDMember, textViewLeadWChairperson;
    private LinearLayoutManager lLayout;
    LinearLayout linearLayoutSearching;
    NestedScrollView nsvDetailsBody;
    String phase;

    /**
     * These lists are filled only in onResponse, in response order; each starts empty, so a post
     * with no matching rows still gets an adapter, over an empty list.
     */
    List<ResultSummaryObject> chairpersonList = new ArrayList<>();
    List<ResultSummaryObject> mayorList = new ArrayList<>();
    List<ResultSummaryObject> deputyMayorList = new ArrayList<>();
    List<ResultSummaryObject> deputyChairpersonList = new ArrayList<>();
    List<ResultSummaryObject> memberList = new ArrayList<>();
    List<ResultSummaryObject> womenMemberList = new ArrayList<>();
    List<ResultSummaryObject> dalitWomenMemberList = new ArrayList<>();
    List<ResultSummaryObject> wardChairpersonList = new ArrayList<>();
    /**
     * Holds the raw rows from the successful response and is null until then.
     */
    List<ResultSummaryObject> searchResponses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lle_summary_details);

        // The launching intent must carry extras. The phase string read here is sent as the
        // request argument and is also passed to every adapter.
        phase=getIntent().getExtras().getString("phase");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.result_summary_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Views are bound and the request is started from here, so data loads once for each
        // creation of the activity.
        initViews();
    }



    private void initViews() {
        linearLayoutSearching = findViewById(R.id.linearLayout_resultSummaryDetailsSearching);
        textViewMessage=findViewById(R.id.textView_resultSummaryDetailsMessage);
        nsvDetailsBody = findViewById(R.id.nsv_detailsBody);

        lLayout = new LinearLayoutManager(LLESummaryDetailsActivity.this);

        rViewChairperson = findViewById(R.id.rcv_chairperson);
        setLayout(rViewChairperson);

        rViewMayor = findViewById(R.id.rcv_mayor);
        setLayout(rViewMayor);

        rViewDMayor = findViewById(R.id.rcv_dMayor);
        setLayout(rViewDMayor);

        rViewDChairperson = findViewById(R.id.rcv_dChairperson);
        setLayout(rViewDChairperson);

        rViewMember = findViewById(R.id.rcv_member);
        setLayout(rViewMember);

        rViewLMember = findViewById(R.id.rcv_lMember);
        setLayout(rViewLMember);

        rViewLDMember = findViewById(R.id.rcv_lDMember);
        setLayout(rViewLDMember);

        rViewWChairperson = findViewById(R.id.rcv_wChairperson);
        setLayout(rViewWChairperson);

        // The request starts only after all eight RecyclerViews are found and configured, because
        // the success callback sets an adapter on every one of them.
        detailsApiCall();

    }

    private void detailsApiCall() {

        // This is the loading state: the body is hidden and the searching panel shows until one of
        // the callbacks replaces it.
        nsvDetailsBody.setVisibility(View.GONE);
        linearLayoutSearching.setVisibility(View.VISIBLE);

        DetailsSummaryApi apiService =
                ApiClient.getClient().create(DetailsSummaryApi.class);

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the callbacks can change views directly.
        Call<ResultSummaryObject> call = apiService.getDetailSummaryList(phase);
        call.enqueue(new Callback<ResultSummaryObject>() {
            @Override
            public void onResponse(Call<ResultSummaryObject> call, Response<ResultSummaryObject> response) {

                // isSuccessful is true only for HTTP 2xx codes. Any other code goes to the else
                // branch, which logs the error body and then calls onFailure, so both kinds of
                // failure end with the same message.
                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());

                    linearLayoutSearching.setVisibility(View.GONE);
                    textViewMessage.setVisibility(View.GONE);

                    // The body and its list are used without null checks; an empty list selects
                    // the no-results branch below.
                    searchResponses = response.body().getResultSummaryList();

                    Log.e(TAG, "onResponse: searchResponses Size: " + searchResponses.size());

                    if (searchResponses.size() == 0) {
                        nsvDetailsBody.setVisibility(View.GONE);
                        linearLayoutSearching.setVisibility(View.GONE);
                        textViewMessage.setTextColor(Color.RED);
                        textViewMessage.setText(getString(R.string.no_results_found));
                        textViewMessage.setVisibility(View.VISIBLE);

                    } else {
                        nsvDetailsBody.setVisibility(View.VISIBLE);

                        // Each post's list feeds its own RecyclerView. Rows whose post name
                        // matches none of the strings are not shown.
                        for (ResultSummaryObject allItem : searchResponses) {
                            // The comparison ignores case and the first matching branch wins, so
                            // each row goes into at most one list; a row whose post name is null
                            // throws here.
                            if (allItem.getPostName().equalsIgnoreCase("अध्यक्ष")) {
                                chairpersonList.add(allItem);
                            } else if (allItem.getPostName().equalsIgnoreCase("प्रमुख")) {
                                mayorList.add(allItem);
                            } else if (allItem.getPostName().equalsIgnoreCase("उपप्रमुख")) {
                                deputyMayorList.add(allItem);
                            } else if (allItem.getPostName().equalsIgnoreCase("उपाध्यक्ष")) {
                                deputyChairpersonList.add(allItem);
                            } else if (allItem.getPostName().equalsIgnoreCase("सदस्य")) {
                                memberList.add(allItem);
                            } else if (allItem.getPostName().equalsIgnoreCase("महिला सदस्य")) {
                                womenMemberList.add(allItem);
                            } else if (allItem.getPostName().equalsIgnoreCase("दलित महिला सदस्य")) {
                                dalitWomenMemberList.add(allItem);
                            } else if (allItem.getPostName().equalsIgnoreCase("वडा अध्यक्ष")) {
                                wardChairpersonList.add(allItem);
                            }
                        }

                        // Each adapter is built new and gets the field list itself together with
                        // the phase.
                        rViewChairperson.setAdapter(new RcvSummaryDetailsAdapter(LLESummaryDetailsActivity.this, chairpersonList,phase));
                        rViewMayor.setAdapter(new RcvSummaryDetailsAdapter(LLESummaryDetailsActivity.this, mayorList,phase));
                        rViewDMayor.setAdapter(new RcvSummaryDetailsAdapter(LLESummaryDetailsActivity.this, deputyMayorList,phase));
                        rViewDChairperson.setAdapter(new RcvSummaryDetailsAdapter(LLESummaryDetailsActivity.this, deputyChairpersonList,phase));
                        rViewMember.setAdapter(new RcvSummaryDetailsAdapter(LLESummaryDetailsActivity.this, memberList,phase));
                        rViewLMember.setAdapter(new RcvSummaryDetailsAdapter(LLESummaryDetailsActivity.this, womenMemberList,phase));
                        rViewLDMember.setAdapter(new RcvSummaryDetailsAdapter(LLESummaryDetailsActivity.this, dalitWomenMemberList,phase));
                        rViewWChairperson.setAdapter(new RcvSummaryDetailsAdapter(LLESummaryDetailsActivity.this, wardChairpersonList,phase));
                    }
                } else {
                    try {
                        // The error body is parsed as JSON only to log its "message" field. Any
                        // read or parse failure is caught and logged, so the branch still reaches
                        // onFailure.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }
                    // Wrapping the response in an HttpException sends HTTP errors down the same UI
                    // path as network failures.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ResultSummaryObject> call, Throwable t) {
                // Ends the loading state with the error text. The body stays hidden, so a failed
                // request shows no partial lists.
                linearLayoutSearching.setVisibility(View.GONE);
                nsvDetailsBody.setVisibility(View.GONE);
                textViewMessage.setTextColor(Color.RED);
                textViewMessage.setText(getString(R.string.error_occurred));
                textViewMessage.setVisibility(View.VISIBLE);
                Log.e(TAG, "Search Failed " + t);
            }
        });

    }

    /**
     * Turning off nested scrolling lets the enclosing NestedScrollView scroll all eight lists as
     * one page. The second setLayoutManager call replaces the shared lLayout, so each RecyclerView
     * keeps its own manager; a LayoutManager can be attached to only one RecyclerView at a time.
     */
    private void setLayout(RecyclerView rcv) {
        rcv.setNestedScrollingEnabled(false);
        rcv.setLayoutManager(lLayout);
        rcv.setLayoutManager(new LinearLayoutManager(LLESummaryDetailsActivity.this));
    }
}
