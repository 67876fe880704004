/*
 * Turns a list of weeds into rows showing the name, an asset thumbnail, an optional check mark and
 * an optional section header. getView checks the rows of weeds already chosen and, once five are
 * chosen, makes the other rows clickable. In effective-against mode it hides the check mark
 * instead. Headers come from effect labels: the first position drawn for each label is remembered
 * across calls and shows a header when the adapter is categorized. setChoosenWeeds must be called
 * before rows are drawn unless effective-against mode is on.
 */
package de.lv.topUnkraut.weeds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import de.lv.topUnkraut.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WeedAdapter extends BaseAdapter {

	private Context context;
	private List<Weed> weeds;
	/**
	 * Effect labels that already have a header. Only the presence of a key is used, and the value
	 * stored is always 1.
	 */
	private HashMap<String,Number> headerTexts;
	/**
	 * Positions that carry a header, one for each distinct label. Neither collection is ever
	 * cleared, so a header stays with the position where its label was first seen.
	 */
	private List<Integer> headerPositions;
	private Boolean categorized; 
	private Boolean enabled;
		
	public WeedAdapter(Context context, List<Weed> weeds, Boolean categorized, Boolean enabled) {
		this.context = context;
		this.weeds = weeds;
		this.headerTexts = new HashMap<>();
		this.headerPositions = new ArrayList<>();
		this.categorized = categorized;
		this.enabled = enabled;
	}

	@Override
	public int getCount() {
		return this.weeds.size();
	}

	@Override
	public Object getItem(int position) {		
		return this.weeds.get(position);
	}

	@Override
	public long getItemId(int position) { 
		return position;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Every row gets the same answer, and a null enabled flag would fail when unboxed.
		return this.enabled;
	}
	
	private Boolean effectiveAgainstView = false;

	public Boolean isEffectiveAgainstView() {
		return effectiveAgainstView;
	}

	public void setEffectiveAgainstView(Boolean effectiveAgainstView) {
		this.effectiveAgainstView = effectiveAgainstView;
	}
	
	private List<Weed> choosenWeeds;

	public List<Weed> getChoosenWeeds() {
		return choosenWeeds;
	}

	public void setChoosenWeeds(List<Weed> choosenWeeds) {
		this.choosenWeeds = choosenWeeds;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) 
					this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.weed_item, null);
	        convertView.setClickable(false);
		}

		TextView weedName = (TextView) convertView.findViewById(R.id.textViewWeedName);

		// Set the weedname
		Weed weed = this.weeds.get(position);
		weedName.setText(weed.getName());

		// Get the weedimageview and tag it with its position
		ImageView weedImageView = (ImageView) convertView.findViewById(R.id.imageViewWeed);
		weedImageView.setTag(Integer.valueOf(position));

		String weedImageThumbPath = "Weeds/Thumbnails/" + weed.getImageThumb();
		
		// Load the image from the assets
		try {
			weedImageView.setImageBitmap(getBitmapFromAsset(weedImageThumbPath));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Check mark showing whether the weed is chosen
		CheckedTextView checkTextView = (CheckedTextView) convertView.findViewById(R.id.textViewCheckMark);

		// Check mark is not displayed in the effective-against view
		if (!this.isEffectiveAgainstView()) {
			// contains relies on Weed's equals, which Weed does not override, so the chosen list
			// must hold the same instances as this adapter's list.
			if (this.choosenWeeds.contains(weed)) {
				checkTextView.setChecked(true);
				convertView.setClickable(false);
			} else {
				checkTextView.setChecked(false);
				if(this.choosenWeeds.size() == 5) {
					// Limit of five reached; a clickable row swallows the list's item click
					convertView.setClickable(true);
				} else {
					convertView.setClickable(false);
				}
			}
		} else {
			// Hide check mark
			checkTextView.setVisibility(View.GONE);
		}

		// Add indicated headers
		String headerText = weed.getEffectString();
		// When rows are sorted by effect, as Weeds orders its product results, the first position
		// drawn for a new label is the first row of its group, and that row gets the header.
		if (!headerTexts.containsKey(headerText)) {
			headerPositions.add(position);
			headerTexts.put(headerText, 1);
		}

		// Build header
		TextView headerTextView = (TextView) convertView.findViewById(R.id.textViewSectionHeader);

		if (headerPositions.contains(position) && this.categorized){
			headerTextView.setText(headerText);
			headerTextView.setVisibility(View.VISIBLE);
		} else {
			headerTextView.setVisibility(View.GONE);
		}

		return convertView;
	}

	// Get bitmap from assets
	private Bitmap getBitmapFromAsset(String strName) throws IOException {
		// The path is relative to the assets folder. decodeStream returns null for data it cannot
		// decode, and a null bitmap leaves the image view empty.
		InputStream stream = this.context.getAssets().open(strName);
		Bitmap bitmap = BitmapFactory.decodeStream(stream);
		stream.close();
		return bitmap;
	}

}
