/*
 * Fills list rows from Result objects, choosing one of three row layouts per result: single-weed,
 * injection-sequence or multi-weed. getView writes the name, info, price, up to five weed names
 * with star ratings, optional injection steps and four distance or area texts into the row. When
 * sortState is true, the first row seen for each effect text also shows that text as a section
 * header. The texts already seen and their positions are kept across getView calls in headerTexts
 * and headerPos. In demo mode an unsorted list shows only its first row.
 */
package de.lv.topUnkraut.results;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.lv.topUnkraut.R;
import de.lv.topUnkraut.Version;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResultAdapter extends BaseAdapter {

	private Context context;
	private List<Result> results;
	/**
	 * Used only as a set of effect texts that already have a header; the stored value is always 1.
	 */
	private HashMap<String, Number> headerTexts;
	/**
	 * Positions that start a section. A position is added only the first time its effect text is
	 * seen.
	 */
	private List<Integer> headerPos;
	private Boolean sortState;

	public ResultAdapter(Context context, List<Result> results, Boolean sortState) {
		this.context = context;
		this.results = results;
		headerTexts = new HashMap<String, Number>();
		headerPos = new ArrayList<Integer>();
		this.sortState = sortState;
	}

	@Override
	public int getCount() {

		// The demo check runs on each count request. An unsorted demo list reports a single row.
		Boolean isDemo = new Version(context).isDemo();

		if (isDemo && !sortState)
			return 1;
		else
			return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		Result result = results.get(position);

		String injectionSequence1 = result.getInjectionSequence1();

		// A result counts as an injection sequence only when its first step is set; a second or
		// third step alone does not select that layout.
		Boolean injectionSequence = true;
		if (injectionSequence1 == null) {
			injectionSequence = false;
		}

		// discard a recycled view whose layout type does not fit this result
		if (view != null
				&& (result.getCurrentWeeds().size() <= 1 && !injectionSequence
						&& !view.getTag().toString().equals("result_item_single")
						|| injectionSequence && !view.getTag().toString()
								.equals("result_injection_sequence_item")
						|| !view.getTag().toString().equals("result_item"))) {

			// Because && binds before ||, the final test alone discards every recycled view not
			// tagged result_item. So only result_item views are ever reused, and only for results
			// that need that layout.
			view = null;
		}

		if (view == null) {

			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Choice order: at most one current weed without injection steps uses the single
			// layout. Any injection sequence uses its own layout. Everything else, such as three
			// current weeds, uses the multi-weed layout.
			if (result.getCurrentWeeds().size() <= 1 && !injectionSequence) {
				view = vi.inflate(R.layout.result_item_single, null);
			} else if (injectionSequence) {
				view = vi.inflate(R.layout.result_injection_sequence_item,
						null);

			} else {
				view = vi.inflate(R.layout.result_item, null);

			}
		}

		// Odd positions are grey and even positions white. The colour is set every time because a
		// recycled view keeps its old colour.
		if (position % 2 != 0) {
			view.setBackgroundColor(Color.parseColor("#ececec"));
		} else
			view.setBackgroundColor(Color.parseColor("#ffffff"));

		TextView sectionHeader = (TextView) view.findViewById(R.id.textViewSectionHeader);

		TextView productName = (TextView) view.findViewById(R.id.textViewProduct);
		productName.setText(result.getName());

		TextView productInfo = (TextView) view
				.findViewById(R.id.textViewProductInfo);
		productInfo.setText(result.getProductInfo());

		TextView price = (TextView) view.findViewById(R.id.textViewPrice);
		// Price
		
		if(result.getCurrentWeeds().size() < 1){
			// With an empty current-weed list, the price gets the per-litre-or-kilogram suffix;
			// otherwise it is shown per hectare.
			price.setText(result.getPriceKg());	
		}else
			price.setText(result.getPrice());

		// Weed name one
		TextView weedName1 = (TextView) view.findViewById(R.id.textViewWeed1);

		// Weed and rating views are optional, and each is filled only if the chosen layout
		// contains it. A slot beyond the current weeds gets an empty name, and getRatingByWeed
		// then finds no match unless a matched weed has an empty name.
		if (weedName1 != null) {
			weedName1.setText(result.getCurrentWeed(0));
		}

		// rating one
		TextView rating1 = (TextView) view.findViewById(R.id.textViewRating1);
		if (rating1 != null) {
			// The rating is looked up by the current weed's name, not by index, since the result's
			// matched weeds may be in a different order.
			String thisRating = result.getRatingByWeed(result.getCurrentWeed(0));
			rating1.setText(thisRating);
		}

		// Weed name two
		TextView weedName2 = (TextView) view.findViewById(R.id.textViewWeed2);
		if (weedName2 != null) {
			weedName2.setText(result.getCurrentWeed(1));
		}

		// rating two
		TextView rating2 = (TextView) view.findViewById(R.id.textViewRating2);
		if (rating2 != null) {
			String thisRating = result.getRatingByWeed(result.getCurrentWeed(1));
			rating2.setText(thisRating);
		}

		// Weed name three
		TextView weedName3 = (TextView) view.findViewById(R.id.textViewWeed3);
		if (weedName3 != null) {
			weedName3.setText(result.getCurrentWeed(2));
		}

		// rating three
		TextView rating3 = (TextView) view.findViewById(R.id.textViewRating3);
		if (rating3 != null) {
			String thisRating = result.getRatingByWeed(result.getCurrentWeed(2));
			rating3.setText(thisRating);
		}

		// Weed name four
		TextView weedName4 = (TextView) view.findViewById(R.id.textViewWeed4);
		if (weedName4 != null) {
			weedName4.setText(result.getCurrentWeed(3));
		}

		// rating four
		TextView rating4 = (TextView) view.findViewById(R.id.textViewRating4);
		if (rating4 != null) {
			String thisRating = result.getRatingByWeed(result.getCurrentWeed(3));
			rating4.setText(thisRating);
		}

		// Weed name five
		TextView weedName5 = (TextView) view.findViewById(R.id.textViewWeed5);
		if (weedName5 != null) {
			weedName5.setText(result.getCurrentWeed(4));
		}

		// rating five
		TextView rating5 = (TextView) view.findViewById(R.id.textViewRating5);
		if (rating5 != null) {
			String thisRating = result.getRatingByWeed(result.getCurrentWeed(4));
			rating5.setText(thisRating);
		}		
		
		if (injectionSequence) {

			if (result.getInjectionSequence1() != null) {
				TextView injectionSequenceText = (TextView) view
						.findViewById(R.id.textViewInjectionSequence1);
				injectionSequenceText.setText(result
						.getInjectionSequence1());
			} else {
				TextView injectionSequenceText = (TextView) view
						.findViewById(R.id.textViewInjectionSequence1Header);

				injectionSequenceText.setText("");
			}

			// A missing step blanks its header label rather than its text view.
			if (result.getInjectionSequence2() != null) {
				TextView injectionSequenceText = (TextView) view
						.findViewById(R.id.textViewInjectionSequence2);
				injectionSequenceText.setText(result
						.getInjectionSequence2());
			} else {
				TextView injectionSequenceText = (TextView) view
						.findViewById(R.id.textViewInjectionSequence2Header);
				injectionSequenceText.setText("");

			}
			if (result.getInjectionSequence3() != null) {

				TextView injectionSequenceText = (TextView) view
						.findViewById(R.id.textViewInjectionSequence3);
				injectionSequenceText.setText(result
						.getInjectionSequence3());
			} else {
				TextView injectionSequenceText = (TextView) view
						.findViewById(R.id.textViewInjectionSequence3Header);
				injectionSequenceText.setText("");

			}
		}

		// These four views are looked up without a null check, so all three layouts have to
		// contain them. A missing value clears the text so a reused row shows nothing old.
		if (result.getV_drainierteFlaeche() != null) {
			TextView drainierteFlaeche = (TextView) view
					.findViewById(R.id.drainierteFlaeche);
			drainierteFlaeche.setText(result
					.getV_drainierteFlaeche());

		} else {
			TextView drainierteFlaeche = (TextView) view
					.findViewById(R.id.drainierteFlaeche);
			drainierteFlaeche.setText("");

		}

		if (result.getV_abstandZumGewaesserBeiHanglagenUeber2Prozent() != null) {
			TextView zweiProzentHang = (TextView) view
					.findViewById(R.id.zweiProzentHang);
			zweiProzentHang
					.setText(result
							.getV_abstandZumGewaesserBeiHanglagenUeber2Prozent());

		} else {
			TextView zweiProzentHang = (TextView) view
					.findViewById(R.id.zweiProzentHang);
			zweiProzentHang.setText("");

		}

		if (result.getV_abstandZumGewaesser90ProzentAbdriftminderung() != null) {
			TextView wasser = (TextView) view.findViewById(R.id.wasser);
			wasser.setText(result
					.getV_abstandZumGewaesser90ProzentAbdriftminderung());

		} else {
			TextView wasser = (TextView) view.findViewById(R.id.wasser);
			wasser.setText("");

		}

		if (result.getV_abstandZurSaumstruktur90ProzentAbdriftminderung() != null) {
			TextView saum = (TextView) view.findViewById(R.id.saum);
			saum.setText(result
					.getV_abstandZurSaumstruktur90ProzentAbdriftminderung());

		} else {
			TextView saum = (TextView) view.findViewById(R.id.saum);
			saum.setText("");
		}
		
		// effectString is filled only after getEffectValue has run for this result, for example
		// while the list was sorted through compareTo. Before that it is null, which HashMap
		// accepts as a key.
		String headerText = result.getEffectString();
		
		// The first position rendered with a given text becomes that section's start. Because
		// these collections persist, later calls for the same text never add another position.
		if (!headerTexts.containsKey(headerText)) {
			
			headerPos.add(position);
			headerTexts.put(headerText, 1);
						
		}
	
		// Headers appear only in sorted mode. Otherwise the header view is hidden, which also
		// clears a header left visible on a reused row.
		if (headerPos.contains(position) && sortState) {
		
			sectionHeader.setText(headerText);
			sectionHeader.setVisibility(View.VISIBLE);
		} else {			
			sectionHeader.setVisibility(View.GONE);
		}

		return view;
	}

}
