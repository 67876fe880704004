package de.lv.topUnkraut;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Tells the demo version from the full one: the app is a demo while no active subscription is
 * stored.
 */
public class Version {

    private final Context context;

    public Version(Context context) {
        this.context = context;
    }

    public boolean isDemo() {
        return !PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("subscriptionActive", false);
    }
}
