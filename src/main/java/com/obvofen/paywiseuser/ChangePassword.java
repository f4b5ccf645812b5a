/*
 * Screen where the user enters the current password and the new one twice, then sends them to the
 * server along with the stored "name---password" string and the device identifier. The request
 * goes through AsyncLoader, which calls back into this activity. processSuccessMessage shows the
 * outcome: on success it saves the new password locally, and on "no-logoutnow" it clears the login
 * and opens OnlyLoginOuter. processFaliureMessage shows a dialog that closes the screen.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvofen.helper.AsyncLoader;
import com.obvofen.helper.ResponseHandler;
import com.obvofen.paywisedb.mydab;

import java.util.HashMap;

public class ChangePassword extends Activity implements ResponseHandler {
	/**
	 * Holds the alert shown by the failure callback; both callbacks dismiss any previous alert
	 * first.
	 */
	private AlertDialog	dialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestFeature has to run before setContentView, or the window throws once content has
		// been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// Create view
		setContentView(R.layout.activity_password);
		
		Header h = (Header) findViewById(R.id.header);
		h.initHeader();
		
		final  Button btsubmit = (Button) findViewById(R.id.changepasswordofuser);
		
	
		btsubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				final EditText txtoldPWd= (EditText) findViewById(R.id.currentpassword);
				String OldPasWD = txtoldPWd.getText().toString();
				
				final EditText txt1 = (EditText) findViewById(R.id.newpassword);
				String newPasWD1 = txt1 .getText().toString();	
				
				EditText txt2 = (EditText) findViewById(R.id.newpasswordagain);
				String newPasWD2 = txt2.getText().toString();	
				
				
				// Only the two new entries are compared here; the current password is judged
				// solely through the server's reply.
				if(newPasWD1.equals(newPasWD2))
				{
				udateuserDetails(mydab.getuserdetails(ChangePassword.this),OldPasWD,newPasWD1);
				}
				else
				{
					ScrollView ssv = (ScrollView) findViewById(R.id.changepwdscroll);
					ssv.smoothScrollTo(0, 0);
					TextView txt = (TextView) findViewById(R.id.text_error);
					txt.setVisibility(View.VISIBLE);
			    	txt.setText("Passwords do not match");
					
				}
						
			}
		});
	}
	/**
	 * Values go out as multipart fields; usercompletedetail is null when no login row exists, and
	 * AsyncLoader then sends it as an empty part.
	 */
	protected    void  udateuserDetails(String usercompletedetail,String OldPasWD,String newPasWD1) 
	
	{
		
		TelephonyManager mngr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String uniqueID = mngr.getDeviceId();

		
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setTitle("Please Wait");
		build.setCancelable(false);

		AsyncLoader loade = new AsyncLoader(this);
		HashMap<String, String> paramater = new HashMap<String, String>();
		
		paramater.put("usernamepasswordcombine", usercompletedetail);	
		paramater.put("OldPasWD", OldPasWD);
		paramater.put("newPasWD", newPasWD1);
		paramater.put("sendsessioncumimei",uniqueID);
		

		loade.setPostParameters(paramater);
		loade.setResponseListener(this);
		loade.execute(getString(R.string.updatelogindetail));
	
		
	}
	@Override
	public void processSuccessMessage(String msg) {
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = null;
		
		ScrollView ssv = (ScrollView) findViewById(R.id.changepwdscroll);
		ssv.smoothScrollTo(0, 0);
		if (msg != null&&msg.contains("success")) 
	
		{
			
			
			TextView txt = (TextView) findViewById(R.id.text_error);
			txt.setVisibility(View.VISIBLE);
	    	txt.setText("Passwords Changed Successfully");
			// Reads the stored name back by splitting "name---password" at "---" and saves it with
			// the text still in the new-password field, so the local copy matches what was sent.
			mydab.saveuserlogindetils(this, mydab.getuserdetails(this).split("---")[0], ((EditText) findViewById(R.id.newpassword)).getText().toString());
			
			
		}
		    else if(msg != null&&msg.equals("no-logoutnow"))
			{
		    	mydab.deleteLogin(ChangePassword.this);
		    	Intent intentnexttosend = new Intent(ChangePassword.this,OnlyLoginOuter.class);
				startActivity(intentnexttosend);
		
			}
		
		else
		{
			TextView txt = (TextView) findViewById(R.id.text_error);
			txt.setVisibility(View.VISIBLE);
	    	txt.setText("Detail by you incorrect");
		}
	
	}

	/**
	 * AsyncLoader calls this for a null reply or for text containing neither "success" nor "no";
	 * the dialog's only button finishes the activity.
	 */
	@Override
	public void processFaliureMessage(String msg) {
		if (dialog != null) {
			dialog.dismiss();
		}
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
				ChangePassword.this.finish();
			}
		});
		dialog = build.create();
		dialog.show();
		
	}

}
