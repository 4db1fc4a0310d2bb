/*
 * Listens to the text sticker view on the background screen; only two events act, and only when
 * the current sticker is an EffectSticker. An update redraws the view. A double tap opens a
 * dialog, not cancelable by back or outside taps, filled with the current text. Confirming with
 * non-empty text writes it to the current sticker, resizes it and redraws; empty text shows a
 * toast and leaves the sticker unchanged.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.telrania.traditionalfamily.R;
import com.telrania.traditionalfamily.TextSticker.StickerView;
import com.telrania.traditionalfamily.activities.BgActivity;

import app.res.EffectSticker;
import app.res.Sticker;

public class StickerEditListener implements StickerView.StickerListener {
    public final BgActivity activity;

    public StickerEditListener(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerAdded(Sticker sticker) {

    }

    @Override
    public void onStickerRemoved(Sticker sticker) {

    }

    @Override
    public void onStickerFlipped(Sticker sticker) {

    }

    @Override
    public void onStickerDragged(Sticker sticker) {

    }

    @Override
    public void onStickerScaled(Sticker sticker) {

    }

    @Override
    public void onStickerRotated(Sticker sticker) {

    }

    @Override
    public void onStickerSelected(Sticker sticker) {

    }

    @Override
    public void onStickerUpdated() {
        // Other sticker types trigger no redraw here.
        if (BgActivity.getStickerView(activity).getCurrentSticker() instanceof EffectSticker) {
            BgActivity.getStickerView(activity).invalidate();
        }
    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        if (BgActivity.getStickerView(activity).getCurrentSticker() instanceof EffectSticker) {

            View v = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_on_double_tap, null);
            // Stores the current sticker's text so that the edit field below starts with it.
            BgActivity.setStickerText(activity,((EffectSticker) BgActivity.getStickerView(activity).getCurrentSticker()).getText());
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(v);

            final EditText editText = v.findViewById(R.id.dialogEditText);
            editText.setText(BgActivity.getStickerText(activity));
            editText.requestFocus();
            builder.setCancelable(false);
            // Applies the typed text when the user confirms. The dialog cannot be skipped by other
            // means (not cancelable).
            builder.setPositiveButton("Update Text", (dialog, which) -> {

                // Every confirm stores a new EffectSticker as the activity's text sticker, even
                // when the text is empty; the typed text goes to the current sticker, not to this
                // one.
                BgActivity.setTextSticker(activity, new EffectSticker(activity));

                // The typed text is saved on the activity and then read back for both the length
                // check and the new text.
                BgActivity.setPendingText(activity, editText.getText().toString());
                if (BgActivity.getPendingText(activity).length() > 0) {
                    ((EffectSticker) BgActivity.getStickerView(activity).getCurrentSticker()).setText("" + BgActivity.getPendingText(activity));
                    ((EffectSticker) BgActivity.getStickerView(activity).getCurrentSticker()).resizeText();
                    // The redraw comes after resizeText, so the view shows the new text at its new
                    // size.
                    BgActivity.getStickerView(activity).invalidate();
                    // The logged height belongs to the newly created text sticker, not to the
                    // edited current sticker.
                    float height = BgActivity.getTextSticker(activity).getHeight();
                    System.out.println("height of mSticker " +height);
                } else {
                    // With empty text the dialog still closes on the button press, and the sticker
                    // keeps its old text.
                    Toast.makeText(activity, "Text can't be empty", Toast.LENGTH_SHORT).show();
                }

            });
            builder.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
