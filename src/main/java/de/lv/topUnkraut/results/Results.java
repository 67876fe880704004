/*
 * Builds a product query from the selected culture category, culture, subculture and up to five
 * weeds, runs it through the database helper, and folds the rows into one Result per product.
 * Callers set the helper and the selection through the setters; getResults then calls
 * getResultsCursor, which picks one of six SQL shapes, and copies each column it finds by name
 * into a Result. With no weeds the query lists products whose joined injection sequence has no
 * first step, including products with no sequence at all. With weeds it lists products with an
 * effect of at least 1 on a chosen weed, one row per product and weed, and the merged Results are
 * sorted by effect or by name.
 */
package de.lv.topUnkraut.results;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.lv.topUnkraut.DataBaseHelper;
import de.lv.topUnkraut.weeds.Weed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the selection as mutable state, so the setters must run before getResults for the query to
 * see them; an id of 0 means that level is not selected.
 */
public class Results {

	/**
	 * When null, getResultsCursor returns null and getResults yields an empty list.
	 */
	private DataBaseHelper dbHelper;
	private int currentCultureCategoryId;
	private int currentCultureId;
	private int currentSubCultureId;
	private List<Weed> currentWeeds;
	/**
	 * Reused across calls: getResults clears it first, so each call builds fresh Result objects
	 * keyed by product id.
	 */
	private Map<Integer, Result> resultsMap = new HashMap<Integer, Result>();

	private DataBaseHelper getDbHelper() {
		return dbHelper;
	}

