/*
 * Base class for the UI tests. Each test starts with DEVICE as the phone's id. The helpers open
 * activities through Robolectric, click views and idle the main looper so posted work runs.
 * started and follow wait, polling with waitFor, until the app has asked to start a screen,
 * because replies arrive from background requests.
 */
package com.obvofen.paywiseuser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drives the app's screens as a user does, on a phone with a device id, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {
    static final String DEVICE = "356938035643809";

    @Before
    public void phone() {
        // Set again before every test, because some tests change the id.
        setDevice(DEVICE);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void setDevice(String id) {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(id);
    }

    /** Idles the main thread until done holds, while requests run in the background. */
    static void waitFor(BooleanSupplier done) {
        // Gives up after 20 seconds. Each round runs whatever the background work has posted to
        // the main thread, then checks done.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Sleeping lets background requests make progress between polls.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen that the app asked to start. */
    static Intent started() {
        // A one-element array lets the lambda store the intent, since it can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call to started() moves on
        // to the next started screen.
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume and makes it visible, as a
            // real launch does.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(new Intent(app(), screen));
    }

    /** Launches the manifest's launcher activity, as the phone's launcher does. */
    static <T extends Activity> T launch() {
        return open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Opens the next screen that the app asked to start. */
    static <T extends Activity> T follow() {
        return open(started());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs the work the click handler posted, so the caller sees its effects at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen and returns the mobile recharge screen that follows. */
    static RechargeActivity login(String user, String password) {
        OnlyLoginOuter screen = open(OnlyLoginOuter.class);
        type(screen, R.id.userlogindetail, user);
        type(screen, R.id.userpassword, password);
        click(screen, R.id.logincumregister);
        // The login request runs in the background, so follow waits for the screen it starts.
        return follow();
    }
}
