/*
 * Stand-in for com.esafirm.imagepicker.model.Image (esafirm ImagePicker, not served):
 * own code with only what the app calls.
 */
package com.esafirm.imagepicker.model;

/**
 * A picked image, known by its file path.
 */
public class Image {
    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
