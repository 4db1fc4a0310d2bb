package app.model;

/**
 * One sticker or overlay of a category: its name, changeTag, image URL and productId. Only the
 * image URL has a getter; the others are read through their public fields.
 */
public class TextDetails {
	
	public String name;
	public String changeTag;
	public String imageUrl;
	public String productId;

	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public void setChangeTag(String changeTag) {
		this.changeTag = changeTag;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	

	public void setName(String name) {
		this.name = name;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}

}
