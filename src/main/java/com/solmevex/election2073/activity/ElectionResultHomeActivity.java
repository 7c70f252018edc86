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

/**
 * A two-column grid of election types. Tapping a tile opens that type's result screen with its
 * "electionType" code.
 */
public class ElectionResultHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_election_result_home);

        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.election_result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcv_electionResultHome);
        // Two tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(ElectionResultHomeActivity.this, 2));
        recyclerView.setAdapter(new RcvGridAdapter(ElectionResultHomeActivity.this, items));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(ElectionResultHomeActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Cases are matched by position, so they must follow the order of
                // getAllItemList(). Reordering, adding or removing a tile means changing both
                // places together.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(ElectionResultHomeActivity.this, PEElectionResultActivity.class);
                        intent.putExtra("electionType", "PE");
                        intent.putExtra("electionTypeName", getString(R.string.pe_election));
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(ElectionResultHomeActivity.this, PEElectionResultActivity.class);
                        intent1.putExtra("electionType", "VPE");
                        intent1.putExtra("electionTypeName",  getString(R.string.vpe_election));
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(ElectionResultHomeActivity.this, UHElectionResultSearchActivity.class);
                        intent2.putExtra("electionType", "UH");
                        intent2.putExtra("electionTypeName",  getString(R.string.upper_house));
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(ElectionResultHomeActivity.this, HoRResultHomeActivity.class);
                        intent3.putExtra("electionType", "HoREFPTP");
                        intent3.putExtra("electionTypeName", getString(R.string.hr_election_fptp) );
                        startActivity(intent3);
                        break;
                    // Position 4 is the tile labeled with hr_election_pr.
                    case 4:
                        Intent intent4 = new Intent(ElectionResultHomeActivity.this, HoRPRElectionResultSummaryActivity.class);
                        intent4.putExtra("electionType", "HoREPR");
                        intent4.putExtra("electionTypeName", getString(R.string.hr_election_pr) );
                        startActivity(intent4);
                        break;
                    case 5:
                        Intent intent5 = new Intent(ElectionResultHomeActivity.this, PAResultHomeActivity.class);
                        intent5.putExtra("electionType", "PAEFPTP");
                        intent5.putExtra("electionTypeName", getString(R.string.provincial_assembly_election_fptp) );
                        startActivity(intent5);
                        break;
                    case 6:
                        Intent intent6 = new Intent(ElectionResultHomeActivity.this, PAPRElectionResultSummaryActivity.class);
                        intent6.putExtra("electionType", "PAEPR");
                        intent6.putExtra("electionTypeName", getString(R.string.provincial_assembly_election_pr) );
                        startActivity(intent6);
                        break;
                    // Only "electionType" is passed here, with no "electionTypeName".
                    case 7:
                        Intent intent7 = new Intent(ElectionResultHomeActivity.this, LLEResultHomeActivity.class);
                        intent7.putExtra("electionType", "LLE");
                        startActivity(intent7);
                        break;


                    // Positions outside 0–7 do nothing.
                    default:
                        break;
                }

            }
        }));

    }


    /**
     * The order of the list fixes each tile's position, and that position is what onItemClick
     * switches on.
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
