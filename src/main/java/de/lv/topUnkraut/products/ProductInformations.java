/*
 * Loads one row of the products table from the app's SQLite database and turns its non-null
 * columns into labelled ProductInformation entries, each tagged with a group number from 1 to 7.
 * Callers set the database helper and the product id, then call getProductInformationsForTable for
 * one group. The first such call runs getCursor and getProductInformations and caches the whole
 * list; later calls only filter that cache. The product name is read from the same row while
 * loading, so getProductName returns null until a group has been requested. Two helpers merge the
 * five active-substance slots and their HRAC classes into single comma-separated values.
 */
package de.lv.topUnkraut.products;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.lv.topUnkraut.DataBaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds the query inputs (helper and id), the cached entry list and the product name that loading
 * fills in. It opens no database of its own, so nothing can be loaded until both setDbHelper and
 * setProductId have been called.
 */
public class ProductInformations {
    /**
     * Source of the readable database; if it is null, getCursor returns null and the entry list
     * stays empty.
     */
    private DataBaseHelper dbHelper;
    /**
     * Primary key matched against product_id; zero or negative values are treated as "no product"
     * and skip the query.
     */
    private int productId;

    /**
     * Has no setter; it is assigned only inside getProductInformations, and only when the name
     * column is non-null.
     */
    private String productName;

    /**
     * Lazily built cache of every entry for the product across all groups. It is filled once and
     * never cleared, so changing the id or helper after the first lookup does not reload it.
     */
    private List<ProductInformation> productInformations;

    private String culture;

