/*
 * Shows the culture categories read from the bundled database and routes a tapped category to the
 * next recommendation step. onCreate loads the categories through CultureCategories into the
 * cultureCategories field and shows them with CultureCategoriesAdapter. onListItemClick reads that
 * same field by row position, asks Cultures whether the category has cultures, and opens either
 * the culture list or the weed list, passing CULTURE_CATEGORY_ID. Each database use gets its own
 * freshly created and opened DataBaseHelper.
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

public class RecommendationActivity extends ListActivity
{
	/**
	 * Filled once in onCreate; click positions index straight into it, so its order must match the
	 * adapter's rows.
	 */
	private List<CultureCategory> cultureCategories;
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The helper must already be created and opened before the repository queries through it.
		final DataBaseHelper dbHelper = dataBaseHelper();
		
		CultureCategories cultureCategoryRepository = new CultureCategories();
		cultureCategoryRepository.setDbHelper(dbHelper);
		cultureCategoryRepository.setContext(this);
		
		this.cultureCategories = cultureCategoryRepository.getCultureCategories();
		
		// The adapter gets the same list instance that onListItemClick reads, which keeps row
		// positions and list indexes aligned.
		CultureCategoriesAdapter customAdapter = new CultureCategoriesAdapter(this, this.cultureCategories); 
	
		setContentView(R.layout.culture_groups_layout);
		
		setListAdapter(customAdapter);		
	}
	
	@Override
	protected void onListItemClick(ListView listView, View view, int position, long id) {
	
		super.onListItemClick(listView, view, position, id);
		
		// When verfiyPurchase returns false the click ends here and no screen is opened.
		if(!VerifyPurchaseHelper.verfiyPurchase(this))
		{
			return;
		}
		
		CultureCategory category = cultureCategories.get(position);
		
		// Cultures are loaded only to choose the next screen; the list itself is not passed on,
		// only the category id.
		Cultures c = new Cultures();
		c.setContext(this);
		c.setDbHelper(dataBaseHelper());
		c.setCurrentCultureCategoryId(category.getCultureCategoryId());
		
		List<Culture> cultures = c.getCultures();
		
		// A null or empty result skips the culture step. For example, a category with 0 cultures
		// opens RecommendationWeedsActivity with only CULTURE_CATEGORY_ID set.
		if(cultures != null && cultures.size() > 0)
		{
			Intent intent = new Intent(this, RecommendationCulturesActivity.class);
			intent.putExtra("CULTURE_CATEGORY_ID", category.getCultureCategoryId());
			startActivity(intent);
		} else
		{
			Intent intent = new Intent(this, RecommendationWeedsActivity.class);
			intent.putExtra("CULTURE_CATEGORY_ID", category.getCultureCategoryId());
			startActivity(intent);
		}			
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    getMenuInflater().inflate(R.menu.main, menu);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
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
	 * Copies the database into place, then opens it. An IOException while copying becomes an
	 * unchecked Error, which aborts the calling lifecycle method. An SQLException while opening
	 * propagates unchanged. Each call builds a new helper, so onCreate and every click use
	 * separate instances.
	 */
	private DataBaseHelper dataBaseHelper()
	{
		DataBaseHelper dbHelper = new DataBaseHelper(this);
		try {
			dbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
 
		try {
			dbHelper.openDataBase();
		}catch(SQLException sqle){
			throw sqle;
		}
		
		return dbHelper;
	}
}
