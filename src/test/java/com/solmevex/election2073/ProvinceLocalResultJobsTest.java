/*
 * Robolectric tests that drive the app's province FPTP, province PR and local-level result screens
 * through real taps and spinner choices against the Python stub server that Screens starts. Each
 * test enters from the home screen via resultTile, waits for asynchronous server answers with
 * Screens.await, and checks the visible texts, party symbols, unchosen-spinner marks and message
 * views. Failure paths are reached by rewriting the shared system property election.server.url
 * mid-test, to a refused port or to the stub's 404 path, after the earlier lists have already
 * loaded from the stub.
 */
package com.solmevex.election2073;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Province FPTP (detailed and summary by state), Province PR with its elected
 * candidates, local level (detailed and summary with "see more"), against stubs/election_server.py.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvinceLocalResultJobsTest {

    /**
     * Requests to this address are expected to fail, which is how the failure tests reach each
     * screen's error message without stopping the stub server.
     */
    private static final String UNREACHABLE = "http://127.0.0.1:1/";

    /**
     * The server URL lives in a JVM-wide system property, so it is cleared after every test so
     * that a failure URL set by one test does not carry into the next.
     */
    @After
    public void serverBack() {
        System.clearProperty("election.server.url");
    }

    @Test
    public void provinceFptpDetailedShowsTheProvinceAreaResult() {
        // Tile 5 opens the province FPTP screen, whose list row 0 leads to the detailed search and
        // row 1 to the summary.
        Activity search = Screens.open(resultTile(5), R.id.rcv_result, 0);
        chooseKathmandu1A(search);
        search.findViewById(R.id.button_searchPAHoRCandidates).performClick();
        // The search button starts the result screen only after the server answers, so started
        // waits for the intent instead of reading it at once.
        Activity shown = started(search);

        String winner = shown.getString(R.string.winner);
        // The total is written with no spaces around the colon, unlike the summaries' " : ". It
        // equals the sum of the two candidates' votes, 10320 + 9870 = 20190.
        assertShows(shown, shown.getString(R.string.total_votes) + ":20190",
                row("Arjun Karki", "Ujyalo Party", "10320", winner), row("Mina Tamang", "Hariyali Dal", "9870"));
        assertSymbols(shown.findViewById(R.id.rcv_electionSearchResult), R.id.circleView_partySymbol);
    }

    @Test
    public void provinceFptpSummaryAsksAgainForEachState() {
        Activity summary = Screens.open(resultTile(5), R.id.rcv_result, 1);
        // In both states checked below, the total 4 equals the sum of the rows' last numbers:
        // 2+2+0 for state 1 and 2+1+1 for state 2.
        String total = summary.getString(R.string.total_win) + " : ";

        // choose settles for only one second, so awaitShows waits until the server's rows are
        // actually drawn.
        Screens.choose(summary, R.id.spinner_fptpState, 1);
        awaitShows(summary, row("Ujyalo Party", "1", "2"));
        assertShows(summary, total + "4", row("Hariyali Dal", "0", "2"), row("Nagarik Morcha", "1", "0"));
        assertSymbols(summary.findViewById(R.id.rcv_fptpElectionResultSummary), R.id.circleView_partySymbolSummary);

        Screens.choose(summary, R.id.spinner_fptpState, 2);
        awaitShows(summary, row("Lok Ekata Party", "1", "2"));
        assertShows(summary, total + "4", row("Ujyalo Party", "0", "1"), row("Hariyali Dal", "0", "1"));
        // Nagarik Morcha was listed for state 1, so its absence shows that the list is replaced,
        // not appended to, when the state changes.
        assertFalse(Screens.texts(summary).contains("Nagarik Morcha"));
    }

    @Test
    public void provincePrSummaryOpensTheStatesElectedCandidates() {
        // Tile 6 has no intermediate list: it is the PR summary screen itself.
        Activity summary = resultTile(6);
        Screens.choose(summary, R.id.spinner_paPRState, 1);
        awaitShows(summary, row("Hariyali Dal", "62000"));
        assertShows(summary, summary.getString(R.string.total_votes) + " : 172500",
                row("Ujyalo Party", "61000"), row("Lok Ekata Party", "8000"));

        summary.findViewById(R.id.textView_prSeeCandidates).performClick();
        Activity elected = started(summary);
        assertShows(elected, row("Gobinda Nepal", "Hariyali Dal"), row("Puja Baniya", "Hariyali Dal"),
                row("Sujata Shrestha", "Ujyalo Party"), row("Saroj Kumar", "Nagarik Morcha"));
    }

    @Test
    public void localDetailedShowsCandidatesWithTheirSymbolImages() {
        Activity search = Screens.open(resultTile(7), R.id.rcv_result, 0);
        // Post position 1 is the mayor post; positions index the post spinner, including its
        // placeholder at 0.
        chooseKathmanduMetro(search, 1); // Mayor
        search.findViewById(R.id.button_searchResult).performClick();
        Activity shown = started(search);

        String winner = shown.getString(R.string.winner);
        // Three candidates, 61230 + 58410 + 22100 = 141740, matching the shown total.
        assertShows(shown, shown.getString(R.string.total_votes) + ":141740",
                row("Balkrishna Joshi", "Ujyalo Party", "61230", winner),
                row("Suman Pradhan", "Hariyali Dal", "58410"), row("Rina Manandhar", "Nagarik Morcha", "22100"));
        assertSymbols(shown.findViewById(R.id.rcv_electionSearchResult), R.id.circleView_partySymbol);
    }

    @Test
    public void localSummaryCountsWinsAndSeeMoreListsEachPost() {
        Activity summary = Screens.open(resultTile(7), R.id.rcv_result, 1);
        RecyclerView parties = summary.findViewById(R.id.rcv_resultSummary5);
        // The party list fills asynchronously, and the per-post count fields are read only after
        // its first row exists.
        Screens.await(() -> parties.getChildCount() > 0);

        int[] fields = {R.id.textView_countMayor5, R.id.textView_countDeputyMayor5, R.id.textView_countChairperson5,
                R.id.textView_countViceChairperson5, R.id.textView_countWChairperson5, R.id.textView_countLMember5,
                R.id.textView_countDLMember5, R.id.textView_countMember5};
        // Paired by index with fields, so reordering one array without the other breaks the check.
        String[] wins = {"2", "2", "2", "2", "3", "1", "1", "2"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(wins[i], ((TextView) summary.findViewById(fields[i])).getText().toString());
        }
        assertShows(summary, "Local Level Election", row("Hariyali Dal", "-", "8"), row("Ujyalo Party", "-", "5"));
        assertSymbols(parties, R.id.circleView_partySymbolSummary);

        summary.findViewById(R.id.button_seeMore5).performClick();
        Activity details = started(summary);
        RecyclerView mayors = details.findViewById(R.id.rcv_mayor);
        Screens.await(() -> mayors.getChildCount() > 0);
        // Because row joins texts with newlines, each argument must appear as one unbroken run of
        // consecutive texts. That fixes the party order inside each post and which post heading
        // comes next.
        assertShows(details,
                row(details.getString(R.string.rs_post_mayor), "Ujyalo Party", "-", "1", "Lok Ekata Party", "-", "1",
                        "Hariyali Dal", "-", "0", "Nagarik Morcha", "-", "0", details.getString(R.string.rs_post_deputy_mayor)),
                row(details.getString(R.string.rs_post_ward_chairperson), "Hariyali Dal", "-", "2", "Ujyalo Party", "-", "1",
                        details.getString(R.string.rs_post_woman_member), "Ujyalo Party", "-", "1",
                        details.getString(R.string.rs_post_dalit_woman_member), "Hariyali Dal", "-", "1",
                        details.getString(R.string.rs_post_member), "Ujyalo Party", "-", "1", "Hariyali Dal", "-", "1"));
        assertSymbols(mayors, R.id.circleView_partySymbolSummary);
    }

    @Test
    public void provinceSearchChecksEachSpinnerAndReportsServerFailure() {
        Activity search = Screens.open(resultTile(5), R.id.rcv_result, 0);
        View button = search.findViewById(R.id.button_searchPAHoRCandidates);

        // With nothing chosen, the state spinner is the one expected to carry the error mark.
        button.performClick();
        Screens.assertMarked(search, R.id.spinner_pahorcandidateState);

        Screens.choose(search, R.id.spinner_pahorcandidateState, 1);
        Screens.choose(search, R.id.spinner_pahorCandidateDistrict, 1);
        Screens.choose(search, R.id.spinner_pahorCandidateHoRCenterNo, 1);
        Spinner paAreas = search.findViewById(R.id.spinner_pahorCandidatePACenterNo);
        // The province-area spinner fills only after the HoR area is chosen, so the test waits for
        // more than its placeholder entry before pressing search.
        Screens.await(() -> paAreas.getCount() > 1);
        button.performClick();
        Screens.assertMarked(search, R.id.spinner_pahorCandidatePACenterNo);

        Screens.choose(search, R.id.spinner_pahorCandidatePACenterNo, 1);
        // The URL is switched only after all four lists have loaded from the stub, so that only
        // the search request itself fails.
        System.setProperty("election.server.url", UNREACHABLE);
        button.performClick();
        awaitMessage(search, R.id.textView_pahorNominationMessage, R.string.error_occurred);
        assertEquals(View.VISIBLE, search.findViewById(R.id.linearLayout_pahorCandidateNominationSearch).getVisibility());
        // A failed search must keep the form visible and must not start the result screen.
        assertNull(shadowOf(search).peekNextStartedActivity());
    }

    @Test
    public void provinceFptpSummaryHidesOnSelectAndReportsServerFailure() {
        Activity summary = Screens.open(resultTile(5), R.id.rcv_result, 1);
        View body = summary.findViewById(R.id.linearLayout_fptpElectionResultSummary);
        Screens.choose(summary, R.id.spinner_fptpState, 1);
        // The summary body is shown only once a state's answer arrives.
        Screens.await(() -> body.getVisibility() == View.VISIBLE);

        Screens.choose(summary, R.id.spinner_fptpState, 0);
        // Choosing the placeholder hides the body at once, with no server round trip, so no wait
        // precedes this check.
        assertEquals(View.GONE, body.getVisibility());

        // The placeholder chosen again before state 2's answer comes: the late answer stays hidden.
        Spinner state = summary.findViewById(R.id.spinner_fptpState);
        // The listener is called directly so that both selections happen without running the
        // looper between them, leaving state 2's request in flight when position 0 is chosen.
        state.getOnItemSelectedListener().onItemSelected(state, null, 2, 2);
        state.getOnItemSelectedListener().onItemSelected(state, null, 0, 0);
        // settle runs the looper for a second, long enough for the late answer to arrive and be
        // ignored.
        Screens.settle();
        assertEquals(View.GONE, body.getVisibility());

        System.setProperty("election.server.url", UNREACHABLE);
        Screens.choose(summary, R.id.spinner_fptpState, 2);
        awaitMessage(summary, R.id.textView_fptpMessage, R.string.error_occurred);
        // On failure the message shows and the body stays hidden.
        assertEquals(View.GONE, body.getVisibility());
    }

    @Test
    public void provincePrEmptyElectedListAndServerFailureShowMessages() {
        Activity summary = resultTile(6);
        Screens.choose(summary, R.id.spinner_paPRState, 2); // Gandaki: votes counted, no PR seat allocated yet
        awaitShows(summary, row("Ujyalo Party", "40000"));

        summary.findViewById(R.id.textView_prSeeCandidates).performClick();
        // An empty elected list yields a message on this screen instead of starting the candidates
        // screen.
        awaitMessage(summary, R.id.textView_paPRMessage, R.string.no_results_found);
        assertNull(shadowOf(summary).peekNextStartedActivity());

        System.setProperty("election.server.url", UNREACHABLE);
        Screens.choose(summary, R.id.spinner_paPRState, 1);
        awaitMessage(summary, R.id.textView_paPRMessage, R.string.error_occurred);
        // After the failure, the whole scrolling summary is hidden, not just its rows.
        assertEquals(View.GONE, summary.findViewById(R.id.nsv_paPRElectionResultSummary).getVisibility());
    }

    @Test
    public void localSearchChecksSpinnersEmptyResultAndServerFailure() {
        Activity search = Screens.open(resultTile(7), R.id.rcv_result, 0);
        View button = search.findViewById(R.id.button_searchResult);

        button.performClick();
        // Here, unlike the province search, the mark is expected on the district spinner when
        // nothing is chosen.
        Screens.assertMarked(search, R.id.spinner_resultDistrict);

        chooseKathmanduMetro(search, 4); // Woman Member, a post per ward
        // The ward row appears only for a per-ward post such as position 4.
        assertEquals(View.VISIBLE, search.findViewById(R.id.linearLayout_resultWard).getVisibility());
        button.performClick();
        Screens.assertMarked(search, R.id.spinner_resultWard);

        Screens.choose(search, R.id.spinner_resultWard, 2); // ward 2 has no such candidate
        button.performClick();
        awaitMessage(search, R.id.textView_resultMessage, R.string.no_results_found);
        assertNull(shadowOf(search).peekNextStartedActivity());

        System.setProperty("election.server.url", UNREACHABLE);
        // The same ward-2 query is repeated; only the server URL differs, turning "no results"
        // into an error.
        button.performClick();
        awaitMessage(search, R.id.textView_resultMessage, R.string.error_occurred);
        assertEquals(View.VISIBLE, search.findViewById(R.id.linearLayout_resultSearch).getVisibility());
    }

    @Test
    public void localSummaryAndDetailsReportServerFailure() {
        Activity localHome = resultTile(7);
        Activity summary = Screens.open(localHome, R.id.rcv_result, 1);
        RecyclerView parties = summary.findViewById(R.id.rcv_resultSummary5);
        Screens.await(() -> parties.getChildCount() > 0);

        // The summary's party list has already loaded, so only the details request fails.
        System.setProperty("election.server.url", UNREACHABLE);
        summary.findViewById(R.id.button_seeMore5).performClick();
        Activity details = started(summary);
        awaitMessage(details, R.id.textView_resultSummaryDetailsMessage, R.string.error_occurred);
        assertEquals(View.GONE, details.findViewById(R.id.nsv_detailsBody).getVisibility());
        // After a refused connection, the stub's 404 path is tried, and the details screen must
        // treat it as an error too.
        Screens.notFound();
        summary.findViewById(R.id.button_seeMore5).performClick();
        Activity refused = started(summary);
        awaitMessage(refused, R.id.textView_resultSummaryDetailsMessage, R.string.error_occurred);
        // The searching indicator must be hidden once the error shows.
        assertEquals(View.GONE, refused.findViewById(R.id.linearLayout_resultSummaryDetailsSearching).getVisibility());

        // The 404 URL is still set, so reopening the summary from the same local-level screen
        // fails during its first load.
        Activity again = Screens.open(localHome, R.id.rcv_result, 1);
        awaitMessage(again, R.id.textView_resultSummaryMessage, R.string.error_occurred);
        assertEquals(View.GONE, again.findViewById(R.id.linearLayout_resultSummaryBody).getVisibility());
    }

    /** Home, the "election result" row, then one of its eight tiles. */
    private static Activity resultTile(int tile) {
        // Home list row 2 is the election-result entry; tile then indexes that screen's list.
        Activity results = Screens.open(Screens.home(), R.id.rcv_main, 2);
        return Screens.open(results, R.id.rcv_electionResultHome, tile);
    }

    /** Bagmati, Kathmandu, HoR area 1, province area 1 (A). */
    private static void chooseKathmandu1A(Activity search) {
        Screens.choose(search, R.id.spinner_pahorcandidateState, 1);
        Screens.choose(search, R.id.spinner_pahorCandidateDistrict, 1);
        Screens.choose(search, R.id.spinner_pahorCandidateHoRCenterNo, 1);
        Screens.choose(search, R.id.spinner_pahorCandidatePACenterNo, 1);
    }

    /** Bagmati, Kathmandu, Kathmandu Metropolitan City and the post at the given position. */
    private static void chooseKathmanduMetro(Activity search, int post) {
        Screens.choose(search, R.id.spinner_resultState, 1);
        Screens.choose(search, R.id.spinner_resultDistrict, 1);
        Screens.choose(search, R.id.spinner_resultLocalLevel, 1);
        Screens.choose(search, R.id.spinner_resultPost, post);
    }

    /**
     * Picks a spinner entry once the list has it, as a user would, and lets the answers to that
     * choice come (the host reports a choice twice, so a screen may ask the server twice).
     */
    private static Activity started(Activity from) {
        // Waits up to ten seconds for the activity to record a started intent. If none comes,
        // Screens.next fails with "no screen started"; otherwise it builds and returns that
        // screen.
        Screens.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Screens.next(from);
    }

    /** A list row's shown texts, one after another. */
    private static String row(String... texts) {
        // The trailing newline makes the last text match whole: "Ujyalo Party\n1\n2\n" cannot
        // match inside "...\n1\n20\n".
        return String.join("\n", texts) + "\n";
    }

    private static void awaitShows(Activity activity, String text) {
        // The wait is followed by an assertion because Screens.await gives up silently after ten
        // seconds.
        Screens.await(() -> Screens.texts(activity).contains(text));
        assertShows(activity, text);
    }

    private static void assertShows(Activity activity, String... texts) {
        String shown = Screens.texts(activity);
        for (String text : texts) {
            // The whole shown text is the failure message, so a failing check prints what the
            // screen really showed.
            assertTrue(shown, shown.contains(text));
        }
    }

    private static void awaitMessage(Activity activity, int messageId, int stringId) {
        TextView message = activity.findViewById(messageId);
        String expected = activity.getString(stringId);
        // getText returns a CharSequence, hence contentEquals. Both visibility and text must
        // match, because a message view can be visible with older text.
        Screens.await(() -> message.getVisibility() == View.VISIBLE && expected.contentEquals(message.getText()));
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(expected, message.getText().toString());
    }

    /** Every shown row has its party symbol: a placeholder drawable or the decoded Base64 image. */
    private static void assertSymbols(RecyclerView list, int imageId) {
        // A non-empty list is required, so an unfilled list cannot pass the loop vacuously.
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Any drawable that is not a BitmapDrawable fails here with a ClassCastException.
            BitmapDrawable symbol = (BitmapDrawable) ((ImageView) list.getChildAt(i).findViewById(imageId)).getDrawable();
            assertNotNull(symbol);
            assertNotNull(symbol.getBitmap());
        }
    }
}
