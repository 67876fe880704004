/*
 * Shows the detail screen of one product. onCreate reads the product id and two optional
 * per-hectare strings from the launching Intent and opens the database through dataBaseHelper. It
 * then asks a ProductInformations for the entries of tables 1 to 7 and hands each list to its own
 * showT method, which inflates rows into a matching container of activity_product. The product
 * name becomes the title and is kept for onClickEffectiveAgainst, which passes it on together with
 * the id. The showT methods need setContentView to have run first, since they find their
 * containers with findViewById.
 */
package de.lv.topUnkraut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.lv.topUnkraut.products.ProductInformation;
import de.lv.topUnkraut.products.ProductInformations;

import java.io.IOException;
import java.util.List;

public class ProductActivity extends Activity {

	/**
	 * Strings from the PRICEHA and MENGEHA extras. showT1 shows them in place of the stored values
	 * of the matching rows, and a null here, meaning the extra was missing, drops that row
	 * entirely.
	 */
	private String priceHa = null;
	private String mengeHa = null;
	/**
	 * Null until the end of onCreate; onClickEffectiveAgainst forwards it as PRODUCT_NAME.
	 */
	private String currentProductName = null;
	/**
	 * Selects the rows ProductInformations returns and is forwarded to EffectiveAgainstActivity;
	 * Bundle.getInt yields 0 if the PRODUCT_ID extra is absent.
	 */
	private int currentProductId;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras(); 
        // getExtras returns null when the Intent carries no extras, so this screen has to be
        // started with at least PRODUCT_ID set.
        currentProductId = extras.getInt("PRODUCT_ID");
        priceHa = extras.getString("PRICEHA");
        mengeHa = extras.getString("MENGEHA");
        // Must come before the showT calls, because each of them looks up its container in this
        // layout.
        setContentView(R.layout.activity_product);
        
        // The helper is opened here and closed further down, once all seven tables and the title
        // have been read from it.
        DataBaseHelper myDbHelper  = dataBaseHelper();
        ProductInformations pis = new ProductInformations();
        pis.setDbHelper(myDbHelper);
        pis.setProductId(currentProductId);
        
        // Tables are read and shown one after another, and each number selects one block of the
        // layout: from table 1, whose per-hectare rows are overridden, to table 7, whose "Tel."
        // row becomes a phone link.
        showT1(pis.getProductInformationsForTable(1));
        showT2(pis.getProductInformationsForTable(2));
        showT3(pis.getProductInformationsForTable(3));
        showT4(pis.getProductInformationsForTable(4));
        showT5(pis.getProductInformationsForTable(5));
        showT6(pis.getProductInformationsForTable(6));
        showT7(pis.getProductInformationsForTable(7));
        
