/*
 * Drives the recommendation flow end to end against the bundled database. Each screen is built
 * from the intent the previous screen started, through category, crop, sub-crop and weeds, to the
 * ranked result list. It then checks the rows, the injection-sequence row and the extras passed to
 * the product screen. Other tests cover the five-weed limit, a category that skips crops, and
 * reuse of one Results object across two selections.
 */
package de.lv.topUnkraut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.lv.topUnkraut.results.Result;
import de.lv.topUnkraut.results.Results;
import de.lv.topUnkraut.weeds.Weed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RecommendationTest {

    /**
     * Every test here needs to get past the purchase gate, which PurchaseGateTest shows blocks the
     * first category tap.
     */
    @Before
    public void subscribe() {
        TestSupport.storeActiveSubscription();
    }

    /**
     * Hidden views read as "-", so a row string also shows which fields the adapter chose to hide,
     * not just their text.
     */
    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    @Test
    public void categoryCropSubCropAndTwoWeedsGiveProductsRankedByEffect() {
        RecommendationActivity categories = TestSupport.start(RecommendationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendationActivity.class));
        TestSupport.tapListItem(categories.getListView(), 0); // Wintergetreide (Herbst)
        RecommendationCulturesActivity cultures =
                TestSupport.follow(categories, RecommendationCulturesActivity.class);
        TestSupport.tapListItem(cultures.getListView(), 1); // Winterweizen
        RecommendationSubCulturesActivity subCultures =
                TestSupport.follow(cultures, RecommendationSubCulturesActivity.class);
        TestSupport.tapListItem(subCultures.getListView(), 0); // Nachauflauf
        RecommendationWeedsActivity weeds =
                TestSupport.follow(subCultures, RecommendationWeedsActivity.class);
        TestSupport.tapListItem(weeds.getListView(), 0); // Ackerfuchsschwanz
        TestSupport.tapListItem(weeds.getListView(), 5); // Windhalm
        // The weeds screen starts nothing on a tap; only the next button starts ResultsActivity
        // with the chosen weeds.
        weeds.findViewById(R.id.nextButton).performClick();
        ResultsActivity results = TestSupport.follow(weeds, ResultsActivity.class);

        // Rows are built fresh through the adapter, not read from the laid-out list, so each row's
        // views are checked regardless of what is on screen.
        ListView list = results.getListView();
        ListAdapter adapter = list.getAdapter();
        assertEquals(3, adapter.getCount());
        String[] rows = new String[3];
        for (int i = 0; i < 3; i++) {
            View row = adapter.getView(i, null, list);
            rows[i] = text(row, R.id.textViewSectionHeader) + " | " + text(row, R.id.textViewProduct)
                    + " | " + text(row, R.id.textViewWeed1) + " " + text(row, R.id.textViewRating1)
                    + " | " + text(row, R.id.textViewWeed2) + " " + text(row, R.id.textViewRating2)
                    + " | " + text(row, R.id.textViewPrice);
        }
        assertEquals("Sehr gute bis gute Wirkung | Beispielmittel A | Ackerfuchsschwanz \u2605\u2605\u2605"
                + " | Windhalm \u2605\u2605 | 31 \u20ac/ha", rows[0]);
        assertEquals("Gute bis mittlere Wirkung | Beispielmittel B | Ackerfuchsschwanz \u2605"
                + " | Windhalm \u2605\u2605\u2605 | 27 \u20ac/ha", rows[1]);
        // Beispielmittel C falls in the same category as B, so its header is hidden and reads "-".
        // This implies a header shows only on the first row of each category.
        assertEquals("- | Beispielmittel C | Ackerfuchsschwanz \u2605\u2605"
                + " | Windhalm \u2605\u2605 | 32 \u20ac/ha", rows[2]);
        // The third row has a different layout, marked by its tag, that also carries the injection
        // sequence line.
        View injection = adapter.getView(2, null, list);
        assertEquals("result_injection_sequence_item", injection.getTag());
        assertEquals("Herbst: Beispielmittel C 1,0 kg/ha",
                text(injection, R.id.textViewInjectionSequence1));

        TestSupport.tapListItem(list, 0);
        Intent product = shadowOf(results).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(1, product.getIntExtra("PRODUCT_ID", 0));
        // The price extra is passed without the "/ha" suffix shown in the row, while the amount
        // keeps its unit.
        assertEquals("31 \u20ac", product.getStringExtra("PRICEHA"));
        assertEquals("1,2 l/ha", product.getStringExtra("MENGEHA"));
    }

    @Test
    public void atMostFiveWeedsAreChosenAndNextNeedsOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendationWeedsActivity.class)
                .putExtra("CULTURE_CATEGORY_ID", 1).putExtra("CULTURE_ID", 1).putExtra("SUBCULTURE_ID", 1);
        RecommendationWeedsActivity weeds = TestSupport.start(RecommendationWeedsActivity.class, intent);
        View next = weeds.findViewById(R.id.nextButton);
        assertEquals(6, weeds.getListView().getAdapter().getCount());
        assertFalse(next.isEnabled());

        TestSupport.tapListItem(weeds.getListView(), 0);
        assertTrue(next.isEnabled());
        // A second tap on the same row deselects it, leaving nothing chosen, so next is disabled
        // again.
        TestSupport.tapListItem(weeds.getListView(), 0);
        assertFalse(next.isEnabled());

        // Row 0 was deselected above, so this loop selects all six afresh. The test expects only
        // five to be kept, with Vogelmiere fifth.
        for (int i = 0; i < 6; i++) {
            TestSupport.tapListItem(weeds.getListView(), i);
        }
        next.performClick();
        ArrayList<Weed> chosen = shadowOf(weeds).getNextStartedActivity()
                .getParcelableArrayListExtra("WEEDS");
        assertEquals(5, chosen.size());
        assertEquals("Vogelmiere", chosen.get(4).getName());
    }

    @Test
    public void categoryWithoutCropsGoesStraightToTheWeeds() {
        RecommendationActivity categories = TestSupport.start(RecommendationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendationActivity.class));
        // For this category the cultures and sub-cultures screens are skipped, and the weeds list
        // for it has only two entries.
        TestSupport.tapListItem(categories.getListView(), 2); // Sonstiges
        RecommendationWeedsActivity weeds = TestSupport.follow(categories, RecommendationWeedsActivity.class);
        assertEquals(2, weeds.getListView().getAdapter().getCount()); // Ehrenpreis, Vogelmiere
    }

    /**
     * Changes only the sub-crop and the weed list on an existing Results, then reads the result
     * names in their returned order, each followed by "; ".
     */
    private static String names(Results results, int subCultureId, String weedName) {
        Weed weed = new Weed();
        weed.setName(weedName);
        results.setCurrentSubCultureId(subCultureId);
        results.setCurrentWeeds(Collections.singletonList(weed));
        StringBuilder names = new StringBuilder();
        for (Result result : results.getResults()) {
            names.append(result.getName()).append("; ");
        }
        return names.toString();
    }

    @Test
    public void aChangedSelectionListsOnlyItsOwnProducts() throws Exception {
        DataBaseHelper dbHelper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // The database must be created before it is opened, and it is closed at the end of the
        // test.
        dbHelper.createDataBase();
        dbHelper.openDataBase();
        Results results = new Results();
        results.setDbHelper(dbHelper);
        results.setCurrentCultureCategoryId(1);
        results.setCurrentCultureId(1);
        assertEquals("Beispielmittel B; Beispielmittel A; Beispielmittel C; ",
                names(results, 1, "Windhalm")); // Nachauflauf
        // After switching to the second sub-crop, only its one product is listed. None of the
        // three earlier products are carried over, so the results are rebuilt for each selection.
        assertEquals("Beispielmittel G; ", names(results, 2, "Ackerfuchsschwanz")); // Vorauflauf
        dbHelper.close();
    }
}
