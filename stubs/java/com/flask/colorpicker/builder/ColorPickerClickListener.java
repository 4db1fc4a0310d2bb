// Small working replacement for com.flask.colorpicker (not served on Maven Central).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Gets the picked colour when the dialog's positive button is pressed. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
