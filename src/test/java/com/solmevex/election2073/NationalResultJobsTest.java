/*
 * Robolectric tests for the national result screens under the home screen's result row: President
 * and Vice-President, Upper House, the House FPTP search and summary, and the PR summary with its
 * elected candidates. Each test opens screens by list position, waits for result rows and matches
 * the screen's joined texts. Failures come from pointing ApiClient at an address nothing answers
 * or from calling Screens.notFound, and each one expects error_occurred.
 */
package com.solmevex.election2073;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.activity.ElectionResultDisplayActivity;
import com.solmevex.election2073.activity.PRElectedCandidateActivity;
import com.solmevex.election2073.adapter.RcvElectionResultAdapter;
import com.solmevex.election2073.adapter.RcvElectionResultHolder;
import com.solmevex.election2073.objects.ElectionResultObject;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** President/Vice-President, Upper House, HoR FPTP and HoR PR results. */
@RunWith(RobolectricTestRunner.class)
public class NationalResultJobsTest {

    @After
    public void serverBack() {
        // Clearing the property returns ApiClient to its default server, so an address set by one
        // test does not carry into the next.
        System.clearProperty("election.server.url");
    }

    /** The election result grid, reached from the home screen's result row. */
    private static Activity resultHome() {
        // Row 2 of the home list is the election result grid.
        return Screens.open(Screens.home(), R.id.rcv_main, 2);
    }

    private static void unreachable() {
        // ApiClient reads this property on each getClient call, so only requests made after this
        // call go to the unreachable address.
        System.setProperty("election.server.url", "http://127.0.0.1:1/");
    }

