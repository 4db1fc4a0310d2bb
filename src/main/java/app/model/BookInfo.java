package app.model;

/**
 * Holder for four text lines. titleLine has a setter but no getter, so it is read through the
 * public field.
 */
public class BookInfo {


	public String titleLine;
	public String authorLine;
	public String genreLine;
	public String footerLine;


	public String getAuthorLine() {
		return authorLine;
	}

	public void setAuthorLine(String authorLine) {
		this.authorLine = authorLine;
	}

	public String getGenreLine() {
		return genreLine;
	}

	public void setTitleLine(String titleLine) {
		this.titleLine = titleLine;
	}

	public String getFooterLine() {
		return footerLine;
	}

	public void setGenreLine(String genreLine) {
		this.genreLine = genreLine;
	}

	public void setFooterLine(String footerLine) {
		this.footerLine = footerLine;
	}


}
