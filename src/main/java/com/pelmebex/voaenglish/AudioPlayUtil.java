/*
 * Builds and refreshes the single audio-playback notification, posting every version under
 * AUDIO_NOTIFY_ID so each post replaces the last. Callers first get a builder from
 * initNotificationBuilder, then attach either custom RemoteViews through setDefaultRemoteViews or
 * media-style action buttons through setXiaoMiContent, and post with initNotification. Later
 * updates either edit the kept RemoteViews and re-post the same notification, or rebuild from the
 * kept builder, whose extras hold the stored actions. Every click target is a PendingIntent to
 * AudioPlayService carrying AUDIO_NOTIFY_ACTION and a BUTTON_INDEX extra naming the control. Small
 * helpers also cancel the notification, check running tasks, start activities and show
 * network-aware toasts.
 */
package com.pelmebex.voaenglish;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelmebex.voaenglish.service.AudioPlayService;
import com.pelmebex.voaenglish.service.R;
import com.valtalia.base.utils.AlertUtil;
import com.valtalia.net.util.NetworkUtil;

import java.util.List;

public class AudioPlayUtil {

    /**
     * Id shared by every notify and cancel call here, so each posted notification replaces the
     * previous one and cancelNotification removes it.
     */
    public static int AUDIO_NOTIFY_ID = 101;
    /**
     * Intent action set on every PendingIntent built here; the service receives it alongside the
     * BUTTON_INDEX extra.
     */
    public static final String AUDIO_NOTIFY_ACTION = "audioChannelName";

    public static final String AUDIO_PLAY_DATA = "audioPlayData";
    public static final String AUDIO_PLAY_SEEK_POSITION = "seekPosition";
    public static final String AUDIO_PLAY_CUR_PATH = "audioCurPath";

    public static final String AUDIO_SET_DATA_ACTION = "audioSetDataAction";

    /**
     * Extra key whose int value, one of the BUTTON_ constants, tells the service which control was
     * pressed.
     */
    public static final String BUTTON_INDEX = "btnIndex";
    public static final int BUTTON_CLOSE = 4097;

    public static final int BUTTON_JUMP = 4099;
    public static final int BUTTON_PLAY = 4098;
    public static final int BUTTON_NEXT = 4101;
    public static final int BUTTON_PREVIOUS = 4100;
    public static final int BUTTON_SEEK_ADD = 4102;
    public static final int BUTTON_SEEK_LESS = 4103;
    public static final int BUTTON_REMOVE = 4104;
    public static final int BUTTON_PAUSE = 4105;


    /**
     * One request code per control keeps the PendingIntents apart. The intents share component and
     * action and differ only in extras, which PendingIntent matching ignores. With one shared
     * code, FLAG_UPDATE_CURRENT would leave every button carrying the last extra written.
     */
    public static final int REQUEST_CODE_CLOSE = 8194;
    public static final int REQUEST_CODE_JUMP = 8195;
    public static final int REQUEST_CODE_PLAY = 8193;
    public static final int REQUEST_CODE_NEXT = 8197;
    public static final int REQUEST_CODE_PREVIOUS = 8196;
    public static final int REQUEST_CODE_SEEK_ADD = 8198;
    public static final int REQUEST_CODE_SEEK_LESS = 8199;
    public static final int REQUEST_CODE_REMOVE = 8200;

    /**
     * Channel id and name used when creating the low-importance channel on Android O and later.
     */
    public static final String AUDIO_NOTIFY_CHANNEL_ID = "555";
    public static final String AUDIO_NOTIFY_CHANNEL_NAME = "音频";


    /**
     * Keys under which setXiaoMiContent stores each built action in the builder extras, so
     * updateActionNotificationPlayState can read them back and rebuild the action list.
     */
    public static final String ACTION_KEY_BUTTON_PREVIOUS = "action_key_button_previous";
    public static final String ACTION_KEY_BUTTON_NEXT = "action_key_button_next";
    public static final String ACTION_KEY_BUTTON_PLAY = "action_key_button_play";

    public static final String ACTION_KEY_BUTTON_LESS = "action_key_button_less";
    public static final String ACTION_KEY_BUTTON_ADD = "action_key_button_add";


    public static Notification updateActionNotificationPlayPreviousOrNext(Context context,Notification notification,
                                                                          boolean isPreviousEnd, boolean isNextEnd,
                                                                          Notification.Builder builder) {
        if (builder == null || notification == null) return notification;

        return notification;
    }

