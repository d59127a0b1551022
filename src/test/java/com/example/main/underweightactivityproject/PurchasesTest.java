/*
 * Tests purchases and the pro content they unlock. This covers the pro list and home pro lines
 * while locked and unlocked, stop ads on home and the BMI screen, the dietitian and diet-chart
 * orders shown by Consult and Order, and the ManDiet and Diet screens with their string resources.
 * Each test sets the billing answer the tests treat as unpaid (1), paid (0) or already owned (7),
 * then clicks. idle() runs the callbacks before the "unlock", "payment" and "orders" preference
 * files are read. Paid purchases must be consumed, which ownedPurchases() checks.
 */
package com.example.main.underweightactivityproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.weight.gain.tips.diet_nutrition.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pro features (job 6), purchases (job 7), Consult and Order (job 8). */
@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {

    /**
     * The two literals join with no space after "team.", so this must match the stored text
     * character for character.
     */
    private static final String MAIL_INFO = "you need to email this order number to our support team."
            + "Please press following Button to send us your order number :-";

    /** The stand-in's answer and its unconsumed purchases outlive a test: reset both. */
    @After
    public void unpaidAgain() {
        // Puts back the unpaid answer for the next test.
        BillingClient.setPurchaseResponseForTest(1);
        BillingClient client = newClient();
        // Lists the owned in-app purchases and consumes each by its token, so the next test starts
        // owning nothing. The consume callback is empty because only the side effect matters.
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                (result, list) -> list.forEach(p -> client.consumeAsync(
                        ConsumeParams.newBuilder().setPurchaseToken(p.getPurchaseToken()).build(), (r, t) -> { })));
        // The query and consume callbacks run on the main looper, so they finish only here.
        idle();
    }

    // ---- job tests ----

    @Test
    public void proItemBuysUnlockWhileLockedAndOpensItsPlanOnceBought() {
        // With no stored "pro" value the getBoolean default true reads as locked, so item 0 starts
        // a purchase instead of opening a plan.
        ProFeatures locked = open(ProFeatures.class);
        clickItem(locked, 0);
        idle();
        assertNull(shadowOf(locked).getNextStartedActivity());
        assertTrue(prefs("unlock").getBoolean("pro", true));

        // false is the unlocked state, so item 0 now opens ManDiet with key 1.
        prefs("unlock").edit().putBoolean("pro", false).commit();
        ProFeatures bought = open(ProFeatures.class);
        clickItem(bought, 0);
        assertOpened(bought, ManDiet.class, 1);
    }

    @Test
    public void stopAdsImageOnHomeBuysStopAds() {
        MainActivity home = open(MainActivity.class);
        click(home, R.id.stopadds);
        idle();
        // Unpaid: stop_add keeps its default true and home stays open.
        assertTrue(prefs("payment").getBoolean("stop_add", true));
        assertFalse(home.isFinishing());

        BillingClient.setPurchaseResponseForTest(0);
        click(home, R.id.stopadds);
        idle();
        // Paid: stop_add becomes false, pro stays locked, home finishes and the purchase has been
        // consumed.
        assertFalse(prefs("payment").getBoolean("stop_add", true));
        assertTrue(prefs("unlock").getBoolean("pro", true));
        assertTrue(home.isFinishing());
        assertEquals(0, ownedPurchases());
    }

    @Test
    public void consultFromContactShowsStoredOrderAndMailsIt() {
        // Seeds an order directly so Consult can show it without a purchase.
        prefs("orders").edit().putString("dietitian", "GPA.1234-5678").putString("info", "Mail us").commit();
        Contact contact = open(Contact.class);
        click(contact, R.id.dietician);
        Intent toConsult = shadowOf(contact).getNextStartedActivity();
        assertEquals(Consult.class.getName(), toConsult.getComponent().getClassName());

        // Built from the intent Contact started, so any extras it carried reach Consult.
        Consult consult = Robolectric.buildActivity(Consult.class, toConsult).setup().get();
        assertShown(consult, R.id.orderid, "GPA.1234-5678");
        assertShown(consult, R.id.info, "Mail us");
        click(consult, R.id.contact2);
        Intent mail = shadowOf(consult).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent has no address; the order number travels in the body text.
        assertEquals("mailto:", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Order number: GPA.1234-5678"));
    }

    // ---- pro content ----

    @Test
    public void boughtProLinesAndItemsOpenTheirContent() {
        // The first click buys pro on a locked home, and the restarted home from the queued intent
        // has pro unlocked.
        BillingClient.setPurchaseResponseForTest(0);
        MainActivity locked = open(MainActivity.class);
        click(locked, R.id.llpro1);
        idle();
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(locked).getNextStartedActivity()).setup().get();
        int[] lines = {R.id.llpro1, R.id.llpro2, R.id.llpro3, R.id.llpro4, R.id.llpro5, R.id.llpro6,
                R.id.llpro7, R.id.llpro8, R.id.llpro9, R.id.llpro10, R.id.llpro11, R.id.llpro12};
        // Parallel to lines and lineKeys. llpro5 opens SevenDays, and -1 marks the two screens
        // whose key is not checked, since assertOpened skips negative keys.
        Class<?>[] lineTargets = {ManDiet.class, ManDiet.class, ManDiet.class, ManDiet.class, SevenDays.class,
                ManDiet.class, ManDiet.class, ManDiet.class, ManDiet.class, ManDiet.class,
                Foods_to_gain_weight_newpro.class, Home_remedies_to_gain_weight_newpro.class};
        int[] lineKeys = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, -1, -1};
        for (int i = 0; i < lines.length; i++) {
            assertTrue(home.findViewById(lines[i]).isShown());
            click(home, lines[i]);
            assertOpened(home, lineTargets[i], lineKeys[i]);
        }

        ProFeatures pro = open(ProFeatures.class);
        Class<?>[] itemTargets = {ManDiet.class, ManDiet.class, ManDiet.class, ManDiet.class, SevenDays.class,
                ManDiet.class, ManDiet.class, ManDiet.class, ManDiet.class,
                Foods_to_gain_weight_newpro.class, Home_remedies_to_gain_weight_newpro.class, ManDiet.class};
        // The pro list orders items differently from the home lines: positions 9 and 10 open the
        // two newpro screens and position 11 opens ManDiet key 10.
        int[] itemKeys = {1, 2, 3, 4, 5, 6, 7, 8, 9, -1, -1, 10};
        for (int i = 0; i < itemTargets.length; i++) {
            clickItem(pro, i);
            assertOpened(pro, itemTargets[i], itemKeys[i]);
        }
    }

    @Test
    public void manDietShowsEachKeysLayoutAndTexts() {
        int[] fields = {R.id.dayname, R.id.breakfast, R.id.midmorn, R.id.lunch, R.id.eveningsnacks,
                R.id.dinner, R.id.postdinner};
        // These keys use the seven-field layout. Strings are named "diet" + key + field index; for
        // example key 3, field 2 is diet32.
        for (int key : new int[] {1, 2, 3, 4, 6, 7}) {
            ManDiet diet = manDiet(key);
            assertEquals("PRO Features", text(diet, R.id.text_weightmeasure));
            for (int j = 0; j < fields.length; j++) {
                assertEquals("key " + key + " field " + j, string("diet" + key + j), text(diet, fields[j]));
            }
        }
        // Key 8 has a layout without midmorn, so only the title and the dayname text are compared.
        ManDiet exercises = manDiet(8);
        assertNull(exercises.findViewById(R.id.midmorn));
        assertEquals("PRO Features", text(exercises, R.id.text_weightmeasure));
        assertEquals(string("diet80"), text(exercises, R.id.dayname));

        // Key 9 also lacks midmorn; its dayname and breakfast fields carry diet90 and diet91.
        ManDiet tips = manDiet(9);
        assertNull(tips.findViewById(R.id.midmorn));
        assertEquals(string("diet90"), text(tips, R.id.dayname));
        assertEquals(string("diet91"), text(tips, R.id.breakfast));

        // Key 10 has neither dayname nor the pro title, only its own heading.
        ManDiet stats = manDiet(10);
        assertNull(stats.findViewById(R.id.dayname));
        assertEquals("Misc Stats About Food items", text(stats, R.id.text_weightmeasure));
    }

    @Test
    public void sevenDayPlanOpensEachDaysDiet() {
        SevenDays week = open(SevenDays.class);
        int[] days = {R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6, R.id.day7};
        int[] fields = {R.id.dayname, R.id.breakfast, R.id.midmorn, R.id.lunch, R.id.eveningsnacks,
                R.id.dinner, R.id.postdinner};
        // d starts at 1 so it equals the key extra and the string names, e.g. week35 for day 3's
        // dinner field.
        for (int d = 1; d <= 7; d++) {
            click(week, days[d - 1]);
            Intent intent = assertOpened(week, Diet.class, d);
            Diet diet = Robolectric.buildActivity(Diet.class, intent).setup().get();
            assertEquals("7 Days Diet Plan for Weight gain", text(diet, R.id.text_weightmeasure));
            for (int j = 0; j < fields.length; j++) {
                assertEquals("day " + d + " field " + j, string("week" + d + j), text(diet, fields[j]));
            }
        }
    }

    // ---- purchase results ----

    @Test
    public void unpaidPurchasesLeaveEverythingLockedAndUnchanged() {
        MainActivity home = open(MainActivity.class);
        click(home, R.id.llpro1);
        BMI bmi = open(BMI.class);
        click(bmi, R.id.AdsCross1);
        Unlock_pro_features unlock = open(Unlock_pro_features.class);
        click(unlock, R.id.unlock);
        Contact contact = open(Contact.class);
        click(contact, R.id.unlock);
        Consult consult = open(Consult.class);
        click(consult, R.id.unlock);
        // Consult has two purchase buttons, one for unlocking pro and one for the consultation.
        click(consult, R.id.contact);
        Order order = open(Order.class);
        click(order, R.id.contact3);
        Activity1 tips = tipScreenWithDietitianChosen();
        click(tips, R.id.btn);
        idle();

        for (Activity screen : new Activity[] {home, bmi, unlock, contact, consult, order, tips}) {
            assertFalse(screen.getLocalClassName(), screen.isFinishing());
        }
        // Only home's queue is checked here.
        assertNull("nothing opens", shadowOf(home).getNextStartedActivity());
        assertTrue(prefs("unlock").getBoolean("pro", true));
        assertTrue(prefs("payment").getBoolean("stop_add", true));
        // No key at all is written to "orders" when the order purchases fail.
        assertTrue(prefs("orders").getAll().isEmpty());
        assertEquals(View.GONE, consult.findViewById(R.id.orderid).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.orderid).getVisibility());
    }

    @Test
    public void paidUnlockFromEveryScreenUnlocksPro() {
        BillingClient.setPurchaseResponseForTest(0);
        MainActivity home = open(MainActivity.class);
        click(home, R.id.llpro5);
        // assertUnlockedBy sets pro back to locked, so each following screen must unlock it by its
        // own purchase.
        assertUnlockedBy(home);

        ProFeatures pro = open(ProFeatures.class);
        // Position 9 of the locked pro list starts the pro purchase.
        clickItem(pro, 9);
        assertUnlockedBy(pro);

        Unlock_pro_features unlock = open(Unlock_pro_features.class);
        click(unlock, R.id.unlock);
        assertUnlockedBy(unlock);

        Contact contact = open(Contact.class);
        click(contact, R.id.unlock);
        assertUnlockedBy(contact);
        // After unlocking, Contact also opens ProFeatures, without a key.
        assertOpened(contact, ProFeatures.class, -1);

        Consult consult = open(Consult.class);
        click(consult, R.id.unlock);
        idle();
        assertFalse(prefs("unlock").getBoolean("pro", true));
        assertEquals(0, ownedPurchases());
        // Unlocking pro from Consult stores no dietitian order.
        assertEquals("", prefs("orders").getString("dietitian", ""));
    }

    @Test
    public void paidStopAdsOnBmiStopsAds() {
        BillingClient.setPurchaseResponseForTest(0);
        BMI bmi = open(BMI.class);
        click(bmi, R.id.AdsCross1);
        idle();
        assertFalse(prefs("payment").getBoolean("stop_add", true));
        assertTrue(prefs("unlock").getBoolean("pro", true));
        // Paying for stop ads on BMI finishes the screen but leaves pro locked.
        assertTrue(bmi.isFinishing());
        assertEquals(0, ownedPurchases());
    }

    @Test
    public void paidDietitianAndDietChartStoreTheOrder() {
        BillingClient.setPurchaseResponseForTest(0);
        Activity1 tips = tipScreenWithDietitianChosen();
        click(tips, R.id.btn);
        idle();
        // Activity1's purchase stores the shared mail text under "info" and finishes the screen.
        assertEquals(MAIL_INFO, prefs("orders").getString("info", ""));
        assertTrue(tips.isFinishing());
        assertEquals(0, ownedPurchases());

        // Clears the orders so that Consult's write is checked on its own.
        prefs("orders").edit().clear().commit();
        Consult consult = open(Consult.class);
        click(consult, R.id.contact);
        idle();
        assertEquals("dietitian.consultation", prefs("orders").getString("dietitian", ""));
        assertEquals(MAIL_INFO, prefs("orders").getString("info", ""));
        assertTrue("buying a consultation must not unlock pro", prefs("unlock").getBoolean("pro", true));
        assertEquals(View.VISIBLE, consult.findViewById(R.id.orderid).getVisibility());
        assertEquals(0, ownedPurchases());
        // A new Consult reads the stored order and info in onCreate.
        Consult reopened = open(Consult.class);
        assertShown(reopened, R.id.orderid, "dietitian.consultation");
        assertShown(reopened, R.id.info, MAIL_INFO);

        Order order = open(Order.class);
        click(order, R.id.contact3);
        idle();
        assertEquals(View.VISIBLE, order.findViewById(R.id.orderid).getVisibility());
        assertEquals(View.VISIBLE, order.findViewById(R.id.info).getVisibility());
        assertEquals(0, ownedPurchases());
    }

    @Test
    public void alreadyOwnedUnlocksProAndStopsAds() {
        // Response 7 is ITEM_ALREADY_OWNED in the billing library; the app is expected to grant
        // the item just as for a payment.
        BillingClient.setPurchaseResponseForTest(7);
        MainActivity home = open(MainActivity.class);
        click(home, R.id.stopadds);
        idle();
        assertFalse(prefs("payment").getBoolean("stop_add", true));
        assertTrue(prefs("unlock").getBoolean("pro", true));
        click(home, R.id.llpro1);
        idle();
        assertFalse(prefs("unlock").getBoolean("pro", true));

        for (Class<? extends Activity> screen : new Class[] {ProFeatures.class, Unlock_pro_features.class,
                Contact.class}) {
            // Locks pro again before each screen, so each screen has to unlock it itself.
            prefs("unlock").edit().putBoolean("pro", true).commit();
            Activity activity = open(screen);
            // ProFeatures has no unlock button; its locked list item 0 starts the purchase.
            if (activity instanceof ProFeatures) {
                clickItem(activity, 0);
            } else {
                click(activity, R.id.unlock);
            }
            idle();
            assertFalse(screen.getSimpleName(), prefs("unlock").getBoolean("pro", true));
        }

        // Restores the ads-on state so the BMI stop-ads button must clear it again.
        prefs("payment").edit().putBoolean("stop_add", true).commit();
        click(open(BMI.class), R.id.AdsCross1);
        idle();
        assertFalse(prefs("payment").getBoolean("stop_add", true));

        Activity1 tips = tipScreenWithDietitianChosen();
        click(tips, R.id.btn);
        idle();
        assertEquals(MAIL_INFO, prefs("orders").getString("info", ""));
    }

    // ---- order display ----

    @Test
    public void orderShowsStoredDietChartOrderOnlyWhenSetAndMailsIt() {
        Contact contact = open(Contact.class);
        click(contact, R.id.dietchart);
        // dietchart opens Order with no key extra.
        assertOpened(contact, Order.class, -1);
        Order empty = open(Order.class);
        // With nothing stored, both screens hide the order number and the info text.
        assertEquals(View.GONE, empty.findViewById(R.id.orderid).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.info).getVisibility());
        Consult emptyConsult = open(Consult.class);
        assertEquals(View.GONE, emptyConsult.findViewById(R.id.orderid).getVisibility());
        assertEquals(View.GONE, emptyConsult.findViewById(R.id.info).getVisibility());

        // Diet-chart orders use "diet.chart" and "info1", keys separate from Consult's "dietitian"
        // and "info".
        prefs("orders").edit().putString("diet.chart", "GPA.9876").putString("info1", "Send it").commit();
        Order order = open(Order.class);
        assertShown(order, R.id.orderid, "GPA.9876");
        assertShown(order, R.id.info, "Send it");
        click(order, R.id.order);
        Intent mail = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // Order's mail body puts a line break after "Order number: ", unlike Consult's.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Order number: \nGPA.9876"));
    }

    // ---- helpers ----

    private void assertUnlockedBy(Activity screen) {
        idle();
        // The screen's class name labels the failure.
        assertFalse(screen.getLocalClassName(), prefs("unlock").getBoolean("pro", true));
        assertTrue(screen.getLocalClassName(), screen.isFinishing());
        assertEquals(0, ownedPurchases());
        // Leaves pro locked for the next caller.
        prefs("unlock").edit().putBoolean("pro", true).commit();
    }

    /** Activity1 whose "Dietitian" button was pressed before its product list loaded, as a user can. */
    private static Activity1 tipScreenWithDietitianChosen() {
        // The first click comes before idle(), before the queued billing callbacks run. After
        // idle(), the caller's next click on btn finds the products loaded.
        Activity1 tips = Robolectric.buildActivity(Activity1.class).create().start().resume().get();
        click(tips, R.id.btn);
        idle();
        return tips;
    }

    private static ManDiet manDiet(int key) {
        // The key extra selects which layout and strings ManDiet shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManDiet.class).putExtra("key", key);
        return Robolectric.buildActivity(ManDiet.class, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // Starts with an intent that has no extras, so screens that read a key get its default.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so this also checks that each
        // button is wired.
        assertTrue(activity.findViewById(id).performClick());
    }

    private static void clickItem(Activity activity, int position) {
        // Position and row id are both passed as position; the null view means the listener must
        // not rely on the clicked row's view.
        ListView list = activity.findViewById(R.id.listview);
        list.performItemClick(null, position, position);
    }

    private static Intent assertOpened(Activity from, Class<?> target, int key) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened, expected " + target.getSimpleName(), intent);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        // A negative key skips the extra check, for screens opened without one.
        if (key >= 0) {
            assertEquals(key, intent.getIntExtra("key", -1));
        }
        // Returned so the caller can build the opened screen from the same intent.
        return intent;
    }

    private static void assertShown(Activity activity, int id, String text) {
        assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        assertEquals(text, text(activity, id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String string(String name) {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        // Looks the resource up by name at run time. An unknown name yields identifier 0, and
        // getString then throws Resources.NotFoundException.
        return res.getString(res.getIdentifier(name, "string", RuntimeEnvironment.getApplication().getPackageName()));
    }

    private static SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BillingClient newClient() {
        // The builder requires a purchases listener; it is empty because this client only queries
        // and consumes.
        return BillingClient.newBuilder(RuntimeEnvironment.getApplication()).setListener((r, l) -> { }).build();
    }

    /** Purchases the billing stand-in still holds, i.e. bought and not consumed by the app. */
    private static int ownedPurchases() {
        // A one-element array lets the lambda write the count. It stays -1 if the callback has not
        // run by the time idle() returns, which makes the caller's assertion fail.
        int[] count = {-1};
        newClient().queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                        (result, list) -> count[0] = list.size());
        idle();
        return count[0];
    }
}
