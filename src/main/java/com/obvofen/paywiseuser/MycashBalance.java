/*
 * Shows the user's cash balance as soon as the screen opens. onCreate builds the header, then
 * getUserCashBal posts the stored user details and the device ID in the background to the URL in
 * the usercashbalavailable resource. A successful reply is shown in a rupee font. A reply
 * containing "no" drops the stored login and opens the login screen. A failed request shows a
 * dialog that closes this screen.
 */
package com.obvofen.paywiseuser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.TextView;

import com.obvofen.helper.AsyncLoader;
import com.obvofen.helper.ResponseHandler;
import com.obvofen.paywisedb.mydab;

import java.util.HashMap;

public class MycashBalance extends Activity implements ResponseHandler
{
	private AlertDialog dialog;
	
	@Override
  	public void onCreate(Bundle savedInstanceState)
  	{
  		super.onCreate(savedInstanceState);
  		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
  		setContentView(R.layout.activity_mycashbal);
  		
  		Header header = (Header) findViewById(R.id.header);
  		header.initHeader();
  		
  		String usercompletedetail = mydab.getuserdetails(this);
    	getUserCashBal(usercompletedetail);
  	}
  	
  	protected void getUserCashBal(String usercompletedetail)
    {
    	TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
    	String uniqueID = tManager.getDeviceId();
		
		AlertDialog.Builder builderAlert = new AlertDialog.Builder(this);
		builderAlert.setTitle("Please Wait");
		builderAlert.setCancelable(false);
		
		AsyncLoader async = new AsyncLoader(this);
		HashMap<String, String> prmMap = new HashMap<String, String>();
		// The whole string from mydab.getuserdetails goes as one parameter; the reply arrives in
		// this activity's ResponseHandler methods.
		prmMap.put("usernamepasswordcombine",usercompletedetail); 
		prmMap.put("sendsessioncumimei", uniqueID); 
		async.setPostParameters(prmMap);
		async.setResponseListener(this);
		
		async.execute(getString(R.string.usercashbalavailable));
  	}
    
    public void processSuccessMessage(String resultdata)
    {
    	if (dialog != null)
			dialog.dismiss();
			dialog = null;
			
    	if(resultdata != null && resultdata.contains("success"))
    	{
    		String otherinformation = "";
    		// replace removes the literal text, so "success-250" leaves "250" and the view reads
    		// "Your Cash Balance is " followed by the rs string and "250".
    		otherinformation = resultdata.replace("success-", "");
			
			TextView errormsgtodisplay = (TextView) findViewById(R.id.textView1);	
			// The font file is loaded from assets again on every success reply.
			Typeface font = Typeface.createFromAsset(getAssets(), "Rupee_Foradian.ttf");
			errormsgtodisplay.setTypeface(font);
			errormsgtodisplay.setText("Your Cash Balance is "+getResources().getString(R.string.rs)+otherinformation);
    	}
    	else
    		if(resultdata != null && resultdata.contains("no"))
        	{
				mydab.deleteLogin(this);
				
				Intent intentnexttosend = new Intent(this, OnlyLoginOuter.class);
    			startActivity(intentnexttosend);
        	}
    	
    }
    
    public void processFaliureMessage(String resultdata) 
    {
    	if (dialog != null)
		{
    		dialog.dismiss();
    	}
		dialog = null;
		
		AlertDialog.Builder builderAlert = new AlertDialog.Builder(this);
		builderAlert.setTitle("Failure");
      
		builderAlert.setCancelable(false);

		builderAlert.setMessage("Please connect to the internet and try again.");

		builderAlert.setNegativeButton("Close",new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int whichButton) 
		    {
		    	MycashBalance.this.finish();
		    }
		});

		// Create the dialog
		dialog = builderAlert.create();

		// Show the dialog
		dialog.show();
    }        
}
