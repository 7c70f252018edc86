/*
 * Shows a two-column grid of six election categories and, when one is tapped, opens the nomination
 * screen for that category. onCreate sets up the toolbar and then calls initRecyclerView, which
 * builds the tiles with getAllItemList, attaches RcvGridAdapter and registers a touch listener.
 * The listener maps the tapped position to a target activity and passes an election type code as
 * an extra; every case except the last also passes a display name. The order of entries in
 * getAllItemList must match the case numbers in the switch, because the position is the only link
 * between a tile and where it leads.
 */
package com.solmevex.election2073.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solmevex.election2073.R;
import com.solmevex.election2073.adapter.RcvGridAdapter;
import com.solmevex.election2073.interfaces.RecyclerItemClickListener;
import com.solmevex.election2073.objects.GridItemObject;

import java.util.ArrayList;
import java.util.List;

public class CandidateNominationHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_candidate_nomination_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Relies on the toolbar having just been installed as the support action bar on the
        // previous line.
        getSupportActionBar().setTitle(R.string.candidate_nomination);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initRecyclerView();
    }

    public void initRecyclerView(){

        List<GridItemObject> items = getAllItemList();
        RecyclerView recyclerView = findViewById(R.id.rcv_candidateNominationHome);
        // A span count of 2 lays the six tiles out as three rows of two.
        GridLayoutManager grdLayout = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(grdLayout);

        RcvGridAdapter gridAdapter = new RcvGridAdapter(this, items);
        recyclerView.setAdapter(gridAdapter);

        // Taps are caught by a touch listener on the RecyclerView rather than inside the adapter,
        // so the reported position indexes the list that getAllItemList returned.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(CandidateNominationHomeActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Positions 0 and 1 open the same activity and differ only in the extras they
                // pass.
                switch (position){
                    case 0:
                        Intent peIntent = new Intent(CandidateNominationHomeActivity.this, PECandidateNominationActivity.class);
                        peIntent.putExtra("electionType", "PE");
                        peIntent.putExtra("electionTypeName", getString(R.string.pe_election));
                        startActivity(peIntent);
                        break;
                    case 1:
                        Intent vpeIntent = new Intent(CandidateNominationHomeActivity.this, PECandidateNominationActivity.class);
                        vpeIntent.putExtra("electionType", "VPE");
                        vpeIntent.putExtra("electionTypeName", getString(R.string.vpe_election));
                        startActivity(vpeIntent);
                        break;
                    case 2:
                        Intent uhIntent = new Intent(CandidateNominationHomeActivity.this, UHCandidateNominationSearchActivity.class);
                        uhIntent.putExtra("electionType", "UH");
                        uhIntent.putExtra("electionTypeName", getString(R.string.upper_house));
                        startActivity(uhIntent);
                        break;
                    case 3:
                        // Positions 3 and 4 share one search activity; the electionType code is
                        // what tells that screen which election it is handling.
                        Intent horIntent = new Intent(CandidateNominationHomeActivity.this, PAHoRCandidateNominationSearchActivity.class);
                        horIntent.putExtra("electionType", "HoREFPTP");
                        horIntent.putExtra("electionTypeName", getString(R.string.hr_election_fptp));
                        startActivity(horIntent);
                        break;
                    case 4:
                        Intent paeIntent = new Intent(CandidateNominationHomeActivity.this, PAHoRCandidateNominationSearchActivity.class);
                        paeIntent.putExtra("electionType", "PAEFPTP");
                        paeIntent.putExtra("electionTypeName", getString(R.string.provincial_assembly_election_fptp));
                        startActivity(paeIntent);
                        break;
                    case 5:
                        // Only the type code is sent here, so the receiving screen gets no
                        // electionTypeName extra for local level.
                        Intent lleIntent = new Intent(CandidateNominationHomeActivity.this, LLECandidateNominationSearchActivity.class);
                        lleIntent.putExtra("electionType", "LLE");
                        startActivity(lleIntent);
                        break;
                    // The list has exactly six entries, so a tap in the grid never reaches this
                    // branch.
                    default:
                        break;
                }
            }
        }));
    }

    /**
     * Builds the six tiles in the order the switch expects (index 0 is the president election,
     * index 5 is local level). Some icons are reused across tiles, so an icon alone does not
     * identify an entry.
     */
    private List<GridItemObject> getAllItemList() {
        List<GridItemObject> allItems = new ArrayList<>();
        allItems.add(new GridItemObject(getString(R.string.pe_election), R.mipmap.ic_president));
        allItems.add(new GridItemObject(getString(R.string.vpe_election), R.mipmap.ic_president));
        allItems.add(new GridItemObject(getString(R.string.upper_house), R.mipmap.ic_hore));
        allItems.add(new GridItemObject(getString(R.string.hr_election_fptp), R.mipmap.ic_hore));
        allItems.add(new GridItemObject(getString(R.string.provincial_assembly_election_fptp), R.mipmap.ic_pae));
        allItems.add(new GridItemObject(getString(R.string.local_level_election), R.mipmap.ic_lle));

        return allItems;
    }
}
