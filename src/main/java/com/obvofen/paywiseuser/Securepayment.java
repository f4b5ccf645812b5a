/*
 * Shows a payment page in a WebView by posting the stored user details, the order number from the
 * launching intent and the phone's device ID. The page is wrapped in a home button and a settings
 * drop-down. The settings icon toggles the drop-down only when mydab reports a logged-in user;
 * otherwise it opens OnlyLoginOuter. Each drop-down entry hides the drop-down before opening its
 * screen, and logout also deletes the stored login and sends the user to the device home screen.
 */
package com.obvofen.paywiseuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obvofen.paywisedb.mydab;

public class Securepayment extends Activity {
	/**
	 * Public static, so the device ID read in onCreate stays readable from other classes until
	 * another Securepayment overwrites it.
	 */
	public static String uniqueID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE); // Hide the window title bar
		setContentView(R.layout.securepayment);
		ImageView hometab =(ImageView)findViewById(R.id.imageView1);
		
		hometab.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Securepayment.this, RechargeActivity.class);
				startActivity(intent);		

			}
		});
		final ImageView settingtab=(ImageView)findViewById(R.id.settingbar);
		LinearLayout mycashl=(LinearLayout)findViewById(R.id.mycash);
		LinearLayout orderl=(LinearLayout)findViewById(R.id.order);
		LinearLayout changepwdl=(LinearLayout)findViewById(R.id.changepwd);
		LinearLayout logoutl=(LinearLayout)findViewById(R.id.logout);
		
		final LinearLayout dropdown=(LinearLayout) findViewById(R.id.shotest);
		settingtab.setOnClickListener(new View.OnClickListener() {	

			@Override
			public void onClick(final View v) {
				if (mydab.checkifuserisloggedin(Securepayment.this)) 
				{
					// Toggles between VISIBLE and GONE; GONE rather than INVISIBLE, so the hidden
					// menu takes no layout space.
					if(dropdown.getVisibility() == View.VISIBLE){
						dropdown.setVisibility(View.GONE);
					} else{
						dropdown.setVisibility(View.VISIBLE);
					}    
				}
				else
				{
					// login now
					Toast.makeText(Securepayment.this, "login now", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(Securepayment.this, OnlyLoginOuter.class);
					v.getContext().startActivity(intent);
				}

			}});
		mycashl.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View v) {
				dropdown.setVisibility(View.GONE);
				Intent intent = new Intent(Securepayment.this, MycashBalance.class);
				// FLAG_ACTIVITY_CLEAR_TOP reuses an existing MycashBalance in the task and drops
				// the activities above it instead of stacking another copy; the order and password
				// entries do the same.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				v.getContext().startActivity(intent);				
			}
		});
		
		orderl.setOnClickListener(new View.OnClickListener() {
	
				
				@Override
				public void onClick(View v) {
					dropdown.setVisibility(View.GONE);
					Intent intent = new Intent(Securepayment.this, OrderlistActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					v.getContext().startActivity(intent);				
				}
			});
		
		changepwdl.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				dropdown.setVisibility(View.GONE);
				Intent intent = new Intent(Securepayment.this, ChangePassword.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				v.getContext().startActivity(intent);				
			}
		});
		
		logoutl.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				dropdown.setVisibility(View.GONE);
				mydab.deleteLogin(Securepayment.this);
				Toast.makeText(Securepayment.this, "LogOut Successfully", Toast.LENGTH_SHORT).show();
				// Launches the device home screen rather than a login screen; NEW_TASK is set
				// because the home activity runs outside this app's task.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				v.getContext().startActivity(intent);				
			}
		});
		
		
		WebView webview = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webview.getSettings();
		// JavaScript is enabled for the payment page, and a plain WebViewClient keeps link
		// navigation inside this WebView instead of passing it to an external browser.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webview.requestFocusFromTouch();
		webview.setWebViewClient(new WebViewClient());
		webview.setWebChromeClient(new WebChromeClient());
		TelephonyManager phoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		uniqueID= phoneManager.getDeviceId();
		// Order number from the launching intent; if the extra is absent, string concatenation
		// writes it as the text "null".
		String ordertoproceed=getIntent().getStringExtra("userorderNum");
		// Values are joined into the form body exactly as they are, without URL encoding, so none
		// may contain & or =; getBytes uses the platform default charset.
		webview.postUrl("https://www.merchant.example/androidapp/securepayment.php", ("usernamepasswordcombine="+mydab.getuserdetails(this)+"&Order_Id="+ordertoproceed+
							"&sendsessioncumimei="+uniqueID).getBytes());
	}
	}
