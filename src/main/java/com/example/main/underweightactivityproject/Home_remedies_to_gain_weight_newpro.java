/*
 * Shows a static remedies page whose only behaviour is its two header images: one goes back and
 * the other opens the Aboutus screen.
 */
package com.example.main.underweightactivityproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.weight.gain.tips.diet_nutrition.R;

public class Home_remedies_to_gain_weight_newpro extends Activity {
    ImageView backImage,aboutImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_remedies_to_gain_weight_newpro);
        aboutImage = findViewById(R.id.imgabout);
        backImage = findViewById(R.id.imgback);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No onBackPressed override exists in this activity, so the tap acts exactly like
                // the system back button and finishes the page.
                onBackPressed();
            }
        });
        aboutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The application context only supplies the package for the explicit component;
                // the launch itself goes through this activity's startActivity.
                Intent intent1 = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent1);
            }
        });
    }
}
