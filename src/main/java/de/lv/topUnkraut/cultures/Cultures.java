/*
 * Reads the cultures that belong to one culture category, sorted by name. Callers set the database
 * helper, the context and the current category id before calling getCultures. getCultures runs the
 * query through getCursor, turns each row that has a name into a Culture, and closes the cursor.
 * With no helper set, or when the query throws, the cursor is null and the list is empty; in the
 * failing case an error dialog is shown first.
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
 *         Class for getting a cursor with columns <i>culture_id</i> and <i>name</i>
 *         of the cultures in the current culture category.
 */
public class Cultures {
	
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
	 * Id of the category whose cultures are queried. It stays 0 until set, and an id that is not
	 * in culture_categories gives no rows.
	 */
	private int currentCultureCategoryId;

	public int getCurrentCultureCategoryId() 							{	return currentCultureCategoryId;	}
	public void setCurrentCultureCategoryId(int currentCultureCategoryId) 	{	this.currentCultureCategoryId = currentCultureCategoryId;	}

	public Cursor getCursor() {

		if ( dbHelper != null ) {
			// Opens the database for reading
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			
			// The id is bound as a query argument instead of being pasted into the SQL text.
			String[] selectionArgs = { String.valueOf(getCurrentCultureCategoryId()) };
			try {
				// The outer join keeps the category row even when the category has no cultures. A
				// category with two cultures gives two rows; a category with none gives one row
				// whose culture_id and name are null.
				String SQL = "SELECT cul.culture_id, cul.name FROM culture_categories cuc\n"
								+	"LEFT OUTER JOIN cultures cul ON cuc.culture_category_id = cul.culture_category_id \n"
								+	"WHERE cuc.culture_category_id = ? ORDER BY cul.name";
	
				// The caller owns the returned cursor and must close it.
				return db.rawQuery(SQL, selectionArgs);
			}
			catch (SQLiteException e) {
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

	public List<Culture> getCultures() {
		
		List<Culture> 	cultures = new ArrayList<Culture>();
		
		Cursor 		cursor = getCursor();
		
		if ( cursor != null ) {
			while ( cursor.moveToNext() ) {
				
				// Skip the empty row of a category without cultures
				if ( cursor.getString(cursor.getColumnIndex("name")) != null ) {

					Culture 	culture 	= new Culture();
					culture.setCultureId( cursor.getInt( cursor.getColumnIndex("culture_id") ));
					culture.setName( cursor.getString( cursor.getColumnIndex("name") ));
					
					cultures.add( culture );
				}
				
			}
			
			// Close Cursor
			cursor.close();
		}
		
		return cultures;
        
	}

}
