package app.model;

/**
 * Plain holder for a label and a caption. Both fields are public and start as null.
 */
public class CaptionedLabel {

    public String label;
    public String caption;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
