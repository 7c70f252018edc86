/*
 * Robolectric tests for candidate nomination searches: President and Vice-President lists, Upper
 * House, House and Province FPTP, and local level. A search screen checks its spinners in order
 * and marks the first one left unchosen. A valid search asks the server for candidates and then
 * for the voter count its answer calls for, and once both answers have come it starts the result
 * screen with the candidates and the male, female and other voter counts. A failure of either
 * request, an empty answer or an uncontested post leaves the search screen showing a coloured
 * message.
 */
package com.solmevex.election2073;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Candidate nominations, from the home screen's "candidate nomination" row. */
@RunWith(RobolectricTestRunner.class)
public class NominationJobsTest {

    @After
    public void reachableServer() {
        // Restores ApiClient's default server after tests that point it at an unreachable address.
        System.clearProperty("election.server.url");
    }

    @Test
    public void presidentAndVicePresidentNominationsListCandidatesWithCommunities() {
        // Tile 0 is President: its list shows candidates and communities but no Vice-President
        // candidates, and hides the symbol image and the voter count card.
        Activity pe = candidates(nomination(0));
        String shown = Screens.texts(pe);
        for (String text : new String[]{"Bidyadhar Upadhyaya", "Khas Arya", "Kul Bahadur Limbu", "Indigenous Nationalities"}) {
            assertTrue(shown, shown.contains(text));
        }
        assertFalse(shown, shown.contains("Ramsundar Yadav"));
        assertEquals(View.GONE, pe.findViewById(R.id.circleView).getVisibility());
        assertEquals(View.GONE, pe.findViewById(R.id.cardView_voterCount).getVisibility());

        // Tile 1 lists the Vice-President candidates.
        shown = Screens.texts(candidates(nomination(1)));
        for (String text : new String[]{"Ramsundar Yadav", "Madhesi", "Mina Tharu", "Hima Bishwakarma", "Dalit"}) {
            assertTrue(shown, shown.contains(text));
        }
        assertFalse(shown, shown.contains("Bidyadhar Upadhyaya"));
    }

