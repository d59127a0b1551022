/*
 * Schedules a repeating alarm that fires AlarmNotificationReceiver at 14:45 local time every day,
 * as registered when the receiver gets its broadcast.
 */
package com.example.main.underweightactivityproject;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context,Intent intent) {
        Log.d("notifier","boot");
        Calendar calendar = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 14);
        calendar.set(Calendar.MINUTE, 45);
        calendar.set(Calendar.SECOND, 0);
        long time = calendar.getTimeInMillis();

        long nowTime = cal.getTimeInMillis();
        Intent myIntent = new Intent(context, AlarmNotificationReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT matches the same pending intent each time, so a
        // repeat run replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // If 14:45 today is still ahead, the first alarm is today. Otherwise it moves a day
        // forward; for example, run at 16:00, it first fires at 14:45 tomorrow. RTC alarms do not
        // wake the device.
        if (time >= nowTime) {
            alarmManager.setRepeating(AlarmManager.RTC, time, AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {

            calendar.add(Calendar.DAY_OF_MONTH, 1);
            alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }
}
