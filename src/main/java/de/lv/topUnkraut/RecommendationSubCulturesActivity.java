/*
 * Lists the subcultures of the culture received in CULTURE_ID and forwards a tapped subculture to
 * weed selection. onCreate reads both ids from the intent, loads the subcultures through
 * SubCultures, then closes the helper. It shows the names with a plain ArrayAdapter.
 * onListItemClick maps the row back to a SubCulture through the subCultures field. It always opens
 * RecommendationWeedsActivity with the category, culture and subculture ids.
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

import de.lv.topUnkraut.cultures.SubCulture;
import de.lv.topUnkraut.cultures.SubCultures;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecommendationSubCulturesActivity extends ListActivity {
	
	private List<SubCulture> subCultures;
	/**
	 * Not used for any query here; it is only passed on to the weed screen.
	 */
	private int currentCultureCategoryId;
	private int currentCultureId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle extras = getIntent().getExtras();
		
		SubCultures subCultureRepository = new SubCultures();
		
		// A missing key reads as 0 through getInt.
		this.currentCultureCategoryId = extras.getInt("CULTURE_CATEGORY_ID");
		this.currentCultureId = extras.getInt("CULTURE_ID");
		
		subCultureRepository.setContext(this);
		DataBaseHelper dbHelper = dataBaseHelper();
		subCultureRepository.setDbHelper(dbHelper);
		// Subcultures are filtered by culture id alone.
		subCultureRepository.setCurrentCultureId(this.currentCultureId);
		
		this.subCultures = subCultureRepository.getSubCultures();
		// Closing right after loading is possible because the list is already in memory and
		// nothing later in this activity reads the database.
		dbHelper.close();
		
		List<String> values = new ArrayList<String>();
		
		// Same order as subCultures, so a row position maps back to the right SubCulture.
		for (SubCulture value : this.subCultures) {
			values.add(value.getName());
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, values);
	
		setContentView(R.layout.activity_recommendation_sub_cultures);
		
		setListAdapter(adapter);	
	}
	
	@Override
	protected void onListItemClick(ListView listView, View view, int position, long id) {
	
		super.onListItemClick(listView, view, position, id);
		
		// The position indexes the in-memory list, so clicks need no database access.
		SubCulture subCulture = this.subCultures.get(position);

		Intent intent = new Intent(this, RecommendationWeedsActivity.class);
		intent.putExtra("CULTURE_CATEGORY_ID", this.currentCultureCategoryId);
		intent.putExtra("CULTURE_ID", this.currentCultureId);
		intent.putExtra("SUBCULTURE_ID", subCulture.getSubCultureId());
		startActivity(intent);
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
	 * Creates the database copy if needed, then opens it. An IOException becomes an Error, and an
	 * SQLException is rethrown as is.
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
