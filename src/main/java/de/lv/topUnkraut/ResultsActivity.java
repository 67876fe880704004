package de.lv.topUnkraut;

import android.app.ListActivity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import de.lv.topUnkraut.results.Result;
import de.lv.topUnkraut.results.ResultAdapter;
import de.lv.topUnkraut.results.Results;
import de.lv.topUnkraut.weeds.Weed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the products for the culture level given in the extras and, from the recommendation, for
 * the chosen WEEDS. A tap opens the product's details.
 */
public class ResultsActivity extends ListActivity {

	private List<Result> results;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		// The product search sends no WEEDS, so the list is null there.
		ArrayList<Weed> weeds = extras.getParcelableArrayList("WEEDS");

		DataBaseHelper dbHelper = dataBaseHelper();

		Results r = new Results();
		r.setDbHelper(dbHelper);
		r.setCurrentCultureCategoryId(extras.getInt("CULTURE_CATEGORY_ID"));
		r.setCurrentCultureId(extras.getInt("CULTURE_ID"));
		r.setCurrentSubCultureId(extras.getInt("SUBCULTURE_ID"));
		r.setCurrentWeeds(weeds);
		this.results = r.getResults();

		dbHelper.close();

		// With chosen weeds the list is sorted by effect and gets its headers.
		boolean sortState = weeds != null && weeds.size() > 0;

		setContentView(R.layout.activity_results);
		setListAdapter(new ResultAdapter(this, this.results, sortState));
	}

	@Override
	protected void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);

		Result result = this.results.get(position);

		Intent intent = new Intent(this, ProductActivity.class);
		intent.putExtra("PRODUCT_ID", result.getProductId());
		intent.putExtra("PRICEHA", result.getPriceHa());
		intent.putExtra("MENGEHA", result.getMengeHa());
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
	 * Each call creates and opens a new helper. An IOException becomes an Error; an SQLException
	 * is rethrown unchanged.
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
