/*
 * Drives the start screen, the header tabs, the settings menu and the recharge forms through
 * Screens' helpers. A tab counts as selected when its background comes from its highlighted
 * drawable. The menu is judged by its visibility and by the intents it starts. The forms go
 * through submit, which walks the empty-field checks and returns the intent handed to
 * RechargeProcess, whose extras each test then checks.
 */
package com.obvofen.paywiseuser;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.obvofen.paywisedb.mydab;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Start, header, and the recharge forms up to their hand-over to RechargeProcess. */
public class FormsTest extends Screens {
    /**
     * Drawables from the same resource share one ConstantState, so equal states mean the
     * background was set from that drawable. Comparing the Drawable objects would fail, because
     * each getDrawable call builds a new one.
     */
    static boolean highlighted(Activity screen, int tab, int drawable) {
        Drawable shown = screen.findViewById(tab).getBackground();
        return shown.getConstantState() == screen.getResources().getDrawable(drawable).getConstantState();
    }

    @Test
    public void launcherShowsMobileRechargeWithTabOneHighlighted() throws Exception {
        // The databases folder can be there without the bundled database; the copy still runs.
        assertTrue(new File(app().getApplicationInfo().dataDir, "databases/PAYWISEDB").delete());
        ((ApplicationClass) app()).copyDBifNeeded();
        // The launcher activity must be SplashScreen, and the screen it starts must be
        // RechargeActivity with tab one highlighted.
        Activity splash = launch();
        assertTrue(splash instanceof SplashScreen);
        Activity screen = follow();
        assertTrue(screen instanceof RechargeActivity);
        assertTrue(highlighted(screen, R.id.dashboard_tab1, R.drawable.tabones));
        assertFalse(highlighted(screen, R.id.dashboard_tab2, R.drawable.tabtwos));
    }

    @Test
    public void eachTabOpensItsScreenHighlighted() {
        // Each entry holds a tab id, the screen it opens and the drawable it must show. Tab one is
        // last so the loop ends back on the mobile recharge screen.
        Object[][] tabs = {
            {R.id.dashboard_tab2, DTHRechargeActivity.class, R.drawable.tabtwos},
            {R.id.dashboard_tab3, DataCardRechargeActivity.class, R.drawable.tabthrees},
            {R.id.dashboard_tab4, UtiliypaiddisplayActivity.class, R.drawable.tabfours},
            {R.id.dashboard_tab1, RechargeActivity.class, R.drawable.tabones}};
        Activity screen = open(RechargeActivity.class);
        for (Object[] tab : tabs) {
            // Each click is made on the screen opened in the previous round, so the tabs are
            // checked from every screen.
            click(screen, (Integer) tab[0]);
            screen = follow();
            assertEquals(tab[1], screen.getClass());
            assertTrue(highlighted(screen, (Integer) tab[0], (Integer) tab[2]));
        }
    }

