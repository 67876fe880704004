/*
 * Lists the weeds a chosen product works against: onCreate reads PRODUCT_ID and PRODUCT_NAME from
 * the intent, opens the bundled database, has Weeds fetch the matching list and shows it through a
 * WeedAdapter. The list stays in weedItems, so a tap on a weed image can look up that weed by
 * position and open ShowGallery with its name and images. The options menu starts the app's other
 * screens.
 */
package de.lv.topUnkraut;

import android.app.ListActivity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import de.lv.topUnkraut.weeds.Weed;
import de.lv.topUnkraut.weeds.WeedAdapter;
import de.lv.topUnkraut.weeds.Weeds;

import java.io.IOException;
import java.util.List;

public class EffectiveAgainstActivity extends ListActivity {

    private List<Weed> weedItems ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // die übergebene Produkt_Id bestimmen
        Bundle extras = getIntent().getExtras();
        int produktId = extras.getInt("PRODUCT_ID");

        // productname holen
        String produktname;
        produktname = extras.getString("PRODUCT_NAME");
        this.setTitle(produktname + " wirkt gegen ...");

        // Eine Datenbankverbindung öffnen.
        DataBaseHelper dbHelper = dataBaseHelper();

        // Liste mit Unkräutern holen
        Weeds weeds = new Weeds();
        // An weeds liefern der Datenbankverbindung und die Produkt_Id
        weeds.setDbHelper(dbHelper);
        // The helper and the product id are both set before getWeeds is called, and the helper is
        // closed only at the end of onCreate, after the list has been fetched.
        weeds.setProductId(produktId);
        weedItems = weeds.getWeeds();
        WeedAdapter weedAdapter = new WeedAdapter(this, this.weedItems, true, false);
        weedAdapter.setEffectiveAgainstView(true);

        setContentView(R.layout.effective_against_layout);
        setListAdapter(weedAdapter);

        dbHelper.close();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Each of the four menu ids starts its screen and returns true; any other id goes to the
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

    /**
     * handling if an image was clicked
     * @param v
     */
    public void onClickWeedImage(View v)
    {
        // The clicked view's tag must hold the weed's Integer index into weedItems; a missing tag
        // or an index outside the list throws.
        Integer position = (Integer)v.getTag();
        Weed weed = weedItems.get(position);
        Intent intent = new Intent(EffectiveAgainstActivity.this,
                ShowGallery.class);
        intent.putExtra("WEED", weed.getName());
        intent.putStringArrayListExtra("IMAGES", weed.getImages());

        startActivity(intent);
    }

    /**
     * Creates the database if needed and opens it.
     */
    private DataBaseHelper dataBaseHelper() {
        DataBaseHelper dbHelper = new DataBaseHelper(this);
        try {
            // createDataBase copies the database from the assets only if the file is not present
            // yet; its IOException becomes an Error, which is not caught here.
            dbHelper.createDataBase();
        } catch (IOException ioe) {
            throw new Error("Unable to create database");
        }

        try {
            // The file is opened read-only, so the returned helper serves for reading only.
            dbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        return dbHelper;
    }
}
