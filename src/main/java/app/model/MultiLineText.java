/*
 * Mutable holder for up to three lines of text plus an extra string, all public and null until
 * set.
 */
package app.model;

public class MultiLineText {

	public String topLine;
	public String midLine;
	public String bottomLine;
	/**
	 * Has a setter but no getter, so it is read through the public field.
	 */
	public String extra;
	
	public String getBottomLine() {
		return bottomLine;
	}

	public void setBottomLine(String bottomLine) {
		this.bottomLine = bottomLine;
	}

	public String getMidLine() {
		return midLine;
	}

	public void setMidLine(String midLine) {
		this.midLine = midLine;
	}

	public String getTopLine() {
		return topLine;
	}

	public void setTopLine(String topLine) {
		this.topLine = topLine;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
