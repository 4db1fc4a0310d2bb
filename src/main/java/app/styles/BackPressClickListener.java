/*
 * Click listener that routes a view click into the activity's back-press handling, the same path
 * the system back button takes.
 */
package app.styles;

import android.view.View;

import com.telrania.traditionalfamily.styles.StylesActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final StylesActivity activity;

    public BackPressClickListener(StylesActivity activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

}