    @Test
    public void settingsWhenLoggedOutAsksForLogin() {
        // Nothing is saved in mydab yet, so the settings bar shows a toast and sends the user to
        // OnlyLoginOuter.
        click(open(RechargeActivity.class), R.id.settingbar);
        assertEquals("login now", ShadowToast.getTextOfLatestToast());
        assertEquals(OnlyLoginOuter.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void settingsWhenLoggedInTogglesTheMenuAndItsItemsOpenTheirScreens() {
        // A login saved straight into mydab is enough for the header to treat the user as logged
        // in.
        mydab.saveuserlogindetils(app(), "ravi", "ravi123");
        Activity screen = open(RechargeActivity.class);
        View menu = screen.findViewById(R.id.shotest);
        // Two clicks show that the bar toggles the menu open and then hidden.
        click(screen, R.id.settingbar);
        assertEquals(View.VISIBLE, menu.getVisibility());
        click(screen, R.id.settingbar);
        assertEquals(View.GONE, menu.getVisibility());
        Object[][] items = {{R.id.mycash, MycashBalance.class}, {R.id.order, OrderlistActivity.class}, {R.id.changepwd, ChangePassword.class}};
        for (Object[] item : items) {
            // The menu is reopened before each item, and the item must hide it again as well as
            // start its screen.
            click(screen, R.id.settingbar);
            click(screen, (Integer) item[0]);
            assertEquals(View.GONE, menu.getVisibility());
            assertEquals(((Class<?>) item[1]).getName(), started().getComponent().getClassName());
        }
        click(screen, R.id.logout);
        assertEquals("LogOut Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(mydab.checkifuserisloggedin(screen));
        assertNull(mydab.getuserdetails(screen));
    }

    /** Checks the form's empty-field errors, then submits it and returns what it hands to RechargeProcess. */
    static Intent submit(Activity form, int number, int amount, int submit, String numberText, String amountText) {
        // With both fields empty, only the number field is flagged. The amount is flagged once a
        // number is in, so the order of these steps matters.
        click(form, submit);
        assertNotNull(((EditText) form.findViewById(number)).getError());
        type(form, number, numberText);
        click(form, submit);
        assertNotNull(((EditText) form.findViewById(amount)).getError());
        type(form, amount, amountText);
        click(form, submit);
        // started() takes the next intent, so only the final submit may have started
        // RechargeProcess.
        Intent order = started();
        assertEquals(RechargeProcess.class.getName(), order.getComponent().getClassName());
        assertEquals(numberText, order.getStringExtra("number"));
        assertEquals(amountText, order.getStringExtra("amount"));
        return order;
    }

    @Test
    public void mobileFormHandsOverTheCheckedType() {
        RechargeActivity form = open(RechargeActivity.class);
        click(form, R.id.RechrgeSpecial);
        Intent order = submit(form, R.id.mobilenumber, R.id.mobilerechargeamount, R.id.rechargeSubmit, "12345", "99");
        assertEquals("Special", order.getStringExtra("rechargetype"));
        // No lookup has run, so the operator is still the spinner's initial selection, Airtel.
        assertEquals("Airtel", order.getStringExtra("operator"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void dthAndDataCardFormsSelectEntryThreeOnTenCharacters() {
        Object[][] forms = {{DTHRechargeActivity.class, "DTH", "Videocon d2h"}, {DataCardRechargeActivity.class, "Data Card", "Idea Netsetter"}};
        for (Object[] f : forms) {
            Activity form = open((Class<Activity>) f[0]);
            // Ten characters make these forms select spinner entry 3. The field is then cleared so
            // submit starts from an empty form.
            type(form, R.id.mobilenumber, "1234567890");
            assertEquals(3, ((Spinner) form.findViewById(R.id.SpinnerFeedbackType)).getSelectedItemPosition());
            type(form, R.id.mobilenumber, "");
            Intent order = submit(form, R.id.mobilenumber, R.id.mobilerechargeamount, R.id.rechargeSubmit, "1234567890", "250");
            assertEquals(f[1], order.getStringExtra("rechargetype"));
            assertEquals(f[2], order.getStringExtra("operator"));
        }
    }

    @Test
    public void billButtonOpensTheBillFormWhichHandsOverAUtilityOrder() {
        UtiliypaiddisplayActivity bills = open(UtiliypaiddisplayActivity.class);
        click(bills, R.id.ImageButton7);
        UtilityRechargeActivity form = follow();
        // The bill button must pass Mahanagar Gas as utilitycode, and the form hands that on as
        // the operator.
        assertEquals("Mahanagar Gas", form.getIntent().getStringExtra("utilitycode"));
        Intent order = submit(form, R.id.postpaiddetail, R.id.postpaidvalue, R.id.submitpostpaiddetail, "ACC1001", "640");
        assertEquals("Utility", order.getStringExtra("rechargetype"));
        assertEquals("Mahanagar Gas", order.getStringExtra("operator"));
    }
}
