/*
 * Lists the cultures of the category received in CULTURE_CATEGORY_ID and routes a tapped culture
 * onward. onCreate stores the category id and the loaded cultures in fields. It shows only the
 * names through a plain ArrayAdapter. onListItemClick maps the row position back to a Culture and
 * queries SubCultures for its id. It opens the subculture list when there is at least one
 * subculture, otherwise the weed list. Both targets receive CULTURE_CATEGORY_ID and CULTURE_ID,
 * and the options menu opens the same top-level screens as the other recommendation activities.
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

public class RecommendationCulturesActivity extends ListActivity {
	
	private List<Culture> cultures;
	private int currentCultureCategoryId;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The launching intent must carry extras; getInt yields 0 when the key is absent.
		Bundle extras = getIntent().getExtras();
		
		Cultures cultureRepository = new Cultures();
		
		// Kept in a field because onListItemClick forwards it to the next screen.
		this.currentCultureCategoryId = extras.getInt("CULTURE_CATEGORY_ID");
		
		cultureRepository.setContext(this);
		cultureRepository.setDbHelper(dataBaseHelper());
		cultureRepository.setCurrentCultureCategoryId(this.currentCultureCategoryId);
		
		this.cultures = cultureRepository.getCultures();
		
		// Names are added in the same order as this.cultures, so row N shows the culture at index
		// N.
		List<String> values = new ArrayList<String>();
		
		// The loop needs getCultures to return a non-null list.
		for (Culture value : this.cultures) {
			values.add(value.getName());
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, values);
	
		setContentView(R.layout.cultures_layout);
		
		setListAdapter(adapter);
	}
	
	@Override
	protected void onListItemClick(ListView listView, View view, int position, long id) {
	
		super.onListItemClick(listView, view, position, id);
		
		// Valid because the adapter rows and this.cultures share the same order.
		Culture culture = this.cultures.get(position);
		
		// Subcultures are loaded only to decide between the two next screens.
		SubCultures c = new SubCultures();
		c.setContext(this);
		c.setDbHelper(dataBaseHelper());
		c.setCurrentCultureId(culture.getCultureId());
		
		List<SubCulture> subCultures = c.getSubCultures();
		
		// A null or empty result sends the user straight to weed selection. For example, a culture
		// with 0 subcultures opens RecommendationWeedsActivity with SUBCULTURE_ID unset.
		if(subCultures != null && subCultures.size() > 0)
		{
			Intent intent = new Intent(this, RecommendationSubCulturesActivity.class);
			// The category id is carried forward so the weed and result screens receive the whole
			// selection path.
			intent.putExtra("CULTURE_CATEGORY_ID", this.currentCultureCategoryId);
			intent.putExtra("CULTURE_ID", culture.getCultureId());
			startActivity(intent);
		} else
		{
			Intent intent = new Intent(this, RecommendationWeedsActivity.class);
			intent.putExtra("CULTURE_CATEGORY_ID", this.currentCultureCategoryId);
			intent.putExtra("CULTURE_ID", culture.getCultureId());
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
	 * A new helper is created and opened on every call. A copy failure becomes an Error, and an
	 * open failure is rethrown as the same SQLException.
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
