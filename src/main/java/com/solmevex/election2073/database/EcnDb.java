/*
 * Keeps a prebuilt SQLite database from the app's assets as a file in the app's database directory
 * and opens it. createDataBase copies the asset only when no openable file is there. openDataBase
 * then opens that file read-write into myDataBase, which insertFromFile and close use, so
 * openDataBase must run before insertFromFile. When DATABASE_VERSION exceeds the stored version,
 * onUpgrade copies the asset over the existing file. DB_PATH is static, and each constructor call
 * resets it.
 */
package com.solmevex.election2073.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class EcnDb extends SQLiteOpenHelper {

    private static String DB_PATH = "/data/data/com.solmevex.election2017/databases/";
    private static String DATABASE_NAME = "ECN_DB";
    /**
     * A value higher than the version stored in the existing file makes the helper call onUpgrade,
     * which overwrites the file with the asset.
     */
    private static int DATABASE_VERSION = 401;
    private final Context myContext;

    private SQLiteDatabase myDataBase;

    public EcnDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        // The trailing slash lets DB_PATH + DATABASE_NAME form the full file path that the copy,
        // check and open methods use.
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (!dbExist) {
            // Opening through the helper first makes the platform create the database directory
            // and file, so the FileOutputStream below has a place to write.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database" + e);
            }
        }
    }

    private void copyDataBase() throws IOException {
        Log.i("Database",
                "New database is being copied to device!");
        byte[] buffer = new byte[1024];
        OutputStream myOutput;
        int length;
        InputStream myInput;
        myInput = myContext.getAssets().open(DATABASE_NAME);
        String outFileName = DB_PATH + DATABASE_NAME;
        myOutput = new FileOutputStream(outFileName);
        // read returns the number of bytes it filled, at most 1024, and -1 at end of stream, so
        // only the filled part of the last chunk is written.
        while ((length = myInput.read(buffer)) > 0) {
            Log.i("Printing DB Data", "" + buffer);
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DATABASE_NAME;
            File databaseFile = new File(myPath);
            // A missing path or a directory counts as absent. So does a file SQLite cannot open,
            // since the exception leaves checkDB null.
            if (databaseFile.exists() && !databaseFile.isDirectory()) {
                checkDB = SQLiteDatabase.openDatabase(myPath, null,
                        SQLiteDatabase.OPEN_READWRITE);
            }
        } catch (SQLiteException e) {
            System.out.println(e);
        }
        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null ;
    }

    public boolean openDataBase() throws SQLException {
        String mPath = DB_PATH + DATABASE_NAME;
        myDataBase = SQLiteDatabase.openDatabase(mPath, null, SQLiteDatabase.OPEN_READWRITE);
        return true;
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgradingDatabases();
    }

    public void upgradingDatabases() {
        try {
            copyDataBase();
        } catch (IOException e) {
            throw new Error("Error copying database", e);
        }
    }

    /**
     * Runs each line of the raw resource as one SQL statement on myDataBase and returns how many
     * ran, so openDataBase must be called first.
     */
    public int insertFromFile(Context context, int resourceId) throws IOException {
        // Reseting Counter
        int insertCount = 0;

        // Open the resource
        InputStream insertsStream = context.getResources().openRawResource(resourceId);
        BufferedReader insertReader = new BufferedReader(new InputStreamReader(insertsStream));

        // Iterate through lines (assuming each insert has its own line and theres no other stuff)
        while (insertReader.ready()) {
            String insertStmt = insertReader.readLine();
            myDataBase.execSQL(insertStmt);
            insertCount++;
        }
        insertReader.close();

        // returning number of executed statements
        return insertCount;
    }

}
