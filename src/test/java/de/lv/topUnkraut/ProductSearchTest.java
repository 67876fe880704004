package de.lv.topUnkraut;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest {

    @Before
    public void subscribe() {
        TestSupport.storeActiveSubscription();
    }

    private static String rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.textViewProduct)).getText()).append(": ")
                    .append(((TextView) row.findViewById(R.id.textViewPrice)).getText()).append("; ");
        }
        return rows.toString();
    }

    @Test
    public void categoryCropAndSubCropListTheirProductsByNameWithPricePerKgOrLitre() {
        ProductSearchActivity search = TestSupport.start(ProductSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductSearchActivity.class));
        TestSupport.tapListItem(search.getListView(), 0); // Wintergetreide (Herbst)
        ProductCulturesActivity cultures = TestSupport.follow(search, ProductCulturesActivity.class);
        TestSupport.tapListItem(cultures.getListView(), 1); // Winterweizen
        ProductSubCulturesActivity subCultures =
                TestSupport.follow(cultures, ProductSubCulturesActivity.class);
        TestSupport.tapListItem(subCultures.getListView(), 0); // Nachauflauf
        ResultsActivity results = TestSupport.follow(subCultures, ResultsActivity.class);

        // Beispielmittel C comes with an injection sequence and is left out.
        assertEquals("Beispielmittel A: 26 \u20ac l/kg; Beispielmittel B: 18 \u20ac l/kg; ",
                rows(results.getListView()));

        TestSupport.tapListItem(results.getListView(), 1);
        Intent product = shadowOf(results).getNextStartedActivity();
        assertEquals(2, product.getIntExtra("PRODUCT_ID", 0));
        assertEquals(null, product.getStringExtra("PRICEHA"));
    }

    @Test
    public void categoryOrCropWithoutNextLevelGoesStraightToTheResults() {
        ProductSearchActivity search = TestSupport.start(ProductSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductSearchActivity.class));
        TestSupport.tapListItem(search.getListView(), 2); // Sonstiges
        ResultsActivity results = TestSupport.follow(search, ResultsActivity.class);
        assertEquals("Beispielmittel F: 10 \u20ac l/kg; ", rows(results.getListView()));

        ProductCulturesActivity cultures = TestSupport.start(ProductCulturesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductCulturesActivity.class)
                        .putExtra("CULTURE_CATEGORY_ID", 1));
        TestSupport.tapListItem(cultures.getListView(), 0); // Wintergerste
        results = TestSupport.follow(cultures, ResultsActivity.class);
        assertEquals("Beispielmittel D: 12 \u20ac l/kg; ", rows(results.getListView()));
    }
}
