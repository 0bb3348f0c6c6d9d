/*
 * Splash screen that shows an indeterminate progress bar while a background thread waits about
 * three seconds. The thread then opens the viewer activity and finishes the splash. A touch-down
 * on the screen clears the shared _active flag, which ends the wait early.
 */
package com.nordelor.baddogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ProgressBar;

public class SplashkoriActinicori extends Activity {
    /**
     * Volatile so that the write made on the UI thread in onTouchEvent is seen by the waiting
     * thread.
     */
    protected volatile boolean _active = true;
    protected long _splashTime = 3000;
    private ProgressBar mProgressBar;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		mProgressBar = findViewById(R.id.progressbar_splash);
		mProgressBar.setIndeterminate(true);
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					// Starts at 100 and adds 100 per sleep, so with 3000 ms the loop sleeps 29
					// times, about 2.9 s, unless a touch clears _active first.
					int waited = 100;
					while (_active && waited < _splashTime) {						
						sleep(100);
						waited += 100;
					}
					Intent intent = new Intent(SplashkoriActinicori.this,
							VieweroriActivinicori.class);
					startActivity(intent);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Runs even after an interrupt, so the splash closes whether or not the viewer
					// was started.
					SplashkoriActinicori.this.finish();
				}
			}
		};
		splashTread.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		// Every touch event is consumed.
		return true;
	}
}