    public static void updateNotificationPlayPreviousOrNext(Context context, Notification notification,
                                                            boolean isPreviousEnd, boolean isNextEnd,
                                                            RemoteViews remoteViews, RemoteViews bigRemoteViews) {
        if (remoteViews != null) {
            remoteViews.setImageViewResource(R.id.playPrevious,
                    R.drawable.detail_up_hover);
            remoteViews.setImageViewResource(R.id.playNext,
                    R.drawable.detail_down_hover);
        }
        if (bigRemoteViews != null) {
            bigRemoteViews.setImageViewResource(R.id.playPrevious,
                    R.drawable.detail_up_hover);
            bigRemoteViews.setImageViewResource(R.id.playNext,
                    R.drawable.detail_down_hover);
        }
        notifyNotification(context, notification);
    }

    /**
     * Replaces only the play/pause action and rebuilds the notification. It needs a builder that
     * has already been through setXiaoMiContent, because the other four actions are read back from
     * its extras by key. The actions are set in the same order as there (less, previous, play,
     * next, add), so compact view indexes 1, 2 and 3 still show previous, play and next. Callers
     * should keep the returned notification; when builder or notification is null the given one
     * comes back unchanged.
     */
    public static Notification updateActionNotificationPlayState(Context context, Notification notification,
                                                          boolean isPlaying, Notification.Builder builder) {
        if (builder == null || notification == null) return notification;

        Intent playIntent = new Intent(context, AudioPlayService.class);
        playIntent.setAction(AUDIO_NOTIFY_ACTION);
        playIntent.putExtra(BUTTON_INDEX, BUTTON_PLAY);
        // Same request code and intent as the play button in setXiaoMiContent and initRemoteViews,
        // so this resolves to that PendingIntent and FLAG_UPDATE_CURRENT just refreshes it.
        PendingIntent playPendingIntent = PendingIntent.getService(context, REQUEST_CODE_PLAY, playIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Action playAction =
                new Notification.Action.Builder(
                        isPlaying ? R.drawable.detail_stop : R.drawable.detail_play,
                        "", playPendingIntent).build();
        // Stores the new play action back under its key so the builder extras keep matching the
        // action that is shown.
        builder.getExtras().putParcelable(ACTION_KEY_BUTTON_PLAY, playAction);

        builder.setActions(getActionExtra(builder, ACTION_KEY_BUTTON_LESS),
                getActionExtra(builder, ACTION_KEY_BUTTON_PREVIOUS),
                playAction,
                getActionExtra(builder, ACTION_KEY_BUTTON_NEXT),
                getActionExtra(builder, ACTION_KEY_BUTTON_ADD));
        notification = builder.build();
        notifyNotification(context, notification);
        return notification;
    }

    /**
     * Configures the builder as a media-style notification with five actions and returns the built
     * notification without posting it. Actions are added in the order seek back, previous,
     * play/pause, next, seek forward. Each is also saved in a Bundle under its ACTION_KEY_ so it
     * can be found later by key. isPlay picks the stop or play icon for the middle one.
     */
    public static Notification setXiaoMiContent(Context context, Notification.Builder builder, AudioPlayInfo audioPlayInfo, boolean isPlay) {
        // One intent is reused for all five buttons; only its BUTTON_INDEX extra changes before
        // each getService call, and the distinct request codes keep the resulting PendingIntents
        // separate.
        Intent playNextIntent = new Intent(context, AudioPlayService.class);
        playNextIntent.setAction(AUDIO_NOTIFY_ACTION);


        // Indexes follow the order of the addAction calls below: 1, 2 and 3 are previous,
        // play/pause and next, so reordering the actions changes what the compact view shows.
        Notification.MediaStyle style = new Notification.MediaStyle().setShowActionsInCompactView(1, 2, 3);
        builder.setStyle(style);

        Notification notification;

        // A null info leaves whatever title the builder already had.
        if (audioPlayInfo != null) builder.setContentTitle(audioPlayInfo.getTitle());

        Notification.Action pauseAction;
        Bundle bundle = new Bundle();

        playNextIntent.putExtra(BUTTON_INDEX, BUTTON_SEEK_LESS);
        PendingIntent lessPendingIntent = PendingIntent.getService(context, REQUEST_CODE_SEEK_LESS, playNextIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        pauseAction =
                new Notification.Action.Builder(R.drawable.less15s, "", lessPendingIntent).build();
        builder.addAction(pauseAction);
        bundle.putParcelable(ACTION_KEY_BUTTON_LESS, pauseAction);

        playNextIntent.putExtra(BUTTON_INDEX, BUTTON_PREVIOUS);
        PendingIntent playPreviousPendingIntent = PendingIntent.getService(context, REQUEST_CODE_PREVIOUS, playNextIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        pauseAction =
                new Notification.Action.Builder(R.drawable.detail_up_hover, "", playPreviousPendingIntent).build();
        builder.addAction(pauseAction);
        bundle.putParcelable(ACTION_KEY_BUTTON_PREVIOUS, pauseAction);

        playNextIntent.putExtra(BUTTON_INDEX, BUTTON_PLAY);
        PendingIntent playPlayPendingIntent = PendingIntent.getService(context, REQUEST_CODE_PLAY, playNextIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        pauseAction =
                new Notification.Action.Builder(
                        isPlay ? R.drawable.detail_stop : R.drawable.detail_play,
                        "", playPlayPendingIntent).build();
        builder.addAction(pauseAction);
        bundle.putParcelable(ACTION_KEY_BUTTON_PLAY, pauseAction);

        playNextIntent.putExtra(BUTTON_INDEX, BUTTON_NEXT);
        PendingIntent playNextPendingIntent = PendingIntent.getService(context, REQUEST_CODE_NEXT, playNextIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        pauseAction =
                new Notification.Action.Builder(
                        R.drawable.detail_down_hover,
                        "", playNextPendingIntent).build();
        builder.addAction(pauseAction);
        bundle.putParcelable(ACTION_KEY_BUTTON_NEXT, pauseAction);

        playNextIntent.putExtra(BUTTON_INDEX, BUTTON_SEEK_ADD);
        PendingIntent addPendingIntent = PendingIntent.getService(context, REQUEST_CODE_SEEK_ADD, playNextIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        pauseAction =
                new Notification.Action.Builder(R.drawable.add15s, "", addPendingIntent).build();
        builder.addAction(pauseAction);
        bundle.putParcelable(ACTION_KEY_BUTTON_ADD, pauseAction);

        // Must come after all five puts so the extras hold every action key read later by
        // getActionExtra.
        addActionExtra(builder, bundle);


        notification = builder.build();
        return notification;
    }

    private static void addActionExtra(Notification.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    /**
     * Returns null when the key was never stored, for example if setXiaoMiContent has not run on
     * this builder.
     */
    private static Notification.Action getActionExtra(Notification.Builder builder, String key) {
        return builder.getExtras().getParcelable(key);
    }


    public static void updateActionNotification(Notification notification, AudioPlayInfo audioPlayInfo, Notification.Builder builder) {
        if (builder == null || notification == null || audioPlayInfo == null) return;

        builder.setContentTitle(audioPlayInfo.getTitle());
    }

    /**
     * Sets the cover bitmap on both custom views and re-posts the notification. A null or recycled
     * bitmap returns at once without re-posting, so the old image stays.
     */
    public static void updateNotificationBitmap(Context context, Notification notification, Bitmap bitmap, RemoteViews remoteViews, RemoteViews bigRemoteViews) {
        if (bitmap == null || bitmap.isRecycled()) return;

        if (remoteViews != null) {
            remoteViews.setImageViewBitmap(R.id.icon, bitmap);
        }
        if (bigRemoteViews != null) {
            bigRemoteViews.setImageViewBitmap(R.id.icon, bitmap);
        }
        notifyNotification(context, notification);
    }

    /**
     * Swaps the play button icon on both custom views, showing the stop icon while playing, then
     * re-posts; either view may be null and is then skipped.
     */
    public static void updateNotificationPlayState(Context context, Notification notification,
                                                   boolean isPlaying, RemoteViews remoteViews, RemoteViews bigRemoteViews) {
        if (remoteViews != null)
            remoteViews.setImageViewResource(R.id.btnPlay, isPlaying ? R.drawable.notify_stop : R.drawable.notify_play);
        if (bigRemoteViews != null) {
            bigRemoteViews.setImageViewResource(R.id.btnPlay, isPlaying ? R.drawable.notify_stop : R.drawable.notify_play);
        }
        notifyNotification(context, notification);
    }

    /**
     * Sets the large icon on the builder and posts a notification freshly built from it, so the
     * new icon is shown.
     */
    public static void updateActionNotificationBitmap(Context context, Notification notification, Bitmap bitmap, Notification.Builder builder) {
        if (bitmap == null || builder == null || notification == null) return;
        // A recycled bitmap is skipped, but the notification is still rebuilt and posted with the
        // previous large icon.
        if (!bitmap.isRecycled()) builder.setLargeIcon(bitmap);
        notifyNotification(context, builder.build());
    }

    /**
     * Posts the notification under AUDIO_NOTIFY_ID. An OutOfMemoryError is caught and reported as
     * a Firebase Analytics event instead of propagating. Any other exception, including one from a
     * null context, is only printed, so callers never see a failure.
     */
    public static void notifyNotification(Context context, Notification notification) {
        try {
            NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
            System.gc();
            notificationManager.notify(AUDIO_NOTIFY_ID, notification);
        } catch (OutOfMemoryError e) {
            System.gc();
            Bundle bundle = new Bundle();
            bundle.putString("value", "notifyNotification_trycatchoom");
            FirebaseAnalytics.getInstance(context).logEvent("notifyNotification_trycatchoom", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the title into both views, skipping a null info or view, then re-posts the given
     * notification, which should be the one built with these views.
     */
    public static void updateNotification(Context context, Notification notification,
                                   AudioPlayInfo audioPlayInfo, RemoteViews remoteViews, RemoteViews bigRemoteViews
    ) {
        updateRemoteViews(audioPlayInfo, remoteViews);
        updateRemoteViews(audioPlayInfo, bigRemoteViews);
        notifyNotification(context, notification);
    }

    /**
     * Builds the small and big custom views, attaches them to the builder and returns them as
     * [small, big] so callers can keep and update them. Before Android N only the small view goes
     * on the builder; the big one must then be put on the built notification through
     * setBigRemoteViews.
     */
    public static RemoteViews[] setDefaultRemoteViews(Context context, Notification.Builder builder,
                                                      AudioPlayInfo audioPlayInfo) {
        RemoteViews remoteViews = initRemoteViews(context, audioPlayInfo, false);
        RemoteViews bigRemoteViews = initRemoteViews(context, audioPlayInfo, true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setCustomContentView(remoteViews);
            builder.setCustomBigContentView(bigRemoteViews);
        } else {
            builder.setContent(remoteViews);
        }
        return new RemoteViews[]{remoteViews, bigRemoteViews};
    }

    /**
     * Inflates the small or big layout, fills in the title and wires the close, play, previous and
     * next clicks. Both sizes reuse the same request codes and extras, so the two views share one
     * PendingIntent per control.
     */
    private static RemoteViews initRemoteViews(final Context context,
                                               AudioPlayInfo audioPlayInfo, boolean isBigRemoteViews) {


        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                isBigRemoteViews ? R.layout.layout_big_notification : R.layout.layout_notification);
        updateRemoteViews(audioPlayInfo, remoteViews);

        Intent nextIntent = new Intent(context, AudioPlayService.class);
        nextIntent.setAction(AUDIO_NOTIFY_ACTION);

        nextIntent.putExtra(BUTTON_INDEX, BUTTON_CLOSE);
        PendingIntent closePendingIntent = PendingIntent.getService(context, REQUEST_CODE_CLOSE, nextIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.close, closePendingIntent);

        nextIntent.putExtra(BUTTON_INDEX, BUTTON_PLAY);
        PendingIntent playPendingIntent = PendingIntent.getService(context, REQUEST_CODE_PLAY, nextIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.btnPlay, playPendingIntent);

        nextIntent.putExtra(BUTTON_INDEX, BUTTON_PREVIOUS);
        PendingIntent playPreviousPendingIntent = PendingIntent.getService(context, REQUEST_CODE_PREVIOUS, nextIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.playPrevious, playPreviousPendingIntent);

        nextIntent.putExtra(BUTTON_INDEX, BUTTON_NEXT);
        PendingIntent nextPendingIntent = PendingIntent.getService(context, REQUEST_CODE_NEXT, nextIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.playNext, nextPendingIntent);


        return remoteViews;
    }

    private static void updateRemoteViews(AudioPlayInfo audioPlayInfo, RemoteViews remoteViews) {
        if (audioPlayInfo == null || remoteViews == null) return;

        remoteViews.setTextViewText(R.id.title, audioPlayInfo.getTitle());

    }

    /**
     * Only acts before Android N, where the big view is set as a field of the already built
     * notification; from N on, setDefaultRemoteViews has put it on the builder instead.
     */
    public static void setBigRemoteViews(Notification notification, RemoteViews remoteViews) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            notification.bigContentView = remoteViews;
        }
    }

    /**
     * Tapping the notification body sends BUTTON_JUMP; FLAG_CANCEL_CURRENT discards any earlier
     * PendingIntent with this request code and makes a new one on each call.
     */
    private static PendingIntent getJumpPendingIntent(Context context) {

        Intent jumpIntent = new Intent(context, AudioPlayService.class);
        jumpIntent.setAction(AUDIO_NOTIFY_ACTION);
        jumpIntent.putExtra(BUTTON_INDEX, BUTTON_JUMP);
        return PendingIntent.getService(context, REQUEST_CODE_JUMP, jumpIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);


    }

    /**
     * Sent when the notification is dismissed, carrying BUTTON_REMOVE under its own request code.
     */
    private static PendingIntent getDeletePendingIntent(Context context) {

        Intent jumpIntent = new Intent(context, AudioPlayService.class);
        jumpIntent.setAction(AUDIO_NOTIFY_ACTION);
        jumpIntent.putExtra(BUTTON_INDEX, BUTTON_REMOVE);
        return PendingIntent.getService(context, REQUEST_CODE_REMOVE, jumpIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);


    }

    /**
     * Returns a builder with the channel, icon, visibility and the tap and dismiss intents set. It
     * returns null when the notification service is missing or, on Android O and later, when
     * creating the channel throws. The channel is low importance with sound, vibration, lights and
     * badge off. Before O the same quiet setup is done on the builder itself, with a zero
     * vibration pattern and no sound.
     */
    public static Notification.Builder initNotificationBuilder(Context context) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) return null;
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationChannel mChannel = new NotificationChannel(

                        AUDIO_NOTIFY_CHANNEL_ID, AUDIO_NOTIFY_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.setShowBadge(false);
                mChannel.enableVibration(false);
                mChannel.enableLights(false);
                mChannel.setSound(null, null);
                mNotificationManager.createNotificationChannel(mChannel);
                builder = new Notification.Builder(context, AUDIO_NOTIFY_CHANNEL_ID);
            } catch (Exception e) {
                Log.e("推送适配8.0异常*************:", e.getMessage());
            }
        } else {
            builder = new Notification.Builder(context);
            builder.setVibrate(new long[]{0});
            builder.setPriority(Notification.PRIORITY_HIGH);
            builder.setSound(null);
        }
        if (builder == null) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later the notification joins a named group as a non-summary member.
            builder.setGroupSummary(false).setGroup("audioGroup");
        }

        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        builder.setSmallIcon(R.drawable.tz_icon);
        // Later re-posts under the same id then update silently instead of alerting again.
        builder.setOnlyAlertOnce(true);

        builder.setContentIntent(getJumpPendingIntent(context));
        builder.setDeleteIntent(getDeletePendingIntent(context));
        return builder;
    }

    /**
     * Marks the builder ongoing, then builds and posts the first notification and returns it for
     * later updates. Returns null if building or posting throws ArrayIndexOutOfBoundsException.
     * The builder must not be null.
     */
    public static Notification initNotification(Context context, Notification.Builder builder) {
        Notification notification = null;
        try {
            builder.setOngoing(true);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notification = builder.build();
            notificationManager.notify(AUDIO_NOTIFY_ID, notification);
            return notification;
        } catch (ArrayIndexOutOfBoundsException ignored) {
            return null;
        }
    }


    /**
     * Removes the notification posted under AUDIO_NOTIFY_ID; a null context or missing service
     * does nothing.
     */
    public static void cancelNotification(Context context) {
        if (context == null) return;
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) return;
        mNotificationManager.cancel(AUDIO_NOTIFY_ID);
    }

    /**
     * Returns false for a null component. Integer.MAX_VALUE asks for as many tasks as the system
     * will return, and the loop stops at the first match.
     */
    public static boolean isLaunchedActivity(Context context, ComponentName componentName) {
        // Checks whether a running task has the given activity as its base activity
        if (componentName != null) {
            ActivityManager myManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = myManager
                    .getRunningTasks(Integer.MAX_VALUE);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
                if (runningTaskInfo.baseActivity.equals(componentName)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such as a service; a
     * null intent is ignored.
     */
    public static void jumpActivity(Context context, Intent intent) {
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Shows a failure toast when offline, whatever the message; when online it shows the message
     * only if it is non-empty.
     */
    public static void showMessageWithCheckNet(Context context, String message) {
        if (!NetworkUtil.isConnected(context)) {
            AlertUtil.showFailedToast(context, "下载失败，请检查网络");
            return;
        }
        if (TextUtils.isEmpty(message))
            return;
        AlertUtil.showDeftToast(context, message);
    }
}
