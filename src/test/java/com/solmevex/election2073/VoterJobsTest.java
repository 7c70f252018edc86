/*
 * Drives the voter grid's screens under Robolectric by tapping through from the launcher, filling
 * forms and checking what the screens show. Each test reaches its screen through voterTile, so
 * tiles 0, 1 and 2 are the find voter number, voter details and electoral area forms tested here,
 * and tile 3 is voter education. After each tap, the test passes Screens.await a condition on a
 * visible result before it asserts anything. Failure paths come from Screens.notFound and from the
 * election.server.url system property, which serverBack clears after every test.
 */
package com.solmevex.election2073;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** The voter grid's find voter number, voter details, electoral area and voter education. */
@RunWith(RobolectricTestRunner.class)
public class VoterJobsTest {

    /**
     * System properties belong to the whole JVM, so without this the loopback address set by the
     * failure tests would stay in force for every later test in the same process.
     */
    @After
    public void serverBack() {
        System.clearProperty("election.server.url");
    }

    // ---------------------------------------------------------------- find voter number

    @Test
    public void findVoterNumberListsTheMatchingVoters() {
        Activity form = voterTile(0);
        chooseArea(form, 2, 2); // Kathmandu district, Shankharapur, ward 2
        form.findViewById(R.id.radio_male).performClick();
        enterDate(form, R.id.editText_voterIdDobYYYY, "2055", R.id.editText_voterIdDobMM, "07", R.id.editText_voterIdDobDD, "07");
        form.findViewById(R.id.button_searchVoterList).performClick();

        // The search opens its results as a new activity, so the wait is on Robolectric's record
        // of the next started activity rather than on a view of the form.
        Screens.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        String shown = Screens.texts(Screens.next(form));
        String citizenship = form.getString(R.string.label_citizenship_no) + " : ";
        // The expected rows are checked by containment in the collected text, so their order on
        // the screen is not asserted. The citizenship numbers carry the label and " : " because
        // the list shows each number after that label.
        for (String row : new String[]{"लक्ष्मण श्रेष्ठ", "10000004", citizenship + "२७-०३-०५५/०७८९",
                "भरत श्रेष्ठ", "10000005", citizenship + "२७-०३-०५५/०७९०"}) {
            // The whole shown text is the failure message, so a failed check prints everything the
            // screen had.
            assertTrue(shown, shown.contains(row));
        }
    }

    @Test
    public void findVoterNumberChecksTheFormThenReportsNoMatchAndNoServer() {
        // Each tap is expected to stop at the first missing or bad field. Fields are therefore
        // filled one at a time, and the mark moves from district to local level to ward, then to
        // the sex toast, then to year, month and day.
        Activity form = voterTile(0);
        Spinner district = form.findViewById(R.id.spinner_votingDistrict);
        Spinner localLevel = form.findViewById(R.id.spinner_votingLocalLevel);
        Spinner ward = form.findViewById(R.id.spinner_votingWard);
        View search = form.findViewById(R.id.button_searchVoterList);

        search.performClick();
        Screens.assertMarked(form, R.id.spinner_votingDistrict);
        // choose waits for the next spinner to get its rows, because the district list only fills
        // after a state is picked; without that wait, setSelection on the district spinner would
        // act on an empty list.
        choose(form.findViewById(R.id.spinner_votingState), 1, district);
        choose(district, 1, localLevel); // Kathmandu
        search.performClick();
        Screens.assertMarked(form, R.id.spinner_votingLocalLevel);
        choose(localLevel, 1, ward); // Kathmandu Metropolitan City
        search.performClick();
        Screens.assertMarked(form, R.id.spinner_votingWard);
        // The ward fills no further spinner, so it is set directly and followed by settle instead
        // of choose.
        ward.setSelection(1);
        Screens.settle();
        search.performClick();
        assertEquals(form.getString(R.string.sex_required), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.radio_female).performClick();
        // Each value is too short for its field: "203" fails the year check. Once it becomes
        // "2038", the month "8" fails, and after "08" the day "2" fails.
        enterDate(form, R.id.editText_voterIdDobYYYY, "203", R.id.editText_voterIdDobMM, "8", R.id.editText_voterIdDobDD, "2");
        search.performClick();
        assertFieldError(form, R.id.textInputLayout_voterIdDobYYYY, R.string.year_required);
        ((EditText) form.findViewById(R.id.editText_voterIdDobYYYY)).setText("2038");
        search.performClick();
        assertFieldError(form, R.id.textInputLayout_voterIdDobMM, R.string.month_required);
        ((EditText) form.findViewById(R.id.editText_voterIdDobMM)).setText("08");
        search.performClick();
        assertFieldError(form, R.id.textInputLayout_voterIdDobDD, R.string.day_required);

        // Sita Thapa of ward 1 was born on 2038-08-20, not on the 21st.
        ((EditText) form.findViewById(R.id.editText_voterIdDobDD)).setText("21");
        TextView message = form.findViewById(R.id.textView_voterListMessage);
        // The date is now well formed but matches no voter, so the message must read
        // no_results_found, in red, and no result screen may open.
        assertSearchMessage(search, message, R.string.no_results_found);
        assertEquals(Color.RED, message.getCurrentTextColor());
        assertNull(shadowOf(form).peekNextStartedActivity());

        // After Screens.notFound the same search must end in error_occurred. It must do so again
        // once the server points at port 1 of the loopback address.
        Screens.notFound();
        assertSearchMessage(search, message, R.string.error_occurred);
        System.setProperty("election.server.url", "http://127.0.0.1:1/");
        assertSearchMessage(search, message, R.string.error_occurred);
    }

