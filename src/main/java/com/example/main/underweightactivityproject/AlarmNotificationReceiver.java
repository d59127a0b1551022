/*
 * Posts a "Did You Know?" tip notification, cycling through three tips with a counter kept in "My
 * Pref1": 1 goes to 2, 2 to 3, and 3 back to 1. A tap opens MainActivity with extra "key1" set to
 * the current tip number. BootReceiver schedules the daily alarm that triggers it.
 */
package com.example.main.underweightactivityproject;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.weight.gain.tips.diet_nutrition.R;

public class AlarmNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences pref= context.getSharedPreferences("My Pref1",Context.MODE_PRIVATE);
        // The counter defaults to 1 on first run. A stored value other than 1, 2 or 3 leaves
        // newIntent and tip null.
        int counter=pref.getInt("counter",1);
        Intent newIntent = null;
        String tip = null;

        if(counter==1) {
            newIntent = new Intent(context, MainActivity.class);
            newIntent.putExtra("key1",1);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("counter", 2);
            // commit writes synchronously, so the advanced counter is saved before the receiver
            // returns and the next alarm shows the next tip.
            editor.commit();
             tip="250-500 calories each day helps to gain weight";
        }
        else if(counter==2)
        {
            newIntent = new Intent(context, MainActivity.class);
            newIntent.putExtra("key1",2);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("counter", 3);
            editor.commit();
            tip="Push Ups are the best exercise to gain weight";
        }
        else if(counter==3)
        {
            newIntent = new Intent(context, MainActivity.class);
            newIntent.putExtra("key1",3);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("counter", 1);
            editor.commit();
            tip="Drinking a glass of water in morning daily,is best tips for healthy life style";

        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // "key1" extra each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder =new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.bell)
                .setContentTitle("Did You Know?")
                .setContentText(tip)
                .setAutoCancel(true)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.welcome1))
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts once with id 0 before any channel is set. The post below, with the same id,
        // replaces this one.
        notificationManager.notify(0,builder.build());
        // From API 26 notifications need a channel. Creating one with the same id again on later
        // alarms keeps the existing channel.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {
            int importance=NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel=new NotificationChannel("com.weight.gain.tips.diet_nutrition", "Weight Gain",importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
            builder.setChannelId("com.weight.gain.tips.diet_nutrition");
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Re-posts with id 0, now carrying the channel id on API 26 and above. On older versions
        // the same notification is posted again.
        notificationManager.notify(0,builder.build());
    }
}
