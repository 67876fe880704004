/*
 * Lists the culture categories at the start of the product search. onCreate loads them through
 * CultureCategories with an opened database helper and shows them with a CultureCategoriesAdapter.
 * A tap first needs VerifyPurchaseHelper.verfiyPurchase to return true. Then the chosen category's
 * cultures are queried, and the user goes to ProductCulturesActivity if any exist, or to
 * ResultsActivity otherwise; both Intents carry only the category id.
 */
package de.lv.topUnkraut;

import android.app.ListActivity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import de.lv.topUnkraut.cultures.Culture;
import de.lv.topUnkraut.cultures.CultureCategories;
import de.lv.topUnkraut.cultures.CultureCategoriesAdapter;
import de.lv.topUnkraut.cultures.CultureCategory;
import de.lv.topUnkraut.cultures.Cultures;

import java.io.IOException;
import java.util.List;

public class ProductSearchActivity extends ListActivity {
	
	/**
	 * Held so that onListItemClick can map a position back to its category; it keeps the order the
	 * adapter was given.
	 */
	private List<CultureCategory> cultureCategories;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBaseHelper myDbHelper = dataBaseHelper();
        CultureCategories cl = new CultureCategories();
        cl.setDbHelper(myDbHelper);
        cl.setContext(this);
        cultureCategories = cl.getCultureCategories();     
        CultureCategoriesAdapter cultureCategoriesName = new CultureCategoriesAdapter(this, cultureCategories);
        setContentView(R.layout.culture_groups_layout);
        setListAdapter(cultureCategoriesName);    
    }
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// When this check returns false, the handler does nothing more and no screen is opened
		// from here.
		if (VerifyPurchaseHelper.verfiyPurchase(this)) {
		CultureCategory cultureCategory = cultureCategories.get(position);
		Cultures cl = new Cultures();
		cl.setContext(this);
		cl.setDbHelper(dataBaseHelper());
		cl.setCurrentCultureCategoryId(cultureCategory.getCultureCategoryId());
		List<Culture> cultures = cl.getCultures();
		// The cultures are read only to test whether any exist; ProductCulturesActivity loads them
		// again from the category id.
		if (cultures != null && cultures.size() > 0) {
			Intent intent = new Intent(this, ProductCulturesActivity.class);
			intent.putExtra("CULTURE_CATEGORY_ID", cultureCategory.getCultureCategoryId());
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, ResultsActivity.class);
			intent.putExtra("CULTURE_CATEGORY_ID", cultureCategory.getCultureCategoryId());
			startActivity(intent);
		}
		}
	}
	
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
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
    
    /**
     * Returns an open helper; a failure in createDataBase ends as an Error, and an SQLException
     * from openDataBase is passed on unchanged.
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
