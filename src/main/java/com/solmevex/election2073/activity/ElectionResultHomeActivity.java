/*
 * Presents a two-column grid of election categories and opens the matching result screen when one
 * is tapped. getAllItemList builds the grid entries, and the click handler maps the tapped
 * position to a target activity. It also passes the election-type code under "electionType" and,
 * for all but the last entry, a display name under "electionTypeName". The order of entries in
 * getAllItemList and the case numbers in the switch must stay aligned, because the position is the
 * only link between what is shown and what opens.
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

public class ElectionResultHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_election_result_home);

        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.election_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow behaves like the back button, closing this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              onBackPressed();
            }
        });

        initRecyclerView();
    }

    public void initRecyclerView() {

        List<GridItemObject> items = getAllItemList();
        RecyclerView recyclerView = findViewById(R.id.rcv_electionResultHome);
        // Two columns, so the eight entries form four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(ElectionResultHomeActivity.this, 2));
        recyclerView.setAdapter(new RcvGridAdapter(ElectionResultHomeActivity.this, items));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(ElectionResultHomeActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Cases follow the order in getAllItemList: 0 president, 1 vice president, 2 upper
                // house, and 3 to 4 House of Representatives FPTP and PR. Cases 5 to 6 are
                // provincial assembly FPTP and PR, and 7 is local level. Adding or reordering an
                // entry requires the same change here.
                switch (position) {
                    case 0:
                        // President and vice-president results share one activity and differ only
                        // in the code ("PE" or "VPE") and name passed to it.
                        Intent peIntent = new Intent(ElectionResultHomeActivity.this, PEElectionResultActivity.class);
                        peIntent.putExtra("electionType", "PE");
                        peIntent.putExtra("electionTypeName", getString(R.string.pe_election));
                        startActivity(peIntent);
                        break;
                    case 1:
                        Intent vpeIntent = new Intent(ElectionResultHomeActivity.this, PEElectionResultActivity.class);
                        vpeIntent.putExtra("electionType", "VPE");
                        vpeIntent.putExtra("electionTypeName",  getString(R.string.vpe_election));
                        startActivity(vpeIntent);
                        break;
                    case 2:
                        Intent uhIntent = new Intent(ElectionResultHomeActivity.this, UHElectionResultSearchActivity.class);
                        uhIntent.putExtra("electionType", "UH");
                        uhIntent.putExtra("electionTypeName",  getString(R.string.upper_house));
                        startActivity(uhIntent);
                        break;
                    case 3:
                        // FPTP and PR entries for the same body open different activities, each
                        // with its own type code.
                        Intent horIntent = new Intent(ElectionResultHomeActivity.this, HoRResultHomeActivity.class);
                        horIntent.putExtra("electionType", "HoREFPTP");
                        horIntent.putExtra("electionTypeName", getString(R.string.hr_election_fptp) );
                        startActivity(horIntent);
                        break;
                    case 4:
                        Intent horPrIntent = new Intent(ElectionResultHomeActivity.this, HoRPRElectionResultSummaryActivity.class);
                        horPrIntent.putExtra("electionType", "HoREPR");
                        horPrIntent.putExtra("electionTypeName", getString(R.string.hr_election_pr) );
                        startActivity(horPrIntent);
                        break;
                    case 5:
                        Intent paeIntent = new Intent(ElectionResultHomeActivity.this, PAResultHomeActivity.class);
                        paeIntent.putExtra("electionType", "PAEFPTP");
                        paeIntent.putExtra("electionTypeName", getString(R.string.provincial_assembly_election_fptp) );
                        startActivity(paeIntent);
                        break;
                    case 6:
                        Intent paePrIntent = new Intent(ElectionResultHomeActivity.this, PAPRElectionResultSummaryActivity.class);
                        paePrIntent.putExtra("electionType", "PAEPR");
                        paePrIntent.putExtra("electionTypeName", getString(R.string.provincial_assembly_election_pr) );
                        startActivity(paePrIntent);
                        break;
                    // Unlike the other cases, the local-level entry passes only the type code and
                    // no "electionTypeName".
                    case 7:
                        Intent lleIntent = new Intent(ElectionResultHomeActivity.this, LLEResultHomeActivity.class);
                        lleIntent.putExtra("electionType", "LLE");
                        startActivity(lleIntent);
                        break;


                    // Positions outside 0 to 7 do nothing.
                    default:
                        break;
                }

            }
        }));

    }


    /**
     * Builds the grid entries in display order; icons are reused across related categories. This
     * order defines the positions the click handler switches on.
     */
    private List<GridItemObject> getAllItemList(){

        List<GridItemObject> allItems = new ArrayList<GridItemObject>();
        allItems.add(new GridItemObject(getString(R.string.pe_election), R.mipmap.ic_president));
        allItems.add(new GridItemObject(getString(R.string.vpe_election), R.mipmap.ic_president));
        allItems.add(new GridItemObject(getString(R.string.upper_house), R.mipmap.ic_hore));
        allItems.add(new GridItemObject(getString(R.string.hr_election_fptp), R.mipmap.ic_hore));
        allItems.add(new GridItemObject(getString(R.string.hr_election_pr), R.mipmap.ic_hore));
        allItems.add(new GridItemObject(getString(R.string.provincial_assembly_election_fptp), R.mipmap.ic_pae));
        allItems.add(new GridItemObject(getString(R.string.provincial_assembly_election_pr), R.mipmap.ic_pae));
        allItems.add(new GridItemObject(getString(R.string.local_level_election), R.mipmap.ic_lle));

        return allItems;
    }
}
