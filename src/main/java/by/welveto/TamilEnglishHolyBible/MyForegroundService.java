/*
 * Reads a chapter aloud with Android text-to-speech inside a foreground service, driven by intent
 * actions that its own notification buttons send back. onStartCommand takes the chapter and
 * starting verse from the extras. The start and play actions then build a fresh TextToSpeech
 * engine through play, while pause and stop shut it down through destroyPlayer. The utterance
 * listener advances positionText one verse at a time and posts a shutdown after the last verse.
 * The static mStateService code decides which button prepareNotification shows: 30 after start or
 * play, 10 after pause or an error, and 0 after creation or destruction.
 */
package by.welveto.TamilEnglishHolyBible;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import by.welveto.TamilEnglishHolyBible.model.ChapterCard;
import by.welveto.TamilEnglishHolyBible.model.Model;

import java.util.Locale;

public class MyForegroundService extends Service implements MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener
{
    private static final String TAG = "MyForegroundService";
    /**
     * Guards the creation of the engine and the registration of its listener in play.
     */
    private final Object mLock = new Object();
    /**
     * Carries the delayed shutdowns. play clears all of its pending callbacks, so a pause or error
     * timeout cannot stop a reading that has been restarted.
     */
    private final Handler mHandler = new Handler();

    private NotificationManager mNotificationManager;
    private static final String FOREGROUND_CHANNEL_ID = "foreground_channel_id";

    /**
     * Static, so other code can read it through getState without binding. It keeps its value
     * across service instances in the process until onCreate or onDestroy resets it to 0.
     */
    private static int mStateService;

    public static int getState()
    {
        return mStateService;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        Log.d(TAG, "onCreate()");

        mStateService = 0;

        mNotificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
    }

    /**
     * Repost delay in milliseconds for mTimerUpdateRunnable, which refreshes the notification
     * every 10 seconds.
     */
    private final int timerInterval = 10000;
    /**
     * startForeground and every notify call use this one id, so each update replaces the
     * foreground notification instead of adding another.
     */
    private final int NOTIFICATION_ID = 8466503;
    private Handler mTimerUpdateHandler = new Handler();

