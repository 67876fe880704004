/*
 * Holds one culture category as read from the database: its numeric id, plus the display name the
 * adapter also uses to pick the row color.
 */
package de.lv.topUnkraut.cultures;

/**
 * 
 *         A culture category with its id and name.
 */
public class CultureCategory {

	private int 	cultureCategoryId;
	private String 	name;

	public int getCultureCategoryId() {
		return cultureCategoryId;
	}

	public void setCultureCategoryId(int cultureCategoryId) {
		this.cultureCategoryId = cultureCategoryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
