/*
 * Gives a readable dump of the first screen after launch: its component, title, texts,
 * subscription flag and any showing notice. It asserts nothing beyond waiting for the flag.
 */
package de.lv.topUnkraut;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: launches the app in Robolectric from its launcher entry, as a phone would, and prints
 * what its first screen shows. Run it with the command in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("de.lv.topUnkraut");
        MainActivity main = TestSupport.start(MainActivity.class, launcher);
        // The flag is written once the billing client answers from another thread, so the test
        // polls the looper until the key exists rather than reading it at once.
        TestSupport.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(main)
                .contains("subscriptionActive"));

        System.out.println("Started " + launcher.getComponent().flattenToShortString()
                + ", title \"" + main.getTitle() + "\"");
        print((ViewGroup) main.findViewById(android.R.id.content));
        System.out.println("subscriptionActive = " + PreferenceManager
                .getDefaultSharedPreferences(main).getBoolean("subscriptionActive", false));
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        if (notice != null && notice.isShowing()) {
            System.out.println("Notice: " + shadowOf(notice).getTitle() + ": "
                    + shadowOf(notice).getMessage());
        }
    }

    /**
     * Walks the view tree depth first and prints every TextView, which includes subclasses such as
     * buttons. It descends only into ViewGroups, so other views print nothing.
     */
    private static void print(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                System.out.println("  [" + ((TextView) child).getText() + "]");
            } else if (child instanceof ViewGroup) {
                print((ViewGroup) child);
            }
        }
    }
}
