package app.model;

/**
 * Holder for five layout slots. leftBottom and note have setters but no getters, so they are read
 * through their public fields.
 */
public class LayoutSlots {

	public String leftTop;
	public String leftBottom;
	public String rightTop;
	public String note;
	public String rightBottom;

	public String getRightTop() {
		return rightTop;
	}

	public void setRightTop(String rightTop) {
		this.rightTop = rightTop;
	}

	public String getRightBottom() {
		return rightBottom;
	}

	public void setRightBottom(String rightBottom) {
		this.rightBottom = rightBottom;
	}

	public String getLeftTop() {
		return leftTop;
	}

	public void setLeftTop(String leftTop) {
		this.leftTop = leftTop;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setLeftBottom(String leftBottom) {
		this.leftBottom = leftBottom;
	}

}
