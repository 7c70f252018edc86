/*
 * Lets an election official check a mobile number against a remote service, pick one of the
 * messages returned for that number and send it as an SMS. onCreate binds the views, wires the
 * send button through sendMessageCall, and wires the number button, which checks that the number
 * is ten characters long before calling initSpinner. initSpinner runs an asynchronous Retrofit
 * lookup and, depending on how many entries result, shows an error text or reveals the message
 * form with a filled spinner. The spinner's selection listener stores the chosen code in msgCd,
 * and the send button later joins that code with the remarks into the text passed to sendSMS.
 */
package com.solmevex.election2073.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.solmevex.election2073.R;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.ElectionOfficialApi;
import com.solmevex.election2073.objects.ElectionOfficialObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ElectionOfficialActivity extends AppCompatActivity {

    public static final String TAG = ElectionProgramActivity.class.getSimpleName();
    RelativeLayout relativeLayoutElectionOfficial;
    TextView textViewMessage;
    Button buttonSendMessage, buttonSendOfficialNumber;
    Spinner spinnerOfficialMessage;
    EditText editTextRemarks, editTextOfficialNumber;
    LinearLayout linearLayoutOfficialNumber, linearLayoutOfficialSearching;
    TextInputLayout textInputLayoutOfficialNumber;

    /**
     * Destination of every SMS this screen sends.
     */
    private final String phone = "39610";
    String edtMsg= "", officialMsg = "";
    /**
     * Set only by the spinner's selection listener, so it stays 0 until an item is selected.
     */
    int msgCd;
    /**
     * Index 0 always holds the placeholder added in initViews, so service results start at index 1
     * and the send button treats position 0 as "nothing chosen".
     */
    List<ElectionOfficialObject> rowListItem = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_election_official);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.election_official);

        initViews();
        // Only installs the send button's listener; no message is sent at this point.
        sendMessageCall();

        buttonSendOfficialNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked: 9 or 11 characters show the error and make no
                // network call, while any 10 characters are accepted.
                if (editTextOfficialNumber.getText().toString().length() != 10){

                    textInputLayoutOfficialNumber.setErrorEnabled(true);
                    textInputLayoutOfficialNumber.requestFocus();
                    textInputLayoutOfficialNumber.setError(getString(R.string.mobile_required));
                }else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Closes the keyboard before the number panel is swapped out.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    // Once hidden, the number button cannot be pressed again, so the lookup starts
                    // at most once from this panel.
                    linearLayoutOfficialNumber.setVisibility(View.GONE);
                    initSpinner();
                }
            }
        });
    }

    private void initViews(){
        relativeLayoutElectionOfficial = findViewById(R.id.relativeLayout_electionOfficial);
        linearLayoutOfficialNumber = findViewById(R.id.linearLayout_officialNumber);
        linearLayoutOfficialSearching = findViewById(R.id.linearLayout_officialSearching);
        textViewMessage = findViewById(R.id.textView_officialMessage);
        textInputLayoutOfficialNumber = findViewById(R.id.textInputLayout_officialNumber);
        buttonSendMessage = findViewById(R.id.button_sendMessage);
        buttonSendOfficialNumber = findViewById(R.id.button_sendOfficialNumber);
        spinnerOfficialMessage = findViewById(R.id.spinner_officialMessage);
        editTextRemarks = findViewById(R.id.editText_remarks);
        editTextOfficialNumber = findViewById(R.id.editText_officialNumber);

        // Placeholder entry with code 0; it stays first in the spinner and marks the unselected
        // state.
        rowListItem.add(new ElectionOfficialObject(0,getString(R.string.select_message)));
    }

    private void initSpinner() {

        // The searching panel stays visible until onResponse or onFailure hides it.
        linearLayoutOfficialSearching.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(ElectionOfficialApi.class)
                .getElectionOfficialMessage(editTextOfficialNumber.getText().toString())
                .enqueue(new Callback<ElectionOfficialObject>() {
                    @Override
                    public void onResponse(Call<ElectionOfficialObject> call, Response<ElectionOfficialObject> response) {
                        if (response.isSuccessful()){
                            Log.e(TAG, "onResponse: Status: "+response.code() );
                            linearLayoutOfficialSearching.setVisibility(View.GONE);
                            textViewMessage.setVisibility(View.GONE);

                            // Returned messages are appended after the placeholder.
                            for (ElectionOfficialObject data: response.body().getOfficialMessage()){
                                rowListItem.add(data);
                            }

                            Log.e(TAG, "onResponse: searchResponses Size: "+ rowListItem.size());

                            if(rowListItem.size() == 0){
                                linearLayoutOfficialSearching.setVisibility(View.GONE);
                                textViewMessage.setTextColor(Color.RED);
                                textViewMessage.setText(getString(R.string.no_results_found));
                                textViewMessage.setVisibility(View.VISIBLE);
                                relativeLayoutElectionOfficial.setVisibility(View.GONE);

                            }else if (rowListItem.size() == 1){
                                linearLayoutOfficialSearching.setVisibility(View.GONE);
                                textViewMessage.setTextColor(Color.RED);
                                textViewMessage.setText(getString(R.string.not_authorized));
                                textViewMessage.setVisibility(View.VISIBLE);
                                relativeLayoutElectionOfficial.setVisibility(View.GONE);

                            } else {
                                relativeLayoutElectionOfficial.setVisibility(View.VISIBLE);

                                // The adapter is built over rowListItem itself, so the spinner
                                // shows the placeholder first, then each returned message.
                                ArrayAdapter<ElectionOfficialObject> aa = new ArrayAdapter<>(ElectionOfficialActivity.this.getBaseContext(),android.R.layout.simple_spinner_item,rowListItem);
                                aa.setDropDownViewResource(R.layout.multiline_spinner);
                                spinnerOfficialMessage.setAdapter(aa);
                                spinnerOfficialMessage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long id) {
                                        // Selecting position 0 yields the placeholder, so msgCd
                                        // goes back to 0.
                                        ElectionOfficialObject object = (ElectionOfficialObject) parent.getItemAtPosition(pos);
                                        msgCd = object.getMessageCd();
                                    }
                                    @Override
                                    public void onNothingSelected(AdapterView<?> arg0) {
                                    }
                                });
                            }


                        }else {
                            // A non-success HTTP code is routed through onFailure first, so the UI
                            // shows the generic error. The error body is then parsed only for
                            // logging, and a body that is not JSON or lacks "message" ends in the
                            // catch below.
                            onFailure(call, new HttpException(response));
                            try {
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.e(TAG, "onResponse: ERROR:1 " +jObjError.getString("message"));

                            } catch (Exception e) {
                                Log.e(TAG, "onResponse: ERROR:2 "+e.getMessage());
                            }                        }
                    }

                    @Override
                    public void onFailure(Call<ElectionOfficialObject> call, Throwable t) {
                        // Handles both network failures and the HttpException forwarded from
                        // onResponse, replacing the form with a red error text.
                        linearLayoutOfficialSearching.setVisibility(View.GONE);
                        textViewMessage.setTextColor(Color.RED);
                        textViewMessage.setText(getString(R.string.error_occurred));
                        textViewMessage.setVisibility(View.VISIBLE);
                        relativeLayoutElectionOfficial.setVisibility(View.GONE);

                        Log.e(TAG, "Search Failed " + t );
                    }
                });
    }

    private void sendMessageCall(){

        buttonSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the placeholder, so the spinner is flagged and no SMS is sent.
                if (spinnerOfficialMessage.getSelectedItemPosition() == 0) {
                    setSpinnerError(spinnerOfficialMessage);

                } else {
                    edtMsg = editTextRemarks.getText().toString();
                    // With msgCd 5 and the remarks "late", the text is "ECN 5 late"; empty remarks
                    // give "ECN 5 " with a trailing space.
                    officialMsg = "ECN"+" "+msgCd+" "+edtMsg;
                    Log.e(TAG, "Message "+ officialMsg );
                    sendSMS(officialMsg);
                }
            }
        });
    }

    public void sendSMS(String message) {
        try
        {
            SmsManager smsManager = SmsManager.getDefault();
            // Sent with no sent or delivery intents, so the success toast only means this call did
            // not throw. A thrown exception, such as a SecurityException when the SEND_SMS
            // permission is missing, lands in the catch instead.
            smsManager.sendTextMessage(phone, null, message, null, null);
            Toast.makeText(getApplicationContext(), "Message Sent Successfully",
                    Toast.LENGTH_LONG).show();
            // After sending, MainActivity is opened on top; this activity is not finished here, so
            // it stays in the back stack.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(),e.getMessage(),
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    private void setSpinnerError(Spinner spinnerContact) {
        // The cast holds because the spinner's closed view comes from
        // android.R.layout.simple_spinner_item, whose root is a TextView.
        TextView selectedTextView = (TextView) spinnerContact.getSelectedView();
        selectedTextView.setError("");  // any name of the error will do
        selectedTextView.setTextColor(Color.RED);  //text color in which you want your error message to be displayed
        // Changes only the displayed text of the closed spinner, not the placeholder item in
        // rowListItem.
        selectedTextView.setText(getResources().getString(R.string.select));  // actual error message
        spinnerContact.requestFocus();
        // Opens the dropdown so the official can pick a message right away.
        spinnerContact.performClick(); // to open the spinner list if error is found.
    }
}
