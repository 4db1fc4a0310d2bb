package app.model;

/**
 * Plain holder for a title and a subtitle. Both fields are public and start as null.
 */
public class TitledItem {

    public String title;
    public String subtitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

}
