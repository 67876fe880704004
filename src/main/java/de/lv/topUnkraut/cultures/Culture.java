package de.lv.topUnkraut.cultures;

/**
 * 
 *         A culture with its id and name.
 */
public class Culture {
	
	/**
	 * Holder for one cultures row, filled from the culture_id and name columns.
	 */
	private int		cultureId;
	private String	name;
	
	public int getCultureId() {
		return cultureId;
	}
	public void setCultureId(int cultureId) {
		this.cultureId = cultureId;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

}
