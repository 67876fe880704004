/*
 * Lists the cultures of the culture category named by the CULTURE_CATEGORY_ID extra, and sends a
 * tap either to the sub-culture list or straight to the results. onCreate loads the cultures
 * through Cultures with a freshly opened database helper and shows their names. onListItemClick
 * runs a second query through SubCultures for the tapped culture to decide where to go, passing
 * the category and culture ids on. The options menu offers the same four destinations as the other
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
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.lv.topUnkraut.cultures.Culture;
import de.lv.topUnkraut.cultures.Cultures;
import de.lv.topUnkraut.cultures.SubCulture;
import de.lv.topUnkraut.cultures.SubCultures;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProductCulturesActivity extends ListActivity {

	/**
	 * Kept so that a tapped list position maps back to its Culture; the name list is built in the
	 * same order, so positions match.
	 */
	private List<Culture> cultures;
	/**
	 * Read once from the Intent and forwarded unchanged to whichever screen a tap opens.
	 */
	private int currentCultureCategoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras(); 
        Cultures cl = new Cultures();
        currentCultureCategoryId = extras.getInt("CULTURE_CATEGORY_ID");
        cl.setContext(this);
        cl.setDbHelper(dataBaseHelper());
        cl.setCurrentCultureCategoryId(currentCultureCategoryId);
        cultures = cl.getCultures();

        List<String> cultureNames = new ArrayList<String>();
        for (Culture culture : cultures) {
			cultureNames.add(culture.getName());
		}
        
        ArrayAdapter<String> cultureNamesArray = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cultureNames);
        setContentView(R.layout.cultures_layout);
        setListAdapter(cultureNamesArray);    
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_recommendations) {
            Intent intent = new Intent(this, RecommendationActivity.class);
            startActivity(intent);
            return true;
        }
        if (item.getItemId() == R.id.menu_product_search) {
            Intent intent = new Intent(this, ProductSearchActivity.class);
            startActivity(intent);
            return true;
        }
        if (item.getItemId() == R.id.menu_informations) {
            Intent intent = new Intent(this, InformationsActivity.class);
            startActivity(intent);
            return true;
        }
        if (item.getItemId() == R.id.menu_subscription) {
            Intent intent = new Intent(this, SubscriptionActivity.class);
            startActivity(intent);
            return true;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Culture culture = cultures.get(position);
		
		SubCultures scl = new SubCultures();
		scl.setContext(this);
		scl.setDbHelper(dataBaseHelper());
		scl.setCurrentCultureId(culture.getCultureId());
		
		// A null or empty result means the culture has no sub-cultures, so the intermediate screen
		// is skipped and ResultsActivity gets the category and culture ids directly. Otherwise
		// ProductSubCulturesActivity gets the same two ids so the user can pick a sub-culture
		// first.
		List<SubCulture> subCultures = scl.getSubCultures();
		if (subCultures != null && subCultures.size() > 0) {
			Intent intent = new Intent(this, ProductSubCulturesActivity.class);
			intent.putExtra("CULTURE_CATEGORY_ID", currentCultureCategoryId);
			intent.putExtra("CULTURE_ID", culture.getCultureId());
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, ResultsActivity.class);
			intent.putExtra("CULTURE_CATEGORY_ID", currentCultureCategoryId);
			intent.putExtra("CULTURE_ID", culture.getCultureId());
			startActivity(intent);
		}
	}
    
    /**
     * Same setup as the other screens: a createDataBase failure becomes an Error, an SQLException
     * from opening is rethrown, and the returned helper is already open.
     */
    private DataBaseHelper dataBaseHelper() {
        DataBaseHelper myDbHelper = new DataBaseHelper(this);
        try {
        	myDbHelper.createDataBase();
    	} catch (IOException e) {
    		throw new Error("Unable to create database");
    	}
    	
    	try {
    		myDbHelper.openDataBase();
    		return myDbHelper;
    	}catch(SQLException sqle){
    		throw sqle;
    	}
    }
}