    /**
     * The chapter being read and the index of the verse within its text cards; both persist
     * between start commands.
     */
    ChapterCard chapterCard;
    int positionText = 0;

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId)
    {
        // A null intent carries neither an action nor a chapter, so the service stops itself
        // instead of playing.
        if (intent == null)
        {
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }

        final Bundle extras = intent.getExtras();

        // Both numbers arrive as strings; for example numbChapter "5" with numbText "0" selects
        // chapter card 5 and starts at its first verse. If the extras are missing or not numeric,
        // the exception is printed and the previous chapterCard and positionText are kept. The
        // notification's pause, play and stop intents carry no extras and rely on this.
        try
        {
            chapterCard = Model.getInstance().getChapterCards().get(Integer.parseInt((String) extras.get("numbChapter")));
            positionText = Integer.parseInt((String) extras.get("numbText"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        switch (intent.getAction())
        {
            case "music.action.start":
                Log.i(TAG, "Received start Intent ");

                mStateService = 30;

                // Only the start action promotes the service with startForeground; the other
                // actions just refresh the existing notification.
                startForeground(NOTIFICATION_ID, prepareNotification());

                // Shuts down any earlier engine first so that it does not go on speaking beside
                // the new one.
                destroyPlayer();
                play();
                break;

            case "music.action.play":

                // Resumes at positionText. That index only advances once a verse finishes, so a
                // verse interrupted by pause is read again from its beginning.
                mStateService = 30;

                mNotificationManager.notify(NOTIFICATION_ID, prepareNotification());
                Log.i(TAG, "Clicked Play");

                destroyPlayer();
                play();
                break;

            case "music.action.pause":

                mStateService = 10;

                mNotificationManager.notify(NOTIFICATION_ID, prepareNotification());
                Log.i(TAG, "Clicked Pause");

                destroyPlayer();

                // Stops the service if no play arrives within 20 seconds; play cancels this by
                // clearing mHandler.
                mHandler.postDelayed(mDelayedShutdown, 20000);
                break;

            case "music.action.stop":

                Log.i(TAG, "Received Stop Intent");

                destroyPlayer();

                stopForeground(true);
                stopSelf();
                break;

            default:
                stopForeground(true);
                stopSelf();
        }

        return START_NOT_STICKY;
    }


    @Override
    public void onDestroy()
    {
        Log.d(TAG, "onDestroy()");

        // Releases the speech engine, whichever path triggered stopSelf, including
        // mDelayedShutdown.
        destroyPlayer();
        mStateService = 0;

        try
        {
            // Removes any pending notification refreshes so none fire after the service is gone.
            mTimerUpdateHandler.removeCallbacksAndMessages(null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    private void destroyPlayer()
    {
        // stop cuts off the current utterance and shutdown releases the engine. The field is not
        // cleared, so a later call reaches the same engine and any exception is printed instead of
        // breaking teardown.
        if (tts != null)
        {
            try
            {
                tts.stop();
                tts.shutdown();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Assigned on each play; destroyPlayer and the init and utterance callbacks all go through
     * this field.
     */
    public TextToSpeech tts;

    /**
     * MediaPlayer error callback: it releases speech, schedules the 20-second shutdown and
     * refreshes the notification. Returning false leaves the error unhandled as far as MediaPlayer
     * is concerned.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
    {
        Log.d(TAG, "Player onError() what:" + what);

        destroyPlayer();

        mHandler.postDelayed(mDelayedShutdown, 20000);

        mNotificationManager.notify(NOTIFICATION_ID, prepareNotification());
        mStateService = 10;

        return false;
    }


    private void play()
    {

        try
        {
            // Cancels a pending mDelayedShutdown left by a pause or an error, so the resumed
            // reading is not stopped partway through.
            mHandler.removeCallbacksAndMessages(null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        synchronized (mLock)
        {
            try
            {
                // Engine start-up is asynchronous. onInit runs later, which is why it can use the
                // tts field and why the listener below is already registered before the first
                // verse is spoken.
                tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {

                            // If US English data is missing or unsupported, the empty branch means
                            // nothing is spoken and the service stays up.
                            int result = tts.setLanguage(Locale.US);

                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED)
                            {
                            } else
                            {
                                tts.setLanguage(Locale.US);

                                // Pitch and speed are stored as percentages; for example 100 gives
                                // 1.0, the normal value, and 150 gives 1.5.
                                tts.setPitch(((float)Model.getInstance().getCurPitch()) / 100);
                                tts.setSpeechRate(((float)Model.getInstance().getCurSpeed()) / 100);

                                // Speaks from the saved verse index.
                                tts.speak(chapterCard.getTextCards().get(positionText).getText(), TextToSpeech.QUEUE_ADD, null, "null");
                            }

                        } else {
                            Log.e("error", "Initilization Failed!");
                        }
                    }
                });

                tts.setOnUtteranceProgressListener(new UtteranceProgressListener()
                {
                    @Override
                    public void onStart(String utteranceId)
                    {

                    }

                    @Override
                    public void onDone(String utteranceId)
                    {
                        // Runs on the engine's callback thread after each verse. For a 10-verse
                        // chapter, finishing index 9 sets positionText to 10, which fails the size
                        // check, so the shutdown is posted to mHandler's thread.
                        positionText++;

                        // stop at the end of the chapter, as the stop action does
                        if (positionText < chapterCard.getTextCards().size())
                            tts.speak(chapterCard.getTextCards().get(positionText).getText(), TextToSpeech.QUEUE_ADD, null, "null");
                        else mHandler.post(mDelayedShutdown);
                    }


                    @Override
                    public void onError(String utteranceId)
                    {
                    }
                });

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reposts itself every timerInterval, rebuilding the notification from the current state each
     * time.
     */
    private Runnable mTimerUpdateRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            mNotificationManager.notify(NOTIFICATION_ID, prepareNotification());

            mTimerUpdateHandler.postDelayed(this, timerInterval);
        }
    };

    /**
     * stopSelf leads to onDestroy, which releases the engine and resets the state to 0.
     */
    private Runnable mDelayedShutdown = new Runnable()
    {
        public void run()
        {
            stopForeground(true);
            stopSelf();
        }
    };


    //создание панели в шторке
    private Notification prepareNotification()
    {
        // Notification channels exist from API 26. The channel is created once, so its name stays
        // the book and chapter title current at that moment; later chapters do not rename it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            if (mNotificationManager.getNotificationChannel(FOREGROUND_CHANNEL_ID) == null)
            {
                String name = Model.getInstance().getBookCards().get(chapterCard.getNumbBook()).getTitle() + " " + chapterCard.getTitle();

                NotificationChannel notificationChannel = new NotificationChannel(FOREGROUND_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableVibration(false);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }

        //переход в программу со шторки
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setAction("music.action.main");

        // CLEAR_TASK needs API 11; with it, tapping the notification opens MainActivity in a fresh
        // task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        else notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // All four PendingIntents use request code 0. The three service intents differ by action,
        // so FLAG_UPDATE_CURRENT updates each one without replacing the others.
        PendingIntent pendingIntentMain = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent pauseIntent = new Intent(this, MyForegroundService.class);
        pauseIntent.setAction("music.action.pause");
        PendingIntent pendingPauseIntent = PendingIntent.getService(this, 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent playIntent = new Intent(this, MyForegroundService.class);
        playIntent.setAction("music.action.play");
        PendingIntent pendingPlayIntent = PendingIntent.getService(this, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent stopIntent = new Intent(this, MyForegroundService.class);
        stopIntent.setAction("music.action.stop");
        PendingIntent pendingStopIntent = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        // Custom notification layout; its title shows the book title and chapter title joined by a
        // space.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.radio_notification);
        remoteViews.setTextViewText(R.id.tvTitle, Model.getInstance().getBookCards().get(chapterCard.getNumbBook()).getTitle() + " " + chapterCard.getTitle());

        // кнопка закрыть
        remoteViews.setOnClickPendingIntent(R.id.btnClose, pendingStopIntent);

        // кнопка play, paused

        switch (mStateService)
        {
            // State 10 wires the button to play; states 20 and 30 wire it to pause. State 0
            // matches no case and leaves the layout's defaults.
            case 10:
                remoteViews.setOnClickPendingIntent(R.id.btnPlay, pendingPlayIntent);
                remoteViews.setImageViewResource(R.id.btnPlay, R.drawable.ic_play);
                break;

            case 20:
                remoteViews.setOnClickPendingIntent(R.id.btnPlay, pendingPauseIntent);
                remoteViews.setImageViewResource(R.id.btnPlay, R.drawable.ic_pause);
                break;

            case 30:
                remoteViews.setOnClickPendingIntent(R.id.btnPlay, pendingPauseIntent);
                remoteViews.setImageViewResource(R.id.btnPlay, R.drawable.ic_pause);
                break;
        }


        NotificationCompat.Builder notifBuilder;

        // From API 26 a notification must name its channel; older versions use the builder without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notifBuilder = new NotificationCompat.Builder(this, FOREGROUND_CHANNEL_ID);
        else notifBuilder = new NotificationCompat.Builder(this);

        notifBuilder.setContent(remoteViews)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntentMain)
                .setCategory(NotificationCompat.CATEGORY_SERVICE);

        // On API 21 and later the full content is shown on the lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) notifBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        return notifBuilder.build();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent)
    {
        // Only logs the buffering percentage.
        Log.d(TAG, "Player onBufferingUpdate():" + percent);
    }

}
