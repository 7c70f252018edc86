/*
 * Stores and looks up local bodies in clk_district_local_body. insertLocalBody writes a batch of
 * rows, four columns each, in one transaction. getLocalBodyList returns every row for one
 * district, mapped by column position to LocalBody objects that include the ward count and type.
 */
package com.solmevex.election2073.controller;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solmevex.election2073.database.EcnDb;
import com.solmevex.election2073.objects.LocalBody;

import java.util.LinkedList;
import java.util.List;

public class LocalBodyController {

    private SQLiteDatabase dbWriter;
    private SQLiteDatabase dbReader;

    public LocalBodyController(Context context) {
        EcnDb ecnDb = new EcnDb(context);
        dbWriter = ecnDb.getWritableDatabase();
        dbReader = ecnDb.getReadableDatabase();
    }

    public void insertLocalBody(List<LocalBody> localBodyList) {
        dbWriter.beginTransaction();
        try {
            // One ContentValues is reused across iterations. Each row sets the same four keys,
            // replacing the previous row's values.
            ContentValues values = new ContentValues();
            for(LocalBody localBody: localBodyList) {
                values.put("district_cd", localBody.getDistrict_cd());
                values.put("local_body_cd", localBody.getLocal_body_cd());
                values.put("local_body_name_eng", localBody.getLocal_body_name_eng());
                values.put("local_body_name_nep", localBody.getLocal_body_name_nep());

                dbWriter.insert("clk_district_local_body", null, values);
            }

            Log.d("DISTRiCT Local Body", "INSERTED");
            // This line is reached only when every insert returned without throwing. Otherwise the
            // finally block ends the transaction without committing.
            dbWriter.setTransactionSuccessful();

        } finally {
            dbWriter.endTransaction();
        }
    }

    public List<LocalBody> getLocalBodyList(int district_id) {
        List<LocalBody> localBodyList = new LinkedList<LocalBody>();
        String[] selectionArgs = {String.valueOf(district_id)};
        // A null projection returns all columns in table order, so the indexes below depend on
        // that order: 0 district code, 1 local body code, 2 Nepali name, 3 English name, 4 total
        // wards, 5 type.
        Cursor cursor = dbReader.query("clk_district_local_body", null, "district_cd = ?", selectionArgs, null, null, null);
        while(cursor.moveToNext()) {
            LocalBody localBody = new LocalBody();
            localBody.setDistrict_cd(cursor.getInt(0));
            localBody.setLocal_body_cd(cursor.getInt(1));
            localBody.setLocal_body_name_eng(cursor.getString(3));
            localBody.setLocal_body_name_nep(cursor.getString(2));
            localBody.setTotal_ward(cursor.getInt(4));
            localBody.setVdc_min_type(cursor.getInt(5));

            localBodyList.add(localBody);
        }
        cursor.close();

        return localBodyList;
    }
}
