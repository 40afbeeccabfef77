/*
 * Keeps the app in the foreground with a silent, minimal notification. Only the
 * "action.floatstartforeground" intent does any work: it builds the notification from a custom
 * layout and calls startForeground with id 102. Every other action, including unknown ones, just
 * returns START_NOT_STICKY.
 */
package com.belberio.snackvideoplayer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.belberio.snackvideoplayer.R;

public class DummyNotification extends Service {
    /**
     * Set only by the float start branch, once per start, and then handed to startForeground.
     */
    public Notification foregroundNotification;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The switch on a String compares the action with equals. Every branch returns
        // START_NOT_STICKY, so the system will not recreate the service after killing it.
        switch (intent.getAction())
        {
            case "action.mainstartforeground":
                return START_NOT_STICKY;
            case "action.mainstopforeground":

                return START_NOT_STICKY;
            case "action.floatstartforeground":
                RemoteViews contentView= new RemoteViews(getPackageName(), R.layout.dummy_notification_bar);
                // From Android 8 a notification must name a channel; creating one whose id "102"
                // already exists only updates it, so repeating this on each start is harmless.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
                {

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel notificationChannel = new NotificationChannel("102", "Osm Player State", NotificationManager.IMPORTANCE_MIN);
                    notificationChannel.setDescription("Needed to keep video player alive");
                    // Clearing sound and vibration keeps the channel silent, fitting its minimum
                    // importance.
                    notificationChannel.setSound(null,null);
                    notificationChannel.setVibrationPattern(null);
                    if (notificationManager != null)
                    {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    Notification.Builder  builder = new Notification.Builder(this,"102");
                     foregroundNotification=builder
                            .build();

                }

                else
                {
                    // Before channels existed, PRIORITY_MIN gives the same low ranking as
                    // IMPORTANCE_MIN does above.
                    Notification.Builder builder=new Notification.Builder(this)
                            .setPriority(Notification.PRIORITY_MIN);
                    foregroundNotification=builder.build();
                }
                foregroundNotification.contentView=contentView;
                // This assignment replaces any flags the builder set rather than adding to them.
                foregroundNotification.flags= Notification.FLAG_ONGOING_EVENT;
                foregroundNotification.icon= R.drawable.audio_icon;
                startForeground(102,foregroundNotification);
                return START_NOT_STICKY;
            case "action.floatstopforeground":
                return START_NOT_STICKY;
            default:
                return START_NOT_STICKY;
        }

    }

}
