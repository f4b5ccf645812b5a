/*
 * Reads and writes a few single-row values in the local SQLite database PAYWISEDB: the stored
 * mobile number, the logged-in user's name and password, and the active tab value. Each static
 * method opens the database, runs one query or write, and closes the cursor and connection in
 * finally. The cursor and connection are static fields shared by all methods, so the code assumes
 * one call at a time. Exceptions are caught without rethrowing, so on failure reads return null or
 * false and writes do nothing.
 */
package com.obvofen.paywisedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class mydab {
	
/**
 * Shared by every method; each query overwrites it, and finally closes whichever cursor it holds
 * at that moment.
 */
private static Cursor cursor;
private static SQLiteDatabase connection;
		
		/**
		 * Upserts usermobilenum in the userdata row with pid 1. It inserts when that row is absent
		 * and updates when exactly one exists; with two or more matching rows nothing is written.
		 */
		public static void updateinsterdmobilenumber(Context context,
				String usercodeval) {
			ContentValues values = null;
			try {
				
				connection = context.openOrCreateDatabase("PAYWISEDB",
						Context.MODE_PRIVATE, null);
				 values = new ContentValues();
				values.put("usermobilenum", usercodeval);
				cursor = connection
						.rawQuery(
								"select usermobilenum from userdata WHERE pid='1'",
								null);
				if (cursor.getCount() == 0) {
					connection.insert("userdata", null, values);
				} else if (cursor.getCount() == 1) {
					connection.update("userdata", values, "pid='1'", null);
				}
				} 
			catch (Exception e) 
			{
			}
			finally
			{
				try{
				cursor.close();
				connection.close();
				}catch(Exception e){
				}
			}
			
		
		}
		

		/**
		 * Returns the stored mobile number, or null when no pid 1 row exists or the query fails.
		 */
		public static String getlastinsertedmobilenumber(Context context) {
			String toreturn = null;
			try {
				connection = context
						.openOrCreateDatabase("PAYWISEDB", Context.MODE_PRIVATE, null);
				cursor = connection
						.rawQuery(
								"select usermobilenum from userdata WHERE pid='1'",
								null);

				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					toreturn = cursor.getString(0);
					return toreturn;
				}

			} catch (Exception e) 
			{
				
			}
			finally
			{
				try{
				cursor.close();
				connection.close();
				// A return in finally replaces any earlier return, so the result is always
				// toreturn as set in the try block.
				return toreturn;
				}catch(Exception e){
					return toreturn;
				}
			}
		
		}
		
		
		
		/**
		 * Treats any row in currentuser as a logged-in user; an empty table or a failed query
		 * gives false.
		 */
		public static boolean checkifuserisloggedin(Context context) 
		{
			boolean toreturn=false;
			try
			{
				connection = context
						.openOrCreateDatabase("PAYWISEDB", Context.MODE_PRIVATE, null);
				cursor = connection.rawQuery(
						"select * from currentuser",null);
				

				if (cursor.getCount() > 0) {
					toreturn=true;
				}
				else
				{
					toreturn=false;
				}
			}
			catch(Exception e){
			}
			finally{
				try{
				cursor.close();
				connection.close();}catch(Exception e){
					
				}
			}
			return toreturn;
		}	
			
		
		/**
		 * Uses the same upsert pattern, keyed on id 1 of currentuser, and stores the name and
		 * password exactly as passed in.
		 */
		public static void saveuserlogindetils(Context context,
					String userloginid, String userpassword) 
		{
				ContentValues values = null;
				try 
				{
					
					connection = context.openOrCreateDatabase("PAYWISEDB",
							Context.MODE_PRIVATE, null);
					 values = new ContentValues();
					values.put("username", userloginid);
					values.put("userpassword", userpassword);
				
					cursor = connection
							.rawQuery(
									"select id from currentuser WHERE id='1'",
									null);
					if (cursor.getCount() == 0) {
						connection.insert("currentuser", null, values);
					} else if (cursor.getCount() == 1) {
						connection.update("currentuser", values, "id='1'", null);
					}
					
				}
				catch (Exception e) {
				} 
				finally
				{
					try{
						cursor.close();
						connection.close();					
					}catch (Exception e) {

					}
				}			
		}
		

		/**
		 * Joins the id 1 row as name, "---", password; e.g. "u1" and "p2" give "u1---p2", and
		 * callers split on "---". A null column makes concat throw, so the result stays null.
		 */
		public static String getuserdetails(Context context) 
		{
			String stringalldetailtosend = null;

			try {
				connection = context
						.openOrCreateDatabase("PAYWISEDB", Context.MODE_PRIVATE, null);

				cursor = connection
						.rawQuery(
								"select username,userpassword from currentuser WHERE id='1'",
								null);

				if (cursor.getCount() > 0) 
				{
					cursor.moveToFirst();
					String username = cursor.getString(0);
					String userpassword=cursor.getString(1);
					stringalldetailtosend=username.concat("---").concat(userpassword);
					
					
				}
				return stringalldetailtosend;

			} catch (Exception e) {
				
			}
			finally{
				try{
					cursor.close();
					connection.close();	
					return stringalldetailtosend;
					}catch (Exception e) {
						return stringalldetailtosend;
					}	
			}
		
		}
		

		/**
		 * Clears every currentuser row and deletes its sqlite_sequence entry, which resets the
		 * AUTOINCREMENT counter so a later insert can again receive id 1, the id the other
		 * currentuser queries look for.
		 */
		public static void deleteLogin(Context context) {
		
			try 
			{
				connection = context.openOrCreateDatabase("PAYWISEDB",
						Context.MODE_PRIVATE, null);
                 connection.execSQL("delete from currentuser");
                 connection.execSQL("delete FROM sqlite_sequence WHERE name='currentuser'");
                 
			} 
			catch (Exception e) {
			} 
			finally
			{
				try{
					// This method opens no cursor, so what is closed here is whatever an earlier
					// call left in the shared field, or nothing before any query has run.
					if (cursor != null) cursor.close();
					connection.close();					
				}catch (Exception e) {

				}
			}
		}
		
		
		/**
		 * Writes the value column of the tabsactive row with tid 1; only update is used, so
		 * nothing is stored if that row does not exist.
		 */
		public static void setcurrenttab(Context context,String tabidclicked) 
		{
			ContentValues values = null;
			try 
			{
				
				connection = context.openOrCreateDatabase("PAYWISEDB",
						Context.MODE_PRIVATE, null);
				 values = new ContentValues();
				values.put("value", tabidclicked);
				
				connection.update("tabsactive", values, "tid='1'", null);
				
			}
			catch (Exception e) {
			} 
			finally
			{
				try{
					if (cursor != null) cursor.close();
					connection.close();					
				}catch (Exception e) {

				}
			}
		
		
		}
		
		
		/**
		 * Returns the stored tab value, or null when the row is missing or the query fails.
		 */
		public static String getcurrenttab(Context context) {
			String toreturn =null;
			try {
				connection = context
						.openOrCreateDatabase("PAYWISEDB", Context.MODE_PRIVATE, null);
				cursor = connection
						.rawQuery(
								"select value from tabsactive WHERE tid='1'",
								null);

				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					toreturn = cursor.getString(0);
				}
				
				return toreturn;

			} catch (Exception e) 
			{
				
			}
			finally
			{
				try{
				cursor.close();
				connection.close();
				return toreturn;
				}catch(Exception e){
					return toreturn;
				}
			}
		
		}

}
