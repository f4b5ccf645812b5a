/*
 * Shows how an order's amount splits between the user's cash balance and the remainder still to
 * pay. The number, amount, balance and order id arrive as extras from RechargeProcess, and both
 * the balance and the amount must parse as integers. When the balance covers the amount, the
 * submit button is shown and forwards the order details to RechargeSuccess. Otherwise the
 * less-balance button is shown and sends only the order number to Securepayment.
 */
package com.obvofen.paywiseuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class RechrageComplete extends Activity {
	Button submit;
	TextView detailpay, totalamut, amountfrmcash, finalamount; 
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        System.out.println("RechrageComplete");
		setContentView(R.layout.activity_dorecharge);
        Header header = (Header) findViewById(R.id.header);
       header.initHeader();
       Intent intent = getIntent();
		String number = intent.getStringExtra("number");
		String amount = intent.getStringExtra("amount");
		final String getrechragetype=intent.getStringExtra("rechargetype");
		String userOrderId=intent.getStringExtra("userordernumber");
		String MycashBal=intent.getStringExtra("usercashbal");
		String strshowcashval=MycashBal;
		// parseInt throws NumberFormatException when the extra is null or not a whole number, such
		// as "50.00".
		System.out.println("cash bal of user"+Integer.parseInt(MycashBal));
		System.out.println("order id is"+userOrderId);
		int balanceinuserccount = Integer.parseInt(strshowcashval);
		
		System.out.println("check for which recharge is done mobile/dth/data--"+getrechragetype);
		
		    detailpay=(TextView)findViewById(R.id.detailpay);
		    totalamut=(TextView)findViewById(R.id.totalamut);
		    amountfrmcash=(TextView)findViewById(R.id.amountfrmcash);
		    finalamount=(TextView)findViewById(R.id.finalamount);
		    
		    detailpay.setText( number);
		    
		    totalamut.setText(getResources().getString(R.string.rs)+amount);
		   submit= (Button)findViewById(R.id.dorechargeSubmit);
		   final Button submitLessBal= (Button)findViewById(R.id.dorechargeSubmitLessBal);
		    // With balance 50 and amount 30, cash covers 30, the final amount is 0 and submit is
		    // shown. With balance 50 and amount 80, cash covers 50, 30 remains and the
		    // less-balance button is shown. Only one button is made visible here; the other keeps
		    // its layout visibility.
		    if(balanceinuserccount>=Integer.parseInt(amount)){
		    	int amounttopayfrommycash = Integer.parseInt(amount);
		    	int finalamounttopay=0;
		    	amountfrmcash.setText(getResources().getString(R.string.rs)+ amounttopayfrommycash);
		    	finalamount.setText(getResources().getString(R.string.rs)+finalamounttopay);
		    	submit.setVisibility(View.VISIBLE);
		    }
		    else{
		    	int amounttopayfrommycash = balanceinuserccount;
		    	int finalamounttopay = Integer.parseInt(amount)- balanceinuserccount;
		    	amountfrmcash.setText(getResources().getString(R.string.rs)+ amounttopayfrommycash);
		    	finalamount.setText(getResources().getString(R.string.rs)+finalamounttopay);
		    	System.out.println("Less bal");
		    	submitLessBal.setVisibility(View.VISIBLE);
		    }
		    
		    submit=(Button)findViewById(R.id.dorechargeSubmit);
			submit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
                          /*Show success of fail*/
					Intent intent = getIntent(); 
					Intent intenttoredirect = new Intent(getApplicationContext(),RechargeSuccess.class);
					// The key changes from "userordernumber" to "userorderNum", which is the key
					// RechargeSuccess reads.
					intenttoredirect.putExtra("userorderNum", intent.getStringExtra("userordernumber"));
					intenttoredirect.putExtra("number", intent.getStringExtra("number"));
					// This "amount" is the server's amount to pay, which RechargeProcess put into
					// the extra.
					intenttoredirect.putExtra("amount", intent.getStringExtra("amount"));
					intenttoredirect.putExtra("operator", intent.getStringExtra("operator"));
					intenttoredirect.putExtra("rechargetype", intent.getStringExtra("rechargetype"));
					startActivity(intenttoredirect);	
				}
			});
			/*Going to Payment Gateway*/
				submitLessBal.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = getIntent(); 
						Intent intenttoredirect = new Intent(getApplicationContext(),Securepayment.class);
						// Only the order number is forwarded to the payment screen.
						intenttoredirect.putExtra("userorderNum", intent.getStringExtra("userordernumber"));
						startActivity(intenttoredirect);
					
					}
				});
			}
    }
