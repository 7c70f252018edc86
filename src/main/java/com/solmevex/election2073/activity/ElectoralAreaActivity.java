/*
 * Looks up a voter's polling station from the voter ID typed into the form, first through a
 * Retrofit call and, if that fails, by offering to send the ID as a text message. A search click
 * checks the field, swaps the form for a progress layout and queues the request. The response
 * callback restores the form and shows either the station or a no-voter message. Failures of
 * either kind reach onFailure, which shows a red error and reveals the SMS button; that button
 * checks the SEND_SMS permission and calls sendSMS, which opens MainActivity once the message is
 * handed off.
 */
package com.solmevex.election2073.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.solmevex.election2073.R;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.ElectoralAreaApi;
import com.solmevex.election2073.objects.ElectoralAreaObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ElectoralAreaActivity extends AppCompatActivity {


    public static final String TAG = ElectoralAreaActivity.class.getSimpleName();
    /**
     * Package-private view references, all bound in initViews; they stay null until onCreate calls
     * it.
     */
    Button buttonSearchArea, buttonSendAreaSMS;
    EditText voterId;
    RelativeLayout relativeLayoutElectoralAreaSearch;
    LinearLayout linearLayoutElectoralAreaSearching;
    TextView textViewLocationName, textViewElectoralAreaMessage;
    TextInputLayout textInputLayoutVoterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electoral_area);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.electoral_area);

        // Must run before the listener below is attached, because every callback reads the view
        // fields that this call binds.
        initViews();

        buttonSearchArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty field is rejected; a value made of spaces passes and is sent as
                // is. The error set here is replaced only when a later lookup returns a station.
                if (voterId.getText().toString().length() == 0) {
                    textInputLayoutVoterId.setErrorEnabled(true);
                    textInputLayoutVoterId.requestFocus();
                    textInputLayoutVoterId.setError(getString(R.string.voter_id_required));

                } else {

                    // Hides the keyboard, using the clicked button's window token, before the
                    // progress layout replaces the form.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    relativeLayoutElectoralAreaSearch.setVisibility(View.GONE);
                    linearLayoutElectoralAreaSearching.setVisibility(View.VISIBLE);

                    // A new service proxy is created on every click, and the voter ID is read at
                    // click time and passed as the request argument.
                    ElectoralAreaApi electoralAreaApi = ApiClient.getClient().create(ElectoralAreaApi.class);
                    Call<ElectoralAreaObject> electoralAreaObjectCall = electoralAreaApi.getElectoralAreaObjectsCall(voterId.getText().toString());
                    // enqueue runs the request off the main thread, and Retrofit on Android
                    // delivers both callbacks on the main thread, so they can touch the views
                    // directly.
                    electoralAreaObjectCall.enqueue(new Callback<ElectoralAreaObject>() {
                        @Override
                        public void onResponse(Call<ElectoralAreaObject> call, Response<ElectoralAreaObject> response) {
                            // Only 2xx codes land here; any other code is routed to onFailure
                            // below, so HTTP errors and network errors share one UI path.
                            if (response.isSuccessful()) {

                                System.out.println(response);
                                System.out.println(response.body().getPollingStation());

                                // Clears any state left by an earlier failure (the red message and
                                // the SMS button) and swaps the progress layout back for the form.
                                textViewElectoralAreaMessage.setVisibility(View.GONE);
                                buttonSendAreaSMS.setVisibility(View.GONE);
                                linearLayoutElectoralAreaSearching.setVisibility(View.GONE);
                                relativeLayoutElectoralAreaSearch.setVisibility(View.VISIBLE);

                                textViewLocationName.setVisibility(View.VISIBLE);

                                // A case-sensitive substring test: a station text such as "No
                                // record" shows the no_voter string, while any text without "No"
                                // is shown after a fixed label.
                                if (response.body().getPollingStation().contains("No")) {
                                    textViewLocationName.setText(getString(R.string.no_voter));
                                } else {
                                    textInputLayoutVoterId.setError("");
                                    textViewLocationName.setText("मतदान स्थल/केन्द्र : " + response.body().getPollingStation());
                                }

                            } else {
                                // HttpException wraps the non-2xx response, so the failure handler
                                // receives a Throwable that carries the status code.
                                onFailure(call, new HttpException(response));
                            }

                        }

                        @Override
                        public void onFailure(Call<ElectoralAreaObject> call, Throwable t) {
                            // Returns to the form, hides any earlier location result and shows the
                            // red error message in its place.
                            textViewLocationName.setVisibility(View.GONE);
                            linearLayoutElectoralAreaSearching.setVisibility(View.GONE);
                            relativeLayoutElectoralAreaSearch.setVisibility(View.VISIBLE);
                            textViewElectoralAreaMessage.setTextColor(Color.RED);
                            textViewElectoralAreaMessage.setText(getString(R.string.error_occurred_sms));
                            textViewElectoralAreaMessage.setVisibility(View.VISIBLE);
                            Log.e(TAG, "Search Failed " + t);

                            // Offer the SMS lookup as a fallback when the online search fails
                            buttonSendAreaSMS.setVisibility(View.VISIBLE);
                            // The listener set here replaces any listener set by an earlier
                            // failure, so the button can act only after a failed search has made
                            // it visible.
                            buttonSendAreaSMS.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    // From API 23 onward, SEND_SMS must be granted at run time; on
                                    // older versions it is granted at install time and the message
                                    // goes out at once.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                        if (ContextCompat.checkSelfPermission(ElectoralAreaActivity.this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                                            // When the permission is not yet granted, this tap
                                            // only asks for it with request code 123 and sends
                                            // nothing.
                                            ActivityCompat.requestPermissions(ElectoralAreaActivity.this, new String[]{Manifest.permission.SEND_SMS}, 123);
                                        } else {
                                            sendSMS();
                                        }
                                    } else {
                                        sendSMS();
                                    }

                                }


                            });


                        }
                    });

                }

            }
        });

    }

    /**
     * Sends a fixed prefix plus the voter ID to a fixed number; for example, ID 12345 gives "ECN V
     * 12345". The field is read at send time, so edits made after the failed search change what is
     * sent.
     */
    private void sendSMS() {

        String number = "39610";
        String msg = "ECN V ";


        String voterCode = voterId.getText().toString();
        msg = msg + voterCode;

        try {

            // No sent or delivery intents are passed, so the success toast means only that the
            // platform accepted the message without throwing, not that it arrived.
            SmsManager smsManager = SmsManager.getDefault();
            smsManager.sendTextMessage(number, null, msg, null, null);
            Toast.makeText(getApplicationContext(), "Message Sent Successfully", Toast.LENGTH_LONG).show();

            // MainActivity opens only on the path with no exception; if an exception is thrown,
            // the screen stays and the exception's message is shown as a toast.
            Intent i = new Intent(ElectoralAreaActivity.this, MainActivity.class);
            startActivity(i);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();

        }
    }

    private void initViews() {
        buttonSearchArea = findViewById(R.id.button_searchArea);
        buttonSendAreaSMS = findViewById(R.id.button_sendAreaSMS);
        voterId = findViewById(R.id.editText_voterId);
        relativeLayoutElectoralAreaSearch = findViewById(R.id.relativeLayout_electoralAreaSearch);
        linearLayoutElectoralAreaSearching = findViewById(R.id.linearLayout_electoralAreaSearching);
        textViewLocationName = findViewById(R.id.textView_locationName);
        textViewElectoralAreaMessage = findViewById(R.id.textView_electoralAreaMessage);
        textInputLayoutVoterId = findViewById(R.id.textInputLayout_voterId);

    }
}
