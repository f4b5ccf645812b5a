/*
 * Form for a data card recharge. It collects a number, an amount and an operator, and sends them
 * to RechargeProcess as intent extras with rechargetype "Data Card". When an errormsg extra
 * arrives, it is displayed at the top, so the form can be reopened with a message. Reaching
 * exactly ten characters in the number field selects position 3 in the operator spinner.
 */
package com.obvofen.paywiseuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

public class DataCardRechargeActivity extends Activity implements TextWatcher{
	Button submit;
	EditText usermobilenumber,rechargeamount;
	Spinner usermobileoperator;
	RadioGroup userrechargeType;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.datacard_register);
	
	Header h = (Header) findViewById(R.id.header);
	h.initHeader();
	
	String errormsgdisplay =getIntent().getStringExtra("errormsg");
	System.out.println("error occured is" + errormsgdisplay);

	if (errormsgdisplay!=null){
		TextView txt = (TextView) findViewById(R.id.text_error);
		txt.setVisibility(View.VISIBLE);
    	txt.setText("Error : "+errormsgdisplay);
	}
	
	usermobilenumber= (EditText) findViewById(R.id.mobilenumber);

	usermobileoperator=(Spinner) findViewById(R.id.SpinnerFeedbackType);
	rechargeamount = (AutoCompleteTextView) findViewById(R.id.mobilerechargeamount);

	submit = (Button) findViewById(R.id.rechargeSubmit);
	
	usermobilenumber.addTextChangedListener(this);
	
	submit.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) 
		{
			// The id test is false for this button's own clicks, so the two checks decide. &&
			// evaluates left to right, so an empty number field stops before the amount field is
			// checked.
			if(v.getId()!=R.id.rechargeSubmit||validateForEmpty(usermobilenumber,"Enter Mobile Number!")&&validateForEmpty(rechargeamount,"Enter Amount!")){
			
			String mobilenumber = usermobilenumber.getText().toString();
			String rechargeval = rechargeamount.getText().toString();
			// A spinner with nothing selected yields the text "null" here rather than an
			// exception.
			String getoperator = String.valueOf(usermobileoperator.getSelectedItem());
			Intent intent = new Intent(getApplicationContext(), RechargeProcess.class);
			// Lets RechargeProcess tell this form apart from the other recharge screens that send
			// the same extras.
			intent.putExtra("myactivityname", "DataCardRechargeActivity");
			intent.putExtra("number", mobilenumber);
			intent.putExtra("amount", rechargeval);
			intent.putExtra("operator", getoperator);
			intent.putExtra("rechargetype", "Data Card");
			startActivity(intent);
		}
		}
	});
}

	// Returns false and marks the field when it is empty
	public static boolean validateForEmpty(EditText mEdittext, String Message) {
		boolean b=true;
		
		// The comparison is exact, so whitespace alone counts as filled.
		if (mEdittext.getText().toString().equals("")) {		
			mEdittext.requestFocus();
			mEdittext.setError(Message);
			b=false;
		} 
		
		return b;
		
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence txtWatcherStr, int start,
			int before, int count) {
		String outputedText = txtWatcherStr.toString();
		// Any edit that leaves ten characters, whether typing or deleting, reselects position 3
		// and replaces the user's earlier operator choice.
		if(outputedText.length()==10){
		usermobileoperator.setSelection(3);
		}
	}


   
}
