/*
 * Shows the about screen's layout and nothing more; the activity keeps no state of its own.
 */
package com.nordelor.baddogs;

import android.app.Activity;
import android.os.Bundle;

public class AboutoriActinivarori extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
