/*
 * Robolectric tests for the BMI input screen and the DisplayActivity result screen. Helpers build
 * a BMI activity, click its gender and unit checkboxes, type the fields and tap calculate, then
 * read the Intent the shadow recorded as started. That Intent is either checked for its extras or
 * used to launch DisplayActivity, whose text views are compared with expected strings. Together
 * the tests pin down unit conversion, the per-gender height bands for ideal weight, the
 * empty-field errors, the adult and child category texts, and the dietitian links.
 */
package com.example.main.underweightactivityproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weight.gain.tips.diet_nutrition.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 5: BMI -> DisplayActivity. In BMI, checkBox5 is the kg mode and checkBox6 the lb mode. */
@RunWith(RobolectricTestRunner.class)
public class BmiTest {

    /**
     * Expected as the sixth line of a child result at age 18; adults at age 19 get five lines.
     */
    private static final String SUPERVISION = "Should Be Done Under Adult SuperVision";
    // weights (kg) for a man of 180 cm (ideal BMI 22.56) and the category / first tip they give
    private static final String[] WEIGHTS = {"50", "62", "70", "85", "95", "110"};
    private static final String[] ADULT_HEADINGS = {"Severely Underweight", "Underweight",
            "Good Shape ! You're almost \n        in ideal weight range", "Overweight", "Obesity", "Severe Obesity"};
    /**
     * Only these prefixes are compared with startsWith, so the rest of each tip can change without
     * failing a test.
     */
    private static final String[] TIPS = {"*  Firstly, go for a health check",
            "*  Drink plenty of water.\n\n*  High calorie", "*  Include more of high fiber",
            "*  Drink plenty of water especially", "*  Obesity is generally", "*  Remember there is no easy way"};

    /**
     * Each true flag clicks one checkbox away from the default screen; with all flags false the
     * tests expect male, feet plus inches, and kg.
     */
    private static BMI bmi(boolean female, boolean cm, boolean lb) {
        BMI a = Robolectric.buildActivity(BMI.class).setup().get();
        if (female) a.findViewById(R.id.checkBox2).performClick();
        if (cm) a.findViewById(R.id.checkBox4).performClick();
        if (lb) a.findViewById(R.id.checkBox6).performClick();
        return a;
    }

