package com.quavizo.app.core.view.game.forum;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.quavizo.app.core.tool.MResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reads a post body's styled text (from its HTML) back into the editor's per-character styles and emoji. */
public class SpannedStyleParser {

    /** The widest a picture in the body may be drawn, set by the editor from its width. */
    public static int maxImageWidth;

    /** Drops the spans that cover nothing. */
    public static void normalizeSpans(Spannable text) {
        for (Object span : text.getSpans(0, text.length(), Object.class)) {
            if (text.getSpanStart(span) >= text.getSpanEnd(span)) {
                text.removeSpan(span);
            }
        }
    }

    /** The text's spans in the order they start. */
    public static List<Object> getAllSpans(Spanned text) {
        List<Object> spans = new ArrayList<>(Arrays.asList(text.getSpans(0, text.length(), Object.class)));
        spans.sort((a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        return spans;
    }

    /** One style entry for each character of the plain text, from the bold, italic and underline spans over it. */
    public static List<ForumStyleBean> parseStyles(Spanned text, StringBuilder plain) {
        List<ForumStyleBean> styles = new ArrayList<>();
        for (int i = 0; i < plain.length(); i++) {
            ForumStyleBean style = new ForumStyleBean(plain.charAt(i));
            if (i < text.length()) {
                for (StyleSpan span : text.getSpans(i, i + 1, StyleSpan.class)) {
                    style.setBold(style.isBold() || (span.getStyle() & Typeface.BOLD) != 0);
                    style.setItalic(style.isItalic() || (span.getStyle() & Typeface.ITALIC) != 0);
                }
                style.setUnderline(text.getSpans(i, i + 1, UnderlineSpan.class).length > 0);
            }
            styles.add(style);
        }
        return styles;
    }

    /**
     * The emoji of the body: for each picture of the original text, in order, the placeholder it was
     * replaced by and its name; pictures that name no emoji of the app are left out.
     */
    public static List<ForumTextPicBean> parseImages(Spanned original, List<ForumTextPicBean> placeholders, Context context) {
        List<ForumTextPicBean> emoji = new ArrayList<>();
        List<Object> spans = getAllSpans(original);
        int index = 0;
        for (Object span : spans) {
            if (span instanceof ImageSpan && index < placeholders.size()) {
                ForumTextPicBean placeholder = placeholders.get(index++);
                String name = ((ImageSpan) span).getSource();
                if (name != null && MResource.getResourceIdentifier(context, "mipmap", name) != 0) {
                    placeholder.setPath(name);
                    emoji.add(placeholder);
                }
            }
        }
        return emoji;
    }
}
