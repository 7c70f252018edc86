/*
 * Loads every row of the elk_party table into Party objects, each holding the ID and the English
 * and Nepali names. There is no insert or filter method.
 */
package com.solmevex.election2073.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solmevex.election2073.database.EcnDb;
import com.solmevex.election2073.objects.Party;

import java.util.LinkedList;
import java.util.List;

public class PartyController {

    private SQLiteDatabase dbWriter;

    private SQLiteDatabase dbReader;

    public PartyController(Context context) {
        EcnDb ecnDb = new EcnDb(context);
        dbWriter = ecnDb.getWritableDatabase();
        dbReader = ecnDb.getReadableDatabase();
    }

    public List<Party> getPartyList() {
        List<Party> partyList = new LinkedList<Party>();
        // Columns are looked up by name, so the mapping below does not depend on the table's
        // column order.
        Cursor cursor = dbWriter.query("elk_party", null, null, null, null, null, null);
        while(cursor.moveToNext()){
            Party party = new Party();
            party.setParty_id(cursor.getInt(cursor.getColumnIndex("party_id")));
            party.setParty_name_eng(cursor.getString(cursor.getColumnIndex("party_name_eng")));
            party.setParty_name_nep(cursor.getString(cursor.getColumnIndex("party_name_nep")));
            partyList.add(party);
        }
        cursor.close();
        return partyList;
    }
}
