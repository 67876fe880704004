package de.lv.topUnkraut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    private static final int[] HEADERS = {R.id.textViewProduct, R.id.textViewProduct2,
            R.id.textViewProduct3, R.id.textViewProduct4, R.id.textViewProduct5,
            R.id.textViewProduct6, R.id.textViewProduct7};
    private static final int[] TABLES = {R.id.tableViewProductTable1, R.id.tableViewProductTable2,
            R.id.tableViewProductTable3, R.id.tableViewProductTable4, R.id.tableViewProductTable5,
            R.id.tableViewProductTable6, R.id.tableViewProductTable7};

    private static ProductActivity product(int id, String priceHa, String mengeHa) {
        return TestSupport.start(ProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class)
                        .putExtra("PRODUCT_ID", id).putExtra("PRICEHA", priceHa)
                        .putExtra("MENGEHA", mengeHa));
    }

    /** The rows of section {@code table} (1 to 7), each row's texts joined by "|". */
    private static String section(ProductActivity activity, int table) {
        LinearLayout container = activity.findViewById(TABLES[table - 1]);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) container.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                rows.append(j == 0 ? "" : "|").append(((TextView) row.getChildAt(j)).getText());
            }
            rows.append("; ");
        }
        return rows.toString();
    }

    private static int visibleHeaders(ProductActivity activity) {
        int visible = 0;
        for (int i = 0; i < HEADERS.length; i++) {
            if (activity.findViewById(HEADERS[i]).getVisibility() == View.VISIBLE) {
                visible |= 1 << i;
            }
        }
        return visible;
    }

    @Test
    public void detailsFillTheSevenSectionsWithThePerHectareFiguresPassedIn() {
        ProductActivity activity = product(1, "31 \u20ac", "1,2 l/ha");
        assertEquals("Beispielmittel A", activity.getTitle().toString());
        assertEquals(0b1111111, visibleHeaders(activity));
        String first = section(activity, 1);
        assertTrue(first, first.startsWith("Einsatz|Nachauflauf Herbst; Stadien|BBCH 10-29; "
                + "Aufwandmenge (ha)|1,2 l/ha; Max. Aufwandmenge (ha)|1,5 l/ha; Preis je ha|31 \u20ac; "
                + "Preis je l/kg|26 \u20ac; "));
        assertEquals("ohne|50 %|75 %|90 %; 10 m|5 m|5 m|*; ", section(activity, 4));
        assertEquals("Wirkstoffe g/l/kg|Wirkstoff X 500, Wirkstoff Y 100; HRAC-Resistenzklasse|K3, F1; ",
                section(activity, 6));
        LinearLayout others = activity.findViewById(TABLES[6]);
        TextView number = others.getChildAt(others.getChildCount() - 1)
                .findViewById(R.id.textViewProductInformationValue);
        assertEquals("+49 511 1234567", number.getText().toString());
        assertEquals("tel:+495111234567", number.getUrls()[0].getURL());
    }

    @Test
    public void perHectareRowsOnlyWhenPassedAndDistanceTablesOnlyWithFourValues() {
        ProductActivity full = product(1, null, null);
        String first = section(full, 1);
        assertTrue(first, !first.contains("; Aufwandmenge (ha)|") && !first.contains("; Preis je ha|"));

        // Beispielmittel B holds three of the four water distances and nothing for 2, 3, 5 and 6.
        ProductActivity partial = product(2, null, null);
        assertEquals(0b1001001, visibleHeaders(partial));
        assertEquals("", section(partial, 4));
        assertEquals("Vertreiber|Beispiel Saaten AG; ", section(partial, 7));
    }

    @Test
    public void effectiveAgainstListsTheProductsWeedsUnderEffectHeadersStrongestFirst() {
        ProductActivity activity = product(1, null, null);
        activity.findViewById(R.id.buttonEffectiveAgainst).performClick();
        EffectiveAgainstActivity against = TestSupport.follow(activity, EffectiveAgainstActivity.class);
        assertEquals("Beispielmittel A wirkt gegen ...", against.getTitle().toString());

        ListView list = against.getListView();
        ListAdapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.textViewSectionHeader)).getText()).append(": ")
                    .append(((TextView) row.findViewById(R.id.textViewWeedName)).getText()).append("; ");
        }
        assertEquals("Sehr gute bis gute Wirkung: Ackerfuchsschwanz; Gute bis mittlere Wirkung: Windhalm; "
                + "Teilwirkung: Klettenlabkraut; ", rows.toString());
    }
}
