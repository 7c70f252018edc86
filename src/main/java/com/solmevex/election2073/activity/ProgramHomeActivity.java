/*
 * Shows a two-column grid of eight election categories and opens ElectionProgramActivity for the
 * one tapped. getAllItemList builds the tiles in a fixed order, and the click handler turns the
 * tapped position into a type code by that same order. The code travels to the next screen as the
 * "electionType" extra.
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

public class ProgramHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.election_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initRecyclerView();
    }

    public void initRecyclerView() {
        List<GridItemObject> itemList = getAllItemList();

        RecyclerView recyclerView = findViewById(R.id.rcv_program);
        // Two columns, so the eight tiles fill four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        RcvGridAdapter adapter = new RcvGridAdapter(this, itemList);
        recyclerView.setAdapter(adapter);

        // Clicks come through a touch listener that reports the adapter position, not through the
        // adapter itself.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(ProgramHomeActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Any position outside 0 to 7 leaves the code empty, yet the next screen
                        // is still started with it.
                        String electionType = "";
                        // Cases must follow the list order in getAllItemList. For example,
                        // position 3 is the hr_election_fptp tile and maps to "HoREFPTP", and
                        // position 7 is local_level_election and maps to "LLE". Reordering either
                        // one alone sends the wrong code.
                        switch (position) {
                            case 0:
                                electionType = "PE";
                                break;
                            case 1:
                                electionType = "VPE";
                                break;
                            case 2:
                                electionType = "UH";
                                break;
                            case 3:
                                electionType = "HoREFPTP";
                                break;
                            case 4:
                                electionType = "HoREPR";
                                break;
                            case 5:
                                electionType = "PAEFPTP";
                                break;
                            case 6:
                                electionType = "PAEPR";
                                break;
                            case 7:
                                electionType = "LLE";
                                break;
                            default:
                                break;
                        }

                        // Only the type code is passed on; the tile's label is not.
                        Intent intent = new Intent(ProgramHomeActivity.this, ElectionProgramActivity.class);
                        intent.putExtra("electionType", electionType);
                        startActivity(intent);
                    }
                }));
    }

    /**
     * The order here defines what each grid position means in the click handler; the first two
     * tiles share one icon, as do the next three and the two after.
     */
    private List<GridItemObject> getAllItemList() {
        List<GridItemObject> allItems = new ArrayList<>();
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
