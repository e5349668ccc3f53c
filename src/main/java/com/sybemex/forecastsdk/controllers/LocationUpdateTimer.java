/*
 * Keeps a repeating AlarmManager broadcast aimed at this receiver. On each delivery it makes sure
 * shared state is loaded, and it starts location updates when no subscription id is set. setAlarm,
 * isAlarmSet and cancelAlarm each rebuild the same PendingIntent, from request code 2001 and an
 * intent for this class, so all three refer to one alarm.
 */
package com.sybemex.forecastsdk.controllers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sybemex.forecastsdk.utils.Logger;

public class LocationUpdateTimer extends BroadcastReceiver{
    private static final String TAG = "BaronWx:LocationUpdateTimer";
    private static final int ALARM_REQUEST_CODE = 2001;
    /**
     * 10 * 60 * 1000 = 600000 ms, a ten-minute repeat interval.
     */
    private static final long ALARM_INTERVAL_MILLIS = 10 * 60 * 1000;

    public static void cancelAlarm(Context context) {
        if (isAlarmSet(context)) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            int flags = getMutabilityFlag();
            Intent intent = new Intent(context, LocationUpdateTimer.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, intent, flags);
            alarmManager.cancel(pendingIntent);
            // The intent goes too: isAlarmSet looks for it, and setAlarm skips while it is there.
            pendingIntent.cancel();
            Logger.iLog(TAG, "Alarm canceled", context);
        }
    }

    private static int getMutabilityFlag() {
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no mutability flag.
        return  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) ? PendingIntent.FLAG_IMMUTABLE : 0;
    }

    public static boolean isAlarmSet(Context context) {
        // With FLAG_NO_CREATE, getBroadcast returns null instead of creating a PendingIntent, so a
        // non-null result means a matching one is still registered.
        int flags = getMutabilityFlag() | PendingIntent.FLAG_NO_CREATE;
        Intent intent = new Intent(context, LocationUpdateTimer.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, intent, flags);
        return pendingIntent != null;
    }

    private void loadIfNeeded() {
        if(!BSDeviceManager.getInstance().hasLoaded()) {
            BSDeviceManager.getInstance().load();
        }
    }

    public static void setAlarm(Context context){
        if (!isAlarmSet(context)) {
            AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            int flags = getMutabilityFlag();
            Intent intent = new Intent(context, LocationUpdateTimer.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, intent, flags);
            // RTC fires on wall-clock time without waking the device, and the first trigger is due
            // immediately.
            am.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), ALARM_INTERVAL_MILLIS, pendingIntent);
            Logger.iLog(TAG, "Location alarm set", context);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        ApplicationContextManager sharedManager = ApplicationContextManager.getInstance();
        // A receiver can be started in a fresh process, so the application context is installed
        // here before the Logger call and the loads below use it.
        if(sharedManager.getAppContext() == null) {
            sharedManager.setContext(context.getApplicationContext());
        }

        Logger.iLog(TAG, "Alarm intent received", sharedManager.getAppContext());
        loadIfNeeded();

        if(ServerApi.getInstance().getSubscriptionId() == null) {
            ServerApi.getInstance().load();
            GPSManager.getInstance().startRequestedLocationUpdates(true);
        }
    }
}
