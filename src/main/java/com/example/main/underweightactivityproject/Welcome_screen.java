/*
 * Entry screen whose start button opens MainActivity; back here calls finishAffinity, closing
 * every activity in the task instead of returning anywhere.
 */
package com.example.main.underweightactivityproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.weight.gain.tips.diet_nutrition.R;

public class Welcome_screen extends Activity {

    Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_screen);
        startButton = findViewById(R.id.start);
        startButton.setOnClickListener(view -> openMainActivity(view));
    }

    private void openMainActivity(View view) {
        // Nothing is finished here, so this screen stays below MainActivity.
        startActivity(new Intent(this, MainActivity.class));
    }

    //going back closes the app
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
