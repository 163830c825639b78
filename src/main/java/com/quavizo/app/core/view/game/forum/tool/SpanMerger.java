package com.quavizo.app.core.view.game.forum.tool;

import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Joins the editor's one-character style spans into one span per run, so that the body's HTML holds
 * one tag per styled run.
 */
public class SpanMerger {

    /** A copy of the text whose bold/italic and underline spans each cover whole runs. */
    public static SpannableStringBuilder mergeSpans(Spanned text) {
        SpannableStringBuilder merged = new SpannableStringBuilder(text);
        int[] styles = new int[text.length()];
        boolean[] underline = new boolean[text.length()];
        for (StyleSpan span : merged.getSpans(0, merged.length(), StyleSpan.class)) {
            for (int i = merged.getSpanStart(span); i < merged.getSpanEnd(span); i++) {
                styles[i] |= span.getStyle();
            }
            merged.removeSpan(span);
        }
        for (UnderlineSpan span : merged.getSpans(0, merged.length(), UnderlineSpan.class)) {
            for (int i = merged.getSpanStart(span); i < merged.getSpanEnd(span); i++) {
                underline[i] = true;
            }
            merged.removeSpan(span);
        }
        for (int start = 0; start < styles.length; ) {
            int end = start;
            while (end < styles.length && styles[end] == styles[start]) {
                end++;
            }
            if (styles[start] != 0) {
                merged.setSpan(new StyleSpan(styles[start]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = end;
        }
        for (int start = 0; start < underline.length; ) {
            int end = start;
            while (end < underline.length && underline[end] == underline[start]) {
                end++;
            }
            if (underline[start]) {
                merged.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            start = end;
        }
        return merged;
    }
}
