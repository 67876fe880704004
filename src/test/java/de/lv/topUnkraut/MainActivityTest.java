package de.lv.topUnkraut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsFromLauncherWithFourButtonsStoresUnsubscribedStateAndShowsNotice()
            throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("de.lv.topUnkraut");
        MainActivity activity = TestSupport.start(MainActivity.class, launcher);

        int[] buttons = {R.id.buttonRecommendation, R.id.buttonProductSearch,
                R.id.buttonInformations, R.id.buttonSubscription};
        String[] words = {"Empfehlung", "Mittelsuche", "Informationen", "Abonnement"};
        Class<?>[] opened = {RecommendationActivity.class, ProductSearchActivity.class,
                InformationsActivity.class, SubscriptionActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Button button = activity.findViewById(buttons[i]);
            assertEquals(words[i], button.getText().toString());
            button.performClick();
            assertEquals(opened[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // Without Google Play the inventory loads as not purchased, and that is stored.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        TestSupport.waitFor(() -> preferences.contains("subscriptionActive"));
        assertFalse(preferences.getBoolean("subscriptionActive", true));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Every screen inflates R.menu.main and maps its four items to the same four screens. */
    @Test
    public void menuOpensTheFourScreensFromEveryScreen() {
        Bundle category = new Bundle();
        category.putInt("CULTURE_CATEGORY_ID", 1);
        Bundle culture = new Bundle(category);
        culture.putInt("CULTURE_ID", 1);
        Bundle subCulture = new Bundle(culture);
        subCulture.putInt("SUBCULTURE_ID", 1);
        Bundle product = new Bundle();
        product.putInt("PRODUCT_ID", 1);
        product.putString("PRODUCT_NAME", "Beispielmittel A");
        Bundle image = new Bundle();
        image.putString("WEED", "Windhalm");
        image.putString("IMAGE", "windhalm_1.jpg");
        Object[][] all = {
                {MainActivity.class, null}, {RecommendationActivity.class, null},
                {RecommendationCulturesActivity.class, category},
                {RecommendationSubCulturesActivity.class, culture},
                {RecommendationWeedsActivity.class, subCulture}, {ResultsActivity.class, subCulture},
                {ProductSearchActivity.class, null}, {ProductCulturesActivity.class, category},
                {ProductSubCulturesActivity.class, culture}, {ProductActivity.class, product},
                {EffectiveAgainstActivity.class, product}, {ImageDetailActivity.class, image},
                {InformationsActivity.class, null}, {SubscriptionActivity.class, null}};
        int[] items = {R.id.menu_recommendations, R.id.menu_product_search, R.id.menu_informations,
                R.id.menu_subscription};
        Class<?>[] opened = {RecommendationActivity.class, ProductSearchActivity.class,
                InformationsActivity.class, SubscriptionActivity.class};
        for (Object[] screen : all) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            if (screen[1] != null) {
                intent.putExtras((Bundle) screen[1]);
            }
            Activity activity = TestSupport.start(type, intent);
            RoboMenu menu = new RoboMenu(activity);
            assertTrue(activity.onCreateOptionsMenu(menu));
            assertEquals(type.getSimpleName(), 4, menu.size());
            for (int i = 0; i < items.length; i++) {
                assertTrue(activity.onOptionsItemSelected(menu.findItem(items[i])));
                assertEquals(type.getSimpleName(), opened[i].getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }
}
