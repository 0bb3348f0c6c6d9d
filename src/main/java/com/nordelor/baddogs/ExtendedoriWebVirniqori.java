/*
 * WebView that reports whether its content can still scroll sideways, so a pager holding it can
 * let a zoomed page pan before the swipe changes pages.
 */
package com.nordelor.baddogs;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ExtendedoriWebVirniqori extends WebView {

    public ExtendedoriWebVirniqori(Context context) {
        super(context);
    }

    public ExtendedoriWebVirniqori(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canScrollHor(int direction) {
        final int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        // Range is content width minus visible width, and zero means nothing can scroll. A
        // negative direction asks whether the content can scroll left, which needs an offset above
        // 0. Otherwise it asks about scrolling right, with one pixel of slack: for a range of 500
        // the offset must be below 499.
        return range == 0 ? false : direction < 0 ? offset > 0 : offset < range - 1;
    }
}
