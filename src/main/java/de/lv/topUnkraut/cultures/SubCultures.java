/*
 * Reads the subcultures of one culture, sorted by name. Callers set the database helper, the
 * context and the current culture id first. getSubCultures then gets a cursor from getCursor,
 * copies each row that has a name into a SubCulture, and closes the cursor. With no helper set, or
 * when the query throws, getCursor returns null and the list comes back empty; in the failing case
 * an error dialog is shown first.
 */
package de.lv.topUnkraut.cultures;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import de.lv.topUnkraut.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *         Class for getting a cursor with columns <i>subculture_id</i> and <i>name</i>
 *         of the subcultures of the current culture.
 */
public class SubCultures {
	
	private DataBaseHelper 	dbHelper;
	private Context 		context;

	public DataBaseHelper getDbHelper() {
		return dbHelper;
	}

	public void setDbHelper(DataBaseHelper dbHelper) {
		this.dbHelper = dbHelper;
	}
	
	public Context getContext() 					{	return context;	}
	public void setContext(Context context) 		{	this.context = context;	}
	
	/**
	 * Id of the culture whose subcultures are queried. It stays 0 until set.
	 */
	private int currentCultureId;
	
	public int getCurrentCultureId() 								{	return currentCultureId;	}
	public void setCurrentCultureId(int currentCultureId) 	{	this.currentCultureId = currentCultureId;	}
	
	public Cursor getCursor() {
		
		if ( dbHelper != null) {
			// Opens the database for reading
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			
			String[] selectionArgs = { String.valueOf(this.currentCultureId) };
			try {
				// Starting from cultures with a left outer join keeps the culture row when no
				// subculture matches. A culture without subcultures therefore yields one row with
				// a null subculture_id and name, which getSubCultures drops. An id that is not in
				// cultures yields no rows at all.
				String SQL = "SELECT scu.subculture_id, scu.name \n"
						+ "FROM cultures cul \n"
						+ "LEFT OUTER JOIN subcultures scu ON cul.culture_id = scu.culture_id \n"
						+ "WHERE cul.culture_id = ? \n"
						+ "ORDER BY scu.name";
				// The caller owns the returned cursor and must close it.
				return db.rawQuery(SQL, selectionArgs); 
			}
			catch (SQLiteException e) {
				// The context must be set before this point, because the dialog builder is created
				// from it.
				AlertDialog dialog = new AlertDialog.Builder(context).create();
				dialog.setTitle("Es ist ein Fehler beim Zugriff auf die Datenbank aufgetreten!");
				
				dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
							}
						});
				dialog.show();
			}
		}

		return null;
		
	}
	
	public List<SubCulture> getSubCultures() {
		
		List<SubCulture>	subCultures	= new ArrayList<SubCulture>();
		
		Cursor 		cursor = getCursor();
		
		if ( cursor != null ) {
			while ( cursor.moveToNext() ) {
				
				// Skip the empty row of a culture without subcultures
				if ( cursor.getString(cursor.getColumnIndex("name")) != null ) {

					SubCulture 	subCulture 	= new SubCulture();
					subCulture.setSubCultureId( cursor.getInt( cursor.getColumnIndex("subculture_id") ));
					subCulture.setName( cursor.getString( cursor.getColumnIndex("name") ));
					
					subCultures.add( subCulture );
				}
				
			}
			
			// Close Cursor
			cursor.close();
		}
		
		return subCultures;
        
	}

}
