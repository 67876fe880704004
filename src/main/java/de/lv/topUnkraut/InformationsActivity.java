/*
 * Displays the bundled informations HTML page in a WebView that fills the screen, with the same
 * options menu as the other screens.
 */
package de.lv.topUnkraut;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

public class InformationsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is made in code with this activity as context and is set as content before
        // the asset URL is loaded.
        WebView wv = new WebView(this);
        setContentView(wv);

        // Und wir laden unsere Datei
        wv.loadUrl("file:///android_asset/HTML/informations.html");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * The informations entry starts this same activity again from this screen; unknown ids go to
     * the default handling, and the other three start their screens and return true.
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
}
