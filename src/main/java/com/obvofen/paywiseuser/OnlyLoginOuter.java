/*
 * Logs a user in with a login ID and password. The button posts both, plus the device ID, in the
 * background to the URL in the chekcorrectlogindetails resource, and the reply comes back through
 * the ResponseHandler methods. On a reply containing "success" the credentials are stored and the
 * recharge screen opens. Any other reply shows a fixed error line, and a failed request shows a
 * dialog that closes this screen. Two more methods open the registration and forgotten-password
 * screens.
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

public class OnlyLoginOuter extends Activity implements ResponseHandler
{
	private AlertDialog dialog;
	
	@Override
  	public void onCreate(Bundle savedInstanceState)
  	{
  		super.onCreate(savedInstanceState);
  		
  		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
  		setContentView(R.layout.userlogincumregistration);
  		
  		Header header = (Header) findViewById(R.id.header);
  		header.initHeader();
  		
  		Button submit = (Button) findViewById(R.id.logincumregister);
        submit.setOnClickListener(new OnClickListener(){

      		@Override
      		public void onClick(View v) {
      			// Both fields are sent as typed: unlike the forgotten-password screen, no empty
      			// check is done here.
      			String loginid = ((EditText)findViewById(R.id.userlogindetail)).getText().toString();
    			String loginpasswrd = ((EditText)findViewById(R.id.userpassword)).getText().toString();
    			
    			userloginchkanddo(loginid,loginpasswrd);
      		}});
	}
	
    /**
     * Takes a View so it has the click-handler signature; opens Registernewuser on top of this
     * screen.
     */
    public void registernewuser(View v)
    {
        Intent homepage = new Intent(this, Registernewuser.class);
        startActivity(homepage);
    }
    
    public void sendnewpwd(View v)
    {
        Intent homepage = new Intent(this, ForgetPassword.class);
        startActivity(homepage);
    }
    
    protected void userloginchkanddo(String loginid,String loginpasswrd)
    {
    	TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
    	String uniqueID = tManager.getDeviceId();
		
		AlertDialog.Builder builderAlert = new AlertDialog.Builder(this);
		builderAlert.setTitle("Please Wait");
		builderAlert.setCancelable(false);
		
		AsyncLoader async = new AsyncLoader(this);
		HashMap<String, String> prmMap = new HashMap<String, String>();
		prmMap.put("username",loginid); 
		prmMap.put("userpasswd",loginpasswrd); 
		prmMap.put("sendsessioncumimei", uniqueID); 
		async.setPostParameters(prmMap);
		async.setResponseListener(this);
		
		async.execute(getString(R.string.chekcorrectlogindetails));
  	}
    
    public void processSuccessMessage(String resultdata)
    {
    	if (dialog != null)
			dialog.dismiss();
			dialog = null;
			
		if(resultdata != null && resultdata.contains("success"))
    	{
    		// Reads the fields again rather than keeping the submitted values; they still hold
    		// what was sent unless they were edited while the request ran.
    		String loginid = ((EditText)findViewById(R.id.userlogindetail)).getText().toString();
			String loginpasswrd = ((EditText)findViewById(R.id.userpassword)).getText().toString();
			
				// Tab 1 is stored so the recharge screen's header highlights its own tab, then the
				// ID and password are handed to mydab.
				mydab.setcurrenttab(this,"1");
				mydab.saveuserlogindetils(this,loginid,loginpasswrd);
				
				Intent intentnexttosend = new Intent(this, RechargeActivity.class);
    			startActivity(intentnexttosend);
				
    	}
    	else
    	{
    		// Any other reply, null included, ends here, and only this fixed message is shown,
    		// never the server's text.
    		TextView errormsgtodisplay = (TextView) findViewById(R.id.text_error);
			errormsgtodisplay.setVisibility(View.VISIBLE);
			errormsgtodisplay.setText("Details by you incorrect");
    	}
    }
    
    public void processFaliureMessage(String resultdata) 
    {
    	// Dismisses whatever dialog is held, then replaces it with a non-cancelable dialog whose
    	// Close button finishes this activity.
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
		    	OnlyLoginOuter.this.finish();
		    }
		});

		// Create the dialog
		dialog = builderAlert.create();

		// Show the dialog
		dialog.show();
    }        
}