    // ---------------------------------------------------------------- voter details

    @Test
    public void voterDetailsShowsTheVoterByBirthDateOrCitizenshipNumber() {
        // Tile 1 is the voter details form. Each radio button must first reveal its own input, the
        // date row or the citizenship field, before that input is filled.
        Activity byDate = voterTile(1);
        ((EditText) byDate.findViewById(R.id.editText_voterDetailsVoterId)).setText("10000001");
        byDate.findViewById(R.id.radio_voterDob).performClick();
        assertEquals(View.VISIBLE, byDate.findViewById(R.id.linearLayout_voterDetailsDob).getVisibility());
        enterDate(byDate, R.id.editText_dobYYYY, "2035", R.id.editText_dobMM, "05", R.id.editText_dobDD, "12");
        // The values follow assertDetails' field order. The birth date comes back in ASCII digits,
        // while the citizenship number, ward and centre numbers are in Devanagari digits.
        assertDetails(byDate, "10000001", "राम प्रसाद थापा", "2035-05-12", "पुरुष", "२७-०१-०३५/११२२", "हरि प्रसाद थापा",
                "गंगा थापा", "सीता थापा", "काठमाडौं", "काठमाडौं महानगरपालिका", "१", "नक्साल", "श्री नन्दी मा.वि., नक्साल",
                "१ (क)", "१");

        // A new form is opened, so nothing entered for the date search is present during the
        // citizenship search.
        Activity byCitizenship = voterTile(1);
        ((EditText) byCitizenship.findViewById(R.id.editText_voterDetailsVoterId)).setText("10000006");
        byCitizenship.findViewById(R.id.radio_voterCId).performClick();
        assertEquals(View.VISIBLE, byCitizenship.findViewById(R.id.textInputLayout_voterDetailsCitizenId).getVisibility());
        ((EditText) byCitizenship.findViewById(R.id.editText_voterDetailsCitizenId)).setText("29-01-045/3344");
        assertDetails(byCitizenship, "10000006", "गीता शाक्य", "2045-03-03", "महिला", "२९-०१-०४५/३३४४", "रत्न शाक्य",
                "मैया शाक्य", "सुरेन्द्र शाक्य", "ललितपुर", "ललितपुर महानगरपालिका", "३", "पाटन ढोका",
                "श्री पाटन मा.वि., पाटन ढोका", "१ (ख)", "१");
    }

