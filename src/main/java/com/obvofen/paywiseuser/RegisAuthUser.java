/*
 * Checks a typed login and password with the server and, on success, returns to RechargeProcess so
 * the recharge request runs with the stored login. The credentials come from the "currentuser" and
 * "userpassword" extras and go to the login-check URL with the device id through AsyncLoader.
 * "no-logoutnow" clears the stored login and opens OnlyLoginOuter. Any other reply containing "no"
 * shows an authentication-failure dialog, and a request failure shows a connection message. Both
 * dialogs finish this activity when closed.
 */
package com.obvofen.paywiseuser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Window;

import com.obvofen.helper.AsyncLoader;
import com.obvofen.helper.ResponseHandler;
import com.obvofen.paywisedb.mydab;

import java.util.HashMap;

public class RegisAuthUser extends Activity implements ResponseHandler  {
	private AlertDialog dialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		System.out.println("RegisAuthUser");
		Intent intent = getIntent();
		System.out.println("RegisAuthUser data chk 0"+intent.getStringExtra("number"));
		String userlogindet = intent.getStringExtra("currentuser");
		String userpassword = intent.getStringExtra("userpassword");
		chekuserdetails(userlogindet,userpassword);
		
	}
	/**
	 * The reply arrives through processSuccessMessage or processFaliureMessage on this activity.
	 */
	public void chekuserdetails(String userlogindet,String userpassword) {
		/*get device id here uniqueID , here uniqueID is sesionCumImeiNumber*/
		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String uniqueID =tManager.getDeviceId();

		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setTitle("Please Wait");
		adb.setCancelable(false);


		AsyncLoader pl=new AsyncLoader(this);

		HashMap<String,String>  map=new HashMap<String,String>();
		map.put("username",userlogindet);
		map.put("userpasswd",userpassword);
		// Device id sent under the same "sendsessioncumimei" key the other screens use.
		map.put("sendsessioncumimei",uniqueID);
		System.out.println("data send is"+userlogindet);
		pl.setPostParameters(map);
		pl.setResponseListener(this);
		pl.execute(getString(R.string.chekcorrectlogindetails));
	}

	@Override
	public void processSuccessMessage(String msg) {

		if(dialog != null)
			dialog.dismiss();
		dialog = null;
		if (msg!=null && msg.contains("success")) {
			Intent intent = getIntent();
			// The login must be saved before starting RechargeProcess, because its onCreate only
			// skips the login form when checkifuserisloggedin finds stored details.
			mydab.saveuserlogindetils(RegisAuthUser.this,intent.getStringExtra("currentuser"),intent.getStringExtra("userpassword"));
		// Forwards every order extra this screen received, so RechargeProcess can rebuild the same
		// request.
		Intent intentnexttosend = new Intent(this, RechargeProcess.class);
		System.out.println("RegisAuthUser data chk 1"+intent.getStringExtra("number"));
		intentnexttosend.putExtra("myactivityname",intent.getStringExtra("myactivityname"));
		intentnexttosend.putExtra("number", intent.getStringExtra("number"));
		intentnexttosend.putExtra("amount", intent.getStringExtra("amount"));
		intentnexttosend.putExtra("operator", intent.getStringExtra("operator"));
		intentnexttosend.putExtra("rechargetype",intent.getStringExtra("rechargetype"));
		startActivity(intentnexttosend);
			// Finishing removes this screen from the back stack, so Back does not send the login
			// check again.
			finish();

		}else if(msg!=null && msg.equals("no-logoutnow")){
			mydab.deleteLogin(RegisAuthUser.this);
			Intent intentnexttosend = new Intent(this,OnlyLoginOuter.class);
			startActivity(intentnexttosend);
		}
		else if (msg!=null && msg.contains("no")) {
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setTitle("Authentication Failure");
			adb.setCancelable(false);
			adb.setMessage("Invalid Details. Please Try again");
			adb.setPositiveButton("Close", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					finish();					
				}
			});
			dialog = adb.create();
			dialog.show();
		}

	}

	/**
	 * Network or request failure: a dialog that cannot be cancelled, whose Close button finishes
	 * this activity.
	 */
	@Override
	public void processFaliureMessage(String msg) {

		if(dialog != null)
			dialog.dismiss();
		dialog = null;

		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setTitle("Failure");
		adb.setCancelable(false);
		adb.setMessage("Please connect to the internet and try again.");
		adb.setNegativeButton("Close", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();					
			}
		});
		dialog = adb.create();
		dialog.show();
	}

}
