/*
 * Confirms a paid order with the server and shows the outcome. onCreate posts the stored login,
 * the order number from the "userorderNum" extra and the device id to the checkout URL through
 * AsyncLoader. processSuccessMessage then shows the thanks layout, filled with either the order
 * details from this activity's extras or the server's error text. The reply "no-logoutnow" instead
 * clears the stored login and opens OnlyLoginOuter. A request failure shows a dialog whose Close
 * button ends the activity.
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
import android.widget.TextView;

import com.obvofen.helper.AsyncLoader;
import com.obvofen.helper.ResponseHandler;
import com.obvofen.paywisedb.mydab;

import java.util.HashMap;

public class RechargeSuccess extends Activity implements ResponseHandler{
	private AlertDialog dialog;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		System.out.println("RechargeSuccess");
		Intent intent = getIntent();
		// Key spelled "userorderNum", matching what RechrageComplete puts on the intent it sends
		// here.
		String userOrderNum = intent.getStringExtra("userorderNum");
		System.out.println("order number is"+userOrderNum);
		fetchuserbalincash(mydab.getuserdetails(RechargeSuccess.this),userOrderNum);
	}

	public void fetchuserbalincash(String usernameandpassword, String OrderNumber) {
		/*get device id here uniqueID , here uniqueID is sesionCumImeiNumber*/
		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String uniqueID =tManager.getDeviceId();

		AsyncLoader pl=new AsyncLoader(this);

		HashMap<String,String>  map=new HashMap<String,String>();
		map.put("usernamepasswordcombine",usernameandpassword);
		// The order number travels to the server under the name Merchant_Param.
		map.put("Merchant_Param",OrderNumber);
		map.put("sendsessioncumimei",uniqueID);
		pl.setPostParameters(map);
		pl.setResponseListener(this);
		pl.execute(getString(R.string.checkouturl));
	}

	@Override
	public void processSuccessMessage(String msg) {
		// The layout and header are set before any branch, so the thanks screen appears even for
		// the logout reply; textView1 keeps its layout text then and when msg is null.
		setContentView(R.layout.activity_thanks);
		Header header = (Header) findViewById(R.id.header);
		header.initHeader();
		TextView msgtodisplay  = (TextView)findViewById(R.id.textView1);

		if(dialog != null)
			dialog.dismiss();
		dialog = null;
		// The displayed details come from this activity's intent extras, not from the reply text.
		if (msg!=null && msg.contains("success")) {
			Intent intent = getIntent();
			String detail = intent.getStringExtra("number");
			String value = intent.getStringExtra("amount");
			String operator = intent.getStringExtra("operator");
			String rechargetype = intent.getStringExtra("rechargetype");
			System.out.println("complete detail "+detail+value+operator+rechargetype);
			msgtodisplay.setText("Thank You for using Paywise \n"+
					" The order has been processed successfully. \n"+
					" Your details is following \n"+
					" Account number :"+detail+
					"\n with value "+value+" INR \n"+
					" Operator "+operator+"\n"+
					" Recharge Type"+rechargetype
					);

		}else if(msg!=null && msg.equals("no-logoutnow")){
			mydab.deleteLogin(RechargeSuccess.this);
			Intent intentnexttosend = new Intent(this,OnlyLoginOuter.class);
			startActivity(intentnexttosend);
		}
		else if (msg!=null && msg.contains("no")) {
			// Shows the reply with every "no-" removed; for example, "no-Order failed" displays
			// "Order failed".
			String otherinformation = msg.replace("no-", "");
			msgtodisplay.setText(otherinformation);
		}
	}
	/**
	 * Same failure handling as the other screens: a dialog that cannot be cancelled, whose Close
	 * button finishes the activity.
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
