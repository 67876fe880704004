/*
 * Holds one subculture as read from the database: its numeric id and its display name.
 */
package de.lv.topUnkraut.cultures;

/**
 * 
 *         A subculture with its id and name.
 */
public class SubCulture {
	
	private int		subCultureId;
	private String	name;
	
	public int getSubCultureId() {
		return subCultureId;
	}
	public void setSubCultureId(int subCultureId) {
		this.subCultureId = subCultureId;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	

}
