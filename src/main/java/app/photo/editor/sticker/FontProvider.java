package app.photo.editor.sticker;

import android.content.res.Resources;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fonts bundled as "<name>.ttf" in the root of assets. Typefaces are made once per name.
 */
public class FontProvider {

    public final Resources resources;
    public final Map<String, Typeface> typefaces = new HashMap<>();

    public FontProvider(Resources resources) {
        this.resources = resources;
    }

    /** The font names, sorted, without the ".ttf"; empty when assets cannot be listed. */
    public List<String> getFontNames() {
        List<String> names = new ArrayList<>();
        try {
            String[] files = resources.getAssets().list("");
            if (files != null) {
                for (String file : files) {
                    if (file.endsWith(".ttf")) names.add(file.substring(0, file.length() - 4));
                }
            }
        } catch (IOException ignored) {
        }
        Collections.sort(names);
        return names;
    }

    public Typeface getTypeface(String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(resources.getAssets(), name + ".ttf");
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
