package span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * A SpannableStringBuilder that starts with plain text and appends pieces carrying their own spans.
 */
public class SpanBuilder extends SpannableStringBuilder {

    public SpanBuilder(CharSequence text) {
        super(text);
    }

    /** Appends text and applies every given span to exactly the appended range. */
    public SpanBuilder appendWithSpans(CharSequence text, Object... spans) {
        int start = length();
        append(text);
        int end = length();
        for (Object span : spans) {
            setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** Applies span to all the text so far (VitalCapacityDrill styles its first words this way). */
    public SpanBuilder applySpan(Object span) {
        setSpan(span, 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Appends plain text; spans applied before do not grow over it. */
    public SpanBuilder appendText(CharSequence text) {
        append(text);
        return this;
    }
}
