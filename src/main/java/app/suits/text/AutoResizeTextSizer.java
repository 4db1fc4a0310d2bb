/*
 * Tests one candidate text size for AutoResizeTextView. It sets the view's paint to that size,
 * measures the text into the view's rect, and compares the result with availableSpace. Single-line
 * text takes its height from the font spacing and its width from measureText. Multi-line text is
 * laid out with StaticLayout at the available width and fails early when it exceeds maxLines;
 * otherwise it uses the layout height and the widest line. The method changes the view's paint and
 * rect, so the paint keeps the last size tested.
 */
package app.suits.text;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;

import com.telrania.traditionalfamily.view.AutoResizeTextView;

public class AutoResizeTextSizer implements AutoResizeTextView.SizeTester {
    public final AutoResizeTextView textView;

    public AutoResizeTextSizer(AutoResizeTextView textView) {
        this.textView = textView;
    }

    // Returns -1 when the text at the given size fits into availableSpace, 1 when it is too big
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int onTestSize(int targetTextSize, RectF availableSpace) {
        AutoResizeTextView.getPaint(this.textView).setTextSize(targetTextSize);
        String text = this.textView.getText().toString();
        boolean singleLine = this.textView.getMaxLines() == 1;
        int tooBig = 1;
        if (singleLine) {
            AutoResizeTextView.getRect(this.textView).bottom = AutoResizeTextView.getPaint(this.textView).getFontSpacing();
            AutoResizeTextView.getRect(this.textView).right = AutoResizeTextView.getPaint(this.textView).measureText(text);
        } else {
            StaticLayout layout = new StaticLayout(text, AutoResizeTextView.getPaint(this.textView), AutoResizeTextView.getAvailableWidth(this.textView), Layout.Alignment.ALIGN_NORMAL, AutoResizeTextView.getSpacingMultiplier(this.textView), AutoResizeTextView.getSpacingAdd(this.textView), true);
            // A maxLines of -1 means no line limit, so only the measured size can fail.
            if (this.textView.getMaxLines() != -1 && layout.getLineCount() > this.textView.getMaxLines()) {
                return tooBig;
            }

            AutoResizeTextView.getRect(this.textView).bottom = layout.getHeight();
            int lineWidth = -1;

            // The rect width is the widest single line, not the layout width, so short wrapped
            // text can still fit a narrow space.
            for (int line = 0; line < layout.getLineCount(); ++line) {
                if (lineWidth < layout.getLineWidth(line)) {
                    // The width is truncated to int. For example, 199.7 becomes 199.
                    lineWidth = (int) layout.getLineWidth(line);
                }
            }

            AutoResizeTextView.getRect(this.textView).right = lineWidth;
        }

        // The rect is moved to the origin so the test compares only its size, provided
        // availableSpace also starts at the origin.
        AutoResizeTextView.getRect(this.textView).offsetTo(0.0F, 0.0F);
        // RectF.contains accepts equal edges. For example, text measured at 300 by 50 fits a 0,0
        // to 300,50 space and returns -1.
        return availableSpace.contains(AutoResizeTextView.getRect(this.textView)) ? -1 : tooBig;
    }
}
