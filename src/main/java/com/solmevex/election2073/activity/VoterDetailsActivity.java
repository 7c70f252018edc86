/*
 * Looks up one voter's registration record from a remote API using a voter ID plus either a date
 * of birth or a citizenship number, and shows the first record returned. onCreate binds every view
 * through initViews, then attaches a click handler that validates the inputs, hides the keyboard
 * and calls initSearch. initSearch puts the verification values into shared fields and enqueues an
 * asynchronous Retrofit call. Its callbacks switch visibility among three panels: the search form,
 * the searching indicator and the result layout. onRadioVoterDetailTypeClicked swaps which
 * verification input is visible, and onBackPressed uses the form's visibility to decide whether to
 * leave or reset the screen.
 */
package com.solmevex.election2073.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solmevex.election2073.R;
import com.solmevex.election2073.interfaces.ApiClient;
import com.solmevex.election2073.interfaces.VoterDetailsApi;
import com.solmevex.election2073.objects.VoterObject;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Holds view references that initViews binds once, and every handler assumes that binding has
 * already run.
 */
public class VoterDetailsActivity extends AppCompatActivity {

    RadioGroup verificationType;
    RadioButton radioDob, radioCId;

    TextView textViewVoterId, textViewVoterNameNep, textViewVoterNameEng, textViewVoterDob, textViewVoterGender,
            textViewVoterCitizenshipNo, textViewVoterFathersName, textViewVoterMothersName,
            textViewVoterSpouseName, textViewVoterDistrict, textViewVoterVdcMun, textViewVoterWard,
            textViewVoterTole, textViewVoterPollingCenter, textViewStateElectionCenterNo, textViewCentralElectionCenterNo,
            textViewVoterDetailsMessage;

    Button searchVoterDetails;

    RelativeLayout relativeLayoutVoterDetailsSearch;
    LinearLayout linearLayoutVoterDetailsResult, linearLayoutVoterDetailsDob, linearLayoutVoterDetailsSearching;

    TextInputLayout textInputLayoutVoterDetailsVoterId, textInputLayoutDobYYYY, textInputLayoutDobMM, textInputLayoutDobDD;

    TextInputEditText editTextVoterDetailsCitizenId, editTextVoterDetailsVoterId, editTextDobYYYY, editTextDobMM, editTextDobDD;
    TextInputLayout textInputLayoutVoterDetailsCitizenId;
    public static final String TAG = VoterDetailsActivity.class.getSimpleName();

