package app.model;

/**
 * Plain holder for a title and an id. Both fields are public and start as null.
 */
public class TitledItem {

    public String title;
    public String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
