/*
 * Starts a recharge request from the number, amount, operator and recharge type passed in as
 * intent extras. When a stored login exists, it posts that login, the order fields and the device
 * id to the login-check URL through AsyncLoader. The ResponseHandler callbacks then route on the
 * reply. A success reply carries the order id, cash balance and amount to pay on to
 * RechrageComplete. "no-logoutnow" clears the stored login. Other "no-" replies either return to
 * the calling screen with an error or show the login form again. Without a stored login, the form
 * is shown and its input goes, with every order extra, to RegisAuthUser, which saves the login and
 * starts this activity again.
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

import com.obvofen.helper.AsyncLoader;
import com.obvofen.helper.ResponseHandler;
import com.obvofen.paywisedb.mydab;

import java.util.HashMap;

public class RechargeProcess extends Activity implements ResponseHandler{
	private AlertDialog dialog;
	/**
	 * Prefix joined with the "myactivityname" extra to build a fully qualified class name, so a
	 * server error can return the user to the calling screen.
	 */
	String currentpckname="com.obvofen.paywiseuser";
	Button submit;
	EditText userlogindetail, userpassword;
	/**
	 * Static, so the device id from the latest checkuserlogindetailfromurlaction call outlives
	 * this activity; each call overwrites it.
	 */
	public static String uniqueID ;
    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		System.out.println("RechargeProcess");
		Intent intent = getIntent();
		String number = intent.getStringExtra("number");
		String amount = intent.getStringExtra("amount");
		String operator = intent.getStringExtra("operator");
		String getrechragetype=intent.getStringExtra("rechargetype");
		System.out.println("get all data"+number+amount+operator+getrechragetype);
		System.out.println("main activity name"+intent.getStringExtra("myactivityname"));
		
		// Only the Top Up and Special types store the number through mydab; other types skip this
		// step.
		if("Top Up".equals(getrechragetype) || "Special".equals(getrechragetype)){
			mydab.updateinsterdmobilenumber(RechargeProcess.this,number);
		}
	
		// A stored login skips the form and sends the request at once; no layout is set on this
		// path before the reply arrives.
		if(mydab.checkifuserisloggedin(RechargeProcess.this)){
			checkuserlogindetailfromurlaction(mydab.getuserdetails(RechargeProcess.this),number,amount,operator,getrechragetype);
		}
		else{
			setContentView(R.layout.userlogincumregistration);
			 submit = (Button)findViewById(R.id.logincumregister);
		      submit.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The fields are looked up at click time, so the values read are whatever
						// the user typed when pressing the button.
						userlogindetail = (EditText)findViewById(R.id.userlogindetail);
						userpassword = (EditText)findViewById(R.id.userpassword);
						String currentuserlogindet=userlogindetail.getText().toString();
						String currentuserpwd=userpassword.getText().toString();
						System.out.println("number is"+currentuserlogindet);
						// Re-reads this activity's intent so every order extra is forwarded
						// unchanged next to the typed login and password; RegisAuthUser sends them
						// back here after a successful login.
						Intent intent = getIntent(); 
						Intent intentnew = new Intent(getApplicationContext(),RegisAuthUser.class);
						System.out.println("sending to RegisAuthUser data chk 0"+intent.getStringExtra("number"));
						intentnew.putExtra("myactivityname", intent.getStringExtra("myactivityname"));
						intentnew.putExtra("number", intent.getStringExtra("number"));
						intentnew.putExtra("amount", intent.getStringExtra("amount"));
						intentnew.putExtra("operator", intent.getStringExtra("operator"));
						intentnew.putExtra("rechargetype", intent.getStringExtra("rechargetype"));
						intentnew.putExtra("currentuser",currentuserlogindet);
						intentnew.putExtra("userpassword",currentuserpwd);
						startActivity(intentnew);
					}
				});
		}
	}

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

	/**
	 * Builds the POST body from the stored combined login string, the order fields and the device
	 * id, which is sent under two keys. The reply arrives through processSuccessMessage or
	 * processFaliureMessage on this activity.
	 */
	public void checkuserlogindetailfromurlaction(String usernameandpassword, String number, String amount, String operator, String getrechragetype) {

		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setTitle("Please Wait");
		adb.setCancelable(false);


		AsyncLoader pl=new AsyncLoader(this);

		HashMap<String,String>  map=new HashMap<String,String>();
		map.put("usernamepasswordcombine",usernameandpassword);
		String test = "service=Mobile" +"&number="+number+"&operator="+operator+"&amount="+amount+"&RechargeType="+getrechragetype;
		System.out.println("url for validate"+test);
		
		//get device id here uniqueID

		TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		uniqueID =tManager.getDeviceId();
		String myservices = null;
		// Top Up, Special and Postpaid all map to service "Mobile", and any other type is sent as
		// its own service name. getrechragetype must be non-null, since equals is called on it.
		if(getrechragetype.equals("Top Up") || getrechragetype.equals("Special") || getrechragetype.equals("Postpaid")){
			myservices = "Mobile";
		}
		else{
			myservices = getrechragetype;
		}
		map.put("service", myservices);
		map.put("number", number);
		map.put("operator", operator);
		map.put("amount", amount);
		map.put("RechargeType", getrechragetype);
		map.put("imeitablet", uniqueID);
		map.put("sendsessioncumimei", uniqueID);
		pl.setPostParameters(map);
		pl.setResponseListener(this);
		pl.execute(getString(R.string.urlchecklogindetails));
	}

	@Override
	public void processSuccessMessage(String msg) {

		// In this class dialog is only assigned by processFaliureMessage, so this dismisses a
		// leftover failure dialog if one is showing.
		if(dialog != null)
			dialog.dismiss();
		dialog = null;
		// Tested before the "no" branches, so a reply that contains both "success" and "no" is
		// treated as success.
		if (msg!=null && msg.contains("success")) {
			
			// Expects "success-<orderId>-<cashBal>-<amount>". For example, "success-123-50-80"
			// becomes "123-50-80" and splits into order 123, balance 50 and amount to pay 80.
			// Fewer than three dash-separated parts throws ArrayIndexOutOfBoundsException, and a
			// dash inside any value shifts the fields.
			String otherinformation = msg.replace("success-", "");
			String myorderDetails[] = otherinformation.split("-");
			String myOrderId=myorderDetails[0];
			String usercashBal=myorderDetails[1];
			String userAmountTopay=myorderDetails[2];
			System.out.println("rest info is"+otherinformation);
			System.out.println("order number is"+myOrderId);
			System.out.println("cash bal of user is"+usercashBal);
			System.out.println("amount to pay is"+userAmountTopay);
			
			
			Intent intent = getIntent();
			Intent intenttoredirect = new Intent(getApplicationContext(),RechrageComplete.class);
			System.out.println("sending to RegisAuthUser data chk 0"+intent.getStringExtra("number"));
			intenttoredirect.putExtra("myactivityname", intent.getStringExtra("myactivityname"));
			intenttoredirect.putExtra("number", intent.getStringExtra("number"));
			// Forwards the server's amount to pay, not the original amount extra; RechrageComplete
			// parses both this value and the balance as integers.
			intenttoredirect.putExtra("amount", userAmountTopay);
			intenttoredirect.putExtra("userordernumber", myOrderId );
			intenttoredirect.putExtra("usercashbal", usercashBal);
			intenttoredirect.putExtra("operator", intent.getStringExtra("operator"));
			intenttoredirect.putExtra("rechargetype", intent.getStringExtra("rechargetype"));
			intenttoredirect.putExtra("usernamepasswordcombine",mydab.getuserdetails(RechargeProcess.this));
			startActivity(intenttoredirect);
		}
		else if(msg!=null && msg.equals("no-logoutnow")){
			mydab.deleteLogin(RechargeProcess.this);
			Intent intentnexttosend = new Intent(this,OnlyLoginOuter.class);
			startActivity(intentnexttosend);
		}
		else if (msg!=null && msg.contains("no")) {
			String otherinformation = msg.replace("no-", "");
			System.out.println("rest info is"+otherinformation);
			if(otherinformation!=null && !otherinformation.equals("loginerror")){
				Intent paycommingintent = getIntent();
				// String concatenation never yields null, so the null check below always passes; a
				// missing extra produces a name ending in ".null".
				String  lastactivityname= currentpckname + "." +paycommingintent.getStringExtra("myactivityname");
				System.out.println("loginerror not found--"+lastactivityname);
				Class c = null;
				   try {
					   if(lastactivityname!=null){
						   c = Class.forName(lastactivityname);
					   }
			        } catch (ClassNotFoundException e) {
			            e.printStackTrace();
			        }
				Intent intenttoredirect = new Intent(this, c );
				intenttoredirect.putExtra("errormsg", otherinformation);
				startActivity(intenttoredirect);
			}
			else{
				System.out.println("loginerror found");
			setContentView(R.layout.userlogincumregistration);
			submit = (Button)findViewById(R.id.logincumregister);
		      submit.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						userlogindetail = (EditText)findViewById(R.id.userlogindetail);
						userpassword = (EditText)findViewById(R.id.userpassword);
						String currentuserlogindet=userlogindetail.getText().toString();
						String currentuserpwd=userpassword.getText().toString();
						System.out.println("number is"+currentuserlogindet);
						Intent intent = getIntent(); 
						Intent intenttoredirect = new Intent(getApplicationContext(),RegisAuthUser.class);
						System.out.println("sending to RegisAuthUser data chk 0"+intent.getStringExtra("number"));
						intenttoredirect.putExtra("myactivityname", intent.getStringExtra("myactivityname"));
						intenttoredirect.putExtra("number", intent.getStringExtra("number"));
						intenttoredirect.putExtra("amount", intent.getStringExtra("amount"));
						intenttoredirect.putExtra("operator", intent.getStringExtra("operator"));
						intenttoredirect.putExtra("rechargetype", intent.getStringExtra("rechargetype"));
						intenttoredirect.putExtra("currentuser",currentuserlogindet);
						intenttoredirect.putExtra("userpassword",currentuserpwd);
						startActivity(intenttoredirect);
					}
				});
			}
		}
	}
	
	/**
	 * Called on a network or request failure. The dialog cannot be cancelled, and Close finishes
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
