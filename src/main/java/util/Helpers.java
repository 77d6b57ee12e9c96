/*
 * Static helpers: an attribute id list, a positive-value check, a lenient %s formatter and a
 * Kotlin null check.
 */
package util;

import com.dalmefen.staticwall.hummingbird.wallpaper.R;

import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.jvm.internal.Intrinsics;

public final class Helpers {
    
    public static final int[] recyclerViewAttrs = {android.R.attr.orientation,
            android.R.attr.descendantFocusability,
            R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager,
            R.attr.reverseLayout,
            R.attr.spanCount,
            R.attr.stackFromEnd};
    
    /**
     * Accepts 1 and above; 0 or any negative value throws IllegalArgumentException naming the
     * value.
     */
    public static final void requirePositive(final int i) {
        if (i < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + i);
        }
    }
    
    /**
     * Each %s is replaced in order by the next argument; leftover arguments go in brackets at the
     * end, and leftover %s stay as written. For "%s-%s" with 1 and null the result is "1-null";
     * for "x=%s" with 1, 2, 3 it is "x=1 [2, 3]".
     */
    public static String formatMessage(final String template, Object... args) {
        for (int index = 0; index < args.length; ++index) {
            // Overwrites the caller's array elements with their string forms before formatting.
            args[index] = lenientToString(args[index]);
        }
        // Capacity allows 16 characters per argument; longer text only makes the builder grow.
        final StringBuilder builder = new StringBuilder(template.length() + args.length * 16);
        int templateStart = 0;
        int argIndex;
        for (argIndex = 0; argIndex < args.length; ++argIndex) {
            final int placeholder = template.indexOf("%s", templateStart);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, templateStart, placeholder);
            builder.append(args[argIndex]);
            // Skips the two characters of the %s just consumed.
            templateStart = placeholder + 2;
        }
        builder.append(template, templateStart, template.length());
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex++]);
            while (argIndex < args.length) {
                builder.append(", ");
                builder.append(args[argIndex++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
    
    private static String lenientToString(final Object value) {
        try {
            final String text;
            // A null value and a toString that returns null both become "null".
            return value == null ? "null" : null == (text = value.toString()) ? "null" : text;
        } catch (final Exception e) {
            final String description = value.getClass().getName() + '@' +
                    Integer.toHexString(System.identityHashCode(value));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING,
                    "com.google.common.base.Strings", "lenientToString",
                    "Exception during lenientFormat for " + description, e);
            // A throwing toString is logged as a warning and replaced by text such as "<Foo@1a2b
            // threw java.lang.IllegalStateException>".
            return "<" + description + " threw " + e.getClass().getName() + ">";
        }
    }
    
    
    public static final void checkFrame(final CoroutineStackFrame frame) {
        // Throws when frame is null; otherwise does nothing.
        Intrinsics.checkNotNullParameter(frame, "frame");
    }
}
