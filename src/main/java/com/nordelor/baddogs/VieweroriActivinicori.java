/*
 * Main reading screen. It holds a pager of HTML pages, a banner ad, and a full-screen interstitial
 * that can show on every eighth page. A menu jumps by session, opens the thumbnail grid, or opens
 * the about screen. Navigation uses 1-based page numbers, which navigateToPage turns into the
 * pager's 0-based positions. The thumbnail picker sends its choice back as an int extra named page
 * through onActivityResult. The interstitial is requested in onCreate and requested again each
 * time it closes.
 */
package com.nordelor.baddogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class VieweroriActivinicori extends AppCompatActivity {
	/**
	 * A ViewPager that lets a zoomed web page pan sideways before a swipe turns the page.
	 */
	private WViekoriPagnicikori mViewPager;

	private ArrayList<Session> sessions;
	private AlertDialog mAlertSessions;
	private AdView mAdView;

	private InterstitialAd mInterstitialAd;
	/**
	 * Pages whose 1-based number is a multiple of this (8, 16, 24 and so on) show the interstitial
	 * if one has loaded.
	 */
	public static final int PAGES_BEFORE_INTERSTITIALAD = 8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Create the interstitial
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); 
		// Create ad request
		AdRequest adRequest = new AdRequest.Builder().build();
		// Begin loading full screen ad
		mInterstitialAd.loadAd(adRequest);

		mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				displayInterstitial();
			}
		});
		// Load full screen ad again after closing
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
		});

		setContentView(R.layout.activity_viewer);

		mViewPager = findViewById(R.id.viewpager);

		ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this);
		mViewPager.setAdapter(viewPagerAdapter);

		mAdView = findViewById(R.id.adView2);
		AdRequest adRequest2 = new AdRequest.Builder().build();

		mAdView.loadAd(adRequest2);
		
		// The dialog lists these in this order, so a clicked index is a direct index into this
		// list. Each entry pairs a title resource with a page number given to the constructor.
		sessions = new ArrayList<Session>();
		sessions.add(new Session(1, getResources().getString(R.string.session_01), 1));
		sessions.add(new Session(2, getResources().getString(R.string.session_02), 4));
		sessions.add(new Session(3, getResources().getString(R.string.session_03), 8));
		sessions.add(new Session(4, getResources().getString(R.string.session_04), 10));
		sessions.add(new Session(5, getResources().getString(R.string.session_05), 22));
		sessions.add(new Session(6, getResources().getString(R.string.session_06), 30));
		sessions.add(new Session(7, getResources().getString(R.string.session_07), 33));
		sessions.add(new Session(8, getResources().getString(R.string.session_08), 41));
		sessions.add(new Session(9, getResources().getString(R.string.session_09), 46));

		mViewPager
			.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Position 7 is page 8, and (7 + 1) % 8 == 0, so the ad shows; position 8 does
					// not. If no ad has loaded yet, this page is skipped and nothing is queued for
					// later.
					if ((position + 1) % PAGES_BEFORE_INTERSTITIALAD == 0
							&& mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});	
	}

	public void displayInterstitial() {
		mInterstitialAd.isLoaded();
	}
	
	
	
	protected void onPostCreate(Bundle aSavedInstanceState) {
		super.onPostCreate(aSavedInstanceState);

		// Requires the activity theme to provide an action bar; otherwise ab is null.
		ActionBar ab = getSupportActionBar();
		ab.setDisplayShowTitleEnabled(true);
		ab.setDisplayHomeAsUpEnabled(false);
	}

	private void pickPage() {
		System.gc();
		// Request code 0; onActivityResult does not check it and reads only the result and the
		// page extra.
		startActivityForResult(
				new Intent(VieweroriActivinicori.this, PagekoriThumActinicori.class),
				0);
	}
	
	private void navigateToPage(int aPageNo) {
		// Page 1 maps to position 0.
		mViewPager.setCurrentItem(aPageNo - 1);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.viewer_menu, menu);
		
		// The sessions item is added in code on top of the inflated menu and shows as an action
		// icon on API 11 and up when there is room.
		MenuItem item = menu.add(0, R.id.sessions, 0, (getResources().getString(R.string.sessions)));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}
		item.setIcon(R.drawable.ic_class_white_24dp);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean lResult = false;

		if (item.getItemId() == android.R.id.home) {
			finish();
			System.gc();
			return true;
		}

		if (item.getItemId() == R.id.sessions) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			
			builder.setTitle(getResources().getString(R.string.sessions));
			
			// Labels are built in list order, so which in the click handler matches the session's
			// list index.
			CharSequence[] items = new CharSequence[sessions.size()];
			for(int i=0;i<sessions.size();i++) {
				items[i] = sessions.get(i).getName();
			}
	
			builder.setItems(items, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					VieweroriActivinicori.this.navigateToSession(which);
				}

			});

			mAlertSessions = builder.create();
			mAlertSessions.show();
			return true;
		}
		
		if (item.getItemId() == R.id.page_grid) {
			pickPage();
			lResult = true;
		} else if (item.getItemId() == R.id.about) {
			startActivity(new Intent(this, AboutoriActinivarori.class));
			lResult = true;
		} else {
			lResult = false;
		}

		return lResult;
	}

	@Override
	protected void onActivityResult(int aRequestCode, int aResultCode,
			Intent aReturnIntent) {
		super.onActivityResult(aRequestCode, aResultCode, aReturnIntent);

		// Wir erhalten als Rückgabe nur die gewünschte Seite
		if (aResultCode == RESULT_OK
				&& aReturnIntent.getExtras() != null) {
			// getInt gives 0 when the extra is absent, and the check below ignores 0.
			int lPageNo = aReturnIntent.getExtras().getInt("page");

			if (lPageNo > 0) {
				navigateToPage(lPageNo);
			}
		}
	}

	/**
	 * aIndex comes from the dialog, so it is within the list. Returns false when the session has
	 * no starting page.
	 */
	private boolean navigateToSession(int aIndex) {
		Session lSession = sessions.get(aIndex);
		if (lSession != null && lSession.getInitialPage() != null) {
			navigateToPage(lSession.getInitialPage());
			return true;
		}

		return false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
 
	@Override
	public void onPause() {
		super.onPause();
	}
 
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
