/*
 * Converts the theme's action bar size into pixels for the current display, reached through the
 * shared INSTANCE.
 */
package app.gesture;

import android.content.Context;
import android.util.TypedValue;

public final class ActionBarSizer {
  public static final ActionBarSizer INSTANCE = new ActionBarSizer();

  public final int getActionBarHeight ( Context context ) {
    TypedValue myTypedValue = new TypedValue ();
    if (context.getTheme ().resolveAttribute ( android.R.attr.actionBarSize , myTypedValue , true ))
      return TypedValue.complexToDimensionPixelSize (
          myTypedValue.data , context.getResources ().getDisplayMetrics () );
    // A theme without the attribute yields 0.
    return 0;
  }
}