    @Test
    public void voterDetailsChecksTheFormThenReportsNoMatchAndNoServer() {
        Activity form = voterTile(1);
        View search = form.findViewById(R.id.button_searchVoterDetails);

        search.performClick();
        // With an empty id the id field is marked. With an id but neither radio chosen, the
        // dob_cid toast appears instead.
        assertFieldError(form, R.id.textInputLayout_voterDetailsVoterId, R.string.voter_id_required);
        ((EditText) form.findViewById(R.id.editText_voterDetailsVoterId)).setText("10000002");
        search.performClick();
        assertEquals(form.getString(R.string.dob_cid), ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.radio_voterDob).performClick();
        enterDate(form, R.id.editText_dobYYYY, "203", R.id.editText_dobMM, "8", R.id.editText_dobDD, "2");
        search.performClick();
        assertFieldError(form, R.id.textInputLayout_dobYYYY, R.string.year_required);
        ((EditText) form.findViewById(R.id.editText_dobYYYY)).setText("2038");
        search.performClick();
        assertFieldError(form, R.id.textInputLayout_dobMM, R.string.month_required);
        ((EditText) form.findViewById(R.id.editText_dobMM)).setText("08");
        search.performClick();
        assertFieldError(form, R.id.textInputLayout_dobDD, R.string.day_required);

        // Switching to citizenship leaves the date checks behind. This error is compared with a
        // literal text rather than a string resource.
        form.findViewById(R.id.radio_voterCId).performClick();
        search.performClick();
        assertEquals("Citizenship No. cannot be empty",
                String.valueOf(((TextInputLayout) form.findViewById(R.id.textInputLayout_voterDetailsCitizenId)).getError()));

        // Another voter's citizenship number.
        ((EditText) form.findViewById(R.id.editText_voterDetailsCitizenId)).setText("27-01-035/1122");
        TextView message = form.findViewById(R.id.textView_voterDetailsMessage);
        // This number belongs to voter 10000001, so it does not match 10000002. The search must
        // report no_results_found and keep the result block hidden.
        assertSearchMessage(search, message, R.string.no_results_found);
        assertEquals(View.GONE, form.findViewById(R.id.linearLayout_voterDetailsResult).getVisibility());

        Screens.notFound();
        assertSearchMessage(search, message, R.string.error_occurred);
        System.setProperty("election.server.url", "http://127.0.0.1:1/");
        assertSearchMessage(search, message, R.string.error_occurred);
    }

    // ---------------------------------------------------------------- electoral area

    @Test
    public void electoralAreaShowsThePollingStation() {
        // Tile 2 shows the answer in the location line as the polling station label followed by
        // the place.
        Activity screen = voterTile(2);
        assertEquals("मतदान स्थल/केन्द्र : श्री कन्या मन्दिर मा.वि., असन", pollingStation(screen, "10000003"));
        assertEquals("मतदान स्थल/केन्द्र : श्री बिन्दवासिनी मा.वि., लेकसाइड", pollingStation(screen, "10000008"));
    }

    @Test
    public void electoralAreaChecksTheIdAndFallsBackToSmsWithoutServer() {
        Activity screen = voterTile(2);
        screen.findViewById(R.id.button_searchArea).performClick();
        // An unknown id is answered in the location line with no_voter, not in the message view.
        assertFieldError(screen, R.id.textInputLayout_voterId, R.string.voter_id_required);
        assertEquals(screen.getString(R.string.no_voter), pollingStation(screen, "99999999"));

        TextView message = screen.findViewById(R.id.textView_electoralAreaMessage);
        Screens.notFound();
        // On this screen both failures show error_occurred_sms and reveal the SMS button as a
        // fallback.
        assertSearchMessage(screen.findViewById(R.id.button_searchArea), message, R.string.error_occurred_sms);
        System.setProperty("election.server.url", "http://127.0.0.1:1/");
        assertSearchMessage(screen.findViewById(R.id.button_searchArea), message, R.string.error_occurred_sms);
        View sms = screen.findViewById(R.id.button_sendAreaSMS);
        assertEquals(View.VISIBLE, sms.getVisibility());

        // The Robolectric shadow records the last text sent through the default SmsManager.
        ShadowSmsManager smsManager = shadowOf(SmsManager.getDefault());
        ((EditText) screen.findViewById(R.id.editText_voterId)).setText("10000011");
        sms.performClick();
        assertNull(smsManager.getLastSentTextMessageParams()); // asks for the permission first
        // With the permission granted, the same tap sends at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        sms.performClick();
        assertEquals("39610", smsManager.getLastSentTextMessageParams().getDestinationAddress());
        // The text is the fixed prefix followed by whatever id is in the field at the time of the
        // tap, so 10000011 gives "ECN V 10000011".
        assertEquals("ECN V 10000011", smsManager.getLastSentTextMessageParams().getText());
    }

    // ---------------------------------------------------------------- voter education

