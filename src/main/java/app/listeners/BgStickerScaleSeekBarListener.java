/*
 * Rescales the selected effect sticker live as the seek bar moves, then redraws the sticker view.
 */
package app.listeners;

import android.widget.SeekBar;

import com.telrania.traditionalfamily.activities.BgActivity;

import app.res.EffectSticker;

public class BgStickerScaleSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final BgActivity activity;

    public BgStickerScaleSeekBarListener(BgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Non-effect stickers and an empty selection are skipped. The level is progress divided by
        // 1.2 and truncated: 60 gives 50, and 100 gives 83 (from 83.33).
        if (BgActivity.getStickerView(activity).getCurrentSticker() instanceof EffectSticker) {
            ((EffectSticker) BgActivity.getStickerView(activity).getCurrentSticker())
                    .setScaleLevel((int) (progress / 1.2d));
            BgActivity.getStickerView(activity).invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
