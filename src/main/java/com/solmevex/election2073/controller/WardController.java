/*
 * Opens a writable and a readable handle to the EcnDb database when constructed. It declares no
 * methods, so nothing here uses the handles.
 */
package com.solmevex.election2073.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solmevex.election2073.database.EcnDb;

public class WardController {

    private SQLiteDatabase dbWriter;
    private SQLiteDatabase dbReader;

    public WardController(Context context) {
        EcnDb ecnDb = new EcnDb(context);
        dbWriter = ecnDb.getWritableDatabase();
        dbReader = ecnDb.getReadableDatabase();
    }
}
