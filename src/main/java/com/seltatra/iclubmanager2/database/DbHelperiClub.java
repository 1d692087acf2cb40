package com.seltatra.iclubmanager2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

 /**
  * One helper is shared by all adapters. DB_NAME must be set before the first getInstance, because
  * the constructor passes it on.
  */
 public class DbHelperiClub extends SQLiteOpenHelper {

	//The Android's default system path of data form here; BaseAppCompatActivity sets it from the context.
    public static String DB_PATH = "/data/data/com.seltatra.iclubmanager2/databases/";
    public static String DB_NAME;

 	private static final int DATABASE_VERSION = 1;

    private static final String LOG_TAG = DbHelperiClub.class.getName();

    private static DbHelperiClub mInstance = null;
	
	private WeakReference<Context> contextWeakReference;

	/**
	 * The first call fixes the instance, and later ctx arguments are ignored until close() clears
	 * it.
	 */
	public static DbHelperiClub getInstance(Context ctx) {

        // Use the application context, which will ensure that you
        // don't accidentally leak an Activity's context.
        if (mInstance == null) {
            mInstance = new DbHelperiClub(ctx.getApplicationContext());
        }
        return mInstance;
    }


    private DbHelperiClub(Context context) {	
		super(context, DB_NAME, null, DATABASE_VERSION);
		
		contextWeakReference = new WeakReference<Context>(context);
	}

	/**
	 * Left empty because the schema comes from the copied asset file and the adapters' crea_tabla
	 * methods.
	 */
	@Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    
    /**
     * Creates an empty database on the system and rewrites it with the database in assets.
     */
    public boolean createDataBase() {

    	boolean dbExist = checkDataBase();
    	boolean dbCopiada = dbExist;
    	if (!dbExist) {
    		// Creates the databases directory and an empty file, so the FileOutputStream in
    		// copyDataBase has a place to write.
    		// The connection is closed at once so the copy does not replace a file that is still open.
    		getReadableDatabase().close();

    		try { 
    			copyDataBase();
    			// Checked again after copying, so true means the copied file actually opens.
    			dbCopiada = checkDataBase();
    		} catch (IOException e) {
    			Log.e(LOG_TAG, "Error copying database", e);
        	}
    	}

    	return dbCopiada;
    }
    


    /**
     * Check if the database already exist to avoid re-copying the file each
     * time we open the application.
     * 
     * @return true if it exists, false if it doesn't
     */

    private boolean checkDataBase() {
    	try {
    		String myPath = DB_PATH + DB_NAME;
    		// A missing or unopenable file, or one the copy left without its tables, throws
    		// SQLiteException and counts as not existing.
    		SQLiteDatabase db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    		try {
    			db.rawQuery("SELECT _id FROM General LIMIT 1", null).close();
    		} finally {
    			db.close();
    		}
    		return true;
    	} catch (SQLiteException e) {
    		return false;
    	}
    }
 
    /** 
     * The database will be copies to the application data folder so we will be
     * able to open it.
     * 
     * @throws IOException
     */
    private void copyDataBase() throws IOException {

        // If the context has been collected, nothing is copied, and createDataBase returns false.
        if (contextWeakReference.get() != null) {
            //Open your local db as the input stream
            InputStream myInput = contextWeakReference.get().getAssets().open(DB_NAME);
            try {
                // Path to the just created empty db
                String outFileName = DB_PATH + DB_NAME;

                //Open the empty db as the output stream
                OutputStream myOutput = new FileOutputStream(outFileName);
                try {
                    //transfer bytes from the inputfile to the outputfile
                    byte[] buffer = new byte[1024];
                    int length;
                    // read returns -1 at end of stream, which ends the loop.
                    while ((length = myInput.read(buffer)) > 0) {
                        myOutput.write(buffer, 0, length);
                    }

                    myOutput.flush();
                } finally {
                    //Close the streams
                    myOutput.close();
                }
            } finally {
                myInput.close();
            }
        }
    }

    @Override
    public synchronized void close() {
        // Clearing the instance makes the next getInstance build a fresh helper.
        mInstance = null;
        super.close();
    }

    public boolean checkIntegrity() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.isDatabaseIntegrityOk();
    }

}
