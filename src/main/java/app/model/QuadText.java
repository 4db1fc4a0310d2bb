package app.model;

/**
 * One backend suit: its name, image URL and type, and the next page's URL. The name and the next
 * page's URL have setters but no getters, so they are read through their public fields.
 */
public class QuadText {
	
	public String nextPageUrl;
	public String name;
	public String imageUrl;
	
	public String type;
	
	

	public String getImageUrl() {
		return imageUrl;
	}


	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}


	public String getType() {
		return type;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setNextPageUrl(String nextPageUrl) {
		this.nextPageUrl = nextPageUrl;
	}


	public void setType(String type) {
		this.type = type;
	}


	

}