    @Test
    public void voterEducationOpensItsLink() {
        // Tile 3 opens no form but fires a view intent. Only its action and https scheme are
        // asserted, not the address.
        Activity voterHome = Screens.open(Screens.home(), R.id.rcv_main, 0);
        Screens.tap(voterHome.findViewById(R.id.rcv_voter), 3);
        Intent intent = shadowOf(voterHome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https", intent.getData().getScheme());
    }

    // ---------------------------------------------------------------- shared steps

    /** The screen behind a tile of the voter grid, reached from the launcher's voter info row. */
    private static Activity voterTile(int tile) {
        // Each call starts again from Screens.home() and row 0 of the launcher list, so tests
        // never reuse one another's screens.
        Activity voterHome = Screens.open(Screens.home(), R.id.rcv_main, 0);
        return Screens.open(voterHome, R.id.rcv_voter, tile);
    }

    /** Picks a spinner row and waits until the spinner it fills has choices. */
    private static void choose(Spinner spinner, int position, Spinner filled) {
        spinner.setSelection(position);
        // More than one row is required because these tests only ever pick positions from 1
        // upward.
        Screens.await(() -> filled.getCount() > 1);
    }

    /** Bagmati Province, Kathmandu, then the given local level and ward positions. */
    private static void chooseArea(Activity form, int localLevel, int ward) {
        Spinner districts = form.findViewById(R.id.spinner_votingDistrict);
        Spinner localLevels = form.findViewById(R.id.spinner_votingLocalLevel);
        Spinner wards = form.findViewById(R.id.spinner_votingWard);
        // Row 1 of both the state and the district spinners is used, which the callers' comments
        // name as Kathmandu.
        choose(form.findViewById(R.id.spinner_votingState), 1, districts);
        choose(districts, 1, localLevels);
        choose(localLevels, localLevel, wards);
        wards.setSelection(ward);
        Screens.settle();
    }

    private static void enterDate(Activity form, int year, String yyyy, int month, String mm, int day, String dd) {
        ((EditText) form.findViewById(year)).setText(yyyy);
        ((EditText) form.findViewById(month)).setText(mm);
        ((EditText) form.findViewById(day)).setText(dd);
    }

    private static void assertFieldError(Activity form, int layout, int message) {
        // getError returns a CharSequence that may be null. String.valueOf turns null into "null",
        // so a missing error fails the comparison instead of throwing.
        assertEquals(form.getString(message), String.valueOf(((TextInputLayout) form.findViewById(layout)).getError()));
    }

    /** Taps search and waits for the message the answer (or its failure) shows. */
    private static void assertSearchMessage(View search, TextView message, int text) {
        // Clearing first stops text left by the previous search, such as two error_occurred checks
        // in a row, from satisfying the wait before this search answers.
        message.setText("");
        search.performClick();
        String expected = search.getContext().getString(text);
        // The wait needs both the expected text and visibility. contentEquals compares the String
        // with the view's CharSequence.
        Screens.await(() -> expected.contentEquals(message.getText()) && message.getVisibility() == View.VISIBLE);
        assertEquals(expected, message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());
    }

    /** Searches the voter details form and checks its fifteen fields, in the layout's order. */
    private static void assertDetails(Activity form, String... values) {
        form.findViewById(R.id.button_searchVoterDetails).performClick();
        View result = form.findViewById(R.id.linearLayout_voterDetailsResult);
        // The result block becomes visible only when an answer has been filled in, so it marks the
        // point at which the fields can be read.
        Screens.await(() -> result.getVisibility() == View.VISIBLE);
        int[] fields = {R.id.textView_voterId, R.id.textView_voterNameNep, R.id.textView_voterDob, R.id.textView_voterGender,
                R.id.textView_voterCitizenshipNo, R.id.textView_voterFathersName, R.id.textView_voterMothersName,
                R.id.textView_voterSpouseName, R.id.textView_voterDistrict, R.id.textView_voterVdcMun,
                R.id.textView_voterWard, R.id.textView_voterTole, R.id.textView_voterPollingCenter,
                R.id.textView_stateElectionCenterNo, R.id.textView_centralElectionCenterNo};
        for (int i = 0; i < fields.length; i++) {
            // values must hold at least fifteen entries; with fewer, the loop throws
            // ArrayIndexOutOfBoundsException.
            assertEquals(values[i], ((TextView) form.findViewById(fields[i])).getText().toString());
        }
    }

    /** Searches the electoral area form for a voter id and returns the line it shows. */
    private static String pollingStation(Activity screen, String voterId) {
        ((EditText) screen.findViewById(R.id.editText_voterId)).setText(voterId);
        TextView line = screen.findViewById(R.id.textView_locationName);
        // Cleared so any non-empty text, whether a station or no_voter, ends the wait only once
        // this search has answered.
        line.setText("");
        screen.findViewById(R.id.button_searchArea).performClick();
        Screens.await(() -> line.getText().length() > 0);
        return line.getText().toString();
    }
}
