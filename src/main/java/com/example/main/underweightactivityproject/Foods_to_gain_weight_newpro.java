/*
 * Shows a fixed gallery of eighteen food pictures with a back button and a link to the about
 * screen. It keeps no state beyond its view references and reads no preferences.
 */
package com.example.main.underweightactivityproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.weight.gain.tips.diet_nutrition.R;

public class Foods_to_gain_weight_newpro extends Activity {
    ImageView backImage,aboutImage,foodImage1,foodImage2,
            foodImage3,foodImage4,foodImage5,foodImage6,
            foodImage7,foodImage8,foodImage9,foodImage10,foodImage11,
            foodImage12,foodImage13,foodImage14,foodImage15,foodImage16,
            foodImage17,foodImage18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foods_to_gain_weight_newpro);
        aboutImage = findViewById(R.id.imgabout);
        backImage = findViewById(R.id.imgback);
        // The back image triggers the default back handling, which finishes this activity and
        // returns to the previous screen.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The about image opens Aboutus on top of this screen without finishing it, so back
        // returns here.
        aboutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(getApplicationContext(), Aboutus.class);
                startActivity(intent1);
            }
        });
        // Each view id, image1 through image18, is paired with the drawable of the same number, e1
        // through e18. Changing either list changes which picture appears in which slot of the
        // layout.
        foodImage1 = findViewById(R.id.image1);
        foodImage2 = findViewById(R.id.image2);
        foodImage3 = findViewById(R.id.image3);
        foodImage4 = findViewById(R.id.image4);
        foodImage5 = findViewById(R.id.image5);
        foodImage6 = findViewById(R.id.image6);
        foodImage7 = findViewById(R.id.image7);
        foodImage8 = findViewById(R.id.image8);
        foodImage9 = findViewById(R.id.image9);
        foodImage10 = findViewById(R.id.image10);
        foodImage11 = findViewById(R.id.image11);
        foodImage12 = findViewById(R.id.image12);
        foodImage13 = findViewById(R.id.image13);
        foodImage14 = findViewById(R.id.image14);
        foodImage15 = findViewById(R.id.image15);
        foodImage16 = findViewById(R.id.image16);
        foodImage17 = findViewById(R.id.image17);
        foodImage18 = findViewById(R.id.image18);
        // The drawables are set in code rather than in the layout, so every slot shows its picture
        // only after onCreate runs.
        foodImage1.setImageResource(R.drawable.e1);
        foodImage2.setImageResource(R.drawable.e2);
        foodImage3.setImageResource(R.drawable.e3);
        foodImage4.setImageResource(R.drawable.e4);
        foodImage5.setImageResource(R.drawable.e5);
        foodImage6.setImageResource(R.drawable.e6);
        foodImage7.setImageResource(R.drawable.e7);
        foodImage8.setImageResource(R.drawable.e8);
        foodImage9.setImageResource(R.drawable.e9);
        foodImage10.setImageResource(R.drawable.e10);
        foodImage11.setImageResource(R.drawable.e11);
        foodImage12.setImageResource(R.drawable.e12);
        foodImage13.setImageResource(R.drawable.e13);
        foodImage14.setImageResource(R.drawable.e14);
        foodImage15.setImageResource(R.drawable.e15);
        foodImage16.setImageResource(R.drawable.e16);
        foodImage17.setImageResource(R.drawable.e17);
        foodImage18.setImageResource(R.drawable.e18);
    }
}
