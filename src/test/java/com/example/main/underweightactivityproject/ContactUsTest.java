/*
 * Robolectric tests that walk the About screen and each contact-us path one screen at a time. The
 * next helper reads the Intent the current screen recorded, checks its target class and launches
 * that screen with the same Intent, so extras flow on as they would in the app. The body helper
 * taps send on SendAllDetails and unwraps the mail Intent from its chooser. Each path test fills
 * views by id and checks the preview and the mail text, while the blocking tests use assertBlocked
 * to expect a fresh "Fill your Details" alert and a screen that stayed in place.
 */
package com.example.main.underweightactivityproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.main.underweightactivityproject.contactus.Business_Enquiry;
import com.example.main.underweightactivityproject.contactus.Choose_Bussiness_support;
import com.example.main.underweightactivityproject.contactus.ContactDietician;
import com.example.main.underweightactivityproject.contactus.Details;
import com.example.main.underweightactivityproject.contactus.Enquiry_message;
import com.example.main.underweightactivityproject.contactus.FeedBack;
import com.example.main.underweightactivityproject.contactus.SendAllDetails;
import com.weight.gain.tips.diet_nutrition.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** About (job 9) and the contact-us paths (job 10), each ending at SendAllDetails' mail. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    /**
     * Text expected in place of an order id once the no-purchase choice is made, both in the
     * preview and at the end of the mail body.
     */
    private static final String NOT_PURCHASED = "No, I have not purchased yet.";

    // ---- job 9: About ----

    @Test
    public void aboutOpensWebsiteMailsAndSupport() {
        Activity about = Robolectric.buildActivity(Aboutus.class).setup().get();
        // The app name comes from resources, so the expected subject and text follow whatever
        // string the build defines.
        String app = about.getString(R.string.app_name);

        about.findViewById(R.id.website).performClick();
        // Each click is checked at once, so the intent read belongs to that click and not to a
        // later one.
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.exampleco.example", web.getDataString());

        about.findViewById(R.id.mail).performClick();
        Intent enquiry = mail(about);
        assertEquals("support@exampleco.example", enquiry.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("User Enquiry From App: " + app, enquiry.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(enquiry.getStringExtra(Intent.EXTRA_TEXT).endsWith("I downloaded your App " + app + " and I have following query:"));

        about.findViewById(R.id.sendmail).performClick();
        Intent details = mail(about);
        assertEquals("support@exampleco.example", details.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // This link mails a template whose profile fields are left empty for the user to fill in.
        assertTrue(details.getStringExtra(Intent.EXTRA_TEXT).contains("Age:\nHeight:\nWeight:\nGender (Male/Female/Other):"));

        about.findViewById(R.id.techsupport).performClick();
        // The tech support link and the contact link must both open the same chooser screen.
        next(about, Choose_Bussiness_support.class);
        about.findViewById(R.id.contact).performClick();
        next(about, Choose_Bussiness_support.class);
    }

    // ---- job 10: Contact us ----

    @Test
    public void feedbackPathMailsTheTypedFeedback() {
        Activity choose = Robolectric.buildActivity(Choose_Bussiness_support.class).setup().get();
        // Clicking a radio option on the chooser starts its next screen at once, with no separate
        // next button.
        choose.findViewById(R.id.FeedBackRadioButton).performClick();
        Activity feedback = next(choose, FeedBack.class);
        assertEquals("Feedback or suggestion", text(feedback, R.id.HeaderText));
        type(feedback, R.id.ExtraTextEdit, "More recipes please");
        feedback.findViewById(R.id.FeedBackNextLayout).performClick();

        Activity send = next(feedback, SendAllDetails.class);
        // On the feedback path the name row is hidden and the order text is empty, leaving only
        // the issue rows.
        assertEquals(View.GONE, send.findViewById(R.id.SWName1).getVisibility());
        assertEquals("", text(send, R.id.SWOrder1));
        assertEquals("Feedback or Suggestion: ", text(send, R.id.SWIssue1));
        assertEquals("More recipes please", text(send, R.id.SWIssue));
        assertTrue(body(send).endsWith("Feedback or suggestion:\nMore recipes please"));
    }

    // ---- rules: SendAllDetails' preview and mail body per path ----

    @Test
    public void businessEnquiryPathShowsAndMailsTheEnquiry() {
        Activity choose = Robolectric.buildActivity(Choose_Bussiness_support.class).setup().get();
        choose.findViewById(R.id.BusinessRadioButton).performClick();
        Activity business = next(choose, Business_Enquiry.class);
        // The affiliated option reuses the FeedBack screen, which then shows the business header
        // and the option's sentence.
        business.findViewById(R.id.AffiliatedLayout).performClick();
        Activity feedback = next(business, FeedBack.class);
        assertEquals("Business Enquiry ", text(feedback, R.id.HeaderText));
        assertEquals("I want to sell your products and want to earn commission", text(feedback, R.id.TextView));
        type(feedback, R.id.ExtraTextEdit, "I run a gym shop");
        feedback.findViewById(R.id.FeedBackNextLayout).performClick();

        Activity send = next(feedback, SendAllDetails.class);
        assertEquals("Enquiry  For :", text(send, R.id.SWName1));
        // The leading space is part of the text SendAllDetails shows.
        assertEquals(" Affiliated sign up Request", text(send, R.id.SWName));
        assertEquals("Enquiry details: ", text(send, R.id.SWIssue1));
        assertEquals("I run a gym shop", text(send, R.id.SWIssue));
        // Business enquiries carry no order, so the order row is hidden.
        assertEquals(View.GONE, send.findViewById(R.id.SWOrder).getVisibility());
        String body = body(send);
        assertTrue(body, body.contains("Support Request for: Affiliated sign up Request\n\nEnquiry details:\nI run a gym shop"));
    }

    /** Purchase query: issue page, then order page with an order id, then again without a purchase. */
    @Test
    public void purchaseQueryPathWithAndWithoutAPurchase() {
        Activity choose = Robolectric.buildActivity(Choose_Bussiness_support.class).setup().get();
        choose.findViewById(R.id.QueryRelated).performClick();
        Activity enquiry = next(choose, Enquiry_message.class);
        // Enquiry_message holds two stages in one activity: the issue layout first and, after its
        // next button, the order layout, switched by visibility rather than by starting another
        // screen.
        assertEquals(View.VISIBLE, enquiry.findViewById(R.id.IssueLayout).getVisibility());
        type(enquiry, R.id.ExtraTextEdit, "Diet chart not received");
        enquiry.findViewById(R.id.IssuesNextLayout).performClick();
        assertEquals(View.GONE, enquiry.findViewById(R.id.IssueLayout).getVisibility());
        assertEquals(View.VISIBLE, enquiry.findViewById(R.id.OrderLayout).getVisibility());
        type(enquiry, R.id.OrderExtraTextEdit, "GPA.1234");
        enquiry.findViewById(R.id.OrderNextLayout).performClick();

        Activity send = next(enquiry, SendAllDetails.class);
        assertEquals("Query related to Purchase", text(send, R.id.SWName));
        assertEquals("Diet chart not received", text(send, R.id.SWIssue));
        assertEquals("GPA.1234", text(send, R.id.SWOrder));
        String body = body(send);
        assertTrue(body, body.contains("Enquiry for:Query related to Purchase\n\n Issue Details:\nDiet chart not received"));
        assertTrue(body, body.endsWith("Order Id:GPA.1234"));

        // The no-purchase choice wins over the order id still typed in the field, so the same
        // screen now sends NOT_PURCHASED.
        enquiry.findViewById(R.id.NoRB).performClick();
        enquiry.findViewById(R.id.OrderNextLayout).performClick();
        // This second read works because the first started intent has already been taken.
        Activity send2 = next(enquiry, SendAllDetails.class);
        assertEquals(NOT_PURCHASED, text(send2, R.id.SWOrder));
        assertTrue(body(send2).endsWith("Order Id:" + NOT_PURCHASED));
    }

    /** Dietitian support: the diet profile ("in" = 1) is shown and mailed. */
    @Test
    public void dietitianPathShowsAndMailsTheDietProfile() {
        Activity choose = Robolectric.buildActivity(Choose_Bussiness_support.class).setup().get();
        // The support option leads to ContactDietician, a two-stage form in which line1 holds the
        // profile and line2 the later questions.
        choose.findViewById(R.id.SupportRadioButton).performClick();
        Activity dietician = next(choose, ContactDietician.class);
        type(dietician, R.id.ExtraTextEdit1, "25");
        type(dietician, R.id.ExtraTextEdit2, "170 cm");
        type(dietician, R.id.ExtraTextEdit3, "50 kg");
        type(dietician, R.id.ExtraTextEdit4, "Male");
        dietician.findViewById(R.id.IssuesNextLayout).performClick();
        // After the first next, the profile stage hides and the second stage with the diet choice
        // and zip code appears.
        assertEquals(View.GONE, dietician.findViewById(R.id.line1).getVisibility());
        assertEquals(View.VISIBLE, dietician.findViewById(R.id.line2).getVisibility());
        // category2 is the only diet choice clicked, and the preview later shows "Non Vegetarian".
        dietician.findViewById(R.id.category2).performClick();
        type(dietician, R.id.ExtraTextEdit5, "10001");
        dietician.findViewById(R.id.IssuesNextLayout1).performClick();

        Activity details = next(dietician, Details.class);
        // On Details, category2 reveals OrderEditTextLayout, and the text typed there appears in
        // the preview as "Yes, peanuts".
        details.findViewById(R.id.category2).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.OrderEditTextLayout).getVisibility());
        type(details, R.id.OrderExtraTextEdit, "peanuts");
        details.findViewById(R.id.IssuesNextLayout1).performClick();

        // Only the "in" extra is checked; the intent is then used to launch Enquiry_message, which
        // with "in" = 1 opens straight at the order stage.
        Intent toOrder = shadowOf(details).getNextStartedActivity();
        assertEquals(1, toOrder.getIntExtra("in", 0));
        Activity enquiry = Robolectric.buildActivity(Enquiry_message.class, toOrder).setup().get();
        assertEquals(View.GONE, enquiry.findViewById(R.id.IssueLayout).getVisibility());
        assertEquals(View.VISIBLE, enquiry.findViewById(R.id.OrderLayout).getVisibility());
        type(enquiry, R.id.OrderExtraTextEdit, "GPA.77");
        enquiry.findViewById(R.id.OrderNextLayout).performClick();

        Activity send = next(enquiry, SendAllDetails.class);
        assertEquals("Details :", text(send, R.id.SWName1));
        // In the dietitian preview the single issue row is hidden, and each profile answer sits in
        // its own row, from SWIssue4 to SWIssue18.
        assertEquals(View.GONE, send.findViewById(R.id.SWIssue).getVisibility());
        assertEquals("25", text(send, R.id.SWIssue4));
        assertEquals("170 cm", text(send, R.id.SWIssue6));
        assertEquals("50 kg", text(send, R.id.SWIssue8));
        assertEquals("Male", text(send, R.id.SWIssue10));
        assertEquals("Non Vegetarian", text(send, R.id.SWIssue12));
        assertEquals("10001", text(send, R.id.SWIssue14));
        assertEquals("Yes, peanuts", text(send, R.id.SWIssue16));
        assertEquals("No", text(send, R.id.SWIssue18));
        assertEquals("GPA.77", text(send, R.id.SWOrder));
        assertEquals(View.VISIBLE, send.findViewById(R.id.allergy).getVisibility());
        String body = body(send);
        // Each fragment, with its exact spacing and line breaks, must occur somewhere in the mail
        // text.
        for (String part : new String[]{" Age : 25\n", " Height : 170 cm\n", "Weight : 50 kg\n", "Gender : Male\n",
                "Vegetarian/Non Vegetarian :\nNon Vegetarian\n", " Zipcode : 10001\n", "(if any) :\n\nYes, peanuts\n",
                "(if any) :\n\nNo\n", "Order Id: GPA.77"}) {
            assertTrue(part + " missing in " + body, body.contains(part));
        }
    }

    // ---- rules: an empty required field shows "Fill your Details" and the screen stays ----

    @Test
    public void dietitianFormsBlockEmptyFields() {
        Activity dietician = Robolectric.buildActivity(ContactDietician.class).setup().get();
        type(dietician, R.id.ExtraTextEdit1, "25");
        type(dietician, R.id.ExtraTextEdit2, "170");
        type(dietician, R.id.ExtraTextEdit3, "50");
        dietician.findViewById(R.id.IssuesNextLayout).performClick();
        // The first stage is refused while the fourth field is empty, and the second stage stays
        // hidden.
        assertBlocked(dietician, "Please enter your details");
        assertEquals(View.GONE, dietician.findViewById(R.id.line2).getVisibility());
        type(dietician, R.id.ExtraTextEdit4, "Female");
        dietician.findViewById(R.id.IssuesNextLayout).performClick();
        // With the fourth field filled the first stage passes, but the second stage is refused
        // with its zip code empty.
        dietician.findViewById(R.id.IssuesNextLayout1).performClick();
        assertBlocked(dietician, "Please enter your details");

        Activity details = Robolectric.buildActivity(Details.class).setup().get();
        // Three attempts on Details, each after a different set of clicks, must each be refused
        // with the same message.
        details.findViewById(R.id.category2).performClick();
        details.findViewById(R.id.IssuesNextLayout1).performClick();
        assertBlocked(details, "Please enter your details");
        details.findViewById(R.id.category1).performClick();
        details.findViewById(R.id.category4).performClick();
        details.findViewById(R.id.IssuesNextLayout1).performClick();
        assertBlocked(details, "Please enter your details");
        details.findViewById(R.id.category2).performClick();
        type(details, R.id.OrderExtraTextEdit, "peanuts");
        details.findViewById(R.id.IssuesNextLayout1).performClick();
        assertBlocked(details, "Please enter your details");
    }

    @Test
    public void messageFormsBlockEmptyFields() {
        // Built directly with the int extra "intent" = 2 instead of going through the chooser
        // screen.
        Intent query = new Intent().putExtra("intent", 2);
        Activity enquiry = Robolectric.buildActivity(Enquiry_message.class, query).setup().get();
        enquiry.findViewById(R.id.IssuesNextLayout).performClick();
        assertBlocked(enquiry, "Please enter your message");
        // A refused issue stage keeps the order stage hidden.
        assertEquals(View.GONE, enquiry.findViewById(R.id.OrderLayout).getVisibility());
        type(enquiry, R.id.ExtraTextEdit, "App crashes");
        enquiry.findViewById(R.id.IssuesNextLayout).performClick();
        enquiry.findViewById(R.id.OrderNextLayout).performClick();
        // The order stage is refused when the order id is empty and the no-purchase choice was not
        // made.
        assertBlocked(enquiry, "Please enter your Order ID");

        Activity feedback = Robolectric.buildActivity(FeedBack.class).setup().get();
        feedback.findViewById(R.id.FeedBackNextLayout).performClick();
        assertBlocked(feedback, "Please type your message");
    }

    // ---- helpers ----

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Launching with the recorded intent carries its extras into the next screen, as a real
        // start would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The ACTION_SENDTO mail inside the chooser the screen started. */
    private static Intent mail(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        // Screens wrap the mail in a chooser, so the actual mail intent is pulled out of
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The bare "mailto:" data limits ACTION_SENDTO to mail apps, while the recipient travels
        // in EXTRA_EMAIL.
        assertEquals("mailto:", mail.getDataString());
        return mail;
    }

    private static String body(Activity send) {
        send.findViewById(R.id.SendLayout).performClick();
        Intent mail = mail(send);
        // SendAllDetails mails a different recipient from the one the About screen uses.
        assertEquals("support@helpdesk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        return mail.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static void assertBlocked(Activity screen, String message) {
        // The previous alert was dismissed at the end of the last call, so a dialog that is still
        // showing proves this refusal created a new one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue("no new dialog", dialog.isShowing());
        assertEquals("Fill your Details", shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.dismiss();
        // With nothing started and the screen not finishing, the user stays on the same form.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText sends no key events; the tests rely on the screens reading the field text when next
     * is clicked.
     */
    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }
}
