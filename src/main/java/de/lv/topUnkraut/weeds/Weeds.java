/*
 * Builds a query over the app's SQLite database from the current selection ids and turns its rows
 * into Weed objects. getCursor picks one of four queries by which ids are non-zero, testing the
 * culture chain before the product id. It returns null when no helper is set or no case fits.
 * getWeeds reads that cursor into a list and closes it. A dbHelper must be set and the ids
 * assigned before getWeeds is called, and zero means an id is unset.
 */
package de.lv.topUnkraut.weeds;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.lv.topUnkraut.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

public class Weeds {
	
	private DataBaseHelper dbHelper;
	private Context context;
	private int currentCultureCategoryId;
	private int currentCultureId;
	private int currentSubCultureId;
	private int productId;

	public DataBaseHelper getDbHelper() {
		return dbHelper;
	}

	public void setDbHelper(DataBaseHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	public int getCurrentCultureCategoryId() {
		return currentCultureCategoryId;
	}

	public void setCurrentCultureCategoryId(int currentCultureCategoryId) {
		this.currentCultureCategoryId = currentCultureCategoryId;
	}

	public int getCurrentCultureId() {
		return currentCultureId;
	}

	public void setCurrentCultureId(int currentCultureId) {
		this.currentCultureId = currentCultureId;
	}

	public int getCurrentSubCultureId() {
		return currentSubCultureId;
	}

	public void setCurrentSubCultureId(int currentSubCultureId) {
		this.currentSubCultureId = currentSubCultureId;
	}
	
	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	/**
	 * The cases are tried in order: category only; category and culture; category, culture and
	 * subculture; otherwise a positive product id. A culture id without a category id matches none
	 * of the first three cases. So category 0, culture 5 and product 7 yields the product query.
	 */
	public Cursor getCursor() {
		if (this.dbHelper != null) {
			SQLiteDatabase db = this.dbHelper.getReadableDatabase();
			// When only culture category is set
			if (this.getCurrentCultureCategoryId() != 0 &&
				this.getCurrentCultureId() == 0 &&
				this.getCurrentSubCultureId() == 0) {
				// Selects weeds linked at category level only. Both the culture and the subculture
				// join must give a null name, as happens when the row's culture_id and
				// subculture_id match no row. The leading literal 0 fills column index 0.
				return db.rawQuery("SELECT 0, wee.weed_id, wee.name, wee.thumbnail_image, wee.image_1, wee.image_2, wee.image_3\n" + 
 				"FROM cultures_weeds cuw\n" +
 				"LEFT OUTER JOIN culture_categories cuc ON cuw.culture_category_id = cuc.culture_category_id\n" +
 				"LEFT OUTER JOIN cultures cul ON cuw.culture_id = cul.culture_id\n" + 
				"LEFT OUTER JOIN subcultures suc ON cuw.subculture_id = suc.subculture_id\n" + 
 				"LEFT OUTER JOIN weeds wee ON cuw.weed_id = wee.weed_id\n" +
 				"WHERE ( cuc.culture_category_id = ? AND cul.name IS NULL AND suc.name IS NULL) ORDER BY wee.name", new String[] {String.valueOf(this.getCurrentCultureCategoryId())});
			} else if (this.getCurrentCultureCategoryId() != 0 &&
					   this.getCurrentCultureId() != 0 &&
					   this.getCurrentSubCultureId() == 0) {
			return db.rawQuery("SELECT 0, wee.weed_id, wee.name, wee.thumbnail_image, wee.image_1, wee.image_2, wee.image_3\n" + 
			"FROM cultures_weeds cuw\n" +
			"LEFT OUTER JOIN culture_categories cuc ON cuw.culture_category_id = cuc.culture_category_id\n" +
			"LEFT OUTER JOIN cultures cul ON cuw.culture_id = cul.culture_id\n" +
			"LEFT OUTER JOIN subcultures suc ON cuw.subculture_id = suc.subculture_id\n" + 
			"LEFT OUTER JOIN weeds wee ON cuw.weed_id = wee.weed_id\n" +
			"WHERE ( cuc.culture_category_id = ? AND cul.culture_id = ? AND suc.name IS NULL) ORDER BY wee.name", new String[] {String.valueOf(this.getCurrentCultureCategoryId()),String.valueOf(this.getCurrentCultureId())});
			} else if (this.getCurrentCultureCategoryId() != 0 &&
					   this.getCurrentCultureId() != 0 &&
					   this.getCurrentSubCultureId() != 0) {
			return db.rawQuery("SELECT 0, wee.weed_id, wee.name, wee.thumbnail_image, wee.image_1, wee.image_2, wee.image_3\n" + 
			"FROM cultures_weeds cuw\n" +
			"LEFT OUTER JOIN culture_categories cuc ON cuw.culture_category_id = cuc.culture_category_id\n" +
			"LEFT OUTER JOIN cultures cul ON cuw.culture_id = cul.culture_id\n" + 
			"LEFT OUTER JOIN subcultures suc ON cuw.subculture_id = suc.subculture_id\n" + 
			"LEFT OUTER JOIN weeds wee ON cuw.weed_id = wee.weed_id\n" +
			"WHERE ( cuc.culture_category_id = ? AND cul.culture_id = ? AND suc.subculture_id = ?) ORDER BY wee.name", new String[] {String.valueOf(this.getCurrentCultureCategoryId()),String.valueOf(this.getCurrentCultureId()),String.valueOf(this.getCurrentSubCultureId())});
			} else if (this.getProductId() > 0) {
			// Only this query returns an effect column. Ratings below 1 are dropped, and rows come
			// best effect first and then by name, which keeps equal labels together for the
			// adapter's headers.
			return db.rawQuery("SELECT 0, wee.weed_id, wee.name, eff.effect, wee.thumbnail_image, wee.image_1, wee.image_2, wee.image_3\n" + 
			"FROM effects eff\n" +
			"LEFT OUTER JOIN weeds wee ON (eff.weed_id = wee.weed_id) \n" +
			"WHERE (eff.product_id = ? \n" +
			"AND eff.effect >= 1) \n" +
			"ORDER BY eff.effect DESC, wee.name ASC", new String[] {String.valueOf(this.getProductId())});
			}
		}
		// Also reached when dbHelper is null.
		return null;
	}
	
	public List<Weed> getWeeds() {
		List<Weed> weeds = new ArrayList<>();
		Cursor cursor = this.getCursor();
		// A null cursor yields an empty list.
		if(cursor != null) {
			while(cursor.moveToNext()) {
				Weed weed = new Weed();
				// getColumnIndex gives -1 for a column the query lacks, and index 0 is the literal
				// 0 in all four queries. So the > 0 test skips absent columns and never reads the
				// filler. The culture queries have no effect column, which leaves effectValue at 0
				// and the label null.
				if (cursor.getColumnIndex("weed_id") > 0)
					weed.setWeedId(cursor.getInt(cursor.getColumnIndex("weed_id")));
				if (cursor.getColumnIndex("name") > 0)
					weed.setName(cursor.getString(cursor.getColumnIndex("name")));
				// setEffectValue shifts the rating, so an effect of 4 is stored as 3 with the
				// label Sehr gute bis gute Wirkung.
				if (cursor.getColumnIndex("effect") > 0)
					weed.setEffectValue(cursor.getInt(cursor.getColumnIndex("effect")));
				if (cursor.getColumnIndex("thumbnail_image") > 0) {
					// An empty thumbnail name is replaced with spaceImage.jpg so the adapter still
					// has an asset path to open.
					if(cursor.getString(cursor.getColumnIndex("thumbnail_image")).equals(""))
						weed.setImageThumb("spaceImage.jpg");
					else
						weed.setImageThumb(cursor.getString(cursor.getColumnIndex("thumbnail_image")));
				}
				if (cursor.getColumnIndex("image_1") > 0)
				  weed.addImage(cursor.getString(cursor.getColumnIndex("image_1")));
				if (cursor.getColumnIndex("image_2") > 0)
				  weed.addImage(cursor.getString(cursor.getColumnIndex("image_2")));
				if (cursor.getColumnIndex("image_3") > 0)
				  weed.addImage(cursor.getString(cursor.getColumnIndex("image_3")));
				weeds.add(weed);
			}
			cursor.close();
		}
		return weeds;
	}

}
