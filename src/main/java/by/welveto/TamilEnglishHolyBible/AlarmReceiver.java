/*
 * Turns an alarm broadcast into a notification. The intent's "type" extra chooses the screen that
 * opens on tap: StartDailyActivity for "daily", StartPlanActivity for any other value. The "title"
 * and "text" extras become the notification's title and body.
 */
package by.welveto.TamilEnglishHolyBible;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver
{
    String TAG = "AlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("text");

        Intent activityIntent;
        // compareTo returning 0 means the strings are equal, so only an exact "daily" takes this
        // branch.
        if (intent.getStringExtra("type").compareTo("daily") == 0){
            activityIntent = new Intent(context, StartDailyActivity.class);
        }
        else{
            activityIntent = new Intent(context, StartPlanActivity.class);
        }
        // If the activity is already on top, these flags reuse it instead of stacking a new copy.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "sinodal_channel")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);

        // FLAG_IMMUTABLE sets the mutability explicitly, which recent Android versions require.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, activityIntent, PendingIntent.FLAG_IMMUTABLE);

        mBuilder.setContentIntent(contentIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Every alarm posts with id 0, so a new notification replaces the previous one.
        notificationManager.notify(0, mBuilder.build());

    }
}
