/*
 * Sets the transparency level of the selected effect sticker while the seek bar moves, then
 * redraws the sticker view.
 */
package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.BgActivity;

import app.res.EffectSticker;

public class BgStickerAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final BgActivity activity;

    public BgStickerAlphaSeekBarListener(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only an EffectSticker is changed; another sticker type, or no selection at all, fails
        // the instanceof check and is ignored. The level is offset by 64, so progress 0 gives 64
        // and progress 100 gives 164.
        if (BgActivity.getStickerView(activity).getCurrentSticker() instanceof EffectSticker) {
            ((EffectSticker) BgActivity.getStickerView(activity).getCurrentSticker())
                    .setAlphaLevel(progress + 64);
            BgActivity.getStickerView(activity).invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
