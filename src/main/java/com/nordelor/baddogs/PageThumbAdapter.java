/*
 * Grid adapter for page thumbnails. When the adapter is built it decodes every page's JPEG from
 * the assets into an in-memory map. Each call to getView then wraps the matching bitmap in a new
 * ImageView. The page count comes from the number_of_pages integer resource. The map is keyed by
 * 1-based page number, while the grid asks for 0-based positions.
 */
package com.nordelor.baddogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class PageThumbAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Keys run from 1 to getCount(), and every bitmap is held for as long as the adapter lives.
	 */
	private Map<Integer,Bitmap> cache = new HashMap<Integer,Bitmap>();
	
	public PageThumbAdapter(Context c) {
		
		mContext = c;

		// One try wraps the whole loop, so the first missing or unreadable asset stops loading.
		// Later pages stay out of the map and their cells show no image.
		try {
			Bitmap thumbnail;
			for(int i=1;i<=getCount();i++) {
				// Page 7 reads tmb/007.jpg, since numbers are zero-padded to three digits.
				InputStream thumb = mContext.getAssets().open("tmb" + File.separator + String.format("%03d",i) + ".jpg");
				thumbnail = ImageUtils.decodeFile(thumb);
				cache.put(i, thumbnail);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int getCount() {
		return mContext.getResources().getInteger(R.integer.number_of_pages);
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so each call builds a fresh view.
		ImageView imageView = new ImageView(mContext);
		
		try {	
			// Position 0 shows page 1.
			int itemIndex = position + 1;

			imageView.setImageBitmap(cache.get(itemIndex));			
			// Older devices get a 180x262 pixel cell with 3 px padding; newer ones get 320x440
			// with 8 px.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) 
			{
		        imageView.setLayoutParams(new AbsListView.LayoutParams(180, 262));
		        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		        imageView.setPadding(3, 3, 3, 3);
			}
			else
			{
				imageView.setLayoutParams(new AbsListView.LayoutParams(320, 440));
		        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		        imageView.setPadding(8, 8, 8, 8);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 

		return imageView;
	}
}
