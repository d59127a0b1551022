/*
 * Shows the about screen. It turns taps on the back image, the website text, two mail triggers and
 * two support buttons into intents. It also shows a banner ad and a native ad while the "stop_add"
 * flag in the "payment" preferences is true. Both ad containers start hidden. The banner's
 * container is revealed only from its load callback, and the native container is left to
 * NativeAdHelper, so a failed load leaves no empty box. The flag is read again in onStart, but
 * only the onCreate read decides whether ads are requested.
 */
package com.example.main.underweightactivityproject;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.main.underweightactivityproject.contactus.Choose_Bussiness_support;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.weight.gain.tips.diet_nutrition.R;

import ads.NativeAdHelper;

public class Aboutus extends Activity {

    ImageView sendMailImage;
    String appName;
    private AdView adView;
    SharedPreferences prefs;
    /**
     * True means ads are still shown. Activity1 writes false here after a purchase of type 2.
     */
    boolean stopAds;
    FrameLayout adPlaceholder;
    LinearLayout adsLayout1;
    LinearLayout adsLayout3;

        @Override
        protected void onCreate (Bundle savedInstanceState) {
            super.onCreate (savedInstanceState);
            setContentView(R.layout.about_us);
            sendMailImage = findViewById(R.id.sendmail);
            final TextView sendEnquiryMail = findViewById(R.id.mail);
            final TextView openWebsite = findViewById(R.id.website);
            Button techSupportButton;
            appName = getResources().getString(R.string.app_name);

            // Ads
            prefs = getSharedPreferences("payment",MODE_PRIVATE);
            // A missing key reads as true, so ads show until a purchase has written false.
            stopAds = prefs.getBoolean("stop_add",true);


        techSupportButton = findViewById(R.id.techsupport);
            techSupportButton.setOnClickListener(view -> openTechnician(view));
            ImageView imageClose = findViewById (R.id.imgback);
            imageClose.setOnClickListener(view -> goBack(view));
            adsLayout1 = findViewById(R.id.linearads1);
            // Both ad containers start hidden and appear only when their ad arrives.
            adsLayout1.setVisibility(View.GONE);
            adsLayout3 = findViewById(R.id.linearads3);
            adsLayout3.setVisibility(View.GONE);
        // Ads
            if ( stopAds) {
                adView = findViewById(R.id.adView1);
                // The banner stays GONE until onAdLoaded reveals it together with adsLayout1, so
                // nothing shows while the request is pending or after it fails.
                adView.setVisibility(View.GONE);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adView.setVisibility(View.VISIBLE);
                        adsLayout1.setVisibility(View.VISIBLE);
                    }
                });
                adPlaceholder = findViewById(R.id.fl_adplaceholder);
                // adsLayout3 was hidden above, so it stays hidden unless the helper changes it.
                NativeAdHelper.loadNativeAd(this, adPlaceholder, adsLayout3);
            }

            openWebsite.setOnClickListener(view -> openWebsite(view));
        sendEnquiryMail.setOnClickListener(view -> sendEnquiryMail(view));

            Button contactUs = findViewById(R.id.contact);
            contactUs.setOnClickListener(view -> openContactUs(view));


        sendMailImage.setOnClickListener(view -> sendDetailsMail(view));


    }

    /**
     * Opens the same screen as openContactUs, but through the application context rather than the
     * activity.
     */
    private void openTechnician(View view){
        Intent intent=new Intent(getApplicationContext(), Choose_Bussiness_support.class);
        startActivity(intent);
    }
    private  void goBack(View view){
        onBackPressed();
    }
    private  void openWebsite(View view){
        Uri webpage=Uri.parse ("http://www.exampleco.example");
        Intent intent=new Intent(Intent.ACTION_VIEW,webpage);
        startActivity(intent);
    }
    /**
     * ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps. If none is
     * installed, the ActivityNotFoundException is caught and a toast tells the user.
     */
    private  void sendEnquiryMail(View view){
        Intent emailIntent = new Intent (Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@exampleco.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: "+ appName);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear "+"support@exampleco.example"+" Technical Support, "
                + "I downloaded your App "+appName+" and I have following query:");
        try {
            startActivity (Intent.createChooser (emailIntent, "Send mail..."));
        }
        catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText (Aboutus.this, "There are no email clients installed.",Toast.LENGTH_SHORT).show();
        }
    }

    private void openContactUs(View view) {
        Intent intent=new Intent(this, Choose_Bussiness_support.class );
        startActivity(intent);
    }

   /**
    * Prefills a template asking for age, height, weight and gender. Unlike sendEnquiryMail, a
    * missing email app only prints a stack trace, with no message to the user.
    */
   private void sendDetailsMail(View v) {
       final String TO = "support@exampleco.example";

       Intent intent =
               new Intent(Intent.ACTION_SENDTO)
                       .setData(Uri.parse("mailto:"));
       intent.putExtra(Intent.EXTRA_EMAIL, new String[]{TO});
       intent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name));

       intent.putExtra(Intent.EXTRA_TEXT, "Dear " + "ExampleCo.example " + "Technical Support"+ "\n" +"I downloaded your App " + getResources().getString(R.string.app_name) + " . My Details are as\n" +
               "follows:" +"\n" +"\n" +"Age:"+ "\n" +"Height:"+ "\n" +"Weight:"+ "\n" +
                "Gender (Male/Female/Other):"+ "\n" +"\n" +"I have following Query:"+ "\n" +"\n");

       try {
           startActivity(Intent.createChooser(intent, "Send mail..."));
       } catch (ActivityNotFoundException a) {
           a.printStackTrace();
       }
   }

    // Update SharedPreferences onStart
    @Override
    protected void onStart() {
        super.onStart();
        // Rereads the flag on each start. This only updates the field and does not hide ads that
        // are already loaded.
        prefs = getSharedPreferences("payment", MODE_PRIVATE);
        stopAds = prefs.getBoolean("stop_add", true);
    }
}
