package app.model;

/**
 * Plain text-style holder. The fields are public, so they can also be written without the setters,
 * and they start as null.
 */
public class TextStyle {
	
	public String styleName;
	public String fontName;
	public String colorHex;
	public String textValue;
	public String getTextValue() {
		return textValue;
	}
	public void setTextValue(String textValue) {
		this.textValue = textValue;
	}
	public void setFontName(String fontName) {
		this.fontName = fontName;
	}
	
	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}
	
	public void setColorHex(String colorHex) {
		this.colorHex = colorHex;
	}

}
