/*
 * Posts string form fields as a multipart request to a URL on a background thread and hands the
 * reply text to a ResponseHandler. Callers set the parameters and the listener before execute, and
 * pass the URL as the first argument. onPreExecute shows a progress dialog, and doInBackground
 * runs the request with 10-second connect and read timeouts. onPostExecute then dismisses the
 * dialog and picks which handler method receives the body.
 */
package com.obvofen.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.PowerManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class AsyncLoader extends AsyncTask<String, Void, String> {
	private Context context;
	private ProgressDialog dialog;
	private PowerManager.WakeLock lock;
	/**
	 * Form fields to send, with each key becoming one multipart part; when this is null the
	 * request goes out with no entity at all.
	 */
	private HashMap<String, String> paramters;
	private ResponseHandler handler;

	public AsyncLoader(Context context) {
		this.context = context;
	}

	public void setPostParameters(HashMap<String, String> paramters) {
		this.paramters = paramters;
	}

	public void setResponseListener(ResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onPreExecute() {
		dialog = new ProgressDialog(context);
		dialog.setMessage("Please Wait...");
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		HttpClient client = new DefaultHttpClient();
		MultipartEntity entity = new MultipartEntity(
				HttpMultipartMode.BROWSER_COMPATIBLE);
		// Turns off the Expect: 100-continue handshake, so the body is sent without first waiting
		// for an interim reply from the server.
		client.getParams().setBooleanParameter(
				"http.protocol.expect-continue", false);
		final HttpParams httpParams = client.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		// params[0] is the target URL; any further arguments passed to execute are ignored.
		HttpPost postURL = new HttpPost(params[0]);

		if (paramters != null) {
			Set<String> keySet = paramters.keySet();
			Iterator<String> itr = keySet.iterator();
			while (itr.hasNext()) {
				String key = itr.next();
				String value = paramters.get(key);
				StringBody stringBody;
				try {
					// A null value is sent as an empty part rather than skipped, so every key in
					// the map reaches the server.
					stringBody = new StringBody(value == null ? "" : value);
					entity.addPart(key, stringBody);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			}
			postURL.setEntity(entity);
		}
		try {
			HttpResponse response = client.execute(postURL);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			StringBuilder build = new StringBuilder();
			String str = null;
			// readLine drops line breaks, so a multi-line body comes back joined, e.g. "a\nb"
			// becomes "ab".
			while ((str = reader.readLine()) != null) {
				build.append(str);
			}
			System.out.println("Response is " + build);
			return build.toString();
		}

		catch (ConnectTimeoutException e) {
		} catch (SocketTimeoutException e) {

		}

		catch (SocketException e) {

		}

		catch (UnknownHostException e) {
			// Only a host lookup failure yields text here; timeouts, socket and other I/O errors
			// fall through to the null return below.
			return "Internet Not Available";
		}

		catch (IOException e) {

		}

		finally {
			// Runs on every path, including the returns above, so the connection manager is shut
			// down after each request.
			client.getConnectionManager().shutdown();
		}

		return null;
	}

	@Override
	public void onPostExecute(String response) {
		if (dialog != null) {
			dialog.dismiss();
		}
		if (response != null) {
			// Matching is by substring: any body containing "success" or "no" goes to
			// processSuccessMessage, so "no-logoutnow" takes the success path. "Internet Not
			// Available" contains neither (its N is capital), so it goes to processFaliureMessage.
			if (response.contains("success")) {
				if (handler != null)
					handler.processSuccessMessage(response);

			}else if (response.contains("no")) {
				if (handler != null)
					handler.processSuccessMessage(response);

			} else {
				if (handler != null)
					handler.processFaliureMessage(response);
			}
		} else {
			// A null body, left by a timeout, socket or I/O error, is passed to the failure
			// handler as null.
			if (handler != null)
				handler.processFaliureMessage(response);
		}
		if (lock != null) {
			lock.release();
		}
	}

}
