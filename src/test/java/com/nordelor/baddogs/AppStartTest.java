/*
 * Drives a full cold start under Robolectric. It resolves the launcher from the package manager,
 * builds the splash activity, and waits in real time for the splash to finish and start the
 * viewer. It then builds the viewer from the intent the splash started, checks that page one is
 * loaded, and reads the stubbed analytics log. The steps must run in this order because each one
 * reads what the previous one produced.
 */
package com.nordelor.baddogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android would: the launcher activity from the manifest, under the manifest's
 * application. The README's start command runs this test; it prints what it sees.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherShowsSplashThenViewerOnPageOne() throws Exception {
		// Taken before anything starts, so the measured wait covers the whole splash delay.
		long start = System.currentTimeMillis();
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MykoriApperori);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		SplashkoriActinicori splash =
				(SplashkoriActinicori) Robolectric.buildActivity(launcher, launch).setup().get();
		ProgressBar progress = splash.findViewById(R.id.progressbar_splash);
		assertTrue(progress.isShown() && progress.isIndeterminate());
		System.out.println("started " + launcher.getSimpleName() + " under " + app.getClass().getSimpleName()
				+ ": indeterminate progress bar shown");

		// Polls in wall-clock time for up to 10 s; the check below also needs at least 2900 ms to
		// have passed, so a splash that finishes too early fails.
		long deadline = start + 10000;
		while (!splash.isFinishing() && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}
		// Runs the tasks queued on the main looper before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		long waited = System.currentTimeMillis() - start;
		assertTrue(splash.isFinishing() && waited >= 2900);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(VieweroriActivinicori.class.getName(), next.getComponent().getClassName());
		// Integer division first: 3042 ms gives 3042 / 100 = 30, then 30 / 10.0 = 3.0, seconds
		// with one decimal.
		System.out.println("splash finished " + waited / 100 / 10.0 + " s after the launch and started "
				+ next.getComponent().getShortClassName());

		VieweroriActivinicori viewer =
				Robolectric.buildActivity(VieweroriActivinicori.class, next).setup().get();
		WViekoriPagnicikori pager = viewer.findViewById(R.id.viewpager);
		assertEquals(0, pager.getCurrentItem());
		// The adapter adds each page at index 0, and the pager creates the current page first, so
		// the last child is position 0.
		WebView page = (WebView) pager.getChildAt(pager.getChildCount() - 1);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		// The page number, followed by the separator that readFileFromAssetsToString appends,
		// marks pag/001.html.
		assertTrue(html.endsWith("px\">1\n"));
		System.out.println("viewer shows page " + (pager.getCurrentItem() + 1) + " of "
				+ pager.getAdapter().getCount() + ", pag/001.html loaded:\n" + html);

		String analytics = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("YandexMetrica")) {
			analytics += "analytics: " + item.msg + "\n";
		}
		System.out.print(analytics);
		// The key shows that activate ran with the config as built; the two activity lines come
		// from the stub's resume callback, one line per resumed activity.
		assertTrue(analytics.contains("activated with key YOUR_YANDEX_METRICA_API_KEY"));
		assertTrue(analytics.contains("activity SplashkoriActinicori"));
		assertTrue(analytics.contains("activity VieweroriActivinicori"));
	}
}
