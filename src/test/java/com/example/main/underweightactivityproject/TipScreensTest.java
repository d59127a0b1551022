/*
 * Drives the tip screens under Robolectric. Their next and back buttons must walk CHAIN in order,
 * each screen must show its expected title and pictures, and the header arrow must either close
 * the screen after an interstitial ad or show a rate dialog. Which one happens depends on the
 * integers under "key" and "key1" in the "My Pref" preferences, which rateDialogOn and the stage
 * loop rewrite before each screen starts. Posted callbacks such as the ad's dismissal only run
 * when idle() drains the main looper, so checks before and after idle() separate waiting from
 * done.
 */
package com.example.main.underweightactivityproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weight.gain.tips.diet_nutrition.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** Jobs 3 (tip screens) and 4 (rate the app). */
@RunWith(RobolectricTestRunner.class)
public class TipScreensTest {

    /**
     * Index i of these ten screens lines up with row i of SHOWS, so reordering one means
     * reordering the other.
     */
    private static final List<Class<? extends Activity>> CHAIN = Arrays.asList(
            Activity1.class, Fast_weight_gain.class, Activity4.class, Pre_Post_eat.class,
            Protein_Carbohydrates.class, Severly_UnderWeight.class, Diet_tips_to_gain_weight.class,
            Activity5.class, Activity7.class, Yoga_poses_to_gain_weight.class);

    /** Per chain screen: title it sets (or null), image view id prefix, drawable prefix, picture count. */
    private static final Object[][] SHOWS = {
            {"What is Thinness or Underweight?", "img", "imgw", 4},
            {null, null, null, 0},
            {"Exercises that help in weight gain", "img", "imgs", 8},
            {null, null, null, 0},
            {null, null, null, 0},
            {"Severely Underweight", null, null, 0},
            {null, "image", "a", 8},
            {"Perfect Time to have your Meals", "img", "imgm", 4},
            {"Tips for Healthy Lifestyle", "img", "imgr", 4},
            {null, "image", "c", 7},
    };

    /**
     * The store intent's data must print as exactly this. String.valueOf turns a null URI into
     * "null", so a missing URI fails the equals instead of throwing.
     */
    private static final String STORE =
            "https://play.google.com/store/apps/details?id=com.weight.gain.tips.diet_nutrition";

    @Test
    public void nextLinksWalkTheChainShowingTitlesAndPictures() {
        // Only the first screen is built without an intent; each later one is built from the
        // intent the previous click recorded, so anything the screens pass along reaches the next.
        Activity screen = Robolectric.buildActivity(Activity1.class).setup().get();
        for (int i = 0; i < CHAIN.size(); i++) {
            String name = CHAIN.get(i).getSimpleName();
            assertEquals(name, CHAIN.get(i), screen.getClass());
            checkTitleAndPictures(screen, SHOWS[i]);
            // The last screen must have no next button at all: findViewById returning null, not
            // merely a hidden view.
            if (i == CHAIN.size() - 1) {
                assertNull(name, screen.findViewById(R.id.Next_Activity));
                break;
            }
            screen.findViewById(R.id.Next_Activity).performClick();
            // getNextStartedActivity pops the oldest recorded start, so each click's intent is
            // consumed once; a null here would throw on getComponent.
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(name, CHAIN.get(i + 1).getName(), next.getComponent().getClassName());
            // Moving forward must finish the current screen, whereas the about and pro buttons
            // leave it open.
            assertTrue(name, screen.isFinishing());
            screen = Robolectric.buildActivity(CHAIN.get(i + 1), next).setup().get();
        }
    }

    @Test
    public void backLinksWalkTheChainBackToActivity1() {
        Activity screen = Robolectric.buildActivity(Yoga_poses_to_gain_weight.class).setup().get();
        // Walks from the last index down to 1; after the loop, screen is Activity1, which must
        // have no back button.
        for (int i = CHAIN.size() - 1; i > 0; i--) {
            String name = CHAIN.get(i).getSimpleName();
            screen.findViewById(R.id.back_Activity).performClick();
            Intent back = shadowOf(screen).getNextStartedActivity();
            assertEquals(name, CHAIN.get(i - 1).getName(), back.getComponent().getClassName());
            assertTrue(name, screen.isFinishing());
            screen = Robolectric.buildActivity(CHAIN.get(i - 1), back).setup().get();
        }
        assertNull(screen.findViewById(R.id.back_Activity));
    }

