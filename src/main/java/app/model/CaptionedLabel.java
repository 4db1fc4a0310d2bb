package app.model;

/**
 * Plain holder for a label and an id. Both fields are public and start as null.
 */
public class CaptionedLabel {

    public String label;
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
