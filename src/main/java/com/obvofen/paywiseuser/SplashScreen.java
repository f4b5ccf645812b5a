/*
 * Shows the splash layout for about two seconds on a background thread, then finishes, sets the
 * current tab to "1" and opens RechargeActivity; the back key is ignored meanwhile.
 */
package com.obvofen.paywiseuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.obvofen.paywisedb.mydab;

public class SplashScreen extends Activity {
	protected boolean _active = true;
    protected int _splashTime = 2000; // time to display the splash screen in ms
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_splash);
		
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Sleeps in 100 ms steps, so with _splashTime at 2000 the loop ends after 20
					// steps.
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if(_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
				
						// Placed in finally so the next screen opens even if the sleep is
						// interrupted.
						finish();
					
						mydab.setcurrenttab(SplashScreen.this, "1");
						Intent intent = new Intent(SplashScreen.this, RechargeActivity.class);				        
				        startActivity(intent);
				}
			}
		};
		
		splashTread.start();
        
	}
	@Override
	public void onBackPressed() { 
	    // Empty override swallows the back key, so the splash cannot be closed before the timer
	    // runs out.
	    return;
	}
}
