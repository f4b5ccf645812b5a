/*
 * Collects an account number and an amount for a utility bill and checks that neither is empty. It
 * then forwards both to RechargeProcess, together with the utility name received in its own
 * launching intent. That name arrives from UtiliypaiddisplayActivity as the "utilitycode" extra
 * and is passed on as "operator", with rechargetype fixed to "Utility".
 */
package com.obvofen.paywiseuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

public class UtilityRechargeActivity extends Activity {
	
	RadioGroup userrechargeType;
	Spinner usermobileoperator;
	EditText rechargeamount;
	EditText usermobilenumber;
	Button submit;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postpaid);
        Header header= (Header)findViewById(R.id.header);
		header.initHeader();
	   usermobilenumber=(EditText)findViewById(R.id.postpaiddetail);
	   // The amount field is an AutoCompleteTextView, held through its EditText supertype.
	   rechargeamount=(AutoCompleteTextView)findViewById(R.id.postpaidvalue);
	   
	   submit=(Button)findViewById(R.id.submitpostpaiddetail);
	   submit.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
				// The listener is attached only to this button, so both fields are validated; the
				// account field is checked first, and only the first empty field is flagged.
				if(v.getId() != R.id.submitpostpaiddetail || (validateForEmpty(usermobilenumber,"Enter Account Detail!") && validateForEmpty(rechargeamount,"Enter Amount!"))){
				String mobilenumber=usermobilenumber.getText().toString();
				String rechargeval=rechargeamount.getText().toString();
				Intent intent=getIntent();
				String tet1=intent.getStringExtra("utilitycode");
				String tet2=intent.getStringExtra("toactivitytosend");
				// Prints both incoming extras to standard output.
				System.out.println("tessssssst"+tet1+tet2);
				Intent intentforredirect=new Intent(getApplicationContext(),RechargeProcess.class);
				intentforredirect.putExtra("myactivityname", "UtiliypaiddisplayActivity");
				intentforredirect.putExtra("number",mobilenumber);
				intentforredirect.putExtra("amount",rechargeval);
				// Reads utilitycode again from the launching intent; it is null if the screen was
				// opened without that extra.
				intentforredirect.putExtra("operator",intent.getStringExtra("utilitycode"));
				intentforredirect.putExtra("rechargetype", "Utility");
			    startActivity(intentforredirect);
				}
		}});
	   
    }
	/**
	 * Same check as Registernewuser.validateForEmpty: focuses the field and sets errMsg only when
	 * its text is the empty string.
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
}
