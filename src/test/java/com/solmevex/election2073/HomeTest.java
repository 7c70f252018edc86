package com.solmevex.election2073;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeListsTheMenuRows() {
        Activity home = Screens.home();
        String shown = Screens.texts(home);
        for (int id : new int[]{R.string.voter_info, R.string.candidate_nomination, R.string.election_result,
                R.string.election_official, R.string.about, R.string.election_details}) {
            assertTrue(shown, shown.contains(home.getString(id)));
        }
    }
}
