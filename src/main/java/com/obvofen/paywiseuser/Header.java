/*
 * Builds the shared top bar used by these activities: four recharge tabs, a settings icon and a
 * drop-down menu. The constructors inflate nothing; the hosting activity must call initHeader
 * after setContentView, which inflates common_header into this layout and wires every click. A tab
 * click stores the chosen tab number through mydab before opening that tab's activity, and the
 * header built there reads the number back to highlight the matching tab. The settings icon opens
 * the menu only for a logged-in user and otherwise sends the user to the login screen.
 */
package com.obvofen.paywiseuser;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obvofen.paywisedb.mydab;

public class Header extends RelativeLayout
{
	@SuppressWarnings("unused")
	public static final String TAG = Header.class.getSimpleName();
	protected ImageView logo;
	
	
	public Header(Context context)
	{
		super(context);
	}
	public Header(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public Header(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	/**
	 * Entry point for the hosting activity; call it once, since each call inflates another copy of
	 * the header layout into this view.
	 */
	public void initHeader()
	{
		inflateHeader();
	}
	
	private void inflateHeader()
	{

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated views as children, so the findViewById
		// calls below search them.
		inflater.inflate(R.layout.common_header, this);
		
		ImageView settingtab = (ImageView) findViewById(R.id.settingbar);
		Button tabone = (Button) findViewById(R.id.dashboard_tab1);
		Button tabtwo = (Button) findViewById(R.id.dashboard_tab2);
		Button tabthree = (Button) findViewById(R.id.dashboard_tab3);
		Button tabfour = (Button) findViewById(R.id.dashboard_tab4);
		
		LinearLayout mycashl = (LinearLayout) findViewById(R.id.mycash);
		LinearLayout orderl = (LinearLayout) findViewById(R.id.order);
		LinearLayout changepwdl = (LinearLayout) findViewById(R.id.changepwd);
		LinearLayout logoutl = (LinearLayout) findViewById(R.id.logout);
		
		// Final so the click listeners below can reach the menu panel.
		final LinearLayout dropdown = (LinearLayout) findViewById(R.id.shotest);
		
		settingtab.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// For a logged-in user this toggles the drop-down between shown and gone;
				// otherwise it shows a short toast and opens the login screen instead.
				boolean checkifuserisloggedinornot = mydab.checkifuserisloggedin(inflater.getContext());
				if(checkifuserisloggedinornot)
				{
					if(dropdown.getVisibility() == View.VISIBLE)
					{
						dropdown.setVisibility(View.GONE);
					}
					else
					{
						dropdown.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					Toast.makeText(inflater.getContext(), "login now", Toast.LENGTH_SHORT).show();
					Intent intent= new Intent(inflater.getContext(),OnlyLoginOuter.class);
					v.getContext().startActivity(intent);
				}
			}});
		
		mycashl.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				dropdown.setVisibility(View.GONE);		
				Intent intent = new Intent(inflater.getContext(),MycashBalance.class);
				// Clear-top closes any activities above an existing instance of the target in the
				// task instead of stacking another copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				v.getContext().startActivity(intent);
			}});
		
		orderl.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				dropdown.setVisibility(View.GONE);				
				Intent intent = new Intent(inflater.getContext(),OrderlistActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				v.getContext().startActivity(intent);
			}});
		
		changepwdl.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				dropdown.setVisibility(View.GONE);				
				Intent intent = new Intent(inflater.getContext(),ChangePassword.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				v.getContext().startActivity(intent);
			}});
		
		logoutl.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v)
			{
				dropdown.setVisibility(View.GONE);				
				// Clears the stored login, then starts the device home screen in a new task, which
				// puts this app in the background without finishing it.
				mydab.deleteLogin(inflater.getContext());
				Toast.makeText(inflater.getContext(), "LogOut Successfully", Toast.LENGTH_SHORT).show();
				
				Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
			}});
		
		
		tabone.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v)
			{
				// The tab number is stored before the activity starts, so the header built by that
				// activity highlights this tab.
				mydab.setcurrenttab(inflater.getContext(),"1");
				
				Intent intent= new Intent(inflater.getContext(),RechargeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				v.getContext().startActivity(intent);
			}});
		tabtwo.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {

				mydab.setcurrenttab(inflater.getContext(),"2");
				
				Intent intent= new Intent(inflater.getContext(),DTHRechargeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				v.getContext().startActivity(intent);
			}});
		tabthree.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {

				mydab.setcurrenttab(inflater.getContext(),"3");
				
				Intent intent= new Intent(inflater.getContext(),DataCardRechargeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				v.getContext().startActivity(intent);
			}});
		tabfour.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {

				mydab.setcurrenttab(inflater.getContext(),"4");
				
				Intent intent= new Intent(inflater.getContext(),UtiliypaiddisplayActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				v.getContext().startActivity(intent);
			}});
		
		// Highlights at most one tab from the stored number; a value other than "1" to "4" leaves
		// every tab with its normal background.
		if(mydab.getcurrenttab(inflater.getContext()).equals("1"))
		{
			System.out.println("tab is 1");
			tabone.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabones));
		}
		else
		if(mydab.getcurrenttab(inflater.getContext()).equals("2"))
		{
			System.out.println("tab is 2");
			tabtwo.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabtwos));
		}
		else
		if(mydab.getcurrenttab(inflater.getContext()).equals("3"))
		{
			System.out.println("tab is 3");
			tabthree.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabthrees));
		}
		else
		if(mydab.getcurrenttab(inflater.getContext()).equals("4"))
		{
			System.out.println("tab is 4");
			tabfour.setBackgroundDrawable(getResources().getDrawable(R.drawable.tabfours));
		}
		
	}
}
