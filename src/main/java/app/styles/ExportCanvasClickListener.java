/*
 * Click listener tied to one StylesActivity at construction, forwarding every click to the
 * activity's static exportCanvas; the clicked view itself is unused.
 */
package app.styles;

import android.view.View;

import com.telrania.traditionalfamily.styles.StylesActivity;

/**
 * On click, exports the canvas through the activity.
 */
public final class ExportCanvasClickListener implements View.OnClickListener {
    public final StylesActivity activity;

    public ExportCanvasClickListener(StylesActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        StylesActivity.exportCanvas(activity);
    }

}