    /** Types the fields (units already chosen), taps calculate and returns what BMI started. */
    private static Intent calculate(BMI a, String age, String height, String inches, String weight) {
        ((EditText) a.findViewById(R.id.edit_age)).setText(age);
        ((EditText) a.findViewById(R.id.edit_height)).setText(height);
        ((EditText) a.findViewById(R.id.edit_height1)).setText(inches);
        ((EditText) a.findViewById(R.id.edit_weight)).setText(weight);
        a.findViewById(R.id.btn_click).performClick();
        // Returns null when calculate started nothing, which the empty-field test relies on.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Shortcut for cm and kg input that first asserts DisplayActivity was the target, then returns
     * only the extras.
     */
    private static Bundle cmKg(boolean female, String age, String cm, String kg) {
        Intent started = calculate(bmi(female, true, false), age, cm, "", kg);
        assertEquals(DisplayActivity.class.getName(), started.getComponent().getClassName());
        return started.getExtras();
    }

    private static DisplayActivity display(Intent intent) {
        return Robolectric.buildActivity(DisplayActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void calculateOpensDisplayWithBmiIdealWeightCategoryAndTips() {
        // 5 ft 7 in is 170.18 cm: the text shows 170.0 cm, yet the BMI of 20.72 is 60 / 1.7018²,
        // so only the displayed height is rounded.
        Intent started = calculate(bmi(false, false, false), "25", "5", "7", "60");
        assertNotNull(started);
        assertEquals(DisplayActivity.class.getName(), started.getComponent().getClassName());

        DisplayActivity d = display(started);
        assertEquals("Your current weight is 60.00 kg (132.28 lbs).\nAs per your height 170.0cm (5 ft 7inch)"
                + "and age 25 and Gender (Male).", text(d, R.id.textvalue1));
        assertEquals("your ideal weight should be 65.70 kg (144.84 lb)", text(d, R.id.textvalue2));
        assertEquals("Your current BMI is: 20.72", text(d, R.id.textvalue3));
        assertEquals("Your BMI should be: 22.73", text(d, R.id.textvalue4));
        assertEquals(ADULT_HEADINGS[2], text(d, R.id.textvalue));
        assertTrue(text(d, R.id.text_tip_statement).startsWith(TIPS[2]));
    }

    @Test
    public void eachEmptyFieldGetsItsErrorAndNothingOpens() {
        String[] fields = {"age", "height", "weight"};
        int[] ids = {R.id.edit_age, R.id.edit_height, R.id.edit_weight};
        String[] errors = {"Please enter the valid Age", "Please enter the valid Height", "Please enter the valid Weight"};
        // Each pass blanks one of the three fields and asserts that nothing started and that only
        // that field carries its error.
        for (int empty = 0; empty < 3; empty++) {
            // A fresh array on every pass keeps the previous pass's blank from carrying over; the
            // inches value stays "7" throughout.
            String[] values = {"25", "5", "60"};
            values[empty] = "";
            BMI a = bmi(false, false, false);
            assertNull(fields[empty], calculate(a, values[0], values[1], "7", values[2]));
            for (int i = 0; i < 3; i++) {
                CharSequence error = ((EditText) a.findViewById(ids[i])).getError();
                assertEquals(fields[empty] + " empty, " + fields[i], i == empty ? errors[i] : null,
                        error == null ? null : error.toString());
            }
        }
    }

    @Test
    public void heightAndWeightUnitsAreConvertedToCmMetresAndKg() {
        // feet with empty inches: 6 ft = 182.88 cm, rounded to 183; inches sent as "0"; kg as typed
        Bundle ft = calculate(bmi(false, false, false), "30", "6", "", "80").getExtras();
        assertEquals(183.0, ft.getDouble("hgt"), 1e-9);
        assertEquals("0", ft.getString("height1"));
        assertEquals(80.0, ft.getDouble("weight"), 1e-9);
        // The BMI uses the unrounded 1.8288 m rather than the stored 183 cm: 80 / 3.3445 ≈ 23.92.
        assertEquals(80 / (1.8288 * 1.8288), ft.getDouble("bmivalue"), 1e-6);

        // cm as typed (not rounded), lb divided by 2.2046
        Intent started = calculate(bmi(false, true, true), "30", "172.5", "", "154");
        Bundle cm = started.getExtras();
        assertEquals(172.5, cm.getDouble("hgt"), 1e-9);
        assertEquals("154", cm.getString("weight1"));
        // 154 / 2.2046 ≈ 69.85 kg, the value the text below shows next to the typed 154.00 lbs.
        assertEquals(154 / 2.2046, cm.getDouble("weight"), 1e-6);
        assertEquals(154 / 2.2046 / (1.725 * 1.725), cm.getDouble("bmivalue"), 1e-6);
        // 172.5 cm is about 67.9 in, or 5 ft 7.9 in, and it is shown as 5 ft 8 inch, so the
        // leftover inches appear rounded.
        assertEquals("Your current weight is 69.85 kg (154.00 lbs).\nAs per your height 172.5cm (5 ft 8inch)"
                + "and age 30 and Gender (Male).", text(display(started), R.id.textvalue1));
    }

    @Test
    public void idealWeightFollowsHeightBandsPerGender() {
        // {cm, ideal weight, ideal BMI}; below 142 and from 214 the ideal weight is ideal BMI x m x m
        double[][] male = {{140, 22.39 * 1.4 * 1.4, 22.39}, {150, 50.76, 22.56}, {170, 65.7, 22.73},
                {171, 67.56, 22.57}, {214, 21.46 * 2.14 * 2.14, 21.46}};
        double[][] female = {{140, 20.81 * 1.4 * 1.4, 20.81}, {150, 47.3, 21.02}, {185, 72.26, 21.11},
                {214, 20.24 * 2.14 * 2.14, 20.24}};
        for (int g = 0; g < 2; g++) {
            for (double[] band : g == 0 ? male : female) {
                // The weight is fixed at 60 kg, so only height and gender vary; the int cast turns
                // 140.0 into the typed "140".
                Bundle b = cmKg(g == 1, "30", String.valueOf((int) band[0]), "60");
                String label = (g == 0 ? "male " : "female ") + band[0];
                assertEquals(g == 0 ? "Male" : "Female", b.getString("gender"));
                assertEquals(label, band[1], b.getDouble("ideal_weight"), 1e-6);
                assertEquals(label, band[2], b.getDouble("idealbmi"), 1e-9);
                // "fat" must equal the current BMI minus the ideal BMI; a 170 cm man at 60 kg
                // gives 20.76 − 22.73 ≈ −1.97.
                assertEquals(label, b.getDouble("bmivalue") - band[2], b.getDouble("fat"), 1e-9);
            }
        }
    }

    @Test
    public void adultSeesCategoryHeadingAndItsTips() {
        for (int c = 0; c < WEIGHTS.length; c++) {
            // Age 19 is the adult case, and the child test uses 18 with the same weights, so the
            // boundary lies between the two.
            Intent started = calculate(bmi(false, true, false), "19", "180", "", WEIGHTS[c]);
            DisplayActivity d = display(started);
            assertEquals(WEIGHTS[c], ADULT_HEADINGS[c], text(d, R.id.textvalue));
            assertTrue(WEIGHTS[c], text(d, R.id.text_tip_statement).startsWith(TIPS[c]));
            // Adults get five lines under text_value; the child test expects a sixth.
            assertEquals(WEIGHTS[c], 5, ((ViewGroup) d.findViewById(R.id.text_value)).getChildCount());
        }
    }

    @Test
    public void childSeesDisclaimerSupervisionLineAndCategoryTips() {
        for (int c = 0; c < WEIGHTS.length; c++) {
            Intent started = calculate(bmi(false, true, false), "18", "180", "", WEIGHTS[c]);
            DisplayActivity d = display(started);
            assertTrue(WEIGHTS[c], text(d, R.id.textvalue).startsWith("Disclaimer :"));
            assertTrue(WEIGHTS[c], text(d, R.id.textvalue).endsWith("Doesn't Apply to Children"));
            assertTrue(WEIGHTS[c], text(d, R.id.text_tip_statement).startsWith(TIPS[c]));
            ViewGroup lines = d.findViewById(R.id.text_value);
            assertEquals(WEIGHTS[c], 6, lines.getChildCount());
            // Index 5 is the extra sixth line that follows the five category lines.
            assertEquals(WEIGHTS[c], SUPERVISION, ((TextView) lines.getChildAt(5)).getText().toString());
        }
    }

    @Test
    public void dietitianLinksOpenContact() {
        BMI a = bmi(false, false, false);
        // The strip on the BMI screen and the button on the result screen must both lead to
        // Contact.
        a.findViewById(R.id.image__dietian_strip).performClick();
        assertOpensContact(a);
        // The result screen is built from a real calculate run, so it receives the extras that BMI
        // sends.
        DisplayActivity d = display(calculate(bmi(false, false, false), "25", "5", "7", "60"));
        d.findViewById(R.id.image_button).performClick();
        assertOpensContact(d);
    }

    private static void assertOpensContact(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Contact.class.getName(), next.getComponent().getClassName());
    }
}