    /** Waits for a result list and returns the texts of its shown rows. */
    private static String rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // Waits for at least one bound row, then returns every text on the screen, not only the
        // list's.
        Screens.await(() -> list.getChildCount() > 0);
        return Screens.texts(screen);
    }

    private static void assertShown(String shown, String... texts) {
        for (String text : texts) {
            // The failure message carries the missing text and the whole screen text.
            assertTrue(text + " in\n" + shown, shown.contains(text));
        }
    }

    @Test
    public void presidentAndVicePresidentResults() {
        Activity grid = resultHome();
        // Grid tiles are 0 President, 1 Vice-President, 2 Upper House, 3 HoR FPTP and 4 HoR PR.
        Activity pe = Screens.open(grid, R.id.rcv_electionResultHome, 0);
        String shown = rows(pe, R.id.rcv_electionSearchResult);
        // Rows read name, party and votes, with the winner label on the leader; the President
        // screen has no total votes line, while the Vice-President screen has one.
        assertShown(shown, "Bidyadhar Upadhyaya\nKhas Arya\n33000\n" + pe.getString(R.string.winner),
                "Kul Bahadur Limbu\nIndigenous Nationalities\n18200\n");
        assertFalse(shown, shown.contains(pe.getString(R.string.total_votes)));

        Activity vpe = Screens.open(grid, R.id.rcv_electionResultHome, 1);
        shown = rows(vpe, R.id.rcv_electionSearchResult);
        assertShown(shown, vpe.getString(R.string.total_votes) + ":53000",
                "Ramsundar Yadav\nMadhesi\n30100\n" + vpe.getString(R.string.winner), "Mina Tharu\nTharu\n21000\n");
    }

    @Test
    public void presidentResultUnreachableClosesTheScreen() {
        Activity grid = resultHome();
        // Set after the grid opens, so only the President screen's request fails; that screen
        // finishes itself and toasts error_occurred.
        unreachable();
        Activity pe = Screens.open(grid, R.id.rcv_electionResultHome, 0);
        Screens.await(pe::isFinishing);
        assertTrue(pe.isFinishing());
        assertEquals(pe.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
    }

    /** Chooses a state and a post on the Upper House search screen and taps search. */
    private static void searchUpperHouse(Activity search, int state, int post) {
        Screens.choose(search, R.id.spinner_uhCandidateState, state);
        Screens.choose(search, R.id.spinner_uhCandidateUHPost, post);
        search.findViewById(R.id.button_searchUHCandidates).performClick();
        Screens.settle();
    }

    @Test
    public void upperHouseResult() {
        Activity search = Screens.open(resultHome(), R.id.rcv_electionResultHome, 2);
        searchUpperHouse(search, 1, 1); // Bagmati Province, Open
        Activity result = Screens.next(search);
        assertTrue(result instanceof ElectionResultDisplayActivity);
        // The total 3250 is the sum of the three rows: 1480 + 1210 + 560.
        assertShown(rows(result, R.id.rcv_electionSearchResult), result.getString(R.string.total_votes) + ":3250",
                "Jagadish Kharel\nUjyalo Party\n1480\n" + result.getString(R.string.winner),
                "Narayan Dahal\nHariyali Dal\n1210\n", "Tika Dhakal\nNagarik Morcha\n560\n");
    }

    @Test
    public void upperHouseSearchChecksEmptyUncontestedAndUnreachable() {
        Activity search = Screens.open(resultHome(), R.id.rcv_electionResultHome, 2);
        TextView message = search.findViewById(R.id.textView_uhNominationMessage);

        // Checks run in order: with no state the state spinner is marked, and with a state but no
        // post the post spinner is marked.
        searchUpperHouse(search, 0, 0);
        Screens.assertMarked(search, R.id.spinner_uhCandidateState);
        searchUpperHouse(search, 1, 0);
        Screens.assertMarked(search, R.id.spinner_uhCandidateUHPost);

        searchUpperHouse(search, 1, 3); // Bagmati Province, Dalit: nobody stood
        Screens.await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.no_results_found), message.getText().toString());
        // An empty answer keeps the search screen, shows no_results_found and starts no result
        // screen.
        assertNull(shadowOf(search).getNextStartedActivity());

        searchUpperHouse(search, 2, 2); // Gandaki Province, Woman: both elected uncontested
        // The result screen opens even though nobody in this post received votes.
        Activity result = Screens.next(search);
        String shown = rows(result, R.id.rcv_electionSearchResult);
        // Uncontested winners are listed by name and party only, with no votes and no winner
        // label.
        assertShown(shown, result.getString(R.string.uncontested_elected),
                "Yamuna Bhattarai\nUjyalo Party\nShanta Sunar\nLok Ekata Party\n"); // no votes between them
        assertFalse(shown, shown.contains(result.getString(R.string.winner)));
        // A row of this list, reused for a candidate with votes, shows rank, symbol and votes again.
        RecyclerView list = result.findViewById(R.id.rcv_electionSearchResult);
        RcvElectionResultHolder row = (RcvElectionResultHolder) list.findViewHolderForAdapterPosition(0);
        // Binding a candidate with votes into a row last used for an uncontested one must make
        // rank, symbol and votes visible again.
        new RcvElectionResultAdapter(result, Collections.singletonList(new ElectionResultObject("Narayan Dahal", "Hariyali Dal", "1210", 2, "")), "UH")
                .onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.voteRank.getVisibility());
        assertEquals(View.VISIBLE, row.partySymbol.getVisibility());
        assertEquals(View.VISIBLE, row.votes.getVisibility());

        unreachable();
        searchUpperHouse(search, 1, 1);
        // The wait compares the text, because the message view is already visible from the empty
        // search.
        Screens.await(() -> search.getString(R.string.error_occurred).equals(message.getText().toString()));
        assertEquals(search.getString(R.string.error_occurred), message.getText().toString());
    }

    /** Chooses state, district and HoR area on the FPTP search screen and taps search. */
    private static void searchHoR(Activity search, int state, int district, int area) {
        Screens.choose(search, R.id.spinner_pahorcandidateState, state);
        Screens.choose(search, R.id.spinner_pahorCandidateDistrict, district);
        Screens.choose(search, R.id.spinner_pahorCandidateHoRCenterNo, area);
        search.findViewById(R.id.button_searchPAHoRCandidates).performClick();
        Screens.settle();
    }

    private static Activity horSearch() {
        // Row 3 of the result grid, then row 0 of its list, reaches the FPTP search.
        Activity horHome = Screens.open(resultHome(), R.id.rcv_electionResultHome, 3);
        return Screens.open(horHome, R.id.rcv_result, 0);
    }

    @Test
    public void horFptpDetailedResult() {
        Activity search = horSearch();
        searchHoR(search, 1, 1, 1); // Bagmati Province, Kathmandu, Kathmandu-1
        Activity result = Screens.next(search);
        // 49440 = 21450 + 19870 + 8120, the three candidates' votes.
        assertShown(rows(result, R.id.rcv_electionSearchResult), result.getString(R.string.total_votes) + ":49440",
                "Ram Bahadur Thapa\nUjyalo Party\n21450\n" + result.getString(R.string.winner),
                "Sita Shrestha\nHariyali Dal\n19870\n", "Hari Prasad Adhikari\nNagarik Morcha\n8120\n");
    }

    @Test
    public void horFptpSearchChecksAndUnreachable() {
        Activity search = horSearch();
        // Each spinner is checked in turn (state, district, then area), and nothing is started
        // until all three are chosen.
        searchHoR(search, 0, 0, 0);
        Screens.assertMarked(search, R.id.spinner_pahorcandidateState);
        searchHoR(search, 1, 0, 0);
        Screens.assertMarked(search, R.id.spinner_pahorCandidateDistrict);
        searchHoR(search, 1, 1, 0);
        Screens.assertMarked(search, R.id.spinner_pahorCandidateHoRCenterNo);
        assertNull(shadowOf(search).getNextStartedActivity());

        unreachable();
        // With the server unreachable, the search stays on screen with error_occurred in its
        // message view.
        searchHoR(search, 1, 1, 2);
        TextView message = search.findViewById(R.id.textView_pahorNominationMessage);
        Screens.await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.error_occurred), message.getText().toString());
    }

    @Test
    public void horFptpSummary() {
        Activity horHome = Screens.open(resultHome(), R.id.rcv_electionResultHome, 3);
        // Row 1 of the HoR list opens the FPTP summary: a total wins line and two figures for each
        // party.
        Activity summary = Screens.open(horHome, R.id.rcv_result, 1);
        assertShown(rows(summary, R.id.rcv_fptpElectionResultSummary),
                summary.getString(R.string.total_win) + " : 4",
                "Ujyalo Party\n0\n2\n", "Hariyali Dal\n1\n1\n", "Lok Ekata Party\n0\n1\n", "Nagarik Morcha\n1\n0\n");
    }

    @Test
    public void horFptpSummaryUnreachableOrRefused() {
        Activity horHome = Screens.open(resultHome(), R.id.rcv_electionResultHome, 3);
        // Both an unreachable server and a refused request must show error_occurred and hide the
        // searching row.
        for (Runnable failure : new Runnable[]{NationalResultJobsTest::unreachable, Screens::notFound}) {
            failure.run();
            Activity summary = Screens.open(horHome, R.id.rcv_result, 1);
            TextView message = summary.findViewById(R.id.textView_fptpMessage);
            Screens.await(() -> message.getVisibility() == View.VISIBLE);
            assertEquals(summary.getString(R.string.error_occurred), message.getText().toString());
            assertEquals(View.GONE, summary.findViewById(R.id.linearLayout_fptpSearching).getVisibility());
        }
    }

    @Test
    public void horPrSummaryAndElectedCandidates() {
        Activity summary = Screens.open(resultHome(), R.id.rcv_electionResultHome, 4);
        // Row 4 of the grid passes electionType HoREPR and the PR election name as extras.
        assertEquals("HoREPR", summary.getIntent().getStringExtra("electionType"));
        assertEquals(summary.getString(R.string.hr_election_pr), summary.getIntent().getStringExtra("electionTypeName"));
        assertShown(rows(summary, R.id.rcv_paPRElectionResultSummary),
                summary.getString(R.string.total_votes) + " : 676000",
                "Ujyalo Party\n241000\n", "Hariyali Dal\n219000\n", "Samata Samaj Party\n34000\n");
        // Tapping see candidates opens the elected candidate list with electionType hor, a
        // different value from the summary's.
        summary.findViewById(R.id.textView_prSeeCandidates).performClick();
        Screens.settle();
        Activity elected = Screens.next(summary);
        assertTrue(elected instanceof PRElectedCandidateActivity);
        assertEquals("hor", elected.getIntent().getStringExtra("electionType"));
        assertShown(rows(elected, R.id.rcv_electionSearchResult), "Sharada Paudel\nUjyalo Party\n",
                "Bishnu Mahato\nUjyalo Party\n", "Rekha Yadav\nHariyali Dal\n");
    }

    @Test
    public void horPrSummaryUnreachableOrRefused() {
        Activity grid = resultHome();
        Activity summary = Screens.open(grid, R.id.rcv_electionResultHome, 4);
        // The summary loads first, so the later failure comes from the see candidates request
        // alone; the error shows on the summary and nothing is started.
        rows(summary, R.id.rcv_paPRElectionResultSummary);
        unreachable();
        summary.findViewById(R.id.textView_prSeeCandidates).performClick();
        TextView message = summary.findViewById(R.id.textView_paPRMessage);
        Screens.await(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(summary.getString(R.string.error_occurred), message.getText().toString());
        assertNull(shadowOf(summary).getNextStartedActivity());

        // Reopening the summary under each failure shows error_occurred in its own message view.
        for (Runnable failure : new Runnable[]{NationalResultJobsTest::unreachable, Screens::notFound}) {
            failure.run();
            Activity again = Screens.open(grid, R.id.rcv_electionResultHome, 4);
            TextView againMessage = again.findViewById(R.id.textView_paPRMessage);
            Screens.await(() -> againMessage.getVisibility() == View.VISIBLE);
            assertEquals(again.getString(R.string.error_occurred), againMessage.getText().toString());
        }
    }
}
