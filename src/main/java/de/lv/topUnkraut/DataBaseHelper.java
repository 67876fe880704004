package de.lv.topUnkraut;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a database file copied from the bundled assets instead of one built through onCreate and
 * onUpgrade, which are both empty.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    // File name of the application database.
    private static String DB_NAME = "top_Unkraut_42.sqlite";
    private final File dbFile;

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to access to the
     * application assets and resources.
     *
     * @param context
     */
    public DataBaseHelper(Context context) {

        // Version 1 with empty callbacks means that raising the version changes nothing in the
        // data. The file is opened directly in openDataBase.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        dbFile = context.getDatabasePath(DB_NAME);
    }

    /**
     * Copies the bundled database into the database path if it doesn't exist there yet.
     */
    public void createDataBase() throws IOException {

        // Only the file's existence is checked, not its contents. Once any file with this name
        // exists, the asset is never copied again.
        if (checkDataBase()) {
            return;
        }

        // Make sure the database directory exists
        if (!dbFile.exists()) {
            dbFile.getParentFile().mkdirs();
        }

        //Removing old database files
        removeOldDatabasesInPath();

        try {

            copyDataBase();

        } catch (IOException e) {
            // A partial copy is removed so that the next call copies again, and the IOException
            // is rethrown after this dialog. myContext must be able to host a dialog, for example
            // an Activity.
            dbFile.delete();
            AlertDialog alertDialog = new AlertDialog.Builder(myContext).create();
            alertDialog.setTitle("Es ist ein Fehler beim Speichern der Datenbank aufgetreten. Bitte prüfen Sie, ob genügend Speicherplatz auf Ihrem Smartphone zur Verfügung steht.");
            alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
            throw e;
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        if (dbFile.exists()) {
            return true;
        } else {

            return false;
        }

    }

    /**
     * Copies your database from your local assets-folder to the database path, from where it can be accessed and handled. This is done by transfering ByteStream.
     */
    private void copyDataBase() throws IOException {

        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open("top_Unkraut.sqlite");

        // Path of the target db
        String outFileName = dbFile.getAbsolutePath();

        // Open the target db as the output stream
        OutputStream myOutput = null;
        try {
            myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } finally {
            // Close the streams, also when the copy fails
            if (myOutput != null)
                myOutput.close();
            myInput.close();
        }

    }

    /**
     * Remove old Databases
     */
    private void removeOldDatabasesInPath() {
        if (!dbFile.getParentFile().isDirectory()) {
            return;
        }
        //Removing old database files
        File[] files = dbFile.getParentFile().listFiles();
        for (int i = 0; i < files.length; i++) {
            // Deletes every file in the database directory whose name contains "top_Unkraut",
            // including journal files and copies under older names. This runs only when the
            // current file is missing.
            if (files[i].getName().contains("top_Unkraut")) {
                files[i].delete();
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDataBase() throws SQLException {

        //Open the database
        myDataBase = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        // Keeps the database as a single file with no -wal or -shm companions.
        myDataBase.disableWriteAheadLogging();
    }

    @Override
    public synchronized void close() {

        // SQLiteOpenHelper.close knows nothing of the directly opened database, so that database
        // is closed here first.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }
}
