package com.nordelor.baddogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid of page thumbnails; a tap finishes with RESULT_OK and the chosen 1-based page in the "page"
 * extra.
 */
public class PagekoriThumActinicori extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_thumb);

		GridView gridView = findViewById(R.id.gridview);
		gridView.setAdapter(new PageThumbAdapter(this));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				setResult(RESULT_OK, new Intent().putExtra("page", position + 1));
				finish();
			}
		});
	}
}
