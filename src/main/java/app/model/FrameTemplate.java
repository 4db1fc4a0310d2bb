package app.model;

/**
 * One frame template: its preview image URL and the refCode of its frame JSON. Both fields are
 * public and start as null.
 */
public class FrameTemplate {

    public String frameJson;
    public String previewUrl;

    public String getFrameJson() {
        return frameJson;
    }

    public void setFrameJson(String frameJson) {
        this.frameJson = frameJson;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

}
