/*
 * Holds one product's entry in a weed-control result list: the weeds it was matched to, with one
 * effect score each, its highest per-hectare price, and several text fields that are shown as they
 * are. Callers add weeds through setWeed, which appends to two parallel lists. They must set
 * currentWeeds before asking for the effect category, because that category divides by their
 * count. getEffectValue computes the category once, caches it and fills effectString as a side
 * effect. compareTo uses the category to sort results with the best effect first.
 */
package de.lv.topUnkraut.results;

import de.lv.topUnkraut.weeds.Weed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Result implements Comparable<Result>{

	private String weed;
	private String name;
	
	private String injectionSequence1;
	private String injectionSequence2;
	private String injectionSequence3;
	private String v_drainierteFlaeche;
	private String v_abstandZumGewaesser90ProzentAbdriftminderung;
	private String v_abstandZumGewaesserBeiHanglagenUeber2Prozent;
	private String v_abstandZurSaumstruktur90ProzentAbdriftminderung;
	/**
	 * Highest price times quantity seen so far. It is null until the first setPriceAndMengeHa
	 * call, and the getters treat 0 as no price.
	 */
	private Double price;
	/**
	 * Cached category from 0 to 3, filled by calcEffectValue. It stays null while the effect
	 * scores sum to 0, so in that case it is recomputed on every call.
	 */
	private Integer effectValue;
	/**
	 * Set only by calcEffectValue, so it stays null until getEffectValue has run with a non-zero
	 * score sum.
	 */
	private String effectString;
	private String priceString;
	
	private int productId;	

	private String productInfo;
	private String mengeHa;
	
	/**
	 * Weed names and their effect scores are parallel lists: index i of one belongs to index i of
	 * the other. setWeed is the only method here that extends both.
	 */
	private List<String> weeds = new ArrayList<String>();
	private List<Integer> effectValues = new ArrayList<Integer>();
	/**
	 * Weeds currently asked about, set from outside. It must be set before getEffectValue or
	 * getCurrentWeed is called, since both call size() on it.
	 */
	private List<Weed> currentWeeds;

	public int getProductId() {
		return productId;
	}
	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	
	public String getProductInfo() {
		return productInfo;
	}
	public void setProductInfo(String productInfo) {
		this.productInfo = productInfo;
	}
	


	public String getPriceString() {
		return priceString;
	}

	public void setPriceString(String priceString) {
		this.priceString = priceString;
	}

	/**
	 * A missing price or a price of zero means no per-hectare cost was computed, so the preset
	 * price text is shown instead.
	 */
	public String getPrice(){
		if(price == null || price == 0){
			return getPriceString();
		}else return String.format("%.0f \u20ac/ha", this.price);
	}
	
	/**
	 * Returns null when no weed was matched. Otherwise it returns the price without the
	 * per-hectare unit that getPrice adds.
	 */
	public String getPriceHa() {
		
		if(weeds.size() == 0){
			return null;
		}
		else if(price == null || price == 0){
			return getPriceString();
		}else return String.format("%.0f \u20ac",this.price); 
	}
	
	/**
	 * Uses the same fallback as getPrice but with a per-litre-or-kilogram suffix. The list adapter
	 * uses it when no current weeds are set.
	 */
	public String getPriceKg() {
		if(price == null || price == 0){
			return getPriceString();
		}else return String.format("%.0f \u20ac l/kg",this.price); 
		
	}
	/**
	 * Keeps the most expensive option. The new cost is price times quantity per hectare, and it
	 * replaces the stored cost and its quantity text only when it is at least as high. Example:
	 * with 30 stored, price 12 at 2.5 gives 30, which replaces it because of <=, while price 12 at
	 * 1.5 gives 18 and is ignored.
	 */
	public void setPriceAndMengeHa(Double price, Double mengeKgLProHa, String mengeHa) {
		
		if(this.price == null){
			this.price = 0.0;
		}
		
		// A quantity of 0 is treated as 1, so the bare price counts; for example, price 8 at
		// quantity 0 gives 8.
		if(mengeKgLProHa == 0){
			mengeKgLProHa = 1.0;
		}
		Double myPrice = price * mengeKgLProHa;
		if (this.price <= myPrice) {			
			this.price = myPrice;
			this.mengeHa = mengeHa;
		}
	}

	/**
	 * Averages the scores above a baseline by subtracting one per matched weed, then dividing by
	 * the number of current weeds. Example: scores 3 and 4 with two current weeds give (7 - 2) / 2
	 * = 2.5, which is category 3. Scores 2 and 2 give 1.0, which is category 1. A value of 0 or
	 * less stays category 0.
	 */
	private Integer calcEffectValue() {	

		List<Integer> effectValue = getEffectValues();
		Integer gesamtWirksamkeitWert = 0;
		
		Iterator<Integer> iterator = effectValue.iterator();
		while(iterator.hasNext()){
			gesamtWirksamkeitWert += iterator.next();
		}
		// A zero sum, including an empty list, returns null without setting effectString.
		if (gesamtWirksamkeitWert == 0) {
			return null;
		}
		
		Double myEffectValue = (gesamtWirksamkeitWert - (double) weeds.size())
				/ (double) currentWeeds.size();	

		Integer noEffect = 0;
		Integer goodEffect = 1;
		Integer betterEffect = 2;
		Integer veryHighEffect = 3;
		
		Integer effectCat = noEffect;
		
		if (2.5 <= myEffectValue) {
			effectCat = veryHighEffect;
		} else if (2.0 <= myEffectValue) {
			effectCat = betterEffect;
		} else if (0 < myEffectValue) {
			effectCat = goodEffect;
		}

		setEffectString(effectCat);
		return effectCat;
	}

	
	public String getMengeHa() {
		
		return mengeHa;
	}	
	
	/**
	 * Computes the category on first use and then caches it, so weeds added afterwards no longer
	 * change it.
	 */
	public Integer getEffectValue() {

		if (effectValue == null)
			effectValue = calcEffectValue();
		return effectValue;
	}
	
	/**
	 * Sums the raw scores without caching and also prints the sum to standard output. An empty
	 * list gives 0.
	 */
	public Integer getEffectValueSum() {

	
		List<Integer> effectValue = getEffectValues();
		Integer gesamtWirksamkeitWert = 0;
		
		Iterator<Integer> iterator = effectValue.iterator();
		while(iterator.hasNext()){
			gesamtWirksamkeitWert += iterator.next();
		}
		
		System.out.println(gesamtWirksamkeitWert);
		return gesamtWirksamkeitWert;
	}

	public String getEffectString() {
		return effectString;
	}

	private void setEffectString(Integer effectCat) {
		switch (effectCat) {
		case 1:
			this.effectString = "Teilwirkung";
			break;
		case 2:
			this.effectString = "Gute bis mittlere Wirkung";
			break;
		case 3:
			this.effectString = "Sehr gute bis gute Wirkung";
			break;	
			
		default:
			this.effectString = "Keine Wirkung";
			break;
		}
	}
	
	private List<Integer> getEffectValues() {
		return effectValues;
	}

	private void setEffectValues(List<Integer> effectValues) {
		this.effectValues = effectValues;
	}

	public List<String> getWeeds() {
		return weeds;
	}

	private void setWeeds(List<String> weeds) {
		this.weeds = weeds;
	}

	/**
	 * An index at or beyond the list size gives an empty string rather than an exception.
	 */
	public String getWeed(Integer weedIndex) {
		if (weeds.size() > weedIndex) {
			return weeds.get(weedIndex);
		} else {
			return "";
		}
	}

	public void setWeed(String weedName, Integer wert_wirksamkeit) {
		List<String> myWeeds = getWeeds();
		myWeeds.add(weedName);
		this.setWeeds(myWeeds);
		
		List<Integer> myEffectValues = getEffectValues();
		myEffectValues.add(wert_wirksamkeit);
		this.setEffectValues(myEffectValues);
	}
	
	/**
	 * Same bounds rule as getWeed, but it reads the name from the current weed list.
	 */
	public String getCurrentWeed(Integer weedIndex) {
		if (currentWeeds.size() > weedIndex) { 
			return currentWeeds.get(weedIndex).getName();
		} else {
			return "";
		}
	}


	public List<Weed> getCurrentWeeds() {
		return currentWeeds;
	}

	public void setCurrentWeeds(List<Weed> currentWeeds) {
		this.currentWeeds = currentWeeds;
	}
	
	/**
	 * Maps a score to stars after subtracting one: 2 gives one star, 3 gives two and 4 gives
	 * three. Any other score, such as 1, gives no stars.
	 */
	public String getRating(Integer weedIndex) {
		 
		if (effectValues.size() > weedIndex) {
			switch (effectValues.get(weedIndex) - 1) {
			case 1:
				return "\u2605";
			case 2:
				return "\u2605\u2605";
			case 3:
				return "\u2605\u2605\u2605";
			default:
				return "";
			}
		} else {
			return "";
		}
	}
	
	/**
	 * Uses the first weed with an equal name, so a duplicate name gets the rating of its first
	 * entry. No match gives an empty string.
	 */
	public String getRatingByWeed(String weedName) {
		
		Integer i = 0;
		while (i < weeds.size()) {
			if(weedName.equals(weeds.get(i))){
				return getRating(i);
			}
			i++;
		}

		return "";
	}

	public String getInjectionSequence1() {
		return injectionSequence1;
	}

	public void setInjectionSequence1(String injectionSequence1) {
		this.injectionSequence1 = injectionSequence1;
	}

	public String getInjectionSequence2() {
		return injectionSequence2;
	}

	public void setInjectionSequence2(String injectionSequence2) {
		this.injectionSequence2 = injectionSequence2;
	}

	public String getInjectionSequence3() {
		return injectionSequence3;
	}

	public void setInjectionSequence3(String injectionSequence3) {
		this.injectionSequence3 = injectionSequence3;
	}

	public String getV_drainierteFlaeche() {
		return v_drainierteFlaeche;
	}

	public void setV_drainierteFlaeche(String v_drainierteFlaeche) {
		this.v_drainierteFlaeche = v_drainierteFlaeche;
	}

	public String getV_abstandZumGewaesser90ProzentAbdriftminderung() {
		return v_abstandZumGewaesser90ProzentAbdriftminderung;
	}

	public void setV_abstandZumGewaesser90ProzentAbdriftminderung(
			String v_abstandZumGewaesser90ProzentAbdriftminderung) {
		this.v_abstandZumGewaesser90ProzentAbdriftminderung = v_abstandZumGewaesser90ProzentAbdriftminderung;
	}

	public String getV_abstandZurSaumstruktur90ProzentAbdriftminderung() {
		return v_abstandZurSaumstruktur90ProzentAbdriftminderung;
	}

	public void setV_abstandZurSaumstruktur90ProzentAbdriftminderung(
			String v_abstandZurSaumstruktur90ProzentAbdriftminderung) {
		this.v_abstandZurSaumstruktur90ProzentAbdriftminderung = v_abstandZurSaumstruktur90ProzentAbdriftminderung;
	}

	public String getV_abstandZumGewaesserBeiHanglagenUeber2Prozent() {
		return v_abstandZumGewaesserBeiHanglagenUeber2Prozent;
	}

	public void setV_abstandZumGewaesserBeiHanglagenUeber2Prozent(
			String v_abstandZumGewaesserBeiHanglagenUeber2Prozent) {
		this.v_abstandZumGewaesserBeiHanglagenUeber2Prozent = v_abstandZumGewaesserBeiHanglagenUeber2Prozent;
	}	

	/**
	 * The order is reversed so that sorting puts higher effect categories first. A result without
	 * an effect category counts as 0, no effect.
	 */
	@Override
	public int compareTo(Result compareResult) {
	
		// Calling getEffectValue here also caches each result's category and fills its
		// effectString, which the list adapter later reads for section headers.
		int thisEffect = this.getEffectValue() == null ? 0 : this.getEffectValue().intValue();
		int compareEffect = compareResult.getEffectValue() == null ? 0 : compareResult.getEffectValue().intValue();
		if(thisEffect < compareEffect )
			return 1;
		else if (thisEffect == compareEffect)
				return 0;
			else
				return -1;
		
	}
	

}
