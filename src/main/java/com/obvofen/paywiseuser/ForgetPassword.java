/*
 * Lets a user ask the server for a new password by login ID. A click on submit checks that the ID
 * field is not empty. userloginchkanddo then posts the ID and the device ID in the background to
 * the URL held in the genratenewpassword string resource. A reply containing "success" hides the
 * form and shows the server's text with a login button, and any other reply shows the server's
 * text as an error. A failed request shows a dialog that closes the screen.
 */
package com.obvofen.paywiseuser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvofen.helper.AsyncLoader;
import com.obvofen.helper.ResponseHandler;
import com.obvofen.paywisedb.mydab;

import java.util.HashMap;

public class ForgetPassword extends Activity implements ResponseHandler
{
	/**
	 * Holds the dialog on screen so the next response callback can dismiss it; only
	 * processFaliureMessage ever assigns a dialog to it.
	 */
	private AlertDialog dialog;
	
	@Override
  	public void onCreate(Bundle savedInstanceState)
  	{
  		super.onCreate(savedInstanceState);
  		
  		// Must come before setContentView, because Android refuses a window feature request once
  		// content has been set.
  		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
  		setContentView(R.layout.forgetpassword);
  		
  		Header header = (Header) findViewById(R.id.header);
  		// The header inflates its contents only when told to, so without this call the tabs and
  		// menu never appear.
  		header.initHeader();
  		
  		Button submit = (Button) findViewById(R.id.newuserregister);
        submit.setOnClickListener(new OnClickListener(){

      		@Override
      		public void onClick(View v) 
      		{
      			EditText loginidchk = (EditText)findViewById(R.id.userlogindetail);
      			String loginid = ((EditText)findViewById(R.id.userlogindetail)).getText().toString();
    			
    			// The listener is only attached to this button, so the empty check decides: with a
    			// blank field it marks the error and no request is sent.
    			if(v.getId() != R.id.newuserregister || ForgetPassword.validateForEmpty(loginidchk, "Enter Login ID!"))
    			{
    				userloginchkanddo(loginid);
    			}
    			
      		}});
	}
    public void sendtologinscreen(View v)
    {
        Intent homepage = new Intent(this, OnlyLoginOuter.class);
        startActivity(homepage);
    }
    
    /**
     * Returns true when the field holds any text, even only spaces; on an empty field it moves
     * focus there, shows the message as the field's error and returns false.
     */
    public static boolean validateForEmpty(EditText editText, String message) 
	{
	    boolean vStatus = true;
	    
	    if (editText.getText().toString().equals("")) 
	    {
	        editText.requestFocus();
	        editText.setError(message);
	        vStatus = false;
	    }
	    return vStatus;
	}	
    
    protected void userloginchkanddo(String loginid)
    {
    	TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
    	String uniqueID = tManager.getDeviceId();
		
		AlertDialog.Builder builderAlert = new AlertDialog.Builder(this);
		builderAlert.setTitle("Please Wait");
		builderAlert.setCancelable(false);
		
		AsyncLoader async = new AsyncLoader(this);
		// The ID goes as username and the device ID as sendsessioncumimei; this activity is the
		// response listener, so the reply lands in the two callbacks below.
		HashMap<String, String> prmMap = new HashMap<String, String>();
		prmMap.put("username",loginid); 
		prmMap.put("sendsessioncumimei", uniqueID); 
		async.setPostParameters(prmMap);
		async.setResponseListener(this);
		
		async.execute(getString(R.string.genratenewpassword));
  	}
    
    public void processSuccessMessage(String resultdata)
    {
    	if (dialog != null)
			dialog.dismiss();
			// Only the dismiss is guarded by the if; the field is cleared either way.
			dialog = null;
			
		// Any reply containing "success" anywhere counts as success; for example "success-Password
		// sent" hides the ID field, submit button and prompt, reveals the login button and shows
		// "Password sent".
		if(resultdata != null && resultdata.contains("success"))
    	{
    		String otherinformation = "";
    		
    		mydab.setcurrenttab(this,"1");
    		
    		EditText userloginfield = (EditText)findViewById(R.id.userlogindetail);
    		userloginfield.setVisibility(View.GONE);
    		
    		Button userrforget = (Button)findViewById(R.id.newuserregister);
    		userrforget.setVisibility(View.GONE);
    		
    		TextView displaymsg = (TextView) findViewById(R.id.usermsgtxt);
    		displaymsg.setVisibility(View.GONE);
    		    		
    		Button usernewuserlogin = (Button)findViewById(R.id.newuserlogin);
    		usernewuserlogin.setVisibility(View.VISIBLE);
				
			TextView errormsgtodisplay = (TextView) findViewById(R.id.text_error);
			errormsgtodisplay.setVisibility(View.VISIBLE);
			
			otherinformation = resultdata.replaceAll("success-", "");
			errormsgtodisplay.setText(otherinformation);
    	}
    	else
    	{
    		// Strips every "no-" from the reply and shows the rest, so "no-Unknown user" is shown
    		// as "Unknown user".
    		String otherinformation = resultdata.replaceAll("no-", "");
    		
    		TextView errormsgtodisplay = (TextView) findViewById(R.id.text_error);
			errormsgtodisplay.setVisibility(View.VISIBLE);
			errormsgtodisplay.setText(otherinformation);
    	}    	
    }
    
    public void processFaliureMessage(String resultdata) 
    {
    	// Drops any dialog in progress, then shows a dialog that can't be dismissed except by
    	// Close, which finishes this screen.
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
		    	ForgetPassword.this.finish();
		    }
		});

		// Create the dialog
		dialog = builderAlert.create();

		// Show the dialog
		dialog.show();
    }        
}
