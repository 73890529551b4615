/*
 * Copies the bundled SQLite database from the app's assets into the app's database folder, and
 * runs raw queries against it. The constructor builds the target path and asks checkdatabase
 * whether the file is present and current. A file counts as current when the lkey stored in
 * license1 equals the MD5 of the asset. A missing or stale file is replaced by createdatabase,
 * which copies the asset and then writes the asset's MD5 into license1. All instances share one
 * static connection, myDataBase: getSQL and setSQL open it lazily, and close drops it.
 */
package com.evdanor.APP_Utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Database filename
    private static final String DB_NAME = "exam.db";
    /**
     * Folder holding the database, with a trailing slash. It is static and set in the constructor,
     * so it must be set before checkdatabase, copydatabase or opendatabase run.
     */
    private static String DB_PATH;
    /**
     * While this is false, each constructor call repeats the check-and-copy step.
     */
    private static boolean isDATABASEPORTED = false;
    /**
     * Connection shared by every instance. It is opened by opendatabase, reopened by getSQL or
     * setSQL when null, and cleared by close.
     */
    private static SQLiteDatabase myDataBase;
    /**
     * Application context, kept so getDBMD5 and copydatabase can reach the assets.
     */
    private static Context mycontext;
    private static DatabaseHelper objDatabaseHelper = null;

    /**
     * Returns the same instance on later calls. Global.init and checkAns construct instances
     * directly rather than through this method.
     */
    public static DatabaseHelper getDatabaseHelper(Context appcontext) {
        if (objDatabaseHelper == null)
            objDatabaseHelper = new DatabaseHelper(appcontext);
        return objDatabaseHelper;

    }

    public DatabaseHelper(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);

        if (!isDATABASEPORTED) { //Skip this block if database is ported
            mycontext = context.getApplicationContext();
            // getParent strips the file name, and the added slash lets DB_PATH + DB_NAME rebuild
            // the full path.
            DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
            // True only if the file exists and its stored key matches the asset's MD5.
            boolean dbexist = checkdatabase();
            if(dbexist) {
                System.out.println("Database exists");
                opendatabase(); //Opened my database into database object
            } else {
                System.out.println("Database doesn't exist");
                // A failed copy surfaces as an Error from createdatabase, which this IOException
                // catch does not intercept.
                try {
                    createdatabase();  //Copying DB into application
                } catch (IOException e) {

                }
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Not required while porting database
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Not required while porting database

    }

    /**
     * getReadableDatabase makes SQLiteOpenHelper create the database folder and file, so the
     * FileOutputStream in copydatabase has a place to write.
     */
    private void createdatabase() throws IOException {
        getReadableDatabase();
        // Closes that handle and the one checkUpdateRequired opened, so the copy does not overwrite
        // the file under an open connection; setSQL then opens the new copy.
        close();
        try {
            // The copy must come first: updateLicense writes into the freshly copied file, so that
            // the next checkUpdateRequired finds a matching key.
            copydatabase();
            updateLicense();
        } catch(IOException e) {
            throw new Error("Error copying database");
        }
    }

    /**
     * The update has no WHERE clause, so every row of license1 gets the key.
     */
    private void updateLicense(){
        //MD5 of file
        String md5sum = getDBMD5();

        //Update MD5 value into database
        String sql = "update license1 set lkey='" + md5sum + "'";
        setSQL(sql);
    }

    /**
     * Hashes the bundled asset, not the copied file. If the asset cannot be opened, the initial
     * empty string is returned.
     */
    private String getDBMD5(){
        AssetManager assetManager =  mycontext.getAssets();
        String fileMD5 = "";
        try {
            fileMD5 =  Util.md5(assetManager.open(DB_NAME));

        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileMD5;
    }

    /**
     * Returns true when the query fails and getSQL gives null, or when the stored key differs from
     * the asset MD5. Only the first row of license1 is read; with no row, lkey stays empty and is
     * compared as is.
     */
    private  boolean checkUpdateRequired(){

        //MD5 of file
        String fileMD5 = getDBMD5();

        //MD5 stored in database
        String sql = "select lkey from  license1";
        Cursor c = getSQL(sql);
        if(c!=null){
            String lkey ="";
            if (c.moveToNext())
            {
                lkey  = c.getString(0);
            }
            c.close();
            Log.d("APP :", "LKEY :"+lkey+"  fileMD5:  "+fileMD5);
            if(lkey.equals(fileMD5))
            {return false;}
            else  {return true;}
        }
        return true;
    }

    //*************** DB copy ********************//
    private boolean checkdatabase() {
        boolean checkdb = false;
        try {
            String myPath = DB_PATH + DB_NAME;
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
        } catch(SQLiteException e) {
            System.out.println("Database doesn't exist");
        }
        // A file that exists but carries a stale key is reported as absent, so the constructor
        // recopies it.
        if(checkdb)
        {
            boolean isUpdateRequired = checkUpdateRequired();
            if(isUpdateRequired) {
                checkdb=false;
            }
        }
        Log.d("APP :", "DB Exist........ "+checkdb);
        return checkdb;
    }

    /**
     * Streams the asset in 1 KB chunks and overwrites whatever file is at the target path.
     */
    private void copydatabase() throws IOException {
        InputStream myinput = mycontext.getAssets().open(DB_NAME);

        String outfilename = DB_PATH + DB_NAME;
        OutputStream myoutput = new FileOutputStream(outfilename);

        byte[] buffer = new byte[1024];
        int length;
        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }

        myoutput.flush();
        myoutput.close();
        myinput.close();
    }

    /**
     * Opens read-write straight on the path, not through the helper. A failure throws
     * SQLException, which getSQL and setSQL catch.
     */
    private void opendatabase() throws SQLException {
        String mypath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(mypath, null,SQLiteDatabase.OPEN_READWRITE);
    }
    @Override
    public synchronized void close() {
        if(myDataBase != null)
            myDataBase.close();
        // Dropped so that the next getSQL or setSQL opens the file again.
        myDataBase = null;
        super.close();
    }

    //*************** DB Operations ********************//
    public Cursor getSQL(String sql, String... args) {
        Cursor c= null;
        try
        {
            if (myDataBase == null)
            {
                opendatabase();
            }
            Log.d("APP: ", "SQL Query: " + sql);
            c = myDataBase.rawQuery(sql,args);
            Log.d("APP: ", "Raw query executed");
        }catch(Exception e )
        {Log.d("APP: ", "SQL Error: " + sql+"\n"+ e.getMessage());}

        return c;
    }

    /**
     * Errors are logged and dropped, so the caller gets no sign that a statement failed.
     */
    public void setSQL(String sql, Object... args)
    {
        try
        {
            if (myDataBase == null)
            {
                opendatabase();
            }
            Log.d("APP: ", "SQL Query: " + sql);
            myDataBase.execSQL(sql, args);
            Log.d("APP: ", "Raw query executed");
        }catch(Exception e ) {Log.d("APP: ", "SQL Error: " + sql+"\n"+e.getMessage());}
    }
}
