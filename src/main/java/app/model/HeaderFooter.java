package app.model;

/**
 * Plain holder for a header and a footer. Both fields are public and start as null.
 */
public class HeaderFooter {

    public String footer;
    public String header;

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

}
