/*
 * Checks the subscription gate. Without a stored subscription, a tap on a category in either entry
 * list starts nothing and a notice offers the subscription screen instead. Storing the
 * subscription opens that path. Demo mode also cuts result lists down to one row. Robolectric
 * shares no preferences between tests, so each test begins unsubscribed; the subscription is
 * stored only partway through.
 */
package de.lv.topUnkraut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import de.lv.topUnkraut.results.Result;
import de.lv.topUnkraut.results.ResultAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseGateTest {

    @Test
    public void withoutSubscriptionACategoryTapOpensNothingButOffersTheSubscription() {
        RecommendationActivity recommendation = TestSupport.start(RecommendationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendationActivity.class));
        // The gate must block before any intent is sent, so the shadow records no started
        // activity.
        TestSupport.tapListItem(recommendation.getListView(), 0);
        assertNull(shadowOf(recommendation).getNextStartedActivity());

        ProductSearchActivity search = TestSupport.start(ProductSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductSearchActivity.class));
        TestSupport.tapListItem(search.getListView(), 0);
        assertNull(shadowOf(search).getNextStartedActivity());

        // The notice comes from the search tap, the latest dialog shown; its positive button is
        // what leads to the subscription screen.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper, so it must run before the started intent
        // can be read.
        ShadowLooper.idleMainLooper();
        assertEquals(SubscriptionActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        // Once the flag is in preferences, the same activity passes the check without being
        // rebuilt, and the first row now leads on to ProductCulturesActivity.
        TestSupport.storeActiveSubscription();
        assertTrue(VerifyPurchaseHelper.verfiyPurchase(search));
        TestSupport.tapListItem(search.getListView(), 0);
        assertEquals(ProductCulturesActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void demoShowsOneRowOfAnUnsortedList() {
        List<Result> results = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            results.add(new Result());
        }
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(new Version(context).isDemo());
        // With three results, the third constructor argument decides the count: false gives 1 in
        // demo mode and true gives all 3. The last check shows that the limit follows the demo
        // state, not the argument alone.
        assertEquals(1, new ResultAdapter(context, results, false).getCount());
        assertEquals(3, new ResultAdapter(context, results, true).getCount());

        TestSupport.storeActiveSubscription();
        assertFalse(new Version(context).isDemo());
        assertEquals(3, new ResultAdapter(context, results, false).getCount());
    }
}
