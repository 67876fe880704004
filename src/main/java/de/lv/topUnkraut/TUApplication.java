package de.lv.topUnkraut;

import android.app.Activity;
import android.app.Application;
import android.preference.PreferenceManager;

import org.solovyev.android.checkout.Billing;

/**
 * The application: keeps the one billing connection that every checkout of the app shares and
 * stores settings such as "subscriptionActive" in the default preferences.
 */
public class TUApplication extends Application {

    private static TUApplication instance;

    private Billing billing;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        billing = new Billing(this, new Billing.DefaultConfiguration() {
            @Override
            public String getPublicKey() {
                // The store's public licence key for this app belongs here. The project does not
                // have it, so this placeholder is no key, and no purchase verifies against it.
                return "NO-PUBLIC-KEY";
            }
        });
    }

    public static TUApplication get(Activity activity) {
        return (TUApplication) activity.getApplication();
    }

    public static TUApplication getInstance() {
        return instance;
    }

    public Billing getBilling() {
        return billing;
    }

    public void saveToPreferences(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(key, value).apply();
    }
}
