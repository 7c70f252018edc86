/*
 * Robolectric tests for the home screen and the jobs it opens: the update card, the language
 * switch, election official SMS, about and the election programme. Screens are reached by their
 * rcv_main position (3 official, 4 about, 5 election details), and failures come from calling
 * Screens.notFound before the request.
 */
package com.solmevex.election2073;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.solmevex.election2073.activity.MainActivity;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Home with its update card, language, election official SMS, about and election programme.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void homeListsTheMenuRowsWithoutUpdateCard() {
        Activity home = Screens.home();
        // settle lets the home screen's pending work finish before its texts and the card are
        // read; against the default server the card stays GONE.
        Screens.settle();
        String shown = Screens.texts(home);
        for (int id : new int[]{R.string.voter_info, R.string.candidate_nomination, R.string.election_result,
                R.string.election_official, R.string.about, R.string.election_details}) {
            assertTrue(shown, shown.contains(home.getString(id)));
        }
        assertEquals(View.GONE, home.findViewById(R.id.cardView_updateInfo).getVisibility());
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateCard() {
        // Starts a second server on the next port that reports a newer Android version, then
        // points ApiClient at it; getClient reads the property on each call.
        Screens.server(Screens.PORT + 1, "--android-version", "407");
        System.setProperty("election.server.url", "http://127.0.0.1:" + (Screens.PORT + 1) + "/");
        // The activity is built after the property is set, so its version request goes to the
        // second server.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = home.findViewById(R.id.cardView_updateInfo);
        Screens.await(() -> card.getVisibility() == View.VISIBLE);

        card.performClick();
        // Tapping the card starts an ACTION_VIEW intent whose data ends with id= followed by this
        // app's package name.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + home.getPackageName()));
    }

    @Test
    public void nepaliReloadsHomeAndSpinnersInNepali() {
        Activity home = Screens.home();
        // Choosing the Nepali menu item starts a new home screen; Screens.next returns it.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_np));
        Activity nepali = Screens.next(home);
        assertTrue(Screens.texts(nepali).contains("मतदाता"));

        // Row 0 of home, then row 0 of its voter list, reaches the voter ID screen; item 1 of its
        // state spinner must be in Nepali, which shows that spinners reload in the new language.
        Activity voterId = Screens.open(Screens.open(nepali, R.id.rcv_main, 0), R.id.rcv_voter, 0);
        Spinner states = voterId.findViewById(R.id.spinner_votingState);
        assertEquals("बागमती प्रदेश", states.getAdapter().getItem(1).toString());

        nepali.onOptionsItemSelected(new RoboMenuItem(R.id.action_en));
        assertTrue(Screens.texts(Screens.next(nepali)).contains("Voter Information"));
    }

    @Test
    public void officialSendsTheChosenMessageBySms() {
        Activity official = Screens.open(Screens.home(), R.id.rcv_main, 3);
        // The message spinner is waited for because it gets its adapter after the number is looked
        // up.
        askMessages(official, "9851000001");
        Spinner messages = official.findViewById(R.id.spinner_officialMessage);
        Screens.await(() -> messages.getAdapter() != null);
        assertEquals(4, messages.getAdapter().getCount());

        // Choosing position 2 with the remarks "late" gives the SMS text "ECN 2 late": the prefix,
        // the chosen position and the remarks, joined by spaces.
        messages.setSelection(2);
        Screens.settle();
        ((TextView) official.findViewById(R.id.editText_remarks)).setText("late");
        official.findViewById(R.id.button_sendMessage).performClick();

        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("39610", sms.getDestinationAddress());
        assertEquals("ECN 2 late", sms.getText());
        assertEquals(MainActivity.class.getName(), shadowOf(official).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void officialChecksNumberAndMessage() {
        Activity home = Screens.home();
        Activity official = Screens.open(home, R.id.rcv_main, 3);
        // A five-digit number fails the number check and sets mobile_required on the input layout.
        askMessages(official, "98510");
        TextInputLayout number = official.findViewById(R.id.textInputLayout_officialNumber);
        assertEquals(official.getString(R.string.mobile_required), number.getError().toString());

        // A ten-digit number the server does not know gives not_authorized in the message view.
        askMessages(official, "9800000000");
        TextView message = official.findViewById(R.id.textView_officialMessage);
        Screens.await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(official.getString(R.string.not_authorized), message.getText().toString());

        Activity known = Screens.open(home, R.id.rcv_main, 3);
        askMessages(known, "9841000002");
        Spinner messages = known.findViewById(R.id.spinner_officialMessage);
        Screens.await(() -> messages.getAdapter() != null);
        // The last SMS is cleared first, so one sent by an earlier test cannot be read as sent
        // here.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        // Sending with the spinner still on select sends no SMS and leaves select chosen.
        known.findViewById(R.id.button_sendMessage).performClick();
        assertEquals(known.getString(R.string.select), ((TextView) messages.getSelectedView()).getText().toString());
        assertEquals(null, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

        Activity refused = Screens.open(home, R.id.rcv_main, 3);
        // notFound is called before the number is sent, so the lookup fails; the screen shows
        // error_occurred and hides its searching row.
        Screens.notFound();
        askMessages(refused, "9841000002");
        TextView error = refused.findViewById(R.id.textView_officialMessage);
        Screens.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(refused.getString(R.string.error_occurred), error.getText().toString());
        assertEquals(View.GONE, refused.findViewById(R.id.linearLayout_officialSearching).getVisibility());
    }

    /**
     * Types the number and taps send; the answer comes later, so callers wait on the views.
     */
    private static void askMessages(Activity official, String number) {
        ((TextView) official.findViewById(R.id.editText_officialNumber)).setText(number);
        official.findViewById(R.id.button_sendOfficialNumber).performClick();
    }

    @Test
    public void aboutSaysWhatTheAppIsAndItsVersion() {
        Activity about = Screens.open(Screens.home(), R.id.rcv_main, 4);
        String shown = Screens.texts(about);
        assertTrue(shown, shown.contains(about.getString(R.string.about_app)));
        assertTrue(shown, shown.contains("4.0.1"));
    }

    @Test
    public void programmeShowsTheStagesOfTheChosenPhase() {
        Activity programHome = Screens.open(Screens.home(), R.id.rcv_main, 5);
        // Tile 7 of the election details list opens the programme screen, whose phase spinner is
        // filled from the server.
        Activity programme = Screens.open(programHome, R.id.rcv_program, 7);
        Spinner phases = programme.findViewById(R.id.spinner_phase);
        Screens.await(() -> phases.getAdapter() != null);
        assertEquals(3, phases.getAdapter().getCount());

        RecyclerView stages = programme.findViewById(R.id.rcv_electionDetails);
        // The stage list stays hidden until a phase is chosen; position 2 fills it with four
        // stages.
        assertEquals(View.GONE, stages.getVisibility());
        phases.setSelection(2);
        Screens.await(() -> stages.getChildCount() == 4);
        String shown = Screens.texts(programme);
        assertTrue(shown, shown.contains("Filing of nominations\n2027-06-01\n"));
        assertTrue(shown, shown.contains("Polling day\n2027-06-28\n"));
        // Days left are counted from today: the row ends with the today text at 0 and with N and
        // days_left when N is positive; once the day has passed, the test expects neither.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse("2027-06-30"));
        assertEquals(days >= 0, shown.contains("Counting and results\n2027-06-30\n" + (days == 0
                ? programme.getString(R.string.today) : days + " " + programme.getString(R.string.days_left))));

        phases.setSelection(0);
        Screens.settle();
        assertFalse(stages.isShown());

        // Calling notFound before opening makes the programme screen's first request fail.
        Screens.notFound();
        Activity refused = Screens.open(programHome, R.id.rcv_program, 7);
        TextView message = refused.findViewById(R.id.textView_eventMessage);
        Screens.await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(refused.getString(R.string.error_occurred), message.getText().toString());
    }
}
