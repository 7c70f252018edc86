/*
 * Lists the VDCs and municipalities of one district from clk_district_vdc. For each row it reads
 * the code, both names and the ward count into a VdcMun object, in the order set by the column
 * array.
 */
package com.solmevex.election2073.controller;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solmevex.election2073.database.EcnDb;
import com.solmevex.election2073.objects.VdcMun;

import java.util.LinkedList;
import java.util.List;

    public class VdcController {

        private SQLiteDatabase dbWriter;
        private SQLiteDatabase dbReader;

        public VdcController(Context context) {
            EcnDb ecnDb = new EcnDb(context);
            dbWriter = ecnDb.getWritableDatabase();
            dbReader = ecnDb.getReadableDatabase();
        }

        public List<VdcMun> getVDCList(int d_code) {
            List<VdcMun> vdcList = new LinkedList<VdcMun>();
            String[] columns = {"vdc_cd", "name_eng", "name_nep", "total_ward"};
            // The district code is bound as a query argument. A code with no matching rows gives
            // an empty list.
            String[] selectionArgs = {String.valueOf(d_code)};
            Cursor cursor = dbWriter.query("clk_district_vdc", columns, "district_cd=?", selectionArgs, null, null, null);
            while (cursor.moveToNext()) {
                VdcMun vdc = new VdcMun();
                // Indexes 0 to 3 follow the columns array: code, English name, Nepali name, total
                // wards.
                vdc.setVdc_cd(cursor.getInt(0));
                vdc.setName_eng(cursor.getString(1));
                vdc.setName_nep(cursor.getString(2));
                vdc.setTotal_ward(cursor.getInt(3));
                vdcList.add(vdc);
                Log.d("ALL-VDC-LIST()", vdc.toString());
            }
            cursor.close();
            dbWriter.close();
            return vdcList;
        }
    }
