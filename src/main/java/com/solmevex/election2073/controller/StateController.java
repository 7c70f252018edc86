/*
 * Writes and reads state rows in clk_state. insertState adds a batch in a single transaction.
 * getStateList reads the ID and both names of every row into State objects.
 */
package com.solmevex.election2073.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solmevex.election2073.database.EcnDb;
import com.solmevex.election2073.objects.State;

import java.util.LinkedList;
import java.util.List;

public class StateController {

    private SQLiteDatabase dbWriter;
    private SQLiteDatabase dbReader;

    public StateController(Context context) {
        EcnDb ecnDb = new EcnDb(context);
        dbWriter = ecnDb.getWritableDatabase();
        dbReader = ecnDb.getReadableDatabase();
    }

    public void insertState(List<State> stateList) {
        // The batch is all-or-nothing. An exception in any insert skips setTransactionSuccessful,
        // so endTransaction discards the partial batch.
        dbWriter.beginTransaction();
        try {
            // One ContentValues is refilled with the same three keys for each state before its
            // insert.
            ContentValues values = new ContentValues();
            for(State state: stateList){
                values.put("state_id", state.getState_id());
                values.put("state_name_nep", state.getState_name_nep());
                values.put("state_name_eng", state.getState_name_eng());
                dbWriter.insert("clk_state", null, values);
            }
            Log.d("STATE VALUE", "INSERTED");
            dbWriter.setTransactionSuccessful();
        } finally {
            dbWriter.endTransaction();
        }
    }

    public List<State> getStateList() {
        List<State> stateList = new LinkedList<State>();
        // The indexes in the loop follow this array: 0 ID, 1 English name, 2 Nepali name.
        String[] columns = {"state_id", "state_name_eng", "state_name_nep"};
        Cursor cursor = dbReader.query("clk_state", columns, null, null, null, null, null);
        while(cursor.moveToNext()) {
            State state = new State();
            state.setState_id(cursor.getInt(0));
            state.setState_name_eng(cursor.getString(1));
            state.setState_name_nep(cursor.getString(2));
            stateList.add(state);
            Log.d("getAllDistrict()", state.toString());
        }

        cursor.close();
        dbReader.close();
        return stateList;
    }

}
