/*
 * Lists the logged-in user's orders. onCreate reads the saved login from mydab and passes it to
 * getUserOrders, which posts it with the phone's device id through an AsyncLoader that reports
 * back to this activity's ResponseHandler methods. A success reply fills the list, a reply
 * containing "no" logs the user out, and a failed request shows a dialog that closes the screen.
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
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.obvofen.helper.AsyncLoader;
import com.obvofen.helper.ResponseHandler;
import com.obvofen.paywisedb.mydab;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderlistActivity extends Activity implements ResponseHandler
{
	private AlertDialog dialog;
	
	@Override
  	public void onCreate(Bundle savedInstanceState)
  	{
  		super.onCreate(savedInstanceState);
  		// Window features must be requested before setContentView, because Android refuses them
  		// once content has been added.
  		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
  		setContentView(R.layout.order_detail);
  		
  		Header header = (Header) findViewById(R.id.header);
  		header.initHeader();
  		
  		String usercompletedetail = mydab.getuserdetails(this);
    	getUserOrders(usercompletedetail);
  	}
  	
  	protected void getUserOrders(String usercompletedetail)
    {
    	TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
    	// Backend answers no-logoutnow when this id differs from the one stored at the account's
    	// last login, and the "no" branch below turns that into a logout.
    	String uniqueID = tManager.getDeviceId();
		
		AsyncLoader async = new AsyncLoader(this);
		HashMap<String, String> prmMap = new HashMap<String, String>();
		prmMap.put("usernamepasswordcombine",usercompletedetail); 
		prmMap.put("sendsessioncumimei", uniqueID); 
		async.setPostParameters(prmMap);
		async.setResponseListener(this);
		
		async.execute(getString(R.string.orderlisturl));
  	}
    
    public void processSuccessMessage(String resultdata)
    {
    	if (dialog != null)
			dialog.dismiss();
			dialog = null;
			
    	if(resultdata != null && resultdata.contains("success"))
    	{
    		// success-<order>;<order>;... with the fields of an order as number|date|description|amount
    		String[] keys = {"ordernum", "orderdate", "orderdesc", "orderamount"};
    		ArrayList<HashMap<String, String>> orders = new ArrayList<HashMap<String, String>>();
    		// Every "success-" is removed and the orders are split on ";". For example,
    		// "success-1|d|Top Up BSNL 9412345678 (paid)|150" gives one row. A bare "success-"
    		// leaves one empty piece, which the check below drops, so an empty list is shown.
    		for (String order : resultdata.replace("success-", "").split(";"))
    		{
    			String[] fields = order.split("\\|");
    			// Only pieces with exactly four "|" fields become rows, so Backend turns "|" and
    			// ";" in descriptions into spaces.
    			if (fields.length == keys.length)
    			{
    				HashMap<String, String> row = new HashMap<String, String>();
    				row.put("ordernum", getResources().getString(R.string.ordernum)+" "+fields[0]);
    				row.put("orderdate", fields[1]);
    				row.put("orderdesc", getResources().getString(R.string.orderdesc)+" : "+fields[2]);
    				row.put("orderamount", getResources().getString(R.string.rs)+fields[3]);
    				orders.add(row);
    			}
    		}
    		// keys and the id array pair by position: the value under keys[i] goes into the view
    		// with the i-th id of list_item.
    		ListView orderlist = (ListView) findViewById(android.R.id.list);
    		orderlist.setAdapter(new SimpleAdapter(this, orders, R.layout.list_item, keys,
    				new int[] {R.id.ordernum, R.id.orderdate, R.id.orderdesc, R.id.orderamount}));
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
		// Back cannot dismiss it, so Close is the only way out, and Close finishes the activity.
		builderAlert.setCancelable(false);
		builderAlert.setMessage("Please connect to the internet and try again.");
		builderAlert.setNegativeButton("Close",new DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int whichButton) 
		    {
		    	OrderlistActivity.this.finish();
		    }
		});
		dialog = builderAlert.create();
		dialog.show();
    }        
}
