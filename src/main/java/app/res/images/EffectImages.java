package app.res.images;

import com.telrania.traditionalfamily.R;

/**
 * Thumbnails of the effects list, by list position: 0 is the plain image, then one per preset in
 * the order of the screens' filterTypes.
 */
public class EffectImages {
    public static final int[] images = {
            R.drawable.effect_none, R.drawable.effect_fugu, R.drawable.effect_danhuang,
            R.drawable.effect_danlan, R.drawable.effect_aimei, R.drawable.effect_gaoleng,
            R.drawable.effect_huaijiu, R.drawable.effect_jiaopian, R.drawable.effect_keai,
            R.drawable.effect_lomo, R.drawable.effect_morenjiaqiang, R.drawable.effect_nuanxin,
            R.drawable.effect_qingxin, R.drawable.effect_rixi, R.drawable.effect_wennuan,
            R.drawable.effect_curves01, R.drawable.effect_curves02, R.drawable.effect_curves03,
            R.drawable.effect_aqua, R.drawable.effect_arrow, R.drawable.effect_berry,
            R.drawable.effect_green, R.drawable.effect_mixed, R.drawable.effect_yellow,
            R.drawable.effect_zeebra
    };
}