	public void setDbHelper(DataBaseHelper dbHelper) {
		this.dbHelper = dbHelper;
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

	/**
	 * A null list is treated as no weeds. A new empty list is returned each time and is not
	 * stored, so each Result built while the list is null gets its own list.
	 */
	private List<Weed> getCurrentWeeds() {
		if (currentWeeds != null) {
			return currentWeeds;
		} else {
			return new ArrayList<Weed>();
		}
	}

	public void setCurrentWeeds(List<Weed> currentWeeds) {
		this.currentWeeds = currentWeeds;
	}

	/**
	 * Chooses the filter level from the most specific non-zero id: subculture first, then culture,
	 * then category. If all three are 0, no query is built and null is returned.
	 */
	private Cursor getResultsCursor() {
		String weedWhereClause = null;
		String[] selectionArgs = new String[] {};
		List<Weed> tempCurrentWeeds = getCurrentWeeds();
		String rawQuery = null;
		if (tempCurrentWeeds.size() == 0) {
			// Alle Mittel
			if (this.getCurrentSubCultureId() != 0) {
				// v_faktormenge is the constant 1, and no effect, weed or sequence columns are
				// selected, so those Result fields keep their defaults in getResults.
				rawQuery = "SELECT " + 
						"\n0, " + 
						"\npro.product_id," +
						"\npro.v_preiskgeur," +
						"\npro.v_preiskgeurfloat," + 
						"\n1 AS v_faktormenge, " + 
						"\npro.name AS name_product," +
						"\npro.v_mittelinfo," +
						"\nv_drainierteflaeche," +
						"\nv_abstandzumgewaesser90prozentabdriftminderung," + 
						"\nv_abstandzursaumstruktur90prozentabdriftminderung," +  
						"\nv_abstandzumgewaesserbeihanglagenueber2prozent" +
						"\nFROM products pro " +
						"\nJOIN subcultures suc ON pro.subculture_id = suc.subculture_id" +
						"\nLEFT OUTER JOIN injection_sequences ins ON pro.injection_sequence_id = ins.injection_sequence_id" +
						"\nWHERE ins.v_spritzfolge_1 IS NULL " + 
						"\nAND suc.subculture_id = " + this.getCurrentSubCultureId() + " " +
						"\nORDER BY pro.name";
			} else if (this.getCurrentCultureId() != 0) {
				// Same shape as the subculture query, but it joins and filters on the culture id
				// instead.
				rawQuery = "SELECT " + 
						"\n0, " + 
						"\npro.product_id," +
						"\npro.v_preiskgeur," +
						"\npro.v_preiskgeurfloat," + 
						"\n1 AS v_faktormenge, " + 
						"\npro.name AS name_product," +
						"\npro.v_mittelinfo," +
						"\nv_drainierteflaeche," +
						"\nv_abstandzumgewaesser90prozentabdriftminderung," + 
						"\nv_abstandzursaumstruktur90prozentabdriftminderung," +  
						"\nv_abstandzumgewaesserbeihanglagenueber2prozent" +
						"\nFROM products pro " +
						"\nJOIN cultures cul ON pro.culture_id = cul.culture_id" +
						"\nLEFT OUTER JOIN injection_sequences ins ON pro.injection_sequence_id = ins.injection_sequence_id" +
						"\nWHERE ins.v_spritzfolge_1 IS NULL " + 
						"\nAND cul.culture_id = " + this.getCurrentCultureId() + " " +
						"\nORDER BY pro.name";
			} else if(this.getCurrentCultureCategoryId() != 0){
				// Same shape again, filtered only by culture category.
				rawQuery = "SELECT " + 
						"\n0, " + 
						"\npro.product_id," +
						"\npro.v_preiskgeur," +
						"\npro.v_preiskgeurfloat," + 
						"\n1 AS v_faktormenge, " + 
						"\npro.name AS name_product," +
						"\npro.v_mittelinfo," +
						"\nv_drainierteflaeche," +
						"\nv_abstandzumgewaesser90prozentabdriftminderung," + 
						"\nv_abstandzursaumstruktur90prozentabdriftminderung," +  
						"\nv_abstandzumgewaesserbeihanglagenueber2prozent" +
						"\nFROM products pro " +
						"\nJOIN culture_categories cuc ON pro.culture_category_id = cuc.culture_category_id" +
						"\nLEFT OUTER JOIN injection_sequences ins ON pro.injection_sequence_id = ins.injection_sequence_id" +
						"\nWHERE ins.v_spritzfolge_1 IS NULL " + 
						"\nAND cuc.culture_category_id = " + this.getCurrentCultureCategoryId() + " " +
						"\nORDER BY pro.name";	
			}
		} else { // tempCurrentWeeds.size()>=1
			// 5 ausgewählte Unkräuter
			if (tempCurrentWeeds.size() == 5) {
				// The number of placeholders must equal selectionArgs.length, which is filled
				// below from the same list. For example, two weeds give "( wee.name = ? OR
				// wee.name = ?)" with two bound names.
				weedWhereClause = "( wee.name = ?"
						+ " OR wee.name = ?"
						+ " OR wee.name = ?"
						+ " OR wee.name = ?"
						+ " OR wee.name = ?)";

			} else if (tempCurrentWeeds.size() == 4) {
				weedWhereClause = "( wee.name = ?"
						+ " OR wee.name = ?"
						+ " OR wee.name = ?"
						+ " OR wee.name = ?)";

			} else if (tempCurrentWeeds.size() == 3) {
				weedWhereClause = "( wee.name = ?"
						+ " OR wee.name = ?"
						+ " OR wee.name = ?)";

			} else if (tempCurrentWeeds.size() == 2) {
				weedWhereClause = "( wee.name = ?"
						+ " OR wee.name = ?)";

			} else if (tempCurrentWeeds.size() == 1) {
				weedWhereClause = "( wee.name = ?)";
			}
			// More than five selected weeds leave weedWhereClause null. In that case no query
			// runs, and getResults returns an empty list.
			if (weedWhereClause != null) {
				// Unkrautnamen als gebundene Parameter übergeben
				selectionArgs = new String[tempCurrentWeeds.size()];
				// Names are bound in list order; since the placeholders are OR-ed, the order does
				// not change which rows match.
				for (int i = 0; i < tempCurrentWeeds.size(); i++) {
					selectionArgs[i] = tempCurrentWeeds.get(i).getName();
				}
				if (this.getCurrentSubCultureId() != 0) {
					// All three ids are filtered here, so the category and culture ids must match
					// the product's own values too, or no rows come back. The inner JOINs on pro
					// columns also drop effect rows whose product lookup found nothing.
					rawQuery = "SELECT " + "\n0, " + "\neff.effect, " + "\neff.v_faktormenge, " + "\neff.v_mengeha,"
					+ "\neff.product_id, " + "\neff.weed_id, " + "\npro.v_preiskgeur,"
					+ "\npro.v_preiskgeurfloat," + "\npro.name AS name_product,"
					+ "\npro.v_mittelinfo," + "\nwee.name AS name_weed," + "\nins.v_spritzfolge_1,"
					+ "\nins.v_spritzfolge_2," + "\nins.v_spritzfolge_3," + "\nv_drainierteflaeche,"
					+ "\nv_abstandzumgewaesser90prozentabdriftminderung,"
					+ "\nv_abstandzursaumstruktur90prozentabdriftminderung,"
					+ "\nv_abstandzumgewaesserbeihanglagenueber2prozent"
					+ "\nFROM effects eff"
					+ "\nLEFT OUTER JOIN weeds wee ON eff.weed_id = wee.weed_id"
					+ "\nLEFT OUTER JOIN products pro ON eff.product_id = pro.product_id"
					+ "\nJOIN culture_categories cuc ON pro.culture_category_id = cuc.culture_category_id"
					+ "\nJOIN cultures cul ON pro.culture_id = cul.culture_id"
					+ "\nJOIN subcultures suc ON pro.subculture_id = suc.subculture_id"
					+ "\nLEFT OUTER JOIN injection_sequences ins ON pro.injection_sequence_id = ins.injection_sequence_id"
					+ "\nWHERE " 
					+ "\neff.effect >= 1 " 
					+ "\nAND " + weedWhereClause
					+ "AND cuc.culture_category_id = " + this.getCurrentCultureCategoryId() 
					+ "\nAND cul.culture_id = " + this.getCurrentCultureId()
					+ "\nAND suc.subculture_id = " + this.getCurrentSubCultureId() 
					+ "\nORDER BY pro.name";
				} else if (this.getCurrentCultureId() != 0) {
					// Filters on category and culture only; the subculture table is not joined in
					// this shape.
					rawQuery = "SELECT " + "\n0, " + "\neff.effect, " + "\neff.v_faktormenge, " + "\neff.v_mengeha,"
					+ "\neff.product_id, " + "\neff.weed_id, " + "\npro.v_preiskgeur,"
					+ "\npro.v_preiskgeurfloat," + "\npro.name AS name_product,"
					+ "\npro.v_mittelinfo," + "\nwee.name AS name_weed," + "\nins.v_spritzfolge_1,"
					+ "\nins.v_spritzfolge_2," + "\nins.v_spritzfolge_3," + "\nv_drainierteflaeche,"
					+ "\nv_abstandzumgewaesser90prozentabdriftminderung,"
					+ "\nv_abstandzursaumstruktur90prozentabdriftminderung,"
					+ "\nv_abstandzumgewaesserbeihanglagenueber2prozent"
					+ "\nFROM effects eff"
					+ "\nLEFT OUTER JOIN weeds wee ON eff.weed_id = wee.weed_id"
					+ "\nLEFT OUTER JOIN products pro ON eff.product_id = pro.product_id"
					+ "\nJOIN culture_categories cuc ON pro.culture_category_id = cuc.culture_category_id"
					+ "\nJOIN cultures cul ON pro.culture_id = cul.culture_id"
					+ "\nLEFT OUTER JOIN injection_sequences ins ON pro.injection_sequence_id = ins.injection_sequence_id"
					+ "\nWHERE " 
					+ "\neff.effect >= 1 " 
					+ "\nAND " + weedWhereClause
					+ "AND cuc.culture_category_id = " + this.getCurrentCultureCategoryId() 
					+ "\nAND cul.culture_id = " + this.getCurrentCultureId()
					+ "\nORDER BY pro.name";
				} else if(this.getCurrentCultureCategoryId() != 0){
					// Category-only weed query; every shape returns one row per matching product
					// and weed pair, which getResults merges by product id.
					rawQuery = "SELECT " + "\n0, " + "\neff.effect, " + "\neff.v_faktormenge, " + "\neff.v_mengeha,"
					+ "\neff.product_id, " + "\neff.weed_id, " + "\npro.v_preiskgeur,"
					+ "\npro.v_preiskgeurfloat," + "\npro.name AS name_product,"
					+ "\npro.v_mittelinfo," + "\nwee.name AS name_weed," + "\nins.v_spritzfolge_1,"
					+ "\nins.v_spritzfolge_2," + "\nins.v_spritzfolge_3," + "\nv_drainierteflaeche,"
					+ "\nv_abstandzumgewaesser90prozentabdriftminderung,"
					+ "\nv_abstandzursaumstruktur90prozentabdriftminderung,"
					+ "\nv_abstandzumgewaesserbeihanglagenueber2prozent"
					+ "\nFROM effects eff"
					+ "\nLEFT OUTER JOIN weeds wee ON eff.weed_id = wee.weed_id"
					+ "\nLEFT OUTER JOIN products pro ON eff.product_id = pro.product_id"
					+ "\nJOIN culture_categories cuc ON pro.culture_category_id = cuc.culture_category_id"
					+ "\nLEFT OUTER JOIN injection_sequences ins ON pro.injection_sequence_id = ins.injection_sequence_id"
					+ "\nWHERE " 
					+ "\neff.effect >= 1 " 
					+ "\nAND " + weedWhereClause
					+ "AND cuc.culture_category_id = " + this.getCurrentCultureCategoryId() 
					+ "\nORDER BY pro.name";
				}
			}
		}
		// Null is returned when no SQL shape was chosen or no helper is set; getResults treats
		// both as no rows.
		if (rawQuery != null) {
			if (getDbHelper() != null) {
				SQLiteDatabase db = getDbHelper().getReadableDatabase();
				// The selectionArgs array is empty for the no-weed queries, which contain no
				// placeholders.
				return db.rawQuery(rawQuery, selectionArgs);
			} else {
				return null;
			}
		} else {
			return null;
		}

	}

	/**
	 * Runs the query, merges rows by product id, and returns a new sorted list. The Result objects
	 * in it are not reused by later calls.
	 */
	public List<Result> getResults() {
		int columnIndex;
		resultsMap.clear();
		Cursor resultsCursor = getResultsCursor();
		if (resultsCursor != null) {
			while (resultsCursor.moveToNext()) {
				// Defaults used when a column is absent from the chosen query: id 0, price 0.0,
				// factor 1.0, and null for text and effect.
				Integer result_product_id = 0;
				String result_product_name = null;
				String result_product_info = null;
				String result_pricekg_eur = null;
				Double result_pricekg_eur_float = 0.0;
				Double result_factor_amount = 1.0;
				String result_amount_ha = null;
				Integer result_effect_integer = null;
				String result_weed_name = null;
				String result_injection_sequence_1 = null;
				String result_injection_sequence_2 = null;
				String result_injection_sequence_3 = null;
				String result_v_drainierteFlaeche = null;
				String result_v_abstandZumGewaesser90ProzentAbdriftminderung = null;
				String result_v_abstandZurSaumstruktur90ProzentAbdriftminderung = null;
				String result_v_abstandZumGewaesserBeiHanglagenUeber2Prozent = null;

				// product_id
				columnIndex = resultsCursor.getColumnIndex("product_id");
				// getColumnIndex returns -1 for a missing column. Each query selects a literal 0
				// as its first column, so these named columns never sit at index 0, and > 0 only
				// skips columns the query lacks.
				if(columnIndex > 0){
					result_product_id = resultsCursor.getInt(columnIndex);
				}

				// product_name
				columnIndex = resultsCursor.getColumnIndex("name_product");
				if(columnIndex > 0){
					result_product_name = resultsCursor.getString(columnIndex);
				}

				// result_product_info
				columnIndex = resultsCursor.getColumnIndex("v_mittelinfo");
				if(columnIndex > 0){
					result_product_info = resultsCursor.getString(columnIndex);
				}

				// result_pricekg_eur
				columnIndex = resultsCursor.getColumnIndex("v_preiskgeur");
				if(columnIndex > 0){
					result_pricekg_eur = resultsCursor.getString(columnIndex);
				}

				// result_pricekg_eur_float
				columnIndex = resultsCursor.getColumnIndex("v_preiskgeurfloat");
				if(columnIndex > 0){
					result_pricekg_eur_float = resultsCursor.getDouble(columnIndex);
				}

				// result_factor_amount
				columnIndex = resultsCursor.getColumnIndex("v_faktormenge");
				if(columnIndex > 0){
					// In the no-weed queries this reads the constant 1 selected as v_faktormenge.
					result_factor_amount = resultsCursor.getDouble(columnIndex);
				}

				// result_amount_ha
				columnIndex = resultsCursor.getColumnIndex("v_mengeha");
				if(columnIndex > 0){
					result_amount_ha = resultsCursor.getString(columnIndex);
				}

				// result_effect_integer
				columnIndex = resultsCursor.getColumnIndex("effect");
				if(columnIndex > 0){
					result_effect_integer = resultsCursor.getInt(columnIndex);
				}

				// result_weed_name
				columnIndex = resultsCursor.getColumnIndex("name_weed");
				if(columnIndex > 0){
					result_weed_name = resultsCursor.getString(columnIndex);
				}

				// result_injection_sequence_1
				columnIndex = resultsCursor.getColumnIndex("v_spritzfolge_1");
				if(columnIndex > 0){
					result_injection_sequence_1 = resultsCursor.getString(columnIndex);
				}

				// result_injection_sequence_2
				columnIndex = resultsCursor.getColumnIndex("v_spritzfolge_2");
				if(columnIndex > 0){
					result_injection_sequence_2 = resultsCursor.getString(columnIndex);
				}

				// result_injection_sequence_3
				columnIndex = resultsCursor.getColumnIndex("v_spritzfolge_3");
				if(columnIndex > 0){
					result_injection_sequence_3 = resultsCursor.getString(columnIndex);
				}

				// result_v_drainierteFlaeche
				columnIndex = resultsCursor.getColumnIndex("v_drainierteflaeche");
				if(columnIndex > 0){
					result_v_drainierteFlaeche = resultsCursor.getString(columnIndex);
				}

				// result_v_abstandZumGewaesser90ProzentAbdriftminderung
				columnIndex = resultsCursor.getColumnIndex("v_abstandzumgewaesser90prozentabdriftminderung");
				if(columnIndex > 0){
					result_v_abstandZumGewaesser90ProzentAbdriftminderung = resultsCursor.getString(columnIndex);
				}

				// result_v_abstandZurSaumstruktur90ProzentAbdriftminderung
				columnIndex = resultsCursor.getColumnIndex("v_abstandzursaumstruktur90prozentabdriftminderung");
				if(columnIndex > 0){
					result_v_abstandZurSaumstruktur90ProzentAbdriftminderung = resultsCursor.getString(columnIndex);
				}

				// result_v_abstandZumGewaesserBeiHanglagenUeber2Prozent
				columnIndex = resultsCursor.getColumnIndex("v_abstandzumgewaesserbeihanglagenueber2prozent");
				if(columnIndex > 0){
					result_v_abstandZumGewaesserBeiHanglagenUeber2Prozent = resultsCursor.getString(columnIndex);
				}

				//Speichern des Ergebnisses in resultsMap
				Result temp_result = resultsMap.get(result_product_id);
				if (temp_result == null) {
					temp_result = new Result();
				}
					// Scalar fields are overwritten by each row of the same product, so the last
					// row's values remain.
					temp_result.setProductId(result_product_id);
				temp_result.setName(result_product_name);
				temp_result.setProductInfo(result_product_info);
				temp_result.setCurrentWeeds(getCurrentWeeds());
				temp_result.setPriceString(result_pricekg_eur);
				// Receives price, factor and amount together; without weeds the amount stays null
				// and the factor is 1.
				temp_result.setPriceAndMengeHa(result_pricekg_eur_float,
						result_factor_amount, result_amount_ha);

				// Add here effect to weed_name
				if (result_weed_name != null) {
					temp_result.setWeed(result_weed_name, result_effect_integer);
				}

				temp_result.setInjectionSequence1(result_injection_sequence_1);
				temp_result.setInjectionSequence2(result_injection_sequence_2);
				temp_result.setInjectionSequence3(result_injection_sequence_3);
				temp_result.setV_drainierteFlaeche(result_v_drainierteFlaeche);
				temp_result.setV_abstandZumGewaesser90ProzentAbdriftminderung(result_v_abstandZumGewaesser90ProzentAbdriftminderung);
				temp_result.setV_abstandZurSaumstruktur90ProzentAbdriftminderung(result_v_abstandZurSaumstruktur90ProzentAbdriftminderung);
				temp_result.setV_abstandZumGewaesserBeiHanglagenUeber2Prozent(result_v_abstandZumGewaesserBeiHanglagenUeber2Prozent);

				// Re-putting an existing key replaces the entry with the same object, so the map
				// keeps one Result per product.
				resultsMap.put(result_product_id, temp_result);
			} // while (resultsCursor.moveToNext())
			resultsCursor.close();
		}
		List<Result> sortedResultsList = new ArrayList<Result>();
		// Values come out in HashMap order, which has no set order; the sort below fixes the final
		// order.
		for (Result temp_result : resultsMap.values()) {
			sortedResultsList.add(temp_result);
		}
		// The comparator is chosen from the first element only. EffectComparator assumes every
		// Result has non-null effect values and sums. An empty list takes the name sort, which
		// leaves it unchanged.
		if (!sortedResultsList.isEmpty() && sortedResultsList.get(0).getEffectValue() != null) {
			Collections.sort(sortedResultsList, new EffectComparator());
		} else {
			Collections.sort(sortedResultsList, new NameComparator());
		}
		return sortedResultsList;
	}

	/**
	 * Vergleicht zwei Ergebnisse absteigend nach Effektivitätswerten.
	 * Bei Gleichheit wird nach der Gesamteffektivität (Summe) geprüft.
	 * Danach wird nach dem Namen geprüft.
	 */
	public class EffectComparator implements Comparator<Result> {
		@Override
		public int compare(Result r1, Result r2) {
			// The arguments are swapped to get a descending order: if r1 has 3 and r2 has 5, r2's
			// value compared with r1's is positive, so r1 is placed after r2.
			int result = r2.getEffectValue().compareTo(r1.getEffectValue());
			if (result == 0) {
				result = r2.getEffectValueSum().compareTo(
						r1.getEffectValueSum());
				if (result == 0) {
					// Only products with equal effect value and equal sum reach this step, and
					// they are ordered ascending by name.
					result = r1.getName().compareTo(r2.getName());
				}
			}
			return result;
		}
	}
	/**
	 * Ascending by name only. It is used for the no-weed results, whose Results get no weed
	 * entries.
	 */
	public class NameComparator implements Comparator<Result> {
		@Override
		public int compare(Result r1, Result r2) {
			// Products with the same name compare as equal; Collections.sort is stable, so they
			// keep their order from the map.
			return r1.getName().compareTo(r2.getName());
		}
	}


}
