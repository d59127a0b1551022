/*
 * Tests the welcome and home screens and what hangs off them. These include start and back, the
 * home lines and the screens they open, sharing, and notification taps routed by key1. They also
 * cover the boot-time daily alarm and the tips it posts, the ad slots against the stored stop_add
 * flag, the stored tip stage, and the pro section before and after a paid purchase. Tests share
 * state through preference files, the default time zone and the billing response. Each
 * asynchronous step is followed by idle(), and an @After hook restores the zone and the unpaid
 * answer.
 */
package com.example.main.underweightactivityproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.example.main.underweightactivityproject.contactus.Choose_Bussiness_support;
import com.weight.gain.tips.diet_nutrition.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Milliseconds in an hour, so DAY is 86,400,000 ms.
     */
    private static final long HOUR = 3_600_000L;
    private static final long DAY = 24 * HOUR;
    private final TimeZone savedZone = TimeZone.getDefault();

    @After
    public void restoreTimeZoneAndUnpaidStore() {
        TimeZone.setDefault(savedZone);
        // Response code 1 is what purchase flows return while unpaid (USER_CANCELED in the billing
        // library). A test that set 0 would otherwise leave later purchases paid.
        BillingClient.setPurchaseResponseForTest(1);
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every task queued on the main looper. Consent, ad loading, broadcasts and billing
     * callbacks are posted there, so anything asserted before idle() sees the state before those
     * callbacks ran.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity home(Intent intent) {
        // setup() drives create, start, postCreate, resume and visible, so click listeners are
        // attached by the time the activity is returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static MainActivity home() {
        return home(new Intent(app(), MainActivity.class));
    }

    private static String nextStarted(android.app.Activity activity) {
        // Each call removes one intent from the shadow's queue of started activities, so repeated
        // calls see successive starts. Null means the click opened nothing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void put(String file, String key, boolean value) {
        // commit() writes synchronously, so an activity built right after reads the value in
        // onCreate. Mode 0 is MODE_PRIVATE.
        app().getSharedPreferences(file, 0).edit().putBoolean(key, value).commit();
    }

    @Test
    public void welcomeStartOpensHomeAndBackClosesApp() {
        Welcome_screen welcome = Robolectric.buildActivity(Welcome_screen.class).setup().get();
        welcome.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(welcome));
        // Opening home leaves the welcome screen running; only back finishes it.
        assertFalse(welcome.isFinishing());

        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void homeLinesShareHelpBackAndNotificationKeys() {
        MainActivity home = home();
        idle();
        // lines and screens are parallel arrays: the i-th view must open the i-th class, and the
        // "view i" message names the failing index.
        int[] lines = {R.id.line0, R.id.line1, R.id.line2, R.id.line3, R.id.line4, R.id.line5,
                R.id.line6, R.id.line7, R.id.line8, R.id.line9, R.id.line10, R.id.line11,
                R.id.line12, R.id.line13, R.id.imgabout, R.id.contact};
        Class<?>[] screens = {BMI.class, Activity1.class, Fast_weight_gain.class, Activity4.class,
                Pre_Post_eat.class, Protein_Carbohydrates.class, Severly_UnderWeight.class,
                Diet_tips_to_gain_weight.class, Activity5.class, Activity7.class,
                Yoga_poses_to_gain_weight.class, Contact.class, Order.class, ProFeatures.class,
                Aboutus.class, Choose_Bussiness_support.class};
        for (int i = 0; i < lines.length; i++) {
            home.findViewById(lines[i]).performClick();
            assertEquals("view " + i, screens[i].getName(), nextStarted(home));
        }

        // line14 is expected to share: the chooser wraps an ACTION_SEND plain-text intent, read
        // back from EXTRA_INTENT, whose text holds the store link.
        home.findViewById(R.id.line14).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("details?id=com.weight.gain.tips.diet_nutrition"));

        // Back on home returns to the welcome screen instead of closing the app.
        home.onBackPressed();
        assertEquals(Welcome_screen.class.getName(), nextStarted(home));
        assertFalse(home.isFinishing());

        // A notification's key1: 1 stays on home, 2 opens Activity4, 3 opens Activity7.
        String[] byKey = {null, Activity4.class.getName(), Activity7.class.getName()};
        for (int key = 1; key <= 3; key++) {
            // A fresh activity is built for each key so the extra is read in its onCreate.
            // byKey[key - 1] shifts keys 1..3 onto indexes 0..2.
            MainActivity opened = home(new Intent(app(), MainActivity.class).putExtra("key1", key));
            assertEquals("key1 " + key, byKey[key - 1], nextStarted(opened));
        }
    }

    @Test
    public void bootSchedulesDailyAlarmAt1445ThatPostsTip() {
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);

        // Local time 10:00: the alarm is today at 14:45.
        long expected = localTimeIs(10) + 14 * HOUR + 45 * 60_000L;
        // The boot broadcast reaches the app's boot receiver, which schedules the alarm. idle()
        // lets the dispatch run before the alarm is read.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // peek leaves the alarm in the shadow's list so it can be fired below.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertNotNull("boot scheduled no alarm", alarm);
        assertEquals(AlarmManager.RTC, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // A one-second tolerance absorbs the time between computing expected and the receiver
        // reading the clock.
        assertTrue("trigger " + alarm.getTriggerAtMs() + " expected " + expected,
                Math.abs(alarm.getTriggerAtMs() - expected) < 1000);
        // The alarm's PendingIntent must name the notification receiver explicitly, or firing it
        // would post nothing.
        assertEquals(AlarmNotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The alarm fires: the first tip is posted, and its tap opens home with key1 1.
        shadowOf(alarms).fireAlarm(alarm);
        idle();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // Exactly one notification: firing the alarm once posts only the first tip.
        assertEquals(1, posted.size());
        assertEquals("Did You Know?", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("250-500 calories each day helps to gain weight",
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent's saved intent is what a tap starts; key1 1 keeps the tap on home.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(1, tap.getIntExtra("key1", -1));

        // Local time 16:00: 14:45 has passed, the alarm is tomorrow at 14:45.
        expected = localTimeIs(16) + DAY + 14 * HOUR + 45 * 60_000L;
        // With the clock at 16:00 local, today's 14:45 is already past. Expected is midnight plus
        // 24h plus 14h45m, so the receiver must roll the trigger to the next day.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertTrue("trigger " + alarm.getTriggerAtMs() + " expected " + expected,
                Math.abs(alarm.getTriggerAtMs() - expected) < 1000);
    }

    /** Sets a default time zone in which it is now about hour:00; returns that day's local midnight. */
    private static long localTimeIs(int hour) {
        // Calendar.getInstance() is read before the zone changes; only the instant is used, so the
        // zone it was built in does not matter.
        long now = Calendar.getInstance().getTimeInMillis();
        // Finds the zone offset for which now + offset lands on hour:00 modulo a day. Example: now
        // 08:30 UTC, hour 10: floorMod(10h - 8.5h, 24h) = 1.5h, so the local time is 10:00.
        long offset = Math.floorMod(hour * HOUR - now, DAY);
        // Folds offsets above 12h into the negative range, keeping the offset within ±12h as real
        // zones are. Example: now 20:00 UTC, hour 10 gives 14h, which becomes -10h.
        if (offset > 12 * HOUR) offset -= DAY;
        // SimpleTimeZone with no daylight-saving rules keeps the offset fixed for the whole test.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "Test"));
        // now + offset is local wall time in epoch form, and subtracting its remainder modulo DAY
        // gives local midnight. Example: offset 1.5h at 08:30 UTC: remainder 10h, so midnight is
        // 22:30 UTC the day before.
        return now - Math.floorMod(now + offset, DAY);
    }

    @Test
    public void adsShowAfterConsentOnlyWhileNotStopped() {
        int[] slots = {R.id.linearads1, R.id.linearads2, R.id.linearads3};
        // Consent, then ad initialisation, then each slot's ad answer, all on the main looper.
        MainActivity home = home();
        // Without a stored stop_add value, all three ad slots become visible once the looper has
        // run the consent and ad callbacks.
        idle();
        for (int slot : slots) {
            assertEquals(View.VISIBLE, home.findViewById(slot).getVisibility());
        }

        // stop_add false is the ads-stopped state (paying for stop ads writes false in the
        // purchase tests). A new home reads it when built.
        put("payment", "stop_add", false);
        MainActivity noAds = home();
        idle();
        for (int slot : slots) {
            assertEquals(View.GONE, noAds.findViewById(slot).getVisibility());
        }
    }

    @Test
    public void notificationCounterCyclesThroughThreeTips() {
        String[] tips = {"250-500 calories each day helps to gain weight",
                "Push Ups are the best exercise to gain weight",
                "Drinking a glass of water in morning daily,is best tips for healthy life style"};
        // Counter after each step: 1 goes to 2, 2 to 3, 3 back to 1. Round 3 therefore shows the
        // first tip again, which proves the wrap.
        int[] nextCounter = {2, 3, 1};
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (int round = 0; round < 4; round++) {
            int step = round % 3;
            // onReceive is called directly, without a broadcast. Each call posts one tip and
            // advances "counter" in "My Pref1".
            new AlarmNotificationReceiver().onReceive(app(), new Intent(app(), AlarmNotificationReceiver.class));
            // The test expects the first listed notification to be the tip posted in this round.
            Notification n = shadowOf(nm).getAllNotifications().get(0);
            assertEquals("round " + round, tips[step], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
            // key1 is step + 1, the same value the home screen routes on when the tip is tapped.
            assertEquals("round " + round, step + 1, tap.getIntExtra("key1", -1));
            assertEquals(nextCounter[step], app().getSharedPreferences("My Pref1", 0).getInt("counter", -1));
        }
    }

    @Test
    public void tipTopicsOpenedFromHomeAdvanceStageUpToThree() {
        int[] clicks = {R.id.line1, R.id.line5, R.id.line9, R.id.line10};
        // Parallel to clicks: the stored stage in "My Pref" rises by one per topic opened from
        // home and stays at 3, as the fourth click shows.
        int[] stages = {1, 2, 3, 3};
        for (int i = 0; i < clicks.length; i++) {
            MainActivity home = home();   // each visit to home reads the stored stage
            home.findViewById(clicks[i]).performClick();
            assertEquals("click " + i, stages[i], app().getSharedPreferences("My Pref", 0).getInt("key", -1));
        }
    }

    @Test
    public void proSectionLockedItemsOpenNothingAndShownWithoutBadgesOnceBought() {
        int[] items = {R.id.llpro1, R.id.llpro2, R.id.llpro3, R.id.llpro4, R.id.llpro5, R.id.llpro6,
                R.id.llpro7, R.id.llpro8, R.id.llpro9, R.id.llpro10, R.id.llpro11, R.id.llpro12};
        // Parallel to items: badge i is the lock image shown on pro item i.
        int[] badges = {R.id.imgpro1, R.id.imgpro2, R.id.imgpro3, R.id.imgpro4, R.id.imgpro5, R.id.imgpro6,
                R.id.imgpro7, R.id.imgpro8, R.id.imgpro9, R.id.imgpro10, R.id.imgpro11, R.id.imgpro12};
        MainActivity home = home();
        // The FrameLayout and View are visible while pro is locked and hidden once bought.
        assertEquals(View.VISIBLE, home.findViewById(R.id.FrameLayout).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.View).getVisibility());
        for (int i = 0; i < items.length; i++) {   // the store has answered: a click starts an unpaid purchase
            // Every badge has a drawable while pro is locked.
            assertNotNull(((ImageView) home.findViewById(badges[i])).getDrawable());
            home.findViewById(items[i]).performClick();
        }
        // Runs the purchase flows the twelve clicks started. With response 1 they all come back
        // unpaid, so no screen is opened.
        idle();
        assertNull(nextStarted(home));

        // The next purchase returns 0, which the app treats as paid.
        BillingClient.setPurchaseResponseForTest(0);
        home.findViewById(R.id.llpro1).performClick();
        idle();
        // A paid purchase finishes home and starts it again, so the unlocked state is read when
        // the new instance is created.
        assertTrue(home.isFinishing());
        Intent reopen = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());
        MainActivity bought = home(reopen);
        idle();
        assertEquals(View.GONE, bought.findViewById(R.id.FrameLayout).getVisibility());
        assertEquals(View.GONE, bought.findViewById(R.id.View).getVisibility());
        for (int i = 0; i < items.length; i++) {
            // isShown needs the view and all its ancestors visible, so this checks that the item
            // is reachable once bought, not only the item's own flag.
            assertTrue(bought.findViewById(items[i]).isShown());
            assertNull(((ImageView) bought.findViewById(badges[i])).getDrawable());
        }
    }
}