        setTitle(pis.getProductName());
        myDbHelper.close();
        currentProductName = pis.getProductName();
    }

    /**
     * Adds one product_row_1 per entry to tableViewProductTable1, in list order; unlike showT2 to
     * showT7 it hides nothing when the list is empty. Two names are special: "Aufwandmenge (ha)"
     * shows mengeHa and "Preis je ha" shows priceHa instead of the stored value. Each of these
     * rows is skipped when its string is null. For example, with PRICEHA missing, three entries
     * that include "Preis je ha" give two rows.
     */
    private void showT1(List<ProductInformation> productInformations) {    	
    	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	for (int i = 0; i < productInformations.size(); i++) {
    		LinearLayout addView = (LinearLayout)findViewById(R.id.tableViewProductTable1);
    		// Inflated without a parent; the row is attached further down only if it passes the
    		// null check.
    		LinearLayout myLayout = (LinearLayout) inflater.inflate(R.layout.product_row_1, null);
    		TextView textViewPIName = (TextView)myLayout.findViewById(R.id.textViewProductInformationName);
    		TextView textViewPIValue = (TextView)myLayout.findViewById(R.id.textViewProductInformationValue);
    		textViewPIName.setText(productInformations.get(i).getName());
    		if (productInformations.get(i).getName().equals("Aufwandmenge (ha)")) {
    			textViewPIValue.setText(mengeHa);
    		} else if (productInformations.get(i).getName().equals("Preis je ha")){
    			textViewPIValue.setText(priceHa);
    		} else {
    			textViewPIValue.setText(productInformations.get(i).getValue());
    		}
    		// rows for amount or price per hectare are only shown when a value was passed in
    		if ((productInformations.get(i).getName().equals("Aufwandmenge (ha)") && mengeHa == null) ||
    				(productInformations.get(i).getName().equals("Preis je ha") && priceHa == null)) {}
    		else {
    			addView.addView(myLayout);
    		}
		}
	} 
    
	/**
	 * Hides textViewProduct2 for an empty list, then adds one name/value row per entry to
	 * tableViewProductTable2, with values shown as stored and none of the overrides of showT1.
	 */
	private void showT2(List<ProductInformation> productInformations) {    	
		if (productInformations.size() == 0) {
			((TextView)findViewById(R.id.textViewProduct2)).setVisibility(View.GONE);
		}
    	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	for (int i = 0; i < productInformations.size(); i++) {
    		LinearLayout addView = (LinearLayout)findViewById(R.id.tableViewProductTable2);
    		LinearLayout myLayout = (LinearLayout) inflater.inflate(R.layout.product_row_1, null);
    		TextView textViewPIName = (TextView)myLayout.findViewById(R.id.textViewProductInformationName);
    		TextView textViewPIValue = (TextView)myLayout.findViewById(R.id.textViewProductInformationValue);
    		textViewPIName.setText(productInformations.get(i).getName());
    		textViewPIValue.setText(productInformations.get(i).getValue());
    		addView.addView(myLayout);
		}
	} 
    
	/**
	 * Same steps as showT2 for table 3, using textViewProduct3 and tableViewProductTable3.
	 */
	private void showT3(List<ProductInformation> productInformations) {    	
		if (productInformations.size() == 0) {
			((TextView)findViewById(R.id.textViewProduct3)).setVisibility(View.GONE);
		}
    	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	for (int i = 0; i < productInformations.size(); i++) {
    		LinearLayout addView = (LinearLayout)findViewById(R.id.tableViewProductTable3);
    		LinearLayout myLayout = (LinearLayout) inflater.inflate(R.layout.product_row_1, null);
    		TextView textViewPIName = (TextView)myLayout.findViewById(R.id.textViewProductInformationName);
    		TextView textViewPIValue = (TextView)myLayout.findViewById(R.id.textViewProductInformationValue);
    		textViewPIName.setText(productInformations.get(i).getName());
    		textViewPIValue.setText(productInformations.get(i).getValue());
    		addView.addView(myLayout);
		}
	} 
    
	/**
	 * Draws a two-row grid in tableViewProductTable4: a bold header with the fixed labels "ohne",
	 * "50 %", "75 %" and "90 %", and below it the values of entries 0 to 3. The list order must
	 * therefore match the header columns. Only a list of exactly four entries is drawn. An empty
	 * list also hides textViewProduct4, while one to three entries, or more than four, leave
	 * textViewProduct4 visible and add no rows.
	 */
	private void showT4(List<ProductInformation> productInformations) {  
		if (productInformations.size() == 0) {
			((TextView)findViewById(R.id.textViewProduct4)).setVisibility(View.GONE);
		}
		if (productInformations.size() == 4) {
	    	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    		LinearLayout addView = (LinearLayout)findViewById(R.id.tableViewProductTable4);
    		LinearLayout myLayout = (LinearLayout) inflater.inflate(R.layout.abstand_row, null);
    		TextView textViewPIValue1 = (TextView)myLayout.findViewById(R.id.textViewAbstandValue1);
    		textViewPIValue1.setText("ohne");
    		textViewPIValue1.setTypeface(null, Typeface.BOLD);
    		TextView textViewPIValue2 = (TextView)myLayout.findViewById(R.id.textViewAbstandValue2);
    		textViewPIValue2.setText("50 %");
    		textViewPIValue2.setTypeface(null, Typeface.BOLD);
    		TextView textViewPIValue3 = (TextView)myLayout.findViewById(R.id.textViewAbstandValue3);
    		textViewPIValue3.setText("75 %");
    		textViewPIValue3.setTypeface(null, Typeface.BOLD);
    		TextView textViewPIValue4 = (TextView)myLayout.findViewById(R.id.textViewAbstandValue4);
    		textViewPIValue4.setText("90 %");
    		textViewPIValue4.setTypeface(null, Typeface.BOLD);
    		addView.addView(myLayout);
    		
    		// Second row, filled by index: get(0) goes under "ohne" and get(3) under "90 %".
    		LinearLayout myLayout1 = (LinearLayout) inflater.inflate(R.layout.abstand_row, null);
    		TextView textViewPIValue5 = (TextView)myLayout1.findViewById(R.id.textViewAbstandValue1);
    		textViewPIValue5.setText(productInformations.get(0).getValue());
    		TextView textViewPIValue6 = (TextView)myLayout1.findViewById(R.id.textViewAbstandValue2);
    		textViewPIValue6.setText(productInformations.get(1).getValue());
    		TextView textViewPIValue7 = (TextView)myLayout1.findViewById(R.id.textViewAbstandValue3);
    		textViewPIValue7.setText(productInformations.get(2).getValue());
    		TextView textViewPIValue8 = (TextView)myLayout1.findViewById(R.id.textViewAbstandValue4);
    		textViewPIValue8.setText(productInformations.get(3).getValue());
    		addView.addView(myLayout1);
		}
	} 
    
	/**
	 * Same as showT4 but for table 5, using textViewProduct5 and tableViewProductTable5; the
	 * exactly-four rule applies here too.
	 */
	private void showT5(List<ProductInformation> productInformations) {   
		if (productInformations.size() == 0) {
			((TextView)findViewById(R.id.textViewProduct5)).setVisibility(View.GONE);
		}
		if (productInformations.size() == 4) {
	    	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    		LinearLayout addView = (LinearLayout)findViewById(R.id.tableViewProductTable5);
    		LinearLayout myLayout = (LinearLayout) inflater.inflate(R.layout.abstand_row, null);
    		TextView textViewPIValue1 = (TextView)myLayout.findViewById(R.id.textViewAbstandValue1);
    		textViewPIValue1.setText("ohne");
    		textViewPIValue1.setTypeface(null, Typeface.BOLD);
    		TextView textViewPIValue2 = (TextView)myLayout.findViewById(R.id.textViewAbstandValue2);
    		textViewPIValue2.setText("50 %");
    		textViewPIValue2.setTypeface(null, Typeface.BOLD);
    		TextView textViewPIValue3 = (TextView)myLayout.findViewById(R.id.textViewAbstandValue3);
    		textViewPIValue3.setText("75 %");
    		textViewPIValue3.setTypeface(null, Typeface.BOLD);
    		TextView textViewPIValue4 = (TextView)myLayout.findViewById(R.id.textViewAbstandValue4);
    		textViewPIValue4.setText("90 %");
    		textViewPIValue4.setTypeface(null, Typeface.BOLD);
    		addView.addView(myLayout);
    		
    		LinearLayout myLayout1 = (LinearLayout) inflater.inflate(R.layout.abstand_row, null);
    		TextView textViewPIValue5 = (TextView)myLayout1.findViewById(R.id.textViewAbstandValue1);
    		textViewPIValue5.setText(productInformations.get(0).getValue());
    		TextView textViewPIValue6 = (TextView)myLayout1.findViewById(R.id.textViewAbstandValue2);
    		textViewPIValue6.setText(productInformations.get(1).getValue());
    		TextView textViewPIValue7 = (TextView)myLayout1.findViewById(R.id.textViewAbstandValue3);
    		textViewPIValue7.setText(productInformations.get(2).getValue());
    		TextView textViewPIValue8 = (TextView)myLayout1.findViewById(R.id.textViewAbstandValue4);
    		textViewPIValue8.setText(productInformations.get(3).getValue());
    		addView.addView(myLayout1);
		}
	}

	
	/**
	 * Same steps as showT2 for table 6, using textViewProduct6 and tableViewProductTable6.
	 */
	private void showT6(List<ProductInformation> productInformations) {    	
		if (productInformations.size() == 0) {
			((TextView)findViewById(R.id.textViewProduct6)).setVisibility(View.GONE);
		}
    	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	for (int i = 0; i < productInformations.size(); i++) {
    		LinearLayout addView = (LinearLayout)findViewById(R.id.tableViewProductTable6);
    		LinearLayout myLayout = (LinearLayout) inflater.inflate(R.layout.product_row_1, null);
    		TextView textViewPIName = (TextView)myLayout.findViewById(R.id.textViewProductInformationName);
    		TextView textViewPIValue = (TextView)myLayout.findViewById(R.id.textViewProductInformationValue);
    		textViewPIName.setText(productInformations.get(i).getName());
    		textViewPIValue.setText(productInformations.get(i).getValue());
    		addView.addView(myLayout);
		}
	} 
	
	
	/**
	 * Same steps as showT2 for table 7, except that a row whose name is exactly "Tel." has phone
	 * numbers in its value turned into tappable links.
	 */
	private void showT7(List<ProductInformation> productInformations) {    	
		if (productInformations.size() == 0) {
			((TextView)findViewById(R.id.textViewProduct7)).setVisibility(View.GONE);
		}
    	LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	for (int i = 0; i < productInformations.size(); i++) {
    		LinearLayout addView = (LinearLayout)findViewById(R.id.tableViewProductTable7);
    		LinearLayout myLayout = (LinearLayout) inflater.inflate(R.layout.product_row_1, null);
    		TextView textViewPIName = (TextView)myLayout.findViewById(R.id.textViewProductInformationName);
    		TextView textViewPIValue = (TextView)myLayout.findViewById(R.id.textViewProductInformationValue);
    		textViewPIName.setText(productInformations.get(i).getName());
    		textViewPIValue.setText(productInformations.get(i).getValue());
    		if (productInformations.get(i).getName().equals("Tel.")) {
    			Linkify.addLinks(textViewPIValue,Linkify.PHONE_NUMBERS);
    		}
    		addView.addView(myLayout);
		}
	} 
	
	
	
	
	/**
	 * Starts EffectiveAgainstActivity for this product; its public void (View) signature is the
	 * form Android needs for a method named in a layout onClick attribute. The name extra holds
	 * what onCreate read from the database.
	 */
	public void onClickEffectiveAgainst(View v) {
    	Intent intent = new Intent(this, EffectiveAgainstActivity.class);
    	
    	intent.putExtra("PRODUCT_ID", currentProductId);
    	intent.putExtra("PRODUCT_NAME", currentProductName);
    	startActivity(intent);
    }
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    /**
     * Each of the four menu ids opens its screen with a fresh Intent and reports the item as
     * handled; any other item goes to the default handling.
     */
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
     * Creates the helper, lets createDataBase prepare the database, then opens it and returns it
     * open, leaving the caller to close it. An IOException from createDataBase becomes an
     * unchecked Error that propagates out of the calling lifecycle method. An SQLException from
     * openDataBase is rethrown unchanged.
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
