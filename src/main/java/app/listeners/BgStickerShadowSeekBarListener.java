/*
 * Maps seek bar progress to the effect level of the sticker view's current sticker and redraws the
 * view; a current sticker that is not an EffectSticker, or no sticker at all, is left alone.
 */
package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.BgActivity;

import app.res.EffectSticker;

public class BgStickerShadowSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final BgActivity activity;

    public BgStickerShadowSeekBarListener(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Integer division by 8 moves the effect level once per 8 units: progress 0–7 gives 0, and
        // 16 gives 2.
        if (BgActivity.getStickerView(activity).getCurrentSticker() instanceof EffectSticker) {
            ((EffectSticker) BgActivity.getStickerView(activity).getCurrentSticker())
                    .setEffectLevel(progress / 8);
            // Invalidating makes the view redraw with the new level; fromUser is not checked, so
            // progress set from code applies too.
            BgActivity.getStickerView(activity).invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
