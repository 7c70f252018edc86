/*
 * Runs the app's home screen: a six-row menu that opens other screens, an update card and a
 * language menu. onCreate stores the current locale in a static field and asks EcnDb to create the
 * database. Next, initCardView compares the installed version code with one fetched from the
 * server, and initRecyclerView builds the menu list and wires up its clicks. The card appears only
 * when the first server row reports a higher code, and tapping it opens the app's store page.
 * Choosing English or Nepali updates the resource configuration, records the choice through
 * SetLocale and restarts this activity so that all texts load again.
 */
package com.solmevex.election2073.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvMainAdapter;
import com.solmevex.election2073.database.EcnDb;
import com.solmevex.election2073.decorator.DividerItemDecoration;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.RecyclerItemClickListener;
import com.solmevex.election2073.interfaces.SetLocale;
import com.solmevex.election2073.interfaces.VersionCodeApi;
import com.solmevex.election2073.objects.MainItemObject;
import com.solmevex.election2073.objects.VersionCodeObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    /**
     * Public and static, so other classes can read the locale that was active when this screen was
     * last created.
     */
    public static Locale localeCheck;
    private LinearLayoutManager lLayout;
    public static final String TAG = "MainActivity";

    CardView cardView;
    /**
     * Version rows from the last successful response; only the first row is read.
     */
    List<VersionCodeObject> rowListItem;
    /**
     * versionCode stays 0 if the package lookup fails, and then any positive code from the server
     * shows the update card.
     */
    int versionCode, versionCodeFromApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read on every creation, so after a language switch and restart it holds the newly
        // applied locale.
        localeCheck = getResources().getConfiguration().locale;
        System.out.println(localeCheck);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // A failed database setup is only logged, and the rest of onCreate still runs.
        try {
            new EcnDb(this).createDataBase();
        } catch (IOException e) {
            Log.e(TAG, "Database copy failed " + e);
        }
        initCardView();
        initRecyclerView();
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this activity, so the
        // home screen stays alive when the user returns.
        moveTaskToBack(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public void initCardView() {

        String versionName="";
        try {
            PackageInfo manager = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = manager.versionName;
            // The int version code is the value compared with the server's in the callback below.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            Log.e("tag", e.getMessage());
        }


        cardView=findViewById(R.id.cardView_updateInfo);

        VersionCodeApi apiService =
                ApiClient.getClient().create(VersionCodeApi.class);

        Call<VersionCodeObject> call = apiService.getVersionCode();
        call.enqueue(new Callback<VersionCodeObject>() {
            @Override
            public void onResponse(Call<VersionCodeObject> call, Response<VersionCodeObject> response) {

                if (response.isSuccessful()) {
                    Log.e(TAG, "onResponse: Status: " + response.code());


                    // The body and its list are used without null checks; an empty list hides the
                    // card.
                    rowListItem = response.body().getVersionCodeObjects();

                    Log.e(TAG, "onResponse: searchResponses Size: " + rowListItem.size());

                    if (rowListItem.size() == 0) {
                        cardView.setVisibility(View.GONE);

                    } else {
                        // Only the first row counts, and the test is strictly less than. For
                        // example, installed 5 against server 6 shows the card, while server 5 or
                        // 4 hides it.
                        versionCodeFromApi=rowListItem.get(0).getVersionCodeAndroid();

                        if(versionCode<versionCodeFromApi) {

                            cardView.setVisibility(View.VISIBLE);

                            // The click listener is attached only when the card is made visible.
                            cardView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                                    try {
                                        // The market scheme opens a store app. Without one,
                                        // ActivityNotFoundException is thrown and the same details
                                        // page opens as an https link in whatever app handles web
                                        // links.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                }
                            });

                        }else {
                            cardView.setVisibility(View.GONE);
                        }
                    }
                } else {

                    // Any non-2xx reply hides the card. The error body is parsed as JSON only to
                    // log its message, and parse failures are just logged.
                    cardView.setVisibility(View.GONE);
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));
                    } catch (Exception e) {
                        Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                    }

                }
            }

            @Override
            public void onFailure(Call<VersionCodeObject> call, Throwable t) {
                // Network or conversion failures also hide the card, so the card shows only after
                // a reply with a higher version.
                cardView.setVisibility(View.GONE);
                Log.e(TAG, "Search Failed " + t);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both language items run the same steps with a different tag. Configuration.setLocale
        // needs API 17 (JELLY_BEAN_MR1), so on older devices the configuration passed to
        // updateConfiguration is left unchanged.
        if (id == R.id.action_en) {
            Resources res = this.getResources();
            // Change locale settings in the app.
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                conf.setLocale(new Locale("en"));
            }
            res.updateConfiguration(conf, dm);
            SetLocale set= new SetLocale();
            set.setLocale("en", getApplicationContext());
            // finish followed by startActivity with the same intent rebuilds the screen, so every
            // string and the menu rows are loaded again under the new locale.
            finish();
            startActivity(getIntent());
        }
        if (id == R.id.action_np) {
            Resources res = this.getResources();
            // Change locale settings in the app.
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                conf.setLocale(new Locale("ne"));
            }
            res.updateConfiguration(conf, dm);
            SetLocale set= new SetLocale();

            set.setLocale("ne", getApplicationContext());

            finish();
            startActivity(getIntent());
        }

        // Neither branch returns early, so the language items also reach this superclass call
        // after starting the restart.
        return super.onOptionsItemSelected(item);
    }

    public void initRecyclerView() {

        // This local rowListItem shadows the field of the same name: the field holds version rows,
        // and this one holds the menu entries.
        List<MainItemObject> rowListItem = getAllItemList();
        lLayout = new LinearLayoutManager(MainActivity.this);

        RecyclerView rView = findViewById(R.id.rcv_main);
        // The second setLayoutManager call replaces lLayout, so the list runs with the manager
        // created on the next line.
        rView.setLayoutManager(lLayout);
        rView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        rView.addItemDecoration(new DividerItemDecoration(MainActivity.this, LinearLayoutManager.VERTICAL));
        rView.setItemAnimator(new DefaultItemAnimator());
        RcvMainAdapter rcAdapter = new RcvMainAdapter(MainActivity.this, rowListItem);
        rView.setAdapter(rcAdapter);

        rView.addOnItemTouchListener(new RecyclerItemClickListener(MainActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A position outside 0 to 5 matches no case and does nothing. Each case starts a
                // new activity and leaves this one on the back stack.
                switch (position) {
                    case 0:
                        //Voter Info
                        Intent voterIntent= new Intent(MainActivity.this, VoterHomeActivity.class);
                        startActivity(voterIntent);
                        break;

                    case 1:
                        //Candidate Nomination
                        Intent nominationIntent= new Intent(MainActivity.this, CandidateNominationHomeActivity.class);
                        startActivity(nominationIntent);

                        break;
                    case 2:
                        //Election Result
                        Intent resultIntent = new Intent(MainActivity.this, ElectionResultHomeActivity.class);
                        startActivity(resultIntent);
                        break;
                    case 3:
                        //Election Official
                        Intent officialIntent = new Intent(MainActivity.this, ElectionOfficialActivity.class);
                        startActivity(officialIntent);
                        break;

                    case 4:
                        //About
                        Intent aboutIntent= new Intent(MainActivity.this, AboutActivity.class);
                        startActivity(aboutIntent);
                        break;

                    case 5:
                        //Election Programme
                        startActivity(new Intent(MainActivity.this, ProgramHomeActivity.class));
                        break;
                }
            }
        }));
    }




    /**
     * Item order here defines the positions handled in initRecyclerView(): voter info, nomination,
     * result, official, about, election programme.
     */
    private List<MainItemObject> getAllItemList() {

        // Titles and subtitles come from string resources, so they follow the locale that is
        // active when the list is built.
        List<MainItemObject> allItems = new ArrayList<>();

        allItems.add(new MainItemObject(getString(R.string.voter_info), getString(R.string.voter_info_sub), R.mipmap.ic_voter));
        allItems.add(new MainItemObject(getString(R.string.candidate_nomination), getString(R.string.nominated_candidates), R.mipmap.ic_candidate_nomination));
        allItems.add(new MainItemObject(getString(R.string.election_result), getString(R.string.vote_counts), R.mipmap.ic_election_result));
        allItems.add(new MainItemObject(getString(R.string.election_official), getString(R.string.authentication_based_sms_verification), R.mipmap.ic_election_official));
        allItems.add(new MainItemObject(getString(R.string.about), getString(R.string.ecn_developer_info), R.mipmap.ic_about));
        allItems.add(new MainItemObject(getString(R.string.election_details), getString(R.string.election_details_sub), R.mipmap.ic_pae));

        return allItems;
    }
}
