/*
 * Fetches a single summary list when the screen opens and shows it in a RecyclerView through
 * RcvFPTPSummaryAdapter. onCreate sets up the toolbar and calls initViews, which binds the views
 * and then starts apiCall, so the request begins only after every view field it touches is set. A
 * non-empty list fills the summary layout and shows the last entry's sum as the total. An empty
 * list, an HTTP error or a network failure hides the summary and shows a red message instead.
 */
package com.solmevex.election2073.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvFPTPSummaryAdapter;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.HoRFPTPSummaryApi;
import com.solmevex.election2073.objects.FPTPResultSummaryObject;
import com.solmevex.election2073.objects.State;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class HoRFPTPElectionResultSummaryActivity extends AppCompatActivity {

    public static final String TAG = HoRFPTPElectionResultSummaryActivity.class.getSimpleName();

    private LinearLayout linearLayoutFPTPSearching, linearLayoutFPTPElectionResultSummary;
    private RecyclerView rView;
    private TextView textViewFPTPMessage;
    private TextView textViewFPTPSum;

    /**
     * Holds the list from the latest successful response; its final element is read as the overall
     * total, and the whole list is passed to the adapter.
     */
    private List<FPTPResultSummaryObject> searchResponses;

    private CardView cardViewFPTPSelectState;
    private Spinner spinnerFPTPState;

    private final ArrayList<State> stateHolder = new ArrayList<>();

    private int stateCd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fptp_result_summary);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.result_summary_title);
        // The toolbar arrow behaves like the back key instead of navigating to a parent screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initViews();
    }

    private void initViews() {
        linearLayoutFPTPSearching = findViewById(R.id.linearLayout_fptpSearching);
        cardViewFPTPSelectState = findViewById(R.id.cardView_fptpSelectState);
        spinnerFPTPState = findViewById(R.id.spinner_fptpState);
        textViewFPTPMessage = findViewById(R.id.textView_fptpMessage);
        textViewFPTPSum = findViewById(R.id.textView_fptpSum);

        linearLayoutFPTPElectionResultSummary = findViewById(R.id.linearLayout_fptpElectionResultSummary);

        rView = findViewById(R.id.rcv_fptpElectionResultSummary);
        rView.setLayoutManager(new LinearLayoutManager(this));

        // The request starts as soon as the views are bound, so each run of onCreate, including
        // one after a configuration change, starts a new fetch.
        apiCall();

    }

    private void apiCall() {

        HoRFPTPSummaryApi summaryApi = ApiClient.getClient().create(HoRFPTPSummaryApi.class);
        Log.e(TAG, "onResponse: state: " + stateCd);
        // The summary request takes no arguments, so every call asks for the same full list.
        Call<FPTPResultSummaryObject> callhoRFPTPSummary = summaryApi.getHoRFPTPSummary();
        callhoRFPTPSummary.enqueue(new Callback<FPTPResultSummaryObject>() {
            @Override
            public void onResponse(Call<FPTPResultSummaryObject> call, Response<FPTPResultSummaryObject> response) {
                if (response.isSuccessful()) {

                    Log.e(TAG, "onResponse: Status: " + response.code());

                    // Hides the progress layout and any earlier message before choosing between
                    // the empty view and the filled view.
                    linearLayoutFPTPSearching.setVisibility(View.GONE);
                    textViewFPTPMessage.setVisibility(View.GONE);

                    searchResponses = response.body().getHoRSummary();

                    Log.e(TAG, "onResponse: searchResponses Size: " + searchResponses.size());

                    // An empty list shows the red no-results message in place of the summary
                    // layout.
                    if (searchResponses.size() == 0) {

                        linearLayoutFPTPElectionResultSummary.setVisibility(View.GONE);

                        textViewFPTPMessage.setTextColor(Color.RED);
                        textViewFPTPMessage.setText(getString(R.string.no_results_found));
                        textViewFPTPMessage.setVisibility(View.VISIBLE);

                    } else {

                        // The last entry carries the overall total
                        textViewFPTPSum.setText(getString(R.string.total_win) + " : " + searchResponses.get(searchResponses.size() - 1).getSum());
                        // For a list of three entries, index 2 supplies the sum shown above. The
                        // adapter still receives the whole list, total entry included.
                        linearLayoutFPTPElectionResultSummary.setVisibility(View.VISIBLE);
                        RcvFPTPSummaryAdapter adapter = new RcvFPTPSummaryAdapter(HoRFPTPElectionResultSummaryActivity.this, searchResponses);
                        rView.setAdapter(adapter);
                    }


                } else {
                    // Reads the error body as JSON only to log its "message" field; any read or
                    // parse failure is logged and ignored. Control then passes to onFailure, so
                    // HTTP errors and network errors show the same message.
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
            public void onFailure(Call<FPTPResultSummaryObject> call, Throwable t) {
                // Hides both the progress layout and the summary layout and shows the generic red
                // error text; nothing retries the call afterwards.
                linearLayoutFPTPSearching.setVisibility(View.GONE);
                linearLayoutFPTPElectionResultSummary.setVisibility(View.GONE);

                textViewFPTPMessage.setTextColor(Color.RED);
                textViewFPTPMessage.setText(getString(R.string.error_occurred));
                textViewFPTPMessage.setVisibility(View.VISIBLE);
                Log.e(TAG, "Search Failed " + t);
            }
        });
    }
}
