package de.lv.topUnkraut;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Lets the lists open only with an active subscription.
 */
public class VerifyPurchaseHelper {

    /**
     * Returns true with an active subscription. Otherwise shows a notice that offers the
     * subscription screen and returns false.
     */
    public static boolean verfiyPurchase(final Activity activity) {
        if (!new Version(activity).isDemo()) {
            return true;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Abonnement erforderlich")
                .setMessage("Die Listen stehen nur mit einem aktiven Abonnement zur Verfügung.")
                .setPositiveButton("Zum Abonnement", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, SubscriptionActivity.class));
                    }
                })
                .setNegativeButton("Abbrechen", null)
                .show();
        return false;
    }
}
