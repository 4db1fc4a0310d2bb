/*
 * Fills a list with font names in the platform's one-line row, each row drawn in the typeface the
 * FontProvider gives for that name.
 */
package app.photo.editor.sticker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists font names, each written in its own font.
 */
public class FontListAdapter extends ArrayAdapter<String> {

    public final FontProvider fontProvider;

    public FontListAdapter(Context context, List<String> fontNames, FontProvider fontProvider) {
        super(context, android.R.layout.simple_list_item_1, fontNames);
        this.fontProvider = fontProvider;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_list_item_1 is a lone TextView; the parent creates or
        // recycles it and sets the name.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Set on every call, so a recycled row never keeps the previous row's font.
        view.setTypeface(fontProvider.getTypeface(getItem(position)));
        return view;
    }
}
