/*
 * Shows each culture category as one text row whose background color is chosen by matching the
 * exact category name. The adapter reads the list passed to its constructor on every call, and
 * item ids are simply row positions. Grain categories share a yellow tone and rapeseed categories
 * a blue tone. Within each group the alpha drops from the autumn entry to the spring entry to the
 * summer entry.
 */
package de.lv.topUnkraut.cultures;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 
 *         Adapter listing culture categories, each row colored by its category.
 * 
 */
public class CultureCategoriesAdapter extends BaseAdapter {

	private Context 				context;
	private List<CultureCategory>	cultureCategories;
	
	public CultureCategoriesAdapter(Context context, List<CultureCategory> cultureCategories) {
		this.context 			= context;
		this.cultureCategories 	= cultureCategories;
	}
	
	@Override
	public int getCount() {
		return cultureCategories.size();
	}

	@Override
	public Object getItem(int position) {
		return cultureCategories.get( position );
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Rows are recycled, so a new view is inflated only when no old one is passed in. For that
		// reason every branch below sets a background; otherwise a reused row would keep the color
		// of the category it showed before.
		if (convertView == null) {
			
			// Load the layout
			LayoutInflater inflater 	= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView 				= inflater.inflate(android.R.layout.simple_list_item_1, null);
		}
			
		// Do the work and set the new content for the row
		TextView textView 				= (TextView) convertView.findViewById(android.R.id.text1);
		CultureCategory 	cultureCategory = cultureCategories.get( position );
		textView.setText( cultureCategory.getName() );
		
		// Set the background color
		if ( cultureCategory.getName().equals("Wintergetreide (Herbst)") ) {
			textView.setBackgroundColor( Color.argb(102, 255, 230, 60) );
		} else
			if ( cultureCategory.getName().equals("Wintergetreide (Frühjahr)" ) ) {
				textView.setBackgroundColor( Color.argb(77, 255, 230, 60) );
			} else
				if ( cultureCategory.getName().equals("Sommergetreide") ) {
					textView.setBackgroundColor( Color.argb(51, 255, 230, 60) ); 
				} else
					if ( cultureCategory.getName().equals("Winterraps (Herbst)") ) {
						textView.setBackgroundColor( Color.argb(102, 0, 64, 128) );
					} else
						if ( cultureCategory.getName().equals("Winterraps (Frühjahr)") ) {
							textView.setBackgroundColor( Color.argb(77, 0, 64, 128) );
						} else
							if ( cultureCategory.getName().equals("Sommerraps") ) {
								textView.setBackgroundColor( Color.argb(51,  0, 64, 128) );
							} else
								if ( cultureCategory.getName().equals("Wiesen und Weiden") ) {
									textView.setBackgroundColor( Color.argb(102, 0, 144, 54) );
								} else
									if ( cultureCategory.getName().equals("Sonstiges") ) {
										textView.setBackgroundColor( Color.LTGRAY );
									} else {
										// Any name not matched above falls back to white, which
										// also clears a color left on a recycled row.
										textView.setBackgroundColor( Color.WHITE );
									}

		return convertView;
	}

}
