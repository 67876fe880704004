/*
 * Lets the user pick up to five weeds for the chosen category, culture and subculture, then hands
 * the choice to ResultsActivity. onCreate reads the three ids and loads the matching weeds through
 * Weeds. It shows them in a WeedAdapter that shares the choosenWeeds list. onListItemClick toggles
 * a weed in choosenWeeds, enables the next button only while at least one is chosen, and redraws
 * the rows. The button sends the ids plus the chosen weeds as a Parcelable list. onClickWeedImage
 * opens a gallery for a row's weed unless its thumbnail is "spaceImage.jpg".
 */
package de.lv.topUnkraut;

import android.app.ListActivity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import de.lv.topUnkraut.weeds.Weed;
import de.lv.topUnkraut.weeds.WeedAdapter;
import de.lv.topUnkraut.weeds.Weeds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecommendationWeedsActivity extends ListActivity {

	private WeedAdapter adapter;
	private List<Weed> weedItems;
	/**
	 * An ArrayList because putParcelableArrayListExtra requires that type. The same instance is
	 * shared with the adapter and read by the next button.
	 */
	private ArrayList<Weed> choosenWeeds;
	private int currentCultureCategoryId;
	private int currentCultureId;
	private int currentSubCultureId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Created before the adapter so the adapter and the click handlers work on one list.
		this.choosenWeeds = new ArrayList<Weed>();
		
		Bundle extras = getIntent().getExtras();
		
		// Keys not set by the previous screen read as 0. Coming from RecommendationActivity, for
		// example, CULTURE_ID and SUBCULTURE_ID are both 0.
		this.currentCultureCategoryId = extras.getInt("CULTURE_CATEGORY_ID");
		this.currentCultureId = extras.getInt("CULTURE_ID");
		this.currentSubCultureId = extras.getInt("SUBCULTURE_ID");
		
		final DataBaseHelper dbHelper = dataBaseHelper();
		
		Weeds weeds = new Weeds();
		weeds.setDbHelper(dbHelper);
		weeds.setContext(this);
		weeds.setCurrentCultureCategoryId(this.currentCultureCategoryId);
		weeds.setCurrentCultureId(this.currentCultureId);
		weeds.setCurrentSubCultureId(this.currentSubCultureId);
		
		// The weeds are filtered by all three ids set just above, so these setters must run before
		// getWeeds.
		weedItems = weeds.getWeeds();
		
		adapter = new WeedAdapter(
				this,
				weedItems,
				false, true);
		
		
		adapter.setChoosenWeeds(this.choosenWeeds);
	
		
		setContentView(R.layout.weeds_layout);
		
		setListAdapter(adapter);		
		
		Button b = (Button) findViewById(R.id.nextButton);
		// The listener reads the fields when tapped, so it sends the selection as it stands at
		// that moment, not as it was in onCreate.
		b.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				

				Intent intent = new Intent(RecommendationWeedsActivity.this, ResultsActivity.class);
				intent.putExtra("CULTURE_CATEGORY_ID", currentCultureCategoryId);
				intent.putExtra("CULTURE_ID", currentCultureId);
				intent.putExtra("SUBCULTURE_ID", currentSubCultureId);
				
				intent.putParcelableArrayListExtra("WEEDS", choosenWeeds);
				startActivity(intent);			
			}
		});
		
		// Safe to close here because later handlers use only weedItems, which is already in
		// memory.
		dbHelper.close();
		
	}
	
	@Override
	protected void onListItemClick(ListView listView, View view, int position, long id) {
	
		super.onListItemClick(listView, view, position, id);
		
		Weed w = this.weedItems.get(position);
		
		// Membership uses Weed.equals, and a second tap on a chosen weed deselects it.
		if(this.choosenWeeds.contains(w))
		{
			this.choosenWeeds.remove(w);
		} else
		{
			// Selection is capped at five. With 5 chosen, tapping a new weed is ignored and the
			// size stays 5, while tapping a chosen one drops it to 4.
			if(this.choosenWeeds.size() < 5)
			{
				this.choosenWeeds.add(w);
			}
		}

		
		Button b = (Button) findViewById(R.id.nextButton);
		
		// The next button is enabled only while the selection is non-empty, so ResultsActivity
		// never receives an empty WEEDS list from this screen.
		if(this.choosenWeeds.size() > 0)
		{
			b.setEnabled(true);
			
		} else
		{
			b.setEnabled(false);
		}

		// Re-setting the list and notifying makes the adapter redraw rows with the updated
		// selection.
		adapter.setChoosenWeeds(this.choosenWeeds);
		adapter.notifyDataSetChanged();
	}
	
	public void onClickWeedImage(View view)
	{		
		// Expects the view's tag to be an Integer index into weedItems.
		Integer tag = (Integer) view.getTag();
		
		Weed currentItem = this.weedItems.get(tag);
		
		// The thumbnail must be non-null for equals; a weed whose thumbnail is "spaceImage.jpg"
		// opens no gallery.
		if(!currentItem.getImageThumb().equals("spaceImage.jpg"))
		{		
			Intent intent = new Intent(this, ShowGallery.class);
			intent.putExtra("WEED", currentItem.getName());
			intent.putStringArrayListExtra("IMAGES", currentItem.getImages());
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
	 * Builds and opens a new helper. A copy failure becomes an Error, and an open failure
	 * propagates as an SQLException.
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
