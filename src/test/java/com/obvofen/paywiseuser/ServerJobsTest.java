/*
 * Runs the flows that need replies from Backend. Backend stays up for the whole run, so accounts
 * and orders made in one test remain for the next: tests register fresh users or rely only on what
 * they made themselves. The order helper chains form, RechargeProcess and the screen the reply
 * opens. PostedWebView replaces WebView's shadow to record the secure-payment post.
 */
package com.obvofen.paywiseuser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.obvofen.helper.AsyncLoader;
import com.obvofen.paywisedb.mydab;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/** The jobs that talk to the stub backend. Seeded accounts: ravi 500, meena 1000, arjun 200. */
public class ServerJobsTest extends Screens {
    /**
     * The view is looked up on every poll, because it may not exist yet when the reply lands.
     */
    static void waitForText(Activity screen, int id, String expected) {
        waitFor(() -> screen.findViewById(id) != null && expected.equals(text(screen, id)));
    }

    /** Records what a WebView is asked to post, which Robolectric's WebView drops. */
    @Implements(WebView.class)
    public static class PostedWebView extends ShadowWebView {
        /**
         * Static, so the test can read the last post after the activity made it. Each post
         * overwrites the one before.
         */
        static String url, body;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            PostedWebView.url = url;
            body = new String(postData);
        }
    }

    /** Registers a new account through the registration screen and returns its login ID. */
    static String register(String password) {
        Registernewuser screen = open(Registernewuser.class);
        // nanoTime keeps each name new, because Backend would answer Login ID already taken to a
        // name used in an earlier test.
        String user = "user" + System.nanoTime();
        type(screen, R.id.userlogindetail, user);
        type(screen, R.id.userpassword, password);
        click(screen, R.id.newuserregister);
        assertTrue(follow() instanceof RechargeActivity);
        return user;
    }

    /** Fills and submits a form, and opens the RechargeProcess that it hands the order to. */
    static RechargeProcess place(Activity form, int number, int amount, int submit, String numberText, String amountText) {
        type(form, number, numberText);
        type(form, amount, amountText);
        click(form, submit);
        return follow();
    }

    /** Places an order, then follows RechargeProcess to the screen that the server's reply opens. */
    static <T extends Activity> T order(Activity form, int number, int amount, int submit, String numberText, String amountText) {
        // place stops at RechargeProcess. The second follow opens whatever screen that one started
        // after the reply, such as RechrageComplete, OnlyLoginOuter or the form again.
        place(form, number, amount, submit, numberText, amountText);
        return follow();
    }

    @Test
    public void loginWithWrongAndRightPassword() {
        OnlyLoginOuter screen = open(OnlyLoginOuter.class);
        type(screen, R.id.userlogindetail, "ravi");
        type(screen, R.id.userpassword, "wrong");
        click(screen, R.id.logincumregister);
        // Backend answers no-Invalid login details, and the screen shows its own message without
        // saving a login.
        waitForText(screen, R.id.text_error, "Details by you incorrect");
        assertFalse(mydab.checkifuserisloggedin(app()));
        assertNotNull(login("ravi", "ravi123"));
        assertEquals("ravi---ravi123", mydab.getuserdetails(app()));
    }

    @Test
    public void registration() {
        Registernewuser screen = open(Registernewuser.class);
        click(screen, R.id.newuserregister);
        assertNotNull(((EditText) screen.findViewById(R.id.userlogindetail)).getError());
        type(screen, R.id.userlogindetail, "ravi");
        type(screen, R.id.userpassword, "secret");
        click(screen, R.id.newuserregister);
        // ravi is seeded, so Backend refuses the name.
        waitForText(screen, R.id.text_error, "Login ID already taken");
        setDevice(null); // a phone without telephony has no device id
        // Registering without a device id must still work. Backend then stores null as the device,
        // which skips its device check.
        String user = register("secret");
        assertEquals(user + "---secret", mydab.getuserdetails(app()));
    }

    @Test
    public void forgottenPassword() {
        ForgetPassword screen = open(ForgetPassword.class);
        type(screen, R.id.userlogindetail, "nobody");
        click(screen, R.id.newuserregister);
        waitForText(screen, R.id.text_error, "Login ID not found");
        String user = register("forgotten");
        type(screen, R.id.userlogindetail, user);
        click(screen, R.id.newuserregister);
        // On success the fields are hidden and the login button is shown, so waitFor polls for
        // that change.
        waitFor(() -> screen.findViewById(R.id.newuserlogin).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.userlogindetail).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.newuserregister).getVisibility());
        String message = text(screen, R.id.text_error);
        assertTrue(message, message.startsWith("Your new password is "));
        // Backend makes a six-digit password, and whatever follows the fixed prefix must log in.
        assertNotNull(login(user, message.substring("Your new password is ".length())));
    }

    @Test
    public void changePassword() {
        String user = register("old");
        ChangePassword screen = open(ChangePassword.class);
        type(screen, R.id.currentpassword, "old");
        type(screen, R.id.newpassword, "new1");
        type(screen, R.id.newpasswordagain, "new2");
        click(screen, R.id.changepasswordofuser);
        // A mismatch is caught on the screen before any request, so there is nothing to wait for.
        assertEquals("Passwords do not match", text(screen, R.id.text_error));
        type(screen, R.id.currentpassword, "wrong");
        type(screen, R.id.newpasswordagain, "new1");
        click(screen, R.id.changepasswordofuser);
        waitForText(screen, R.id.text_error, "Detail by you incorrect");
        type(screen, R.id.currentpassword, "old");
        click(screen, R.id.changepasswordofuser);
        waitForText(screen, R.id.text_error, "Passwords Changed Successfully");
        assertEquals(user + "---new1", mydab.getuserdetails(app()));
        type(screen, R.id.currentpassword, "new1");
        type(screen, R.id.newpassword, "new3");
        type(screen, R.id.newpasswordagain, "new3");
        click(screen, R.id.changepasswordofuser);
        // The message already reads Passwords Changed Successfully from the round before, so the
        // saved login is polled instead.
        waitFor(() -> (user + "---new3").equals(mydab.getuserdetails(app())));
        assertNotNull(login(user, "new3"));
    }

    @Test
    public void cashBalance() {
        login("ravi", "ravi123");
        // ravi is seeded with 500, and Backend replies success-500.
        waitForText(open(MycashBalance.class), R.id.textView1, "Your Cash Balance is ₹500");
    }

    @Test
    public void mobileRechargePaidFromCashThenListedInOrders() {
        RechargeActivity form = login("meena", "meena123");
        Spinner operator = form.findViewById(R.id.SpinnerFeedbackType);
        type(form, R.id.mobilenumber, "9412345678");
        // Right after typing, the spinner still shows Airtel, because the lookup runs in the
        // background. It moves to BSNL later, which Backend gives for numbers starting with 94.
        assertEquals("the lookup must not hold up the UI", "Airtel", operator.getSelectedItem());
        waitFor(() -> "BSNL".equals(operator.getSelectedItem()));
        // meena has 1000, which covers 150: nothing is left to pay and the less-balance button is
        // hidden.
        RechrageComplete summary = order(form, R.id.mobilenumber, R.id.mobilerechargeamount, R.id.rechargeSubmit, "9412345678", "150");
        assertEquals("9412345678", text(summary, R.id.detailpay));
        assertEquals("₹150", text(summary, R.id.totalamut));
        assertEquals("₹0", text(summary, R.id.finalamount));
        assertEquals(View.GONE, summary.findViewById(R.id.dorechargeSubmitLessBal).getVisibility());
        click(summary, R.id.dorechargeSubmit);
        RechargeSuccess done = follow();
        waitFor(() -> done.findViewById(R.id.textView1) != null);
        assertTrue(text(done, R.id.textView1).contains("The order has been processed successfully"));
        assertTrue(text(done, R.id.textView1).contains("Account number :9412345678"));
        assertEquals("9412345678", mydab.getlastinsertedmobilenumber(app()));
        // Checkout took the order from the balance: 1000 - 150 = 850.
        waitForText(open(MycashBalance.class), R.id.textView1, "Your Cash Balance is ₹850");

        click(form, R.id.settingbar);
        click(form, R.id.order);
        OrderlistActivity orders = follow();
        ListView list = orders.findViewById(android.R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // Only this test orders for meena, so her list holds just this order.
        assertEquals(1, list.getAdapter().getCount());
        Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(0);
        // Order ids come from a counter shared by all tests, so the expected one is read from the
        // intent rather than written out.
        assertEquals("Order No. " + summary.getIntent().getStringExtra("userordernumber"), row.get("ordernum"));
        assertEquals("Description : Top Up BSNL 9412345678 (paid)", row.get("orderdesc"));
        assertEquals("₹150", row.get("orderamount"));
    }

    @Test
    @Config(shadows = PostedWebView.class)
    public void tooLittleCashGoesToSecurePayment() {
        login("arjun", "arjun123");
        // arjun has 200 against an order of 500, so 200 comes from cash and 300 is left for secure
        // payment.
        RechrageComplete summary = order(open(DTHRechargeActivity.class), R.id.mobilenumber, R.id.mobilerechargeamount, R.id.rechargeSubmit, "1234567890", "500");
        assertEquals(View.GONE, summary.findViewById(R.id.dorechargeSubmit).getVisibility());
        assertEquals("₹200", text(summary, R.id.amountfrmcash));
        assertEquals("₹300", text(summary, R.id.finalamount));
        click(summary, R.id.dorechargeSubmitLessBal);
        Securepayment payment = follow();
        // Robolectric loads nothing, so the recorded URL and form-encoded body are all there is to
        // check.
        assertEquals("https://www.merchant.example/androidapp/securepayment.php", PostedWebView.url);
        assertEquals("usernamepasswordcombine=arjun---arjun123&Order_Id="
                + summary.getIntent().getStringExtra("userordernumber") + "&sendsessioncumimei=" + DEVICE, PostedWebView.body);
        click(payment, R.id.settingbar);
        click(payment, R.id.mycash);
        assertEquals(MycashBalance.class.getName(), started().getComponent().getClassName());
        click(payment, R.id.imageView1);
        assertEquals(RechargeActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void rechargeWhileLoggedOutLogsInThenResumes() {
        // No login is saved, so RechargeProcess shows its own login form instead of placing the
        // order.
        RechargeProcess process = place(open(RechargeActivity.class), R.id.mobilenumber, R.id.mobilerechargeamount, R.id.rechargeSubmit, "9912345678", "20");
        click(process, R.id.registernew);
        assertTrue(follow() instanceof Registernewuser);
        // follow takes each intent, so the screens opened by the register and forgot buttons are
        // not mistaken for the ones that follow the login.
        click(process, R.id.forgetpwd);
        assertTrue(follow() instanceof ForgetPassword);
        type(process, R.id.userlogindetail, "ravi");
        type(process, R.id.userpassword, "ravi123");
        click(process, R.id.logincumregister);
        // After login the app passes through RegisAuthUser back to RechargeProcess, which places
        // the order with the number typed before login.
        assertTrue(follow() instanceof RegisAuthUser);
        assertTrue(follow() instanceof RechargeProcess);
        RechrageComplete summary = follow();
        assertEquals("9912345678", text(summary, R.id.detailpay));
        assertEquals("ravi---ravi123", mydab.getuserdetails(app()));
    }

    @Test
    public void orderRefusedByServerComesBackOnItsForm() {
        login("ravi", "ravi123");
        // 12.5 fails Backend's whole-rupee pattern, a digit from 1 to 9 followed by up to five
        // digits, and the reply returns the user to the form.
        RechargeActivity mobile = order(open(RechargeActivity.class), R.id.mobilenumber, R.id.mobilerechargeamount, R.id.rechargeSubmit, "9912345678", "12.5");
        assertEquals("Error : Enter the amount in whole rupees", text(mobile, R.id.text_error));
        UtilityRechargeActivity bill = open(new Intent(app(), UtilityRechargeActivity.class).putExtra("utilitycode", "Reliance Energy"));
        // 0 fails the same pattern, and a refused bill returns to the bill list rather than to its
        // form.
        UtiliypaiddisplayActivity bills = order(bill, R.id.postpaiddetail, R.id.postpaidvalue, R.id.submitpostpaiddetail, "ACC77", "0");
        assertEquals("Error : Enter the amount in whole rupees", text(bills, R.id.text_error));
    }

    @Test
    public void requestFromAnotherDeviceLogsOut() {
        RechargeActivity form = login("arjun", "arjun123");
        setDevice("990000862471854");
        // The account stored DEVICE at login, so a request from another id gets no-logoutnow,
        // which must log out and open the login screen.
        assertTrue(order(form, R.id.mobilenumber, R.id.mobilerechargeamount, R.id.rechargeSubmit, "9412345678", "10") instanceof OnlyLoginOuter);
        assertFalse(mydab.checkifuserisloggedin(app()));
    }

    @Test
    public void noServerShowsFailure() throws Exception {
        int closed;
        // Port 0 takes any free port. Closing the socket at once leaves that port with nothing
        // listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ForgetPassword screen = open(ForgetPassword.class);
        // AsyncLoader is driven directly with ForgetPassword as its listener, so the request can
        // be aimed at the dead port.
        AsyncLoader request = new AsyncLoader(screen);
        request.setResponseListener(screen);
        request.execute("https://localhost:" + closed + "/androidapp/newpassword.php");
        waitFor(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && "Failure".equals(String.valueOf(shadowOf(dialog).getTitle()));
        });
    }
}
