/*
 * Lists the sub-cultures of one culture and sends a tap to the results screen. onCreate takes the
 * category and culture ids from the launching Intent, loads the sub-cultures through SubCultures
 * with an opened database helper and shows their names. onListItemClick adds the tapped
 * sub-culture's id to the two ids it received. Unlike the other list screens, a tap here always
 * leads to ResultsActivity.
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

public class ProductSubCulturesActivity extends ListActivity {

	/**
	 * Same order as the displayed names, so a list position indexes the tapped SubCulture
	 * directly.
	 */
	private List<SubCulture> subCultures;
	/**
	 * Both ids arrive as extras and are only carried on to ResultsActivity; Bundle.getInt yields 0
	 * for a missing key.
	 */
	private int currentCultureId;
	private int currentCultureCategoryId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Bundle extras = getIntent().getExtras(); 
        SubCultures scl = new SubCultures();
        currentCultureCategoryId = extras.getInt("CULTURE_CATEGORY_ID");
        currentCultureId = extras.getInt("CULTURE_ID");
        scl.setContext(this);
        scl.setDbHelper(dataBaseHelper());
        scl.setCurrentCultureId(currentCultureId);
        subCultures = scl.getSubCultures();

        List<String> subCulturesNames = new ArrayList<String>();
        // ProductCulturesActivity opens this screen only after SubCultures returned a non-empty
        // list for the same culture id.
        for (SubCulture sc : subCultures) {
        	subCulturesNames.add(sc.getName());
		}
        
        ArrayAdapter<String> subCulturesArray = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, subCulturesNames);
        setContentView(R.layout.activity_recommendation_sub_cultures);
        setListAdapter(subCulturesArray);   
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        
        SubCulture subCulture = subCultures.get(position);
        // ResultsActivity receives all three ids from here, while the shorter paths from the other
        // list screens pass only one or two.
        Intent intent = new Intent(this, ResultsActivity.class);
        intent.putExtra("CULTURE_CATEGORY_ID", currentCultureCategoryId);
        intent.putExtra("CULTURE_ID", currentCultureId);
        intent.putExtra("SUBCULTURE_ID", subCulture.getSubCultureId());
        startActivity(intent);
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
     * Returns an opened helper, turning an IOException from createDataBase into an Error and
     * rethrowing an SQLException from openDataBase.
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
