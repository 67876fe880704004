package de.lv.topUnkraut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class InformationsAndSubscriptionTest {

    private static MainActivity main() {
        return TestSupport.start(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    @Test
    public void informationsButtonShowsTheBundledPage() throws Exception {
        MainActivity activity = main();
        activity.findViewById(R.id.buttonInformations).performClick();
        InformationsActivity informations = TestSupport.follow(activity, InformationsActivity.class);
        ViewGroup content = informations.findViewById(android.R.id.content);
        assertEquals("file:///android_asset/HTML/informations.html",
                shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        try (InputStream html = informations.getAssets().open("HTML/informations.html")) {
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8)
                    .contains("<h1>Informationen</h1>"));
        }
    }

    @Test
    public void subscriptionPurchaseEndsUnpaidWithoutAStore() throws Exception {
        MainActivity activity = main();
        activity.findViewById(R.id.buttonSubscription).performClick();
        SubscriptionActivity subscription = TestSupport.follow(activity, SubscriptionActivity.class);
        assertEquals("Abonnement", ((TextView) subscription.findViewById(
                R.id.title_subscription_management)).getText().toString());
        assertEquals(subscription.getString(R.string.subscription_description),
                ((TextView) subscription.findViewById(R.id.subscription_description)).getText().toString());

        subscription.findViewById(R.id.subscription_table_row).performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Der Kauf konnte nicht abgeschlossen werden.", ShadowToast.getTextOfLatestToast());
        assertTrue(new Version(subscription).isDemo());
    }
}
