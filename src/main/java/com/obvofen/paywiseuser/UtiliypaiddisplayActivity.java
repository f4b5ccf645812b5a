/*
 * Lists two utilities as buttons, each opening UtilityRechargeActivity with a fixed utility name
 * and this screen's name as extras, and shows an error text when the launching intent carries one.
 */
package com.obvofen.paywiseuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class UtiliypaiddisplayActivity extends Activity {
	
	@Override
	  public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.utility_screen);
	    Header header= (Header)findViewById(R.id.header);
		header.initHeader();
	    // The errormsg extra is shown with an "Error : " prefix; when it is absent, the error view
	    // keeps the visibility set in the layout.
	    String tet = getIntent().getStringExtra("errormsg");
		 System.out.println("error occured is"+tet);
		    if(tet != null){
		    	TextView errormsgtodisplay =(TextView)findViewById(R.id.text_error);
				errormsgtodisplay.setVisibility(View.VISIBLE);
				errormsgtodisplay.setText("Error : "+tet);
		    
		    }
	    // ImageButton7 and ImageButton8 map to the two utility names sent as utilitycode, which
	    // UtilityRechargeActivity forwards to RechargeProcess as operator.
	    ImageButton submit7=(ImageButton)findViewById(R.id.ImageButton7);
	    ImageButton submit8=(ImageButton)findViewById(R.id.ImageButton8);
	    
	    submit7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			Intent intent=new Intent(getApplicationContext(),UtilityRechargeActivity.class);
			intent.putExtra("utilitycode", "Mahanagar Gas");
			// toactivitytosend is only printed by UtilityRechargeActivity and is not passed on to
			// RechargeProcess.
			intent.putExtra("toactivitytosend", "UtiliypaiddisplayActivity");
		    startActivity(intent);
				
			}});
	    
	    submit8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),UtilityRechargeActivity.class);
				intent.putExtra("utilitycode", "Reliance Energy");
				intent.putExtra("toactivitytosend", "UtiliypaiddisplayActivity");
			    startActivity(intent);
			}});

}
}
