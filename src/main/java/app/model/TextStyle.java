/*
 * Mutable holder for one text style entry: style name, changeTag, productId and image URL; only
 * imageUrl has a getter, the rest are read through public fields.
 */
package app.model;

public class TextStyle {
	
	public String styleName;
	public String changeTag;
	public String productId;
	public String imageUrl;
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setChangeTag(String changeTag) {
		this.changeTag = changeTag;
	}
	
	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}

}
