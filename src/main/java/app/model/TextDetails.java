package app.model;

/**
 * Holder for four text fields. Only detail has a getter; caption, hint and note are read through
 * their public fields.
 */
public class TextDetails {
	
	public String caption;
	public String hint;
	public String detail;
	public String note;

	
	public String getDetail() {
		return detail;
	}
	
	public void setHint(String hint) {
		this.hint = hint;
	}
	
	public void setDetail(String detail) {
		this.detail = detail;
	}
	

	public void setCaption(String caption) {
		this.caption = caption;
	}
	public void setNote(String note) {
		this.note = note;
	}

}