    @Test
    public void presidentNominationsWithoutServerToastAndClose() {
        Activity home = Screens.home();
        // Set after home opens, so only the Vice-President list request fails; that screen toasts
        // error_occurred and finishes.
        System.setProperty("election.server.url", "http://127.0.0.1:1/");
        Activity vpe = Screens.open(Screens.open(home, R.id.rcv_main, 1), R.id.rcv_candidateNominationHome, 1);
        Screens.await(vpe::isFinishing);
        assertTrue(vpe.isFinishing());
        assertEquals(vpe.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upperHouseNominationsShowCandidatesAndStateVoterCounts() {
        Activity search = nomination(2);
        Spinner post = search.findViewById(R.id.spinner_uhCandidateUHPost);
        // The post spinner is filled from the server, so choosing waits until it holds more than
        // one entry.
        Screens.await(() -> post.getCount() > 1);
        // Position 0 is the select prompt, so real choices start at 1.
        Screens.choose(search, R.id.spinner_uhCandidateState, 1);   // Bagmati Province (3)
        Screens.choose(search, R.id.spinner_uhCandidateUHPost, 1);  // Open (11)
        Activity result = result(search, R.id.button_searchUHCandidates);

        String shown = Screens.texts(result);
        for (String text : new String[]{"Jagadish Kharel", "Ujyalo Party", "Narayan Dahal", "Hariyali Dal", "Tika Dhakal"}) {
            assertTrue(shown, shown.contains(text));
        }
        // Total 95826 = 47716 male + 48092 female + 18 other.
        assertCounts(result, 95826, 47716, 48092, 18);
        assertNotNull(((ImageView) result.findViewById(R.id.circleView)).getDrawable());
    }

    @Test
    public void upperHouseSearchChecksSpinnersAndReportsUncontestedEmptyAndUnreachable() {
        Activity search = nomination(2);
        Spinner post = search.findViewById(R.id.spinner_uhCandidateUHPost);
        Screens.await(() -> post.getCount() > 1);
        assertEquals(5, post.getCount());

        // Searching with nothing chosen marks the state spinner; with a state but no post, it
        // marks the post spinner.
        click(search, R.id.button_searchUHCandidates);
        assertSpinnerError(search, R.id.spinner_uhCandidateState);
        Screens.choose(search, R.id.spinner_uhCandidateState, 2);   // Gandaki Province (4)
        click(search, R.id.button_searchUHCandidates);
        assertSpinnerError(search, R.id.spinner_uhCandidateUHPost);

        TextView message = search.findViewById(R.id.textView_uhNominationMessage);
        Screens.choose(search, R.id.spinner_uhCandidateUHPost, 2);  // Woman (12): both elected uncontested
        // An all-uncontested post gives all_uncontested in green, and a post nobody filed for
        // gives no_results_found in red; neither starts a result screen.
        assertMessage(search, R.id.button_searchUHCandidates, message, R.string.all_uncontested, Color.parseColor("#3aa45a"));
        Screens.choose(search, R.id.spinner_uhCandidateUHPost, 3);  // Dalit (13): nobody filed
        assertMessage(search, R.id.button_searchUHCandidates, message, R.string.no_results_found, Color.RED);
        Screens.choose(search, R.id.spinner_uhCandidateState, 1);   // Bagmati Province
        Screens.choose(search, R.id.spinner_uhCandidateUHPost, 1);  // Open: candidates, then the voter count
        // Bagmati Open has candidates, so the search succeeds and the refused voter count request
        // alone gives error_occurred.
        assertCountRefused(search, R.id.button_searchUHCandidates, message);
        Screens.notFound();
        assertMessage(search, R.id.button_searchUHCandidates, message, R.string.error_occurred, Color.RED);
        // A refused request and an unreachable server both show error_occurred in red in the same
        // message view.
        System.setProperty("election.server.url", "http://127.0.0.1:1/");
        assertMessage(search, R.id.button_searchUHCandidates, message, R.string.error_occurred, Color.RED);
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void fptpNominationsShowCandidatesPartiesSymbolsAndAreaCounts() {
        Activity hor = nomination(3);
        // Tile 3 is the House search, which hides the Province area row; tile 4 uses it.
        assertEquals(View.GONE, hor.findViewById(R.id.linearLayout_pahorCandidatePACenterNo).getVisibility());
        chooseArea(hor, 1);  // Kathmandu-1
        Activity result = result(hor, R.id.button_searchPAHoRCandidates);
        String shown = Screens.texts(result);
        for (String text : new String[]{"Ram Bahadur Thapa", "Ujyalo Party", "Sita Shrestha", "Hariyali Dal", "Hari Prasad Adhikari"}) {
            assertTrue(shown, shown.contains(text));
        }
        assertFalse(shown, shown.contains("Gita Maharjan"));
        // 32134 = 16182 + 15943 + 9, the area's male, female and other voters.
        assertCounts(result, 32134, 16182, 15943, 9);
        assertNotNull(((ImageView) result.findViewById(R.id.circleView)).getDrawable());

        Activity pa = nomination(4);
        chooseArea(pa, 2);   // Kathmandu-2
        Spinner paArea = pa.findViewById(R.id.spinner_pahorCandidatePACenterNo);
        // The Province area spinner fills after the House area is chosen, so the test waits for
        // three entries.
        Screens.await(() -> paArea.getCount() == 3);
        Screens.choose(pa, R.id.spinner_pahorCandidatePACenterNo, 2);  // Kathmandu-2(B)
        shown = Screens.texts(result = result(pa, R.id.button_searchPAHoRCandidates));
        for (String text : new String[]{"Dilip Prajapati", "Ujyalo Party", "Usha Thapa", "Hariyali Dal"}) {
            assertTrue(shown, shown.contains(text));
        }
        assertFalse(shown, shown.contains("Prakash Bhandari"));
        // 11882 = 5845 + 6036 + 1, counted for the chosen Province area.
        assertCounts(result, 11882, 5845, 6036, 1);
    }

    /**
     * Runs with the ne qualifier, so resources and server texts come in Nepali and area spinners
     * show only the part of each area name after the dash.
     */
    @Test
    @Config(qualifiers = "+ne")
    public void fptpSearchChecksEachSpinnerLabelsAreasInNepaliAndReportsUnreachable() {
        Activity pa = nomination(4);
        // Each search tap marks the next spinner left unchosen (state, district, House area, then
        // Province area) and starts nothing.
        click(pa, R.id.button_searchPAHoRCandidates);
        assertSpinnerError(pa, R.id.spinner_pahorcandidateState);
        Screens.choose(pa, R.id.spinner_pahorcandidateState, 1);
        click(pa, R.id.button_searchPAHoRCandidates);
        assertSpinnerError(pa, R.id.spinner_pahorCandidateDistrict);
        Screens.choose(pa, R.id.spinner_pahorCandidateDistrict, 1);
        Spinner horArea = pa.findViewById(R.id.spinner_pahorCandidateHoRCenterNo);
        Screens.await(() -> horArea.getCount() == 3);
        assertEquals("०२", horArea.getItemAtPosition(2).toString());  // from "काठमाडौं - ०२"
        click(pa, R.id.button_searchPAHoRCandidates);
        assertSpinnerError(pa, R.id.spinner_pahorCandidateHoRCenterNo);
        Screens.choose(pa, R.id.spinner_pahorCandidateHoRCenterNo, 2);
        Spinner paArea = pa.findViewById(R.id.spinner_pahorCandidatePACenterNo);
        Screens.await(() -> paArea.getCount() == 3);
        assertEquals("२ख", paArea.getItemAtPosition(2).toString());  // from "काठमाडौं - २ख"
        click(pa, R.id.button_searchPAHoRCandidates);
        assertSpinnerError(pa, R.id.spinner_pahorCandidatePACenterNo);

        Screens.choose(pa, R.id.spinner_pahorCandidatePACenterNo, 2);
        String shown = Screens.texts(result(pa, R.id.button_searchPAHoRCandidates));
        assertTrue(shown, shown.contains("दिलिप प्रजापति") && shown.contains("उज्यालो पार्टी"));

        TextView message = pa.findViewById(R.id.textView_pahorNominationMessage);
        // With the candidates answered, the refused voter count gives error_occurred.
        assertCountRefused(pa, R.id.button_searchPAHoRCandidates, message);
        Screens.notFound();
        assertMessage(pa, R.id.button_searchPAHoRCandidates, message, R.string.error_occurred, Color.RED);
        System.setProperty("election.server.url", "http://127.0.0.1:1/");
        assertMessage(pa, R.id.button_searchPAHoRCandidates, message, R.string.error_occurred, Color.RED);
        // Changing district while the server is unreachable asks for the House areas, and that
        // failure is shown as a toast, not in the message view.
        Screens.choose(pa, R.id.spinner_pahorCandidateDistrict, 2);
        Screens.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(pa.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localLevelNominationsShowCandidatesSymbolImagesAndWardCounts() {
        Activity search = nomination(5);
        chooseLocalBody(search, 1, 1, 1);                 // Kathmandu Metropolitan City
        // Ward Chairperson is a ward post, so the ward row becomes visible and a ward must be
        // chosen.
        Screens.choose(search, R.id.spinner_candidatePost, 3);    // Ward Chairperson
        assertEquals(View.VISIBLE, search.findViewById(R.id.linearLayout_candidateWard).getVisibility());
        Screens.choose(search, R.id.spinner_candidateWard, 1);
        Activity result = result(search, R.id.button_searchCandidates);

        String shown = Screens.texts(result);
        for (String text : new String[]{"Suresh Maharjan", "Ujyalo Party", "Dipak Khadgi", "Nagarik Morcha"}) {
            assertTrue(shown, shown.contains(text));
        }
        assertFalse(shown, shown.contains("Shankar Shrestha"));
        // Ward 1 counts: 10247 = 5210 + 5034 + 3.
        assertCounts(result, 10247, 5210, 5034, 3);
        ImageView symbol = result.findViewById(R.id.circleView);
        // The symbol view holds a BitmapDrawable that has a bitmap.
        assertNotNull(((BitmapDrawable) symbol.getDrawable()).getBitmap());
    }

    @Test
    public void localLevelPostWithoutWardsCountsTheWholeLocalBody() {
        Activity search = nomination(5);
        chooseLocalBody(search, 1, 1, 1);                 // Kathmandu Metropolitan City
        Screens.choose(search, R.id.spinner_candidatePost, 3);    // Ward Chairperson
        Screens.choose(search, R.id.spinner_candidateWard, 1);
        // Switching to Mayor after a ward was chosen counts the whole local body, 48812 = 24482 +
        // 24320 + 10, not ward 1.
        Screens.choose(search, R.id.spinner_candidatePost, 1);    // Mayor
        assertCounts(result(search, R.id.button_searchCandidates), 48812, 24482, 24320, 10);
    }

    @Test
    public void localLevelSearchChecksSpinnersHidesWardRowAndReportsEmptyAndUnreachable() {
        Activity search = nomination(5);
        // Here the first spinner marked is the district spinner, then local level, post and ward
        // in turn.
        click(search, R.id.button_searchCandidates);
        assertSpinnerError(search, R.id.spinner_candidateDistrict);
        Screens.choose(search, R.id.spinner_candidateState, 1);
        Screens.choose(search, R.id.spinner_candidateDistrict, 1);
        click(search, R.id.button_searchCandidates);
        assertSpinnerError(search, R.id.spinner_candidateLocalLevel);
        Screens.choose(search, R.id.spinner_candidateLocalLevel, 2);  // Shankharapur Municipality
        click(search, R.id.button_searchCandidates);
        assertSpinnerError(search, R.id.spinner_candidatePost);
        Screens.choose(search, R.id.spinner_candidatePost, 3);        // Ward Chairperson
        click(search, R.id.button_searchCandidates);
        assertSpinnerError(search, R.id.spinner_candidateWard);

        TextView message = search.findViewById(R.id.textView_nominationMessage);
        // Nobody filed in ward 1, so the message is no_results_found in red.
        Screens.choose(search, R.id.spinner_candidateWard, 1);        // nobody filed in ward 1
        assertMessage(search, R.id.button_searchCandidates, message, R.string.no_results_found, Color.RED);
        Screens.choose(search, R.id.spinner_candidatePost, 1);        // Mayor: no ward
        // Mayor has no ward, so the ward row is hidden again and the search goes on to the voter
        // count.
        assertEquals(View.GONE, search.findViewById(R.id.linearLayout_candidateWard).getVisibility());
        assertCountRefused(search, R.id.button_searchCandidates, message);
        Screens.notFound();
        assertMessage(search, R.id.button_searchCandidates, message, R.string.error_occurred, Color.RED);
        System.setProperty("election.server.url", "http://127.0.0.1:1/");
        assertMessage(search, R.id.button_searchCandidates, message, R.string.error_occurred, Color.RED);
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    /** Home, the nomination row, then the given tile of its grid. */
    private static Activity nomination(int tile) {
        return Screens.open(Screens.open(Screens.home(), R.id.rcv_main, 1), R.id.rcv_candidateNominationHome, tile);
    }

    private static Activity candidates(Activity screen) {
        // A result screen counts as ready once at least two candidate rows are bound.
        RecyclerView list = screen.findViewById(R.id.rcv_candidateSearchResult);
        Screens.await(() -> list.getChildCount() >= 2);
        return screen;
    }

    private static void click(Activity screen, int buttonId) {
        screen.findViewById(buttonId).performClick();
        // settle lets the click's work finish before the caller checks the views.
        Screens.settle();
    }

    /** Taps search and opens the result screen, once both answers have come. */
    private static Activity result(Activity search, int buttonId) {
        search.findViewById(buttonId).performClick();
        // peekNextStartedActivity leaves the intent in place, so Screens.next can still take it
        // and open the result.
        Screens.await(() -> shadowOf(search).peekNextStartedActivity() != null);
        return candidates(Screens.next(search));
    }

    private static void chooseArea(Activity search, int horArea) {
        Screens.choose(search, R.id.spinner_pahorcandidateState, 1);  // Bagmati Province
        Screens.choose(search, R.id.spinner_pahorCandidateDistrict, 1);  // Kathmandu
        Spinner hor = search.findViewById(R.id.spinner_pahorCandidateHoRCenterNo);
        // The House area spinner is filled after the district is chosen, so the choice waits until
        // it has more than one entry.
        Screens.await(() -> hor.getCount() > 1);
        Screens.choose(search, R.id.spinner_pahorCandidateHoRCenterNo, horArea);
    }

    private static void chooseLocalBody(Activity search, int state, int district, int localBody) {
        Screens.choose(search, R.id.spinner_candidateState, state);
        Screens.choose(search, R.id.spinner_candidateDistrict, district);
        Screens.choose(search, R.id.spinner_candidateLocalLevel, localBody);
    }

    private static void assertSpinnerError(Activity screen, int spinnerId) {
        // A marked spinner shows the select prompt as its selected view with an error set, and no
        // screen has been started.
        TextView selected = (TextView) ((Spinner) screen.findViewById(spinnerId)).getSelectedView();
        assertNotNull(selected.getError());
        assertEquals(screen.getString(R.string.select), selected.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static void assertMessage(Activity screen, int buttonId, TextView message, int text, int colour) {
        // Cleared first, so the wait sees the new message rather than one left from the last
        // search.
        message.setText("");
        screen.findViewById(buttonId).performClick();
        Screens.await(() -> message.getText().length() > 0);
        assertEquals(screen.getString(text), message.getText().toString());
        assertEquals(colour, message.getCurrentTextColor());
        assertEquals(View.VISIBLE, message.getVisibility());
    }

    /** The search is answered, then the voter count that its answer asks for is refused (404). */
    private static void assertCountRefused(Activity screen, int buttonId, TextView message) {
        // The server address is set back first, in case an earlier step made it unreachable.
        System.setProperty("election.server.url", "http://127.0.0.1:" + Screens.PORT + "/");
        message.setText("");
        screen.findViewById(buttonId).performClick();
        // notFound is called after the tap, so the search itself is answered and the voter count
        // request that follows is refused.
        Screens.notFound();
        Screens.await(() -> message.getText().length() > 0);
        assertEquals(screen.getString(R.string.error_occurred), message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());
        // A failed count must not start the result screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static void assertCounts(Activity result, int total, int male, int female, int other) {
        String shown = Screens.texts(result);
        // Each count appears as its label, one space, then the number, for example the total
        // voters label followed by 95826.
        assertTrue(shown, shown.contains(result.getString(R.string.total_voters) + " " + total));
        assertTrue(shown, shown.contains(result.getString(R.string.male_voters) + " " + male));
        assertTrue(shown, shown.contains(result.getString(R.string.female_voters) + " " + female));
        assertTrue(shown, shown.contains(result.getString(R.string.th_voters) + " " + other));
    }
}