    public String getCulture() {
        return culture;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public DataBaseHelper getDbHelper() {
        return dbHelper;
    }

    public void setDbHelper(DataBaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Returns null until getProductInformationsForTable has run at least once, because the name
     * comes from that load.
     */
    public String getProductName() {
        return this.productName;
    }

    /**
     * Builds the query cursor for the current product, or returns null when the helper is missing
     * or the id is not positive. The caller owns the returned cursor and must close it.
     */
    private Cursor getCursor() {
        if (this.dbHelper == null || this.productId <= 0) {
            return null;
        }
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // Selects every column so that getProductInformations and the two helpers can look up any
        // v_ column by name on the same row.
        String sql = "SELECT *\n" +
                "FROM products\n" +
                "WHERE product_id = ?";
        // The id is passed as a bound argument rather than concatenated into the SQL, e.g. id 42
        // becomes the single argument "42" for the placeholder.
        return db.rawQuery(sql, new String[]{String.valueOf(this.getProductId())});
    }

    /**
     * Reads the first row of the cursor and emits one entry for each checked column that is not
     * SQL NULL, in a fixed order. That order is the display order, because
     * getProductInformationsForTable keeps list order when filtering. Every entry sets name, value
     * and group number. Columns holding NULL add nothing, so a product with few filled columns
     * yields a short list. A null cursor yields an empty list.
     */
    private List<ProductInformation> getProductInformations() {
        ProductInformation tmpInformation;
        List<ProductInformation> result = new ArrayList<>();
        // May be null (no helper or no valid id); the null checks below and before close depend on
        // this.
        Cursor cursor = getCursor();
        if (cursor != null) {
            // Only row 0 is read; the id lookup is expected to match a single product.
            cursor.moveToPosition(0);
            // Also sets the name read by getProductName; every other block only appends to result.
            if (cursor.getString(cursor.getColumnIndex("name")) != null) {
                this.productName = cursor.getString(cursor.getColumnIndex("name"));
            }
            // Each block follows the same pattern: test the column for NULL, then copy its text
            // under a fixed German label. Blocks with group number 1 form the general product
            // data.
            if (cursor.getString(cursor.getColumnIndex("v_einsatz")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Einsatz");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_einsatz")));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_stadien")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Stadien");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_stadien")));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_packmischungbestehtaus")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Pack/Mischung besteht aus");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_packmischungbestehtaus")));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }
            // A non-null maximum rate adds two entries: a label-only one with a null value, then
            // the actual maximum. Both are skipped when the column is NULL.
            if (cursor.getString(cursor.getColumnIndex("v_maxaufwandmengeha")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Aufwandmenge (ha)");
                // The null value is deliberate for this row; consumers of group 1 must handle
                // ProductInformation values that are null.
                tmpInformation.setValue(null);
                tmpInformation.setTable(1);
                result.add(tmpInformation);

                tmpInformation = new ProductInformation();
                tmpInformation.setName("Max. Aufwandmenge (ha)");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_maxaufwandmengeha")));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }
            // Like the rate block, this adds a label-only entry with a null value followed by the
            // formatted price per l/kg.
            if (cursor.getString(cursor.getColumnIndex("v_preiskgeurfloat")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Preis je ha");
                tmpInformation.setValue(null);
                tmpInformation.setTable(1);
                result.add(tmpInformation);

                tmpInformation = new ProductInformation();
                tmpInformation.setName("Preis je l/kg");
                // Read as a double and rounded to whole units with a euro sign, e.g. 12.6 gives
                // "13 €". String.format uses the default locale, so the digits follow the device's
                // number format.
                tmpInformation.setValue(String.format("%.0f \u20AC", cursor.getDouble(cursor.getColumnIndex("v_preiskgeurfloat"))));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_gebinde")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Gebinde");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_gebinde")));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_spritzfolge")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Spritzfolge");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_spritzfolge")));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_spritzabstand")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Spritzabstand");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_spritzabstand")));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_regenfest")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Regenfest");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_regenfest")));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_inpurahleinsetzbar")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("in pur AHL?");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_inpurahleinsetzbar")));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_einschraenkung")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Einschränkung");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_einschraenkung")));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_saattiefe")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Saattiefe");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_saattiefe")));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_sorte")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Sorte");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_sorte")));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_einsatzbedingungen")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Einsatzbedingungen");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_einsatzbedingungen")));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_drainierteflaeche")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Drainierte Flächen");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_drainierteflaeche")));
                tmpInformation.setTable(1);
                result.add(tmpInformation);
            }

            // Group 2 holds further requirements and notes, kept apart from the general data in
            // group 1.
            if (cursor.getString(cursor.getColumnIndex("v_weitereauflagen")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Weitere Auflagen");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_weitereauflagen")));
                tmpInformation.setTable(2);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_hinweis")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Hinweise");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_hinweis")));
                tmpInformation.setTable(2);
                result.add(tmpInformation);
            }
            // Group 3 has only this one entry, for slopes above two percent combined with plough
            // seeding.
            if (cursor.getString(cursor.getColumnIndex("v_abstandzumgewaesserbeihanglagenueber2prozent")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("> 2 % Hangneigung und Pflugsaat");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_abstandzumgewaesserbeihanglagenueber2prozent")));
                tmpInformation.setTable(3);
                result.add(tmpInformation);
            }
            // Group 4 collects the four water-distance columns, ordered no drift reduction, then
            // 50, 75 and 90 percent.
            if (cursor.getString(cursor.getColumnIndex("v_abstandzumgewaesserohneabdriftminderung")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Abstand zum Gewässer ohne Abdriftminderung");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_abstandzumgewaesserohneabdriftminderung")));
                tmpInformation.setTable(4);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_abstandzumgewaesser50prozentabdriftminderung")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Abstand zum Gewässer 50 % Abdriftminderung");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_abstandzumgewaesser50prozentabdriftminderung")));
                tmpInformation.setTable(4);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_abstandzumgewaesser75prozentabdriftminderung")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Abstand zum Gewässer 75 % Abdriftminderung");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_abstandzumgewaesser75prozentabdriftminderung")));
                tmpInformation.setTable(4);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_abstandzumgewaesser90prozentabdriftminderung")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Abstand zum Gewässer 90 % Abdriftminderung");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_abstandzumgewaesser90prozentabdriftminderung")));
                tmpInformation.setTable(4);
                result.add(tmpInformation);
            }
            // Group 5 repeats the same four drift-reduction steps for the distance to border
            // structures.
            if (cursor.getString(cursor.getColumnIndex("v_abstandzursaumstrukturohneabdriftminderung")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Abstand zur Saumstruktur ohne Abdriftminderung");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_abstandzursaumstrukturohneabdriftminderung")));
                tmpInformation.setTable(5);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_abstandzursaumstruktur50prozentabdriftminderung")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Abstand zur Saumstruktur 50 % Abdriftminderung");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_abstandzursaumstruktur50prozentabdriftminderung")));
                tmpInformation.setTable(5);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_abstandzursaumstruktur75prozentabdriftminderung")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Abstand zur Saumstruktur 75 % Abdriftminderung");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_abstandzursaumstruktur75prozentabdriftminderung")));
                tmpInformation.setTable(5);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_abstandzursaumstruktur90prozentabdriftminderung")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Abstand zur Saumstruktur 90 % Abdriftminderung");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_abstandzursaumstruktur90prozentabdriftminderung")));
                tmpInformation.setTable(5);
                result.add(tmpInformation);
            }
            // Slot a's substance column decides whether the merged substances entry appears at
            // all. If slot a is NULL, slots b to e are not shown even when they are filled.
            if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffawirkstoff")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Wirkstoffe g/l/kg");
                // The value merges slots a to e through getActiveSubstances rather than copying
                // one column.
                tmpInformation.setValue(getActiveSubstances(cursor));
                tmpInformation.setTable(6);
                result.add(tmpInformation);
            }
            // As with substances, slot a's HRAC column gates the merged HRAC entry for all five
            // slots.
            if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffahrac")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("HRAC-Resistenzklasse");
                tmpInformation.setValue(getHRAC(cursor));
                tmpInformation.setTable(6);
                result.add(tmpInformation);
            }
            // Group 7 gathers the remaining product details, from formulation through to the
            // distributor's phone number.
            if (cursor.getString(cursor.getColumnIndex("v_formulierung")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Formulierung");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_formulierung")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_mischbar")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Mischbar");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_mischbar")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_nichtmischbar")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Nicht mischbar");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_nichtmischbar")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_spritzenreinigung")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Spritzenreinigung");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_spritzenreinigung")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_nachbaunachnormalerernte")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Nachbau nach normaler Ernte");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_nachbaunachnormalerernte")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_nachbaubeivorzeitigemumbruch")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Nachbau bei vorzeitigem Umbruch");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_nachbaubeivorzeitigemumbruch")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_untersaat")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Untersaat");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_untersaat")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }

            if (cursor.getString(cursor.getColumnIndex("v_wasser")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Wasser (ha)");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_wasser")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }

            if (cursor.getString(cursor.getColumnIndex("v_zulassungbis")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Zulassung bis");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_zulassungbis")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_wartezeit")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Wartezeit");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_wartezeit")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_paragraph")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Einsatzmöglichkeit nach");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_paragraph")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_anwendungshaeufigkeit")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Anwendungshäufigkeit");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_anwendungshaeufigkeit")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_bienen")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Bienen");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_bienen")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }
            if (cursor.getString(cursor.getColumnIndex("v_vertreiber")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Vertreiber");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_vertreiber")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }

            if (cursor.getString(cursor.getColumnIndex("v_telefon")) != null) {
                tmpInformation = new ProductInformation();
                tmpInformation.setName("Tel.");
                tmpInformation.setValue(cursor.getString(cursor.getColumnIndex("v_telefon")));
                tmpInformation.setTable(7);
                result.add(tmpInformation);
            }
        }
        // Closing here, after all reads, releases the cursor; the helpers receive the same cursor
        // and must not close it themselves.
        if (cursor != null) {
            cursor.close();
        }
        // Contains entries for all groups; filtering by group happens only in
        // getProductInformationsForTable.
        return result;
    }

    /**
     * Returns the entries whose group number equals table, in load order, as a new list. The first
     * call triggers the database load and caches it. A group number with no entries, or a product
     * that could not be loaded, gives an empty list, never null.
     */
    public List<ProductInformation> getProductInformationsForTable(int table) {
        // The cache test is on null, not emptiness: an empty result from a failed load is cached
        // too and is not retried.
        if (this.productInformations == null) {
            this.productInformations = this.getProductInformations();
        }
        List<ProductInformation> result = new ArrayList<>();
        // A linear scan over the cached list; each call builds a new result list, so callers may
        // modify it without touching the cache.
        for (ProductInformation tmpInformation : this.productInformations) {
            if (tmpInformation.getTable() == table) {
                result.add(tmpInformation);
            }
        }
        return result;
    }

    /**
     * Merges the substance name and amount of slots a to e into one string, e.g. a = "X" with
     * "250" and b = "Y" with NULL give "X 250, Y ". Slots whose name is NULL or empty are dropped,
     * while a missing amount only leaves a trailing space.
     */
    private String getActiveSubstances(Cursor cursor) {
        List<String> values = new ArrayList<>();
        // Both locals start as empty strings so that a NULL column reads as "" instead of null,
        // which keeps isEmpty and String.format usable.
        String wirkstoff = "";
        String kg = "";
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffawirkstoff")) != null) {
            wirkstoff = cursor.getString(cursor.getColumnIndex("v_hracwirkstoffawirkstoff"));
        }
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffakg")) != null) {
            kg = cursor.getString(cursor.getColumnIndex("v_hracwirkstoffakg"));
        }
        // A slot with an amount but no name is skipped entirely, so amounts never appear without
        // their substance.
        if (!wirkstoff.isEmpty()) {
            values.add(String.format("%s %s", wirkstoff, kg));
        }

        // Resetting before each slot is needed: without it, a NULL column would keep the previous
        // slot's name or amount and print it again.
        wirkstoff = "";
        kg = "";
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffbwirkstoff")) != null) {
            wirkstoff = cursor.getString(cursor.getColumnIndex("v_hracwirkstoffbwirkstoff"));
        }
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffbkg")) != null) {
            kg = cursor.getString(cursor.getColumnIndex("v_hracwirkstoffbkg"));
        }
        if (!wirkstoff.isEmpty()) {
            values.add(String.format("%s %s", wirkstoff, kg));
        }

        wirkstoff = "";
        kg = "";
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffcwirkstoff")) != null) {
            wirkstoff = cursor.getString(cursor.getColumnIndex("v_hracwirkstoffcwirkstoff"));
        }
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffckg")) != null) {
            kg = cursor.getString(cursor.getColumnIndex("v_hracwirkstoffckg"));
        }
        if (!wirkstoff.isEmpty()) {
            values.add(String.format("%s %s", wirkstoff, kg));
        }

        wirkstoff = "";
        kg = "";
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffdwirkstoff")) != null) {
            wirkstoff = cursor.getString(cursor.getColumnIndex("v_hracwirkstoffdwirkstoff"));
        }
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffdkg")) != null) {
            kg = cursor.getString(cursor.getColumnIndex("v_hracwirkstoffdkg"));
        }
        if (!wirkstoff.isEmpty()) {
            values.add(String.format("%s %s", wirkstoff, kg));
        }

        wirkstoff = "";
        kg = "";
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffewirkstoff")) != null) {
            wirkstoff = cursor.getString(cursor.getColumnIndex("v_hracwirkstoffewirkstoff"));
        }
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffekg")) != null) {
            kg = cursor.getString(cursor.getColumnIndex("v_hracwirkstoffekg"));
        }
        if (!wirkstoff.isEmpty()) {
            values.add(String.format("%s %s", wirkstoff, kg));
        }

        // Joins the collected slots with ", "; with no named slots the result is an empty string.
        return StringUtils.join(values, ", ");
    }

    /**
     * Collects the HRAC class of slots a to e in slot order and joins them with ", ", e.g. "A, B"
     * when only slots a and b are filled. Unlike getActiveSubstances it drops only NULL columns,
     * so an empty string is still joined in.
     */
    private String getHRAC(Cursor cursor) {
        List<String> values = new ArrayList<>();
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffahrac")) != null) {
            values.add(cursor.getString(cursor.getColumnIndex("v_hracwirkstoffahrac")));
        }
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffbhrac")) != null) {
            values.add(cursor.getString(cursor.getColumnIndex("v_hracwirkstoffbhrac")));
        }
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffchrac")) != null) {
            values.add(cursor.getString(cursor.getColumnIndex("v_hracwirkstoffchrac")));
        }
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffdhrac")) != null) {
            values.add(cursor.getString(cursor.getColumnIndex("v_hracwirkstoffdhrac")));
        }
        if (cursor.getString(cursor.getColumnIndex("v_hracwirkstoffehrac")) != null) {
            values.add(cursor.getString(cursor.getColumnIndex("v_hracwirkstoffehrac")));
        }
        // An empty list gives an empty string here, which becomes the entry's value as-is.
        return StringUtils.join(values, ", ");
    }
}
