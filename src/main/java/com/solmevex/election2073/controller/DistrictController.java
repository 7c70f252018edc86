/*
 * Writes and reads district rows in the clk_districts table of the EcnDb SQLite database. The
 * constructor opens a writable and a readable handle. insertDistrict writes a batch inside one
 * transaction. The two list methods map cursor rows to District objects, either for all rows or
 * only for rows matching a state_id.
 */
package com.solmevex.election2073.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solmevex.election2073.database.EcnDb;
import com.solmevex.election2073.objects.District;

import java.util.LinkedList;
import java.util.List;

public class DistrictController {

    private SQLiteDatabase dbWriter;
    private SQLiteDatabase dbReader;

    public DistrictController(Context context) {
        EcnDb ecnDb = new EcnDb(context);
        dbWriter = ecnDb.getWritableDatabase();
        dbReader = ecnDb.getReadableDatabase();
    }

    public void insertDistrict(List<District> districtList) {
        // All inserts run in one transaction. If any step throws, setTransactionSuccessful is
        // never reached, and endTransaction in the finally block rolls back the whole batch.
        dbWriter.beginTransaction();
        try {
            // One ContentValues is reused for every district. Each pass overwrites the same three
            // keys before the insert, so no value carries over from one district to the next.
            ContentValues values = new ContentValues();
            for(District district: districtList) {
                values.put("district_cd", district.getDistrict_cd());
                values.put("name_nep", district.getName_nep());
                values.put("name_eng", district.getName_eng());
                dbWriter.insert("clk_districts", null, values);
            }
            Log.d("DISTIRCT VALUE", "INSERTED");
            dbWriter.setTransactionSuccessful();

        } finally {
            dbWriter.endTransaction();
        }
    }

    public List<District> getDistrictList() {
        List<District> districtList = new LinkedList<District>();
        // The order of this array fixes the cursor indexes below: 0 is the code, 1 the English
        // name and 2 the Nepali name.
        String[] districtColumns = {"district_cd", "name_eng", "name_nep"};
        Cursor cursor = dbReader.query("clk_districts", districtColumns, null, null, null, null, null);
        // An empty table gives an empty list.
        while(cursor.moveToNext()) {
            District district = new District();
            district.setDistrict_cd(cursor.getInt(0));
            district.setName_eng(cursor.getString(1));
            district.setName_nep(cursor.getString(2));
            districtList.add(district);
            Log.d("getAllDistrict()", district.toString());
        } cursor.close();
        dbReader.close();
        return districtList;
    }

    public List<District> getDistrictListOnBasisOfState(int stateId) {
        List<District> districtList = new LinkedList<District>();
        String[] districtColumns = {"district_cd", "name_eng", "name_nep"};
        String[] selectionArgs = {String.valueOf(stateId)};
        // stateId is passed as a bound argument for the placeholder, not pasted into the SQL text.
        Cursor cursor = dbReader.query("clk_districts", districtColumns, "state_id = ?", selectionArgs, null, null, null);
        while(cursor.moveToNext()) {
            District district = new District();
            district.setDistrict_cd(cursor.getInt(0));
            district.setName_eng(cursor.getString(1));
            district.setName_nep(cursor.getString(2));
            districtList.add(district);
            Log.d("getAllDistrict()", district.toString());
        } cursor.close();
        dbReader.close();
        return districtList;
    }
}