    @Test
    public void aboutImageOpensAboutusAndProButtonOpensProFeatures() {
        for (Class<? extends Activity> c : CHAIN) {
            Activity screen = Robolectric.buildActivity(c).setup().get();
            // Each assertStarted pops one recorded intent, so the checks must follow the order of
            // the clicks: promo first, then btn4.
            screen.findViewById(R.id.promo).performClick();
            assertStarted(c.getSimpleName(), screen, Aboutus.class);
            screen.findViewById(R.id.btn4).performClick();
            assertStarted(c.getSimpleName(), screen, ProFeatures.class);
            assertFalse(c.getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void headerBackClosesTheScreenAfterTheLoadedInterstitial() {
        for (Class<? extends Activity> c : CHAIN) {
            Activity screen = Robolectric.buildActivity(c).setup().get();
            arrow(screen).performClick();
            // Severly_UnderWeight finishes at once on the click. Every other screen stays open
            // until idle() runs the ad's posted shown-then-dismissed callbacks.
            if (c == Severly_UnderWeight.class) {
                assertTrue(screen.isFinishing());
                continue;
            }
            assertFalse(c.getSimpleName() + " waits for the ad", screen.isFinishing());
            idle();
            assertTrue(c.getSimpleName() + " closes once the ad is dismissed", screen.isFinishing());
            // Closing after the ad must start nothing else.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void backAfterThirdTopicFromHomeShowsRateDialogAndRateNowRunsTheReview() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.line1).performClick();
        home.findViewById(R.id.line2).performClick();
        // Drops the intents from the first two clicks so that getNextStartedActivity below returns
        // the third click's.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.line3).performClick();
        // The default of -1 tells an absent key apart from a stored 0; after three topic clicks it
        // must read 3.
        assertEquals(3, prefs().getInt("key", -1));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity4.class.getName(), opened.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(Activity4.class, opened).setup().get();
        // With key at 3 the arrow shows the rate dialog instead of closing, and the dialog must
        // carry the star row and all three buttons.
        arrow(screen).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        for (int id : new int[] {R.id.StarLinear, R.id.bawesome, R.id.breason, R.id.blater}) {
            assertNotNull(dialog.findViewById(id));
        }
        assertFalse(screen.isFinishing());

        // Rate now with key1 unset must run the review. idle() runs the queued main-thread work,
        // after which the dialog is gone, key1 holds 3 and the screen finishes.
        dialog.findViewById(R.id.bawesome).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(3, prefs().getInt("key1", -1));
        assertTrue(screen.isFinishing());

        // A fresh home screen with key already at 3: clicking line6 must leave it at 3 and open
        // Severly_UnderWeight, which again shows the dialog.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.line6).performClick();
        assertEquals(3, prefs().getInt("key", -1));
        opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Severly_UnderWeight.class.getName(), opened.getComponent().getClassName());
        screen = Robolectric.buildActivity(Severly_UnderWeight.class, opened).setup().get();
        // The system back must show the same dialog the header arrow does.
        screen.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());
        // No thanks stores 4 in key and finishes the screen at once, with no idle() needed.
        dialog.findViewById(R.id.breason).performClick();
        assertEquals(4, prefs().getInt("key", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateNowAndStarsRunTheInAppReviewWhileNotRated() {
        for (Class<? extends Activity> c : CHAIN) {
            for (int button : new int[] {R.id.bawesome, R.id.StarLinear}) {
                // A new screen is needed per button, since each click finishes the one before.
                Activity screen = rateDialogOn(c, 0);
                Dialog dialog = ShadowDialog.getLatestDialog();
                dialog.findViewById(button).performClick();
                idle();
                String name = c.getSimpleName();
                assertFalse(name, dialog.isShowing());
                assertEquals(name + " stores the review result", 3, prefs().getInt("key1", -1));
                assertEquals(name, 3, prefs().getInt("key", -1));
                assertTrue(name, screen.isFinishing());
                // While key1 is 0, rating runs the in-app review rather than opening the store
                // page.
                assertNull(name + " opens no store page", shadowOf(screen).getNextStartedActivity());
            }
        }
    }

    @Test
    public void rateNowAndStarsOpenTheStorePageOnceRated() {
        for (Class<? extends Activity> c : CHAIN) {
            for (int button : new int[] {R.id.bawesome, R.id.StarLinear}) {
                // key1 at 3 switches both rate buttons to opening the store page.
                Activity screen = rateDialogOn(c, 3);
                Dialog dialog = ShadowDialog.getLatestDialog();
                dialog.findViewById(button).performClick();
                idle();
                String name = c.getSimpleName();
                Intent store = shadowOf(screen).getNextStartedActivity();
                assertEquals(name, Intent.ACTION_VIEW, store.getAction());
                assertEquals(name, STORE, String.valueOf(store.getData()));
                assertEquals(name + " turns the dialog off", 4, prefs().getInt("key", -1));
                assertEquals(name, 3, prefs().getInt("key1", -1));
                assertFalse(name, dialog.isShowing());
                assertTrue(name, screen.isFinishing());
            }
        }
    }

    @Test
    public void noThanksStoresFourAndLaterStoresZero() {
        for (Class<? extends Activity> c : CHAIN) {
            // Each pair is a dialog button and the value key must hold after it: no thanks gives 4
            // and later gives 0. Neither touches key1, which rateDialogOn set to 0.
            int[][] buttonAndStored = {{R.id.breason, 4}, {R.id.blater, 0}};
            for (int[] pair : buttonAndStored) {
                Activity screen = rateDialogOn(c, 0);
                Dialog dialog = ShadowDialog.getLatestDialog();
                dialog.findViewById(pair[0]).performClick();
                idle();
                String name = c.getSimpleName();
                assertEquals(name, pair[1], prefs().getInt("key", -1));
                assertEquals(name + " runs no review", 0, prefs().getInt("key1", -1));
                assertFalse(name, dialog.isShowing());
                assertTrue(name, screen.isFinishing());
                assertNull(name, shadowOf(screen).getNextStartedActivity());
            }
        }
    }

    @Test
    public void onlyStageThreeShowsTheRateDialog() {
        for (Class<? extends Activity> c : CHAIN) {
            for (int stage : new int[] {2, 4}) {
                // commit writes synchronously, so the screen built on the next line reads these
                // values.
                prefs().edit().putInt("key", stage).putInt("key1", 0).commit();
                Activity screen = Robolectric.buildActivity(c).setup().get();
                // Counting shown dialogs before and after the click avoids getLatestDialog, which
                // would still return a dialog from an earlier iteration.
                int shown = ShadowDialog.getShownDialogs().size();
                arrow(screen).performClick();
                idle();
                String name = c.getSimpleName() + " at stage " + stage;
                assertEquals(name + " shows no dialog", shown, ShadowDialog.getShownDialogs().size());
                assertTrue(name + " closes", screen.isFinishing());
            }
            // This is the control case: the same screen at stage 3 must show the dialog, so the
            // silent runs at 2 and 4 are due to the stage.
            rateDialogOn(c, 0);
        }
    }

    // Stage 3 stored, the screen started and its header back pressed: the rate dialog must show.
    private static Activity rateDialogOn(Class<? extends Activity> c, int rated) {
        // rated goes into key1: 0 makes the rate buttons run the review, 3 makes them open the
        // store page.
        prefs().edit().putInt("key", 3).putInt("key1", rated).commit();
        Activity screen = Robolectric.buildActivity(c).setup().get();
        int shown = ShadowDialog.getShownDialogs().size();
        arrow(screen).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String name = c.getSimpleName();
        // Exactly one more dialog must have been shown by this click.
        assertEquals(name + " shows the rate dialog", shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(name, dialog.isShowing());
        assertNotNull(name, dialog.findViewById(R.id.bawesome));
        assertFalse(name + " stays open behind the dialog", screen.isFinishing());
        return screen;
    }

    /**
     * Resource names come from appending 1 through the count to the prefixes. For row {title,
     * "img", "imgw", 4}, image view img1 must show drawable imgw1, and so on up to img4 and imgw4.
     * A count of 0 checks no pictures, and a null title skips the title check.
     */
    private static void checkTitleAndPictures(Activity screen, Object[] shows) {
        String name = screen.getClass().getSimpleName();
        if (shows[0] != null) {
            TextView title = screen.findViewById(R.id.text_weightmeasure);
            assertEquals(name, shows[0], title.getText().toString());
        }
        for (int n = 1; n <= (Integer) shows[3]; n++) {
            ImageView image = screen.findViewById(resId(shows[1] + "" + n, "id"));
            int expected = resId(shows[2] + "" + n, "drawable");
            // Compares the resource the drawable was created from, since two drawables from the
            // same resource are not equal objects.
            assertEquals(name + " picture " + n, expected,
                    shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * getIdentifier returns 0 for an unknown name, so a typo in SHOWS fails here with that name as
     * the message instead of as a later NullPointerException.
     */
    private static int resId(String name, String type) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, type, RuntimeEnvironment.getApplication().getPackageName());
        assertTrue(name, id != 0);
        return id;
    }

    /**
     * Screens name their header arrow either back or imgback; back wins if both exist.
     */
    private static View arrow(Activity screen) {
        View back = screen.findViewById(R.id.back);
        return back != null ? back : screen.findViewById(R.id.imgback);
    }

    private static void assertStarted(String name, Activity screen, Class<?> expected) {
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(name, expected.getName(), started.getComponent().getClassName());
    }

    private static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. The file name must match the one the screens use, or every key
        // check would read -1.
        return RuntimeEnvironment.getApplication().getSharedPreferences("My Pref", 0);
    }

    private static void idle() {
        // Runs the tasks due on the main looper, so posted callbacks such as ad loading and
        // dismissal take effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
