/*
 * ViewPager that asks a custom WebView child whether it can scroll sideways before claiming a
 * horizontal drag, so zoomed pages pan first. Other children use the default check.
 */
package com.nordelor.baddogs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WViekoriPagnicikori extends ViewPager {

	public WViekoriPagnicikori(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v instanceof ExtendedoriWebVirniqori) {
			// dx is positive when dragging right, which means scrolling the content left, so it is
			// negated into a direction.
			return ((ExtendedoriWebVirniqori) v).canScrollHor(-dx);
		} else {
			return super.canScroll(v, checkV, dx, x, y);
		}
	}
}