    /**
     * Query values sent to the API; initSearch overwrites them on each search, and the criterion
     * not in use is sent as the string "0".
     */
    String dateOfBirth = "";
    /**
     * Raw citizenship number as typed; it is only refreshed on citizenship searches, so after a
     * date-of-birth search it still holds the earlier value, which reaches the debug log but not
     * the request.
     */
    String citizenId = "";
    /**
     * The citizenship number rewritten character by character into Devanagari numerals; this
     * value, not citizenId, is what the request carries.
     */
    String citizenIdUnicode = "";
    /**
     * Records list from the latest successful response; only element 0 is ever displayed.
     */
    private List<VoterObject> searchResponses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voter_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.voter_details);

        // Must run before the listener is attached below, since searchVoterDetails and every field
        // the handler reads are null until bound.
        initViews();

        searchVoterDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in a fixed order and stop at the first failure, so only one field
                // shows an error per tap; the voter ID is required for both verification types.
                if (editTextVoterDetailsVoterId.getText().toString().length() == 0) {
                    textInputLayoutVoterDetailsVoterId.setErrorEnabled(true);
                    textInputLayoutVoterDetailsVoterId.requestFocus();
                    textInputLayoutVoterDetailsVoterId.setError(getString(R.string.voter_id_required));

                } else {
                    // -1 means neither radio button is checked, so no verification type has been
                    // chosen yet.
                    if (verificationType.getCheckedRadioButtonId() ==
                            -1) {
                        Toast.makeText(VoterDetailsActivity.this, getString(R.string.dob_cid), Toast.LENGTH_SHORT).show();

                    } else {
                        if (radioDob.isChecked()) {
                            // Only lengths are checked, not digits or value ranges: the year needs
                            // at least 4 characters and month and day at least 2, so a month typed
                            // as "5" is rejected and must be entered as "05".
                            if (editTextDobYYYY.getText().toString().length() < 4) {
                                textInputLayoutDobYYYY.setErrorEnabled(true);
                                textInputLayoutDobYYYY.requestFocus();
                                textInputLayoutDobYYYY.setError(getString(R.string.year_required));

                            } else if (editTextDobMM.getText().toString().length() < 2) {
                                textInputLayoutDobMM.setErrorEnabled(true);
                                textInputLayoutDobMM.requestFocus();
                                textInputLayoutDobMM.setError(getString(R.string.month_required));

                            } else if (editTextDobDD.getText().toString().length() < 2) {
                                textInputLayoutDobDD.setErrorEnabled(true);
                                textInputLayoutDobDD.requestFocus();
                                textInputLayoutDobDD.setError(getString(R.string.day_required));

                            } else {
                                // Hide the keyboard before searching
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                initSearch();
                            }

                        } else if (radioCId.isChecked()) {
                            // Only an empty citizenship number is rejected here; characters other
                            // than digits, '-' and '/' pass validation but are dropped during
                            // conversion in initSearch.
                            if (editTextVoterDetailsCitizenId.getText().toString().length() == 0) {
                                textInputLayoutVoterDetailsCitizenId.setErrorEnabled(true);
                                textInputLayoutVoterDetailsCitizenId.requestFocus();
                                textInputLayoutVoterDetailsCitizenId.setError("Citizenship No. cannot be empty");
                            } else {
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                                initSearch();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the form, shows the searching indicator and fires the lookup asynchronously; the
     * result or error is applied later in the callbacks, which Retrofit on Android delivers on the
     * main thread, so they can update views directly.
     */
    private void initSearch() {

        relativeLayoutVoterDetailsSearch.setVisibility(View.GONE);
        linearLayoutVoterDetailsSearching.setVisibility(View.VISIBLE);

        VoterDetailsApi votersDetailsApi = ApiClient.getClient().create(VoterDetailsApi.class);

        // The checked radio id decides which criterion is real; the click handler only calls this
        // method after one button is checked, so one of the two cases always runs.
        switch (verificationType.getCheckedRadioButtonId()) {
            case R.id.radio_voterDob:
                // The three fields are joined with no separator, for example 2050 + 05 + 09
                // becomes "20500509"; the citizenship value is sent as "0" in this mode.
                dateOfBirth = editTextDobYYYY.getText().toString() + editTextDobMM.getText().toString() +
                        editTextDobDD.getText().toString();
                citizenIdUnicode = "0";
                break;

            case R.id.radio_voterCId:
                // In citizenship mode the date of birth is sent as "0" instead.
                dateOfBirth = "0";
                citizenId = editTextVoterDetailsCitizenId.getText().toString();
                System.out.println("Citizenship Id " + citizenId);
                System.out.println("Citizenship Id Length " + citizenId.length());

                // Reset before appending, since the field keeps the value from a previous search.
                citizenIdUnicode = "";
                // Convert the citizenship number to Devanagari digits; '/' is sent as '@'
                for (int range = 0; range < citizenId.length(); range++) {

                    // There is no default case, so any other character, such as a space or a
                    // letter, is skipped without notice; for example "12-34/5" becomes "१२-३४@५".
                    switch (citizenId.charAt(range)) {
                        case '1':
                            citizenIdUnicode = citizenIdUnicode + "१";
                            break;
                        case '2':
                            citizenIdUnicode = citizenIdUnicode + "२";
                            break;
                        case '3':
                            citizenIdUnicode = citizenIdUnicode + "३";
                            break;
                        case '4':
                            citizenIdUnicode = citizenIdUnicode + "४";
                            break;
                        case '5':
                            citizenIdUnicode = citizenIdUnicode + "५";
                            break;
                        case '6':
                            citizenIdUnicode = citizenIdUnicode + "६";
                            break;
                        case '7':
                            citizenIdUnicode = citizenIdUnicode + "७";
                            break;
                        case '8':
                            citizenIdUnicode = citizenIdUnicode + "८";
                            break;
                        case '9':
                            citizenIdUnicode = citizenIdUnicode + "९";
                            break;
                        case '0':
                            citizenIdUnicode = citizenIdUnicode + "०";
                            break;
                        case '-':
                            citizenIdUnicode = citizenIdUnicode + "-";
                            break;
                        case '/':
                            citizenIdUnicode = citizenIdUnicode + "@";
                            break;
                    }
                }
                break;
        }

        Log.d(TAG, "VoterId" + editTextVoterDetailsVoterId.getText().toString() + "DOB:" + dateOfBirth + "CID:" + citizenId
                + "CID Unicode:" + citizenIdUnicode);

        // The voter ID is read from the input again here, so it is sent exactly as typed, without
        // trimming.
        votersDetailsApi.getVotersDetailCall(editTextVoterDetailsVoterId.getText().toString(), dateOfBirth, citizenIdUnicode)
                .enqueue(new Callback<VoterObject>() {
                    @Override
                    public void onResponse(Call<VoterObject> call, Response<VoterObject> response) {

                        // isSuccessful is true for 2xx statuses; any other status falls through to
                        // the error branch below.
                        if (response.isSuccessful()) {

                            Log.e(TAG, "onResponse: Status: " + response.code());
                            linearLayoutVoterDetailsSearching.setVisibility(View.GONE);
                            textViewVoterDetailsMessage.setVisibility(View.GONE);
                            // The response wraps a list of records; the same VoterObject type
                            // serves as both the wrapper and, through getVotersDetail, the element
                            // type.
                            searchResponses = response.body().getVotersDetail();

                            // Clears errors left on the voter ID and date fields by earlier
                            // validation attempts.
                            textInputLayoutVoterDetailsVoterId.setError("");
                            textInputLayoutDobDD.setError("");
                            textInputLayoutDobYYYY.setError("");
                            textInputLayoutDobMM.setError("");

                            // An empty list means the server found no match: the form comes back
                            // with a red no-results message so the user can edit and retry.
                            if (searchResponses.size() == 0) {
                                linearLayoutVoterDetailsSearching.setVisibility(View.GONE);
                                textViewVoterDetailsMessage.setTextColor(Color.RED);
                                textViewVoterDetailsMessage.setText(getString(R.string.no_results_found));
                                textViewVoterDetailsMessage.setVisibility(View.VISIBLE);
                                relativeLayoutVoterDetailsSearch.setVisibility(View.VISIBLE);
                                relativeLayoutVoterDetailsSearch.requestLayout();

                            } else {

                                // On a match the form and message are hidden and only the result
                                // layout stays visible; the back button is then what returns to
                                // the form.
                                linearLayoutVoterDetailsSearching.setVisibility(View.GONE);
                                textViewVoterDetailsMessage.setVisibility(View.GONE);
                                relativeLayoutVoterDetailsSearch.setVisibility(View.GONE);
                                linearLayoutVoterDetailsResult.setVisibility(View.VISIBLE);

                                // Only the first record is shown and any further records in the
                                // list are ignored; each getter's string goes to its matching text
                                // view unchanged.
                                String votersId = searchResponses.get(0).getVoterId();
                                textViewVoterId.setText(votersId);

                                String votersName = searchResponses.get(0).getName();
                                textViewVoterNameNep.setText(votersName);

                                String votersDob = searchResponses.get(0).getDob();
                                textViewVoterDob.setText(votersDob);

                                String votersGender = searchResponses.get(0).getGender();
                                textViewVoterGender.setText(votersGender);

                                String votersCitizenId = searchResponses.get(0).getCitizenId();
                                textViewVoterCitizenshipNo.setText(votersCitizenId);

                                String votersFatherName = searchResponses.get(0).getFatherName();
                                textViewVoterFathersName.setText(votersFatherName);

                                String votersMotherName = searchResponses.get(0).getMotherName();
                                textViewVoterMothersName.setText(votersMotherName);

                                String votersSpouseName = searchResponses.get(0).getSpouseName();
                                textViewVoterSpouseName.setText(votersSpouseName);

                                String votersDistrictId = searchResponses.get(0).getDistrictName();
                                textViewVoterDistrict.setText(votersDistrictId);

                                String votersLocalBodyId = searchResponses.get(0).getLocalBodyName();
                                textViewVoterVdcMun.setText(votersLocalBodyId);

                                String votersWardNo = searchResponses.get(0).getWard();
                                textViewVoterWard.setText(votersWardNo);

                                String votersTole = searchResponses.get(0).getTole();
                                textViewVoterTole.setText(votersTole);

                                String votersPollingCenterId = searchResponses.get(0).getPollingStation();
                                textViewVoterPollingCenter.setText(votersPollingCenterId);

                                String votersStateElectionCenterNo = searchResponses.get(0).getStateElectionCenterNo();
                                textViewStateElectionCenterNo.setText(votersStateElectionCenterNo);

                                String votersCentralElectionCenterNo = searchResponses.get(0).getCentralElectionCenterNo();
                                textViewCentralElectionCenterNo.setText(votersCentralElectionCenterNo);
                            }

                        } else {

                            // On a non-2xx status the log is written, then the status is shown
                            // as a failure.
                            try {
                                // The error body is expected to be JSON with a "message" key; if
                                // reading or parsing fails, the exception message is logged
                                // instead.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                Log.e(TAG, "onResponse: ERROR:1 " + jObjError.getString("message"));

                            } catch (Exception e) {
                                Log.e(TAG, "onResponse: ERROR:2 " + e.getMessage());
                            }
                            // Passing the error to onFailure reuses one error-display path, so an
                            // HTTP error and a network failure look the same to the user.
                            onFailure(call, new HttpException(response));
                        }
                    }

                    // Called by Retrofit on network or conversion failures and by onResponse for
                    // non-2xx statuses; it restores the form, shows a generic red error message
                    // and leaves the result layout as it is.
                    @Override
                    public void onFailure(Call<VoterObject> call, Throwable t) {

                        linearLayoutVoterDetailsSearching.setVisibility(View.GONE);
                        relativeLayoutVoterDetailsSearch.setVisibility(View.VISIBLE);

                        textViewVoterDetailsMessage.setTextColor(Color.RED);
                        textViewVoterDetailsMessage.setText(getString(R.string.error_occurred));
                        textViewVoterDetailsMessage.setVisibility(View.VISIBLE);

                        Log.e(TAG, "Search Failed " + t);
                    }
                });
    }

    /**
     * Binds every view field by id from activity_voter_details; a field whose id is absent from
     * the layout stays null and fails at first use.
     */
    private void initViews() {

        verificationType = findViewById(R.id.radioGroup_verificationType);
        radioDob = findViewById(R.id.radio_voterDob);
        radioCId = findViewById(R.id.radio_voterCId);

        textViewVoterDetailsMessage = findViewById(R.id.textView_voterDetailsMessage);

        searchVoterDetails = findViewById(R.id.button_searchVoterDetails);

        relativeLayoutVoterDetailsSearch = findViewById(R.id.relativeLayout_voterDetailsSearch);
        linearLayoutVoterDetailsResult = findViewById(R.id.linearLayout_voterDetailsResult);
        linearLayoutVoterDetailsDob = findViewById(R.id.linearLayout_voterDetailsDob);
        linearLayoutVoterDetailsSearching = findViewById(R.id.linearLayout_voterDetailsSearching);

        textInputLayoutVoterDetailsCitizenId = findViewById(R.id.textInputLayout_voterDetailsCitizenId);
        textInputLayoutVoterDetailsVoterId = findViewById(R.id.textInputLayout_voterDetailsVoterId);
        textInputLayoutDobYYYY = findViewById(R.id.textInputLayout_dobYYYY);
        textInputLayoutDobMM = findViewById(R.id.textInputLayout_dobMM);
        textInputLayoutDobDD = findViewById(R.id.textInputLayout_dobDD);

        editTextVoterDetailsVoterId = findViewById(R.id.editText_voterDetailsVoterId);
        editTextDobYYYY = findViewById(R.id.editText_dobYYYY);
        editTextDobMM = findViewById(R.id.editText_dobMM);
        editTextDobDD = findViewById(R.id.editText_dobDD);
        editTextVoterDetailsCitizenId = findViewById(R.id.editText_voterDetailsCitizenId);

        textViewVoterId = findViewById(R.id.textView_voterId);
        textViewVoterNameNep = findViewById(R.id.textView_voterNameNep);
        textViewVoterDob = findViewById(R.id.textView_voterDob);
        textViewVoterGender = findViewById(R.id.textView_voterGender);
        textViewVoterCitizenshipNo = findViewById(R.id.textView_voterCitizenshipNo);
        textViewVoterFathersName = findViewById(R.id.textView_voterFathersName);
        textViewVoterMothersName = findViewById(R.id.textView_voterMothersName);
        textViewVoterSpouseName = findViewById(R.id.textView_voterSpouseName);
        textViewVoterDistrict = findViewById(R.id.textView_voterDistrict);
        textViewVoterVdcMun = findViewById(R.id.textView_voterVdcMun);
        textViewVoterWard = findViewById(R.id.textView_voterWard);
        textViewVoterTole = findViewById(R.id.textView_voterTole);
        textViewVoterPollingCenter = findViewById(R.id.textView_voterPollingCenter);
        textViewStateElectionCenterNo = findViewById(R.id.textView_stateElectionCenterNo);
        textViewCentralElectionCenterNo = findViewById(R.id.textView_centralElectionCenterNo);
    }

    /**
     * Swaps which verification input is visible for the tapped radio button; the view passed in
     * must be a RadioButton because it is cast without a check.
     */
    public void onRadioVoterDetailTypeClicked(View view) {

        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {

            // The citizenship field is hidden whether or not the button reports checked, while the
            // date row is only shown when it does.
            case R.id.radio_voterDob:
                if (checked) {
                    linearLayoutVoterDetailsDob.setVisibility(View.VISIBLE);
                }
                textInputLayoutVoterDetailsCitizenId.setVisibility(View.GONE);
                break;

            case R.id.radio_voterCId:
                if (checked) {
                    linearLayoutVoterDetailsDob.setVisibility(View.GONE);
                }
                textInputLayoutVoterDetailsCitizenId.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Replaces the default back behaviour. While the search form is visible, MainActivity is
     * started and this screen finishes. Otherwise, while searching or showing a result, the
     * screen finishes and restarts with its own intent to return to an empty form.
     */
    @Override
    public void onBackPressed() {
        // The form is only ever set to VISIBLE or GONE in this class, so one of these two branches
        // always runs.
        if (relativeLayoutVoterDetailsSearch.getVisibility() == View.VISIBLE) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (relativeLayoutVoterDetailsSearch.getVisibility() == View.GONE) {
            // Restarting with the same intent creates a fresh instance whose inputs and panels are
            // back in their initial state.
            finish();
            startActivity(getIntent());
        }
    }
}
