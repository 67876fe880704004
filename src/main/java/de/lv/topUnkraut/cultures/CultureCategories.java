/*
 * Loads the culture categories from the database into a list, ordered by their order_id column.
 * Callers set the database helper and the context first. getCultureCategories then copies each row
 * of the cursor from getCursor into a CultureCategory and closes the cursor. With no helper set,
 * or when the query throws, getCursor returns null and the list comes back empty; in the failing
 * case an error dialog is shown first.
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

public class CultureCategories {
	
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
	 * Returns an open cursor that the caller must close, or null when no helper is set or the
	 * query throws.
	 */
	public Cursor getCursor() {
		Cursor cursor = null;
		
		if ( dbHelper != null ) {
			// Opens the database for reading
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			try {
				// SQL statement
				String SQL = "SELECT culture_category_id, name FROM culture_categories ORDER BY order_id";
				cursor  = db.rawQuery(SQL, null); 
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

		return cursor;
		
	}
	
	public List<CultureCategory> getCultureCategories() {
		
		List<CultureCategory> cultureCategories = new ArrayList<CultureCategory>();
		
		Cursor cursor = getCursor();
		
		if ( cursor != null ) {
			while ( cursor.moveToNext() ) {
				
				CultureCategory 	cultureCategory 	= new CultureCategory();
				cultureCategory.setCultureCategoryId( cursor.getInt( cursor.getColumnIndex("culture_category_id") ) );
				cultureCategory.setName( cursor.getString( cursor.getColumnIndex("name") ) );
				
				cultureCategories.add( cultureCategory );
			}
			
			// Close Cursor
			cursor.close();
		}
		
		return cultureCategories;
        
	}
	
}
