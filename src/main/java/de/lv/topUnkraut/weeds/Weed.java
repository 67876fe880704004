/*
 * Holds one weed's name, effect rating, derived effect label and image file names, and can be
 * passed between Android components as a Parcelable. setEffectValue sets the stored rating and its
 * German label together. writeToParcel and the private Parcel constructor must handle the same
 * fields in the same order.
 */
package de.lv.topUnkraut.weeds;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Weed implements Parcelable {
	
	private int weedId;
	private String name;
	private int effectValue;
	private String effectString;
	private ArrayList<String> images = new ArrayList<>();
	private String imageThumb;
	private String imageOriginal;
	
	public Weed() {
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them. readStringList fills the list
	 * made by the field initializer, which has already run at this point.
	 */
	private Weed(Parcel in) {
		this.name = in.readString();
		this.effectValue = in.readInt();
		this.effectString = in.readString();
		this.imageThumb = in.readString();
		this.imageOriginal = in.readString();
		in.readStringList(this.images);
	}
	
	public static final Parcelable.Creator<Weed> CREATOR = new Parcelable.Creator<Weed>() {  
		@Override
		public Weed createFromParcel(Parcel pc) {  
			return new Weed(pc);
		}

		@Override
		public Weed[] newArray(int size) {
			return new Weed[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeInt(this.effectValue);
		dest.writeString(this.effectString);
		dest.writeString(this.imageThumb);
		dest.writeString(this.imageOriginal);
		dest.writeStringList(this.images);
	}


	public int getWeedId() {
		return weedId;
	}

	public void setWeedId(int weedId) {
		this.weedId = weedId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getEffectString() {
		
		return effectString;
	}

	public void setEffectString(String effectString) {
		this.effectString = effectString;
	}

	/**
	 * Returns the stored rating boxed as a Number. It is one lower than the value given to
	 * setEffectValue.
	 */
	public Number getEffectValue() {
		
		return effectValue;
	}

	public void setEffectValue(int effectValue) {
		// The rating is stored one lower than the value given, and the label is chosen from the
		// stored value. For example, an input of 3 is stored as 2 and labelled Gute bis mittlere
		// Wirkung, while an input outside 2 to 4, such as 1 or 5, falls to Keine Wirkung.
		this.effectValue = effectValue - 1;
		switch (this.effectValue) {
		  case 1:
			  setEffectString("Teilwirkung");
		    break;
		  case 2:
			  setEffectString("Gute bis mittlere Wirkung");
		    break;
		  case 3:
			  setEffectString("Sehr gute bis gute Wirkung");
		    break;
		  default:
			  setEffectString("Keine Wirkung");
		}
	}

	public String getImageThumb() {
		return imageThumb;
	}

	public void setImageThumb(String imageThumb) {
		this.imageThumb = imageThumb;
	}

	public String getImageOriginal() {
		return imageOriginal;
	}
  
	public void setImageOriginal(String imageOriginal) {
		this.imageOriginal = imageOriginal;
	}
  
	public void addImage(String image) {
		this.images.add(image);
	}
  
	/**
	 * Returns the weed's own list, not a copy, so changes made by the caller alter this weed.
	 */
	public ArrayList<String> getImages() {
		return this.images;
	}
	
}
