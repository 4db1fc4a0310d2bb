package app.model;

/**
 * Holder for four ordered texts. Primary and secondary have setters but no getters, so they are
 * read through their public fields.
 */
public class QuadText {
	
	public String primary;
	public String secondary;
	public String tertiary;
	
	public String quaternary;
	
	

	public String getTertiary() {
		return tertiary;
	}


	public void setTertiary(String tertiary) {
		this.tertiary = tertiary;
	}


	public String getQuaternary() {
		return quaternary;
	}


	public void setSecondary(String secondary) {
		this.secondary = secondary;
	}


	public void setPrimary(String primary) {
		this.primary = primary;
	}


	public void setQuaternary(String quaternary) {
		this.quaternary = quaternary;
	}


	

}
