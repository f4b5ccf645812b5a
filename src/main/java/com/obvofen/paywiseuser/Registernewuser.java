/*
 * Collects a login ID and password and sends them, with the phone's device ID, as POST parameters
 * through AsyncLoader. The reply comes back through the ResponseHandler callbacks on this
 * activity. The submit listener validates both fields before calling userloginchkanddo, which
 * registers this activity as the loader's response listener. processSuccessMessage either stores
 * the credentials and opens RechargeActivity or shows the server's text as an error.
 * processFaliureMessage shows a blocking dialog whose Close button ends the activity. Both
 * callbacks share the dialog field, dismissing and clearing any open dialog first.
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvofen.helper.AsyncLoader;
import com.obvofen.helper.ResponseHandler;
import com.obvofen.paywisedb.mydab;

import java.util.HashMap;

public class Registernewuser extends Activity implements ResponseHandler{
	
	/**
	 * Dialog currently on screen, if any; each callback dismisses it and resets it to null before
	 * doing anything else.
	 */
	private AlertDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE); // Hide the window title bar
		setContentView(R.layout.registration);
		Header header= (Header)findViewById(R.id.header);
		header.initHeader();
		Button submit =(Button)findViewById(R.id.newuserregister);		
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EditText loginidchk, loginpasswrdchk;
				loginidchk=(EditText)findViewById(R.id.userlogindetail);
				loginpasswrdchk=(EditText)findViewById(R.id.userpassword);
				
				String loginid=((EditText)findViewById(R.id.userlogindetail)).getText().toString();
				String loginpasswrd=((EditText)findViewById(R.id.userpassword)).getText().toString();
				// The listener is attached only to the newuserregister button, so the id test is
				// false and both fields must pass validateForEmpty; && stops at the first empty
				// field, so only that field gets focus and an error.
				if(v.getId() != R.id.newuserregister || (validateForEmpty(loginidchk,"Enter Login ID!") && validateForEmpty(loginpasswrdchk,"Enter Password!"))){
					userloginchkanddo(loginid,loginpasswrd);
				}
			}

		
		});
	}
	/**
	 * Returns false and marks the field with focus and errMsg only when its text is exactly the
	 * empty string, so whitespace-only text counts as filled.
	 */
	public static boolean validateForEmpty( EditText txtView, String errMsg ){
		boolean isOk = true;
		if(txtView.getText().toString().equals("")) {
			txtView.requestFocus();
			txtView.setError(errMsg);
			isOk = false;
		}
		return isOk;
	}
	protected void userloginchkanddo(String loginid, String loginpasswrd ) {
		
		// Device ID from TelephonyManager, sent as sendsessioncumimei alongside the credentials.
		TelephonyManager phoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String uniqueID = phoneManager.getDeviceId();
		
		
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setTitle("Please Wait");
		build.setCancelable(false);

		AsyncLoader loader = new AsyncLoader(this);
		HashMap<String, String> postParams = new HashMap<String, String>();
		postParams.put("username", loginid);
		postParams.put("userpasswd", loginpasswrd);
		postParams.put("sendsessioncumimei", uniqueID);
		loader.setPostParameters(postParams);
		loader.setResponseListener(this);
		
		// The request target comes from the registernewuser string resource; the reply arrives
		// later in processSuccessMessage or processFaliureMessage.
		loader.execute(getString(R.string.registernewuser));	
	}
	@Override
	public void processSuccessMessage(String msg) {
		if (dialog != null)
			dialog.dismiss();
		dialog = null;
		// A reply counts as success if it contains the substring "success" anywhere; the
		// credentials saved are reread from the fields at this moment, not taken from the request.
		if ( (msg != null) && msg.contains("success")) {
			String loginid=((EditText)findViewById(R.id.userlogindetail)).getText().toString();
			String loginpasswrd=((EditText)findViewById(R.id.userpassword)).getText().toString();
			// Marks tab "1" as current before opening RechargeActivity.
			mydab.setcurrenttab(this, "1");
			mydab.saveuserlogindetils(this,loginid,loginpasswrd);

			Intent intentnexttosend=new Intent(this,RechargeActivity.class);
			startActivity(intentnexttosend);
		} else {
			TextView errormsgtodisplay =(TextView)findViewById(R.id.text_error);
			errormsgtodisplay.setVisibility(View.VISIBLE);
			// Removes every "no-" from the reply, so "no-User exists" is shown as "User exists".
			errormsgtodisplay.setText(msg.replaceAll("no-",""));
		}
	}

	@Override
	public void processFaliureMessage(String msg) {
		if (dialog != null)
			dialog.dismiss();
		dialog = null;
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setTitle("Failure");
		build.setCancelable(false);
		build.setMessage("Please connect to the internet and try again.");
		build.setNegativeButton("Close", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Closing the dialog also finishes this activity.
				finish();
			}
		});
		dialog = build.create();
		dialog.show();
	}
}
