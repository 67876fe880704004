package de.lv.topUnkraut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Steps shared by the tests: the test's own subscription, list taps, following a started
 * activity and waiting for the billing client's background answers.
 */
final class TestSupport {

    private TestSupport() {
    }

    /** The only way a test gets past the purchase check: it stores the subscription itself. */
    static void storeActiveSubscription() {
        TUApplication.getInstance().saveToPreferences("subscriptionActive", true);
    }

    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    static void tapListItem(ListView listView, int position) {
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position,
                listView.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity that {@code from} asked for last, with the intent it was given. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    /** Runs the main looper until the condition holds; the billing client answers from a thread. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
