/*
 * Pager adapter that builds one page per position. It inflates a layout, loads the matching HTML
 * asset into the custom WebView and rewrites the page's viewport for this screen. Pages are laid
 * out for a width of 1280 pixels and are scaled by screen width over 1280. The scale is set both
 * through the WebView's initial scale and through the HTML's meta values. Each page view is added
 * in instantiateItem, removed in destroyItem, and serves as its own key object.
 */
package com.nordelor.baddogs;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import java.io.File;
import java.text.DecimalFormat;

public class ViewPagerAdapter extends PagerAdapter {

	private LayoutInflater mInflater;
	private Context mContext;

	
	
	public ViewPagerAdapter(Context c) {
		mContext = c;

		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mContext.getResources().getInteger(R.integer.number_of_pages);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so a direct equality check is
		// enough.
		return view.equals(object);
	}

	public int getDeviceScreenWidth() {
		return ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}

	public int getDeviceScreenHeight() {
		return ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = mInflater.inflate(R.layout.page, null);
		ExtendedoriWebVirniqori webView = page.findViewById(R.id.webview);
		
		float deviceWidth = getDeviceScreenWidth();
		float deviceHeight = getDeviceScreenHeight();
		// Position 0 loads pag/001.html.
		String filename = "pag" + File.separator + String.format("%03d",(position + 1)) + ".html";
		// When this returns null, the settings below are still applied but nothing is loaded.
		String data = FileUtils.readFileFromAssetsToString(mContext, filename); 
		
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setBuiltInZoomControls(true);	    
		
		// A percentage: a 720-pixel-wide screen gives 720 / 1280 * 100 = 56.25, which is cut to
		// 56.
		webView.setInitialScale(getScale());

		webView.setVerticalScrollBarEnabled(false); 
		webView.setHorizontalScrollBarEnabled(false);
		
		if (data != null) {
			DecimalFormat df = new DecimalFormat("0.00");
			// The same ratio as a fraction: a width of 720 gives 0.5625, which is formatted as
			// 0.56.
			double scale = deviceWidth / 1280;
			// In locales with a decimal comma DecimalFormat prints 0,56; replacing the comma keeps
			// the viewport value readable as a number.
			String initial_scale = "initial-scale=" + df.format(scale).replaceAll(",", ".");
			String minimum_scale = "minimum-scale=" + df.format(scale).replaceAll(",", ".");
	    	
	    	data = data.replaceAll("initial-scale=1", initial_scale);
	    	data = data.replaceAll("minimum-scale=1", minimum_scale);
	    	// The page's viewport is pinned to 1280 px so the scales above map it onto the real
	    	// screen width.
	    	data = data.replaceAll("width=device-width", "width=1280px");
	    	
	    	// deviceWidth is a float, so the placeholder becomes text such as 720.0.
	    	data = data.replaceAll("#width#", "" + deviceWidth);
	    	data = data.replaceAll("#height#", "" + deviceHeight);
	    	
	    	String base = "file:///android_asset/" + "pag" + File.separator;
	    	// Asset references written with #path# become absolute asset URLs. This matters
	    	// because the base URL passed below is null.
	    	data = data.replaceAll("#path#", base);
			webView.loadDataWithBaseURL(null, data, "text/html", "utf-8",
					null);
		}

		// Inserted at index 0; destroyItem removes the same view object.
		container.addView(page, 0);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	private int getScale(){
		
	    return (int) (getDeviceScreenWidth() / 1280d * 100d);
	}
}
