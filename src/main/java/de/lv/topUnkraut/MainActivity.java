/*
 * Runs the start screen: its buttons and options menu open the app's other screens. On creation it
 * connects to Google Play billing through the Checkout library, asks for all purchases and the
 * yearly subscription SKU, and stores in the application preferences whether that subscription is
 * active. VerifyPurchaseHelper.verfiyPurchase is called at creation and again after each
 * permission result.
 */
package de.lv.topUnkraut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;

public class MainActivity extends Activity {

    /**
     * Product id of the subscription; InventoryCallback checks it under the "subs" product type.
     */
    static final String SKU = "de.lv.topunkraut.subscription.1year";

    private ActivityCheckout mCheckout;

    private Inventory mInventory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);

        // Create a new checkout instance and open connection to Google Play billing.
        mCheckout = Checkout.forActivity(this, TUApplication.get(this).getBilling());
        // start is called before the inventory is made and loaded, so the load runs on this
        // started checkout.
        mCheckout.start();

        // create inventory
        mInventory = mCheckout.makeInventory();
        // load the products and active purchases (subscriptions)
        mInventory.load(Inventory.Request.create()
                .loadAllPurchases()
                .loadSkus("subs", SKU), new InventoryCallback());

        // verfiyPurchase is called in onCreate right after the load is requested, not from
        // InventoryCallback.
        VerifyPurchaseHelper.verfiyPurchase(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs the purchase check again, whatever the request code and results are.
        VerifyPurchaseHelper.verfiyPurchase(this);
    }

    private class PurchaseListener extends EmptyRequestListener<Purchase> {
        @Override
        public void onSuccess(Purchase product) {
        }

        @Override
        public void onError(int response, Exception e) {
        }
    }

    private class InventoryCallback implements Inventory.Callback {
        @Override
        public void onLoaded(Inventory.Products products) {
            final Inventory.Product product = products.get("subs");
            // Stores true under subscriptionActive when the subs product shows SKU as purchased
            // and false otherwise, so every completed load overwrites the previous value.
            if (product.isPurchased(SKU)) {
                // Purchase was found.
                TUApplication.getInstance().saveToPreferences("subscriptionActive", true);
            } else {
                TUApplication.getInstance().saveToPreferences("subscriptionActive", false);
            }
        }
    }

    // region Menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Each of the four menu ids starts its screen and returns true; other ids fall through to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.menu_recommendations) {
            startActivity(new Intent(this, RecommendationActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_product_search) {
            startActivity(new Intent(this, ProductSearchActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_informations) {
            startActivity(new Intent(this, InformationsActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_subscription) {
            startActivity(new Intent(this, SubscriptionActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // endregion

    // region buttons

    /**
     * start recommendation activity
     * @param v
     */
    public void onClickRecommendation(View v) {
        // The View argument is not read; each button handler only starts one screen.
        Intent i = new Intent(this, RecommendationActivity.class);
        startActivity(i);
    }

    /**
     * start product search
     *
     * @param v
     */
    public void onClickProductSearch(View v) {
        Intent i = new Intent(this, ProductSearchActivity.class);
        startActivity(i);
    }

    /**
     * start informations
     *
     * @param v
     */
    public void onClickInformations(View v) {
        Intent i = new Intent(this, InformationsActivity.class);
        startActivity(i);
    }

    /**
     * start subscription info
     *
     * @param v
     */
    public void onClickSubscription(View v) {
        Intent i = new Intent(this, SubscriptionActivity.class);
        startActivity(i);
    }

    // endregion
}
