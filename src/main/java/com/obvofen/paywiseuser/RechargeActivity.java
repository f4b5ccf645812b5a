/*
 * Collects a mobile number, operator, recharge type and amount, then starts RechargeProcess with
 * them as intent extras. As the number is typed, the activity acts as its own TextWatcher: when
 * the field holds exactly 10 characters, a background thread asks a server for the operator. The
 * reply is then matched against the spinner's adapter on the UI thread. An "errormsg" extra, if
 * the activity was started with one, is shown above the form.
 */
package com.obvofen.paywiseuser;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class RechargeActivity extends Activity implements TextWatcher {
    EditText rechargeamount;
    Button submit;
    EditText usermobilenumber;
    Spinner usermobileoperator;
    RadioGroup userrechargeType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, since window features cannot be
        // requested once content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.register);
        System.out.println("RechargeActivity");
        // The thread policy is lifted for network use on the UI thread; the operator lookup in
        // onTextChanged runs on a thread of its own.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Header refHead = (Header) findViewById(R.id.header);
        refHead.initHeader();
        Intent intent = getIntent();
        // The banner stays hidden unless the starting intent carries this extra, so a plain launch
        // shows no error.
        String errormsgdisplay = intent.getStringExtra("errormsg");
        System.out.println("error occured is" + errormsgdisplay);
        if (errormsgdisplay != null) {
            TextView errormsgtodisplay = (TextView) findViewById(R.id.text_error);
            errormsgtodisplay.setVisibility(View.VISIBLE);
            errormsgtodisplay.setText("Error : " + errormsgdisplay);
        }
        usermobilenumber = (EditText) findViewById(R.id.mobilenumber);
        usermobileoperator = (Spinner) findViewById(R.id.SpinnerFeedbackType);
        userrechargeType = (RadioGroup) findViewById(R.id.getRechrgeType);
        rechargeamount = (AutoCompleteTextView) findViewById(R.id.mobilerechargeamount);
        submit = (Button) findViewById(R.id.rechargeSubmit);
        // Registering the activity itself routes every edit of the number field to onTextChanged
        // below.
        usermobilenumber.addTextChangedListener(this);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // && binds tighter than ||, so the amount is checked only after the number passes.
                // An empty number focuses that field and leaves the amount unflagged.
                if (v.getId() != R.id.rechargeSubmit
                        || validateForEmpty(usermobilenumber, "Enter Mobile Number!")
                        && validateForEmpty(rechargeamount, "Enter Amount!")) {
                    String mobilenumber = usermobilenumber.getText().toString();
                    String rechargeval = rechargeamount.getText().toString();
                    // String.valueOf turns a missing selection into the text "null" rather than
                    // throwing.
                    String getoperator = String.valueOf(usermobileoperator.getSelectedItem());
                    int selectedId = userrechargeType.getCheckedRadioButtonId();
                    RadioButton myrechtype = (RadioButton) findViewById(selectedId);
                    String getrechragetype = myrechtype.getText().toString();
                    // RechargeProcess receives the values under the keys "number", "amount",
                    // "operator" and "rechargetype", plus "myactivityname" naming this screen as
                    // the caller.
                    Intent intent = new Intent(getApplicationContext(), RechargeProcess.class);
                    intent.putExtra("myactivityname", "RechargeActivity");
                    intent.putExtra("number", mobilenumber);
                    intent.putExtra("amount", rechargeval);
                    intent.putExtra("operator", getoperator);
                    intent.putExtra("rechargetype", getrechragetype);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only a completely empty field fails; text of spaces passes. On failure the field takes focus
     * and shows the error message, and the caller stops on the false result.
     */
    public static boolean validateForEmpty(EditText editText, String error) {
        boolean resultcheck;
        if (editText.getText().toString().equals("")) {
            editText.requestFocus();
            editText.setError(error);
            resultcheck = false;
        } else {
            resultcheck = true;
        }
        return resultcheck;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // Once a full 10-digit number is entered, ask the server for its operator and select it in the spinner.
    @Override
    public void onTextChanged(CharSequence txtWatcherStr, int start, int before, int count) {
        String outputedText = txtWatcherStr.toString();
        int length = outputedText.length();
        // The check uses the exact length, so it fires whenever an edit leaves 10 characters, for
        // example typing the tenth digit or deleting an eleventh. Each such edit starts a new
        // lookup thread.
        if (length == 10) {
            EditText mobilegetoptfromserver = (EditText) findViewById(R.id.mobilenumber);
            final String sendmobnumtoserver = mobilegetoptfromserver.getText().toString();
            // The lookup runs on its own thread, so the UI stays free while the server answers.
            new Thread(new Runnable() {
                @Override
                public void run() {
            BufferedReader bufferedReader = null;
            // Any failure in the request leaves this empty, so the spinner is matched against an
            // empty name.
            String text = "";
            try {
                // The number is URL-encoded as UTF-8 before being added to the query string.
                URL url = new URL("https://www.operatorlookup.example/androidapp/get-operator.php?service=Mobile&number="
                        + URLEncoder.encode(sendmobnumtoserver, "UTF-8"));
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Each line gets a newline back; a one-line reply "ABC" becomes "ABC\n", which
                    // the trim below reduces to "ABC".
                    sb.append(line + "\n");
                }
                text = sb.toString();
            } catch (Exception e) {
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception e) {
                    }
                }
            }
            final String operatorname = text.trim();
            // The spinner belongs to the UI, so the selection is changed on the UI thread rather
            // than the lookup thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            ArrayAdapter operatoradapter = (ArrayAdapter) usermobileoperator.getAdapter();
            // getPosition matches with equals, so the trimmed reply must be exactly the same text,
            // including case, as an item in the operator list.
            int spinnerPosition = operatoradapter.getPosition(operatorname);
            usermobileoperator.setSelection(spinnerPosition);
                }
            });
                }
            }).start();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
