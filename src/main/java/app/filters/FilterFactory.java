package app.filters;

import android.content.Context;

import java.io.IOException;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Builds the GPUImage filters of the filters and effects screens. An ACV_* preset is a tone curve
 * read from the asset named after it, e.g. ACV_FUGU from fugu.acv (Photoshop curves format).
 */
public class FilterFactory {

    public enum FilterType {
        BRIGHTNESS, CONTRAST, SATURATION, VIGNETTE,
        ACV_AIMEI, ACV_DANHUANG, ACV_DANLAN, ACV_FUGU, ACV_GAOLENG, ACV_HUAIJIU, ACV_JIAOPIAN,
        ACV_KEAI, ACV_LOMO, ACV_MORENJIAQIANG, ACV_NUANXIN, ACV_QINGXIN, ACV_RIXI, ACV_WENNUAN,
        ACV_CURVES01, ACV_CURVES02, ACV_CURVES03, ACV_AQUA, ACV_ARROW, ACV_BERRY, ACV_GREEN,
        ACV_MIXED, ACV_YELLOW, ACV_ZEEBRA
    }

    /**
     * A new filter for the type. A curve file that cannot be opened throws IllegalStateException.
     */
    public static GPUImageFilter createFilter(Context context, FilterType type) {
        switch (type) {
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter();
            case CONTRAST:
                return new GPUImageContrastFilter();
            case SATURATION:
                return new GPUImageSaturationFilter();
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            default:
                GPUImageToneCurveFilter curve = new GPUImageToneCurveFilter();
                try {
                    curve.setFromCurveFileInputStream(context.getAssets().open(
                            type.name().substring(4).toLowerCase(Locale.ROOT) + ".acv"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                return curve;
        }
    }

    /**
     * Turns a 0-100 slider value into the parameter of the filter it wraps: brightness -1..1,
     * contrast and saturation 0..2, vignette start 0..1. Other filters ignore it.
     */
    public static class IntensityFilter {
        public final GPUImageFilter filter;

        public IntensityFilter(GPUImageFilter filter) {
            this.filter = filter;
        }

        public void adjust(int percentage) {
            if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1f, 1f));
            } else if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0f, 2f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0f, 2f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0f, 1f));
            }
        }

        static float range(int percentage, float start, float end) {
            return start + (end - start) * percentage / 100f;
        }
    }
}
