/*
 * Progress dialog that shows a text message: "loading..." unless setMessage supplies another.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.telrania.traditionalfamily.R;

import app.res.ResourceIds;

public final class LoadingDialog
    extends Dialog {
  public final void setMessage ( String message ) {
    this.message = message;
  }

  @Override
  public void onAttachedToWindow ( ) {
    super.onAttachedToWindow ();
    // The text is written only when the window attaches, so setMessage must be called before show;
    // later calls are not displayed.
    TextView textView = findViewById ( ResourceIds.text_message );
    textView.setText ( message );
  }

  @Override
  public void onCreate ( Bundle bundle ) {
    super.onCreate ( bundle );
    setContentView ( R.layout.dialog_progress );
  }

  public String message;

  public LoadingDialog(Context context) {
    super(context);
    this.message = "loading...";
  }
}
