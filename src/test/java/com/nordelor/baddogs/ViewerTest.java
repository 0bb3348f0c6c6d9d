/*
 * Exercises the viewer activity under Robolectric. The tests cover page loading with the screen's
 * values filled in, how the pager and a page's web view share horizontal drags, the sessions
 * dialog, the thumbnail grid round trip, the about and home items, and the stubbed banner and
 * interstitial. Each test starts from a fresh viewer built by openViewer under a German default
 * locale, with its pager and options menu at hand. goTo idles the main looper after changing the
 * page, so that work posted by the change has run before the asserts.
 */
package com.nordelor.baddogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Locale;

/**
 * Robolectric's web view renders nothing and takes no frame: WideWebView lets it take the one that it
 * is laid out to, and gives it content twice its width.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewerTest.WideWebView.class)
public class ViewerTest {
	private VieweroriActivinicori viewer;
	private WViekoriPagnicikori pager;
	private Menu menu;

	@Implements(WebView.class)
	public static class WideWebView extends ShadowWebView {
		@RealObject
		private WebView real;

		/**
		 * Calls View's own setFrame on the real web view, past the shadow, so layout() gives it a
		 * width that the scroll checks read.
		 */
		@Implementation
		protected boolean setFrame(int left, int top, int right, int bottom) {
			return reflector(Frame.class, real).setFrame(left, top, right, bottom);
		}

		/**
		 * The scroll extent defaults to the view's width, so a 320 px view has a range of 640 and
		 * can scroll from 0 to 320.
		 */
		@Implementation
		protected int computeHorizontalScrollRange() {
			return real.getWidth() * 2;
		}

		/**
		 * Reports the offset set by scrollTo, so the pager can tell whether the page can still
		 * scroll in the drag's direction.
		 */
		@Implementation
		protected int computeHorizontalScrollOffset() {
			return real.getScrollX();
		}
	}

	@ForType(View.class)
	interface Frame {
		@Direct
		boolean setFrame(int left, int top, int right, int bottom);
	}

	@Before
	public void openViewer() {
		// Viewports must stay dot-separated where the locale writes a decimal comma.
		Locale.setDefault(Locale.GERMANY);
		// setup() runs create through resume, so the pager and its adapter exist and the options
		// menu has been built.
		viewer = Robolectric.buildActivity(VieweroriActivinicori.class).setup().get();
		pager = viewer.findViewById(R.id.viewpager);
		menu = shadowOf(viewer).getOptionsMenu();
	}

	private void goTo(int position) {
		pager.setCurrentItem(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachPageLoadsItsFileFilledForTheScreen() {
		int options = viewer.getSupportActionBar().getDisplayOptions();
		// Of the two flags, only the title is shown; the action bar has no up arrow.
		assertEquals(ActionBar.DISPLAY_SHOW_TITLE, options & (ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_HOME_AS_UP));
		assertEquals(46, pager.getAdapter().getCount());
		// Moving to the last position makes the pager create page 46. Joining every child's HTML
		// finds that page without knowing its child index.
		goTo(45);
		String html = "";
		for (int i = 0; i < pager.getChildCount(); i++) {
			html += shadowOf((WebView) pager.getChildAt(i)).getLastLoadDataWithBaseURL().data;
		}
		// The test screen is 320 by 470, so both scales are 320 / 1280 = 0.25. Width and height
		// appear as 320.0 and 470.0 because the adapter writes floats. Under the German locale,
		// the dot shows that the comma was replaced.
		assertTrue(html, html.contains("<meta name=\"viewport\" content=\"width=1280px, initial-scale=0.25, "
				+ "minimum-scale=0.25\"><base href=\"file:///android_asset/pag/\">"
				+ "<p style=\"width:320.0px;height:470.0px\">46\n"));
	}

	/** Whether the pager takes a finger that moves by dx from the middle of the page. */
	private boolean pagerTakes(int dx) {
		// The down event is at x=160, y=200, and the move 50 ms later shifts only x, so direction
		// alone decides the result.
		long t = SystemClock.uptimeMillis();
		pager.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
		return pager.onInterceptTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 160 + dx, 200, 0));
	}

	@Test
	public void pagerKeepsItsPageWhileTheWebViewCanScrollThatWay() {
		// The last child is position 0. Laying it out 320 wide gives it the frame that
		// WideWebView's range is computed from.
		View page = pager.getChildAt(pager.getChildCount() - 1);
		page.layout(0, 0, 320, 300);
		// At offset 0 the content can still scroll right, so a leftward finger (dx -60) stays with
		// the web view. A rightward one, at the left edge, goes to the pager.
		assertFalse(pagerTakes(-60));
		assertTrue(pagerTakes(60));
		// At 320 the content is at the far right of its 640 px range, so the two cases swap.
		page.scrollTo(320, 0);
		assertTrue(pagerTakes(-60));
		assertFalse(pagerTakes(60));
	}

	@Test
	public void sessionsDialogListsSessionsInOrderAndMovesToTheChosenOne() {
		assertNotNull(menu.findItem(R.id.sessions).getIcon());
		menu.performIdentifierAction(R.id.sessions, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListAdapter items = dialog.getListView().getAdapter();
		assertEquals(9, items.getCount());
		assertEquals(viewer.getString(R.string.session_01), items.getItem(0));
		assertEquals(viewer.getString(R.string.session_05), items.getItem(4));
		assertEquals(viewer.getString(R.string.session_09), items.getItem(8));
		shadowOf(dialog).clickOnItem(4);
		// Choosing the fifth of nine sessions lands on position 21, which is page 22 in the
		// 1-based numbering Session uses.
		assertEquals(21, pager.getCurrentItem());
	}

	@Test
	public void pageGridReturnsTheTappedPageAndBackLeavesThePage() {
		menu.performIdentifierAction(R.id.page_grid, 0);
		// The grid is started for a result. Its intent is reused below both to build the grid and
		// as the request the viewer answers.
		ShadowActivity.IntentForResult request = shadowOf(viewer).getNextStartedActivityForResult();
		assertEquals(PagekoriThumActinicori.class.getName(), request.intent.getComponent().getClassName());
		PagekoriThumActinicori grid = Robolectric.buildActivity(PagekoriThumActinicori.class, request.intent)
				.setup().get();
		GridView thumbs = grid.findViewById(R.id.gridview);
		assertEquals(46, thumbs.getAdapter().getCount());
		// Position 45 reads tmb/046.jpg. A drawable there means loading reached the last file,
		// since the adapter stops at the first failing one.
		assertNotNull(((ImageView) thumbs.getAdapter().getView(45, null, thumbs)).getDrawable());
		// Position 9 returns page 10 in the extra, and the viewer shows it at position 9, back in
		// 0-based numbering.
		thumbs.performItemClick(null, 9, 0);
		assertTrue(grid.isFinishing());
		shadowOf(viewer).receiveResult(request.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
		assertEquals(9, pager.getCurrentItem());

		// A fresh grid closed with back sets no result, so the viewer gets RESULT_CANCELED with no
		// intent and stays on position 9.
		grid = Robolectric.buildActivity(PagekoriThumActinicori.class, request.intent).setup().get();
		grid.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(grid).getResultCode());
		assertNull(shadowOf(grid).getResultIntent());
		shadowOf(viewer).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertEquals(9, pager.getCurrentItem());
	}

	@Test
	public void aboutItemOpensTheAboutScreen() {
		menu.performIdentifierAction(R.id.about, 0);
		Intent next = shadowOf(viewer).getNextStartedActivity();
		assertEquals(AboutoriActinivarori.class.getName(), next.getComponent().getClassName());
		Activity about = Robolectric.buildActivity(AboutoriActinivarori.class, next).setup().get();
		ViewGroup content = (ViewGroup) shadowOf(about).getContentView();
		// The about text sits in the layout's second child, index 1.
		assertEquals(about.getString(R.string.about_text), ((TextView) content.getChildAt(1)).getText().toString());
	}

	@Test
	public void homeFinishesTheViewer() {
		shadowOf(viewer).clickMenuItem(android.R.id.home);
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void bannerShowsAndInterstitialComesOnEveryEighthPage() {
		// The stub banner reads Ad only after loadAd, so this shows that the banner was loaded.
		assertEquals("Ad", ((TextView) viewer.findViewById(R.id.adView2)).getText().toString());
		goTo(6);
		assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
		// Position 6 (page 7) shows no interstitial, but position 7 (page 8) shows the first one,
		// logged by the stub.
		goTo(7);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		// Closing the first one loaded the next, shown at position 15.
		goTo(15);
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
