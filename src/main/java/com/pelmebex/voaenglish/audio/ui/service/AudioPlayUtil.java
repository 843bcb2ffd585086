/*
 * Builds and republishes the one audio playback notification, always posted under AUDIO_NOTIFY_ID
 * so each post replaces the last. Callers get a builder from initNotificationBuilder, fill it
 * either with custom small and big RemoteViews via setDefaultRemoteViews or with a system
 * MediaStyle of five actions via setXiaoMiContent, then post it with initNotification. Later
 * title, cover, play state and button changes go through the matching update methods, most of
 * which end in notifyNotification. Every button sends an intent to AudioPlayService with action
 * AUDIO_NOTIFY_ACTION and a BUTTON_INDEX extra naming the button.
 */
package com.pelmebex.voaenglish.audio.ui.service;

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
import com.pelmebex.voaenglish.R;
import com.valtalia.base.utils.AlertUtil;
import com.valtalia.net.util.NetworkUtil;

import java.util.List;

/**
 * 音频播放的notification工具，包括7，8，oreo的适配方案
 *
 */

public class AudioPlayUtil {

    //tag标签
    public static final String AUDIO_NOTIFY_ACTION = "audioChannelName";
    public static final String AUDIO_SET_DATA_ACTION = "audioSetDataAction";

    public static final String AUDIO_NOTIFY_CHANNEL_ID = "555";
    public static final String AUDIO_NOTIFY_CHANNEL_NAME = "音频";
    /**
     * Shared by every post and by cancelNotification, so each post replaces the previous
     * notification rather than adding one.
     */
    public static int AUDIO_NOTIFY_ID = 101;
    public static final String AUDIO_PLAY_DATA = "audioPlayData";
    public static final String AUDIO_PLAY_SEEK_POSITION = "seekPosition";
    public static final String AUDIO_PLAY_CUR_PATH = "audioCurPath";

    //快捷键Tag
    public static final String BUTTON_INDEX = "btnIndex";
    /**
     * Sent in the BUTTON_INDEX extra to tell AudioPlayService which control was pressed, so the
     * values must stay distinct.
     */
    public static final int BUTTON_CLOSE = 4097;
    public static final int BUTTON_PLAY = 4098;
    public static final int BUTTON_JUMP = 4099;
    public static final int BUTTON_PREVIOUS = 4100;
    public static final int BUTTON_NEXT = 4101;
    public static final int BUTTON_SEEK_ADD = 4102;
    public static final int BUTTON_SEEK_LESS = 4103;
    public static final int BUTTON_REMOVE = 4104;

    //request requestCode 请求Code（默认）
    public static final int REQUEST_CODE_CLOSE = 8194;
    public static final int REQUEST_CODE_PLAY = 8193;
    public static final int REQUEST_CODE_JUMP = 8195;
    public static final int REQUEST_CODE_PREVIOUS = 8196;
    public static final int REQUEST_CODE_NEXT = 8197;
    //request requestCode 请求Code（小米）
    public static final int REQUEST_CODE_SEEK_ADD = 8198;
    public static final int REQUEST_CODE_SEEK_LESS = 8199;

    public static final int REQUEST_CODE_REMOVE = 8200;

    //code
    public static final String ACTION_KEY_BUTTON_PLAY = "action_key_button_play";
    public static final String ACTION_KEY_BUTTON_LESS = "action_key_button_less";
    public static final String ACTION_KEY_BUTTON_ADD = "action_key_button_add";
    public static final String ACTION_KEY_BUTTON_PREVIOUS = "action_key_button_previous";
    public static final String ACTION_KEY_BUTTON_NEXT = "action_key_button_next";

    /**
     * 小米系列，魅族
     */
    public static Notification setXiaoMiContent(Context context, Notification.Builder builder, AudioPlayInfo audioPlayInfo, boolean isPlay) {
        //创建Intent
        Intent intent = new Intent(context, AudioPlayService.class);
        // One Intent is reused for all five actions; each getService call records the extras
        // present at that moment, so the BUTTON_INDEX put just before it decides what that button
        // sends.
        intent.setAction(AUDIO_NOTIFY_ACTION);

        //Action为系统自带MEDIA STYLE
        Notification.MediaStyle mediaStyle = new Notification.MediaStyle();
        // Actions are added as seek back (0), previous (1), play (2), next (3), seek forward (4),
        // so indices 1, 2, 3 show previous, play and next in the collapsed view; reordering the
        // addAction calls changes which buttons appear there.
        mediaStyle.setShowActionsInCompactView(1, 2, 3);  //设置要显示到通知栏的按钮index
        builder.setStyle(mediaStyle);
        if (audioPlayInfo != null) {
            builder.setContentTitle(audioPlayInfo.getTitle());//应用
        }

        Bundle bundle = new Bundle();

        //小米的两个特例动作
        intent.putExtra(BUTTON_INDEX, BUTTON_SEEK_LESS);
        final PendingIntent addIconPendingIntent2 = PendingIntent.getService(context, REQUEST_CODE_SEEK_LESS, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final Notification.Action addIconAction2 = new Notification.Action.Builder(R.drawable.less15s, "", addIconPendingIntent2).build();//Creates an Action builder with the specified icon, title and intent
        builder.addAction(addIconAction2);
        bundle.putParcelable(ACTION_KEY_BUTTON_LESS, addIconAction2);

        intent.putExtra(BUTTON_INDEX, BUTTON_PREVIOUS);
        final PendingIntent pointIconPendingIntent2 = PendingIntent.getService(context, REQUEST_CODE_PREVIOUS, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final Notification.Action pointIconAction2 = new Notification.Action.Builder(R.drawable.detail_up_hover, "", pointIconPendingIntent2).build();
        builder.addAction(pointIconAction2);
        bundle.putParcelable(ACTION_KEY_BUTTON_PREVIOUS, pointIconAction2);

        intent.putExtra(BUTTON_INDEX, BUTTON_PLAY);
        final PendingIntent playIconPendingIntent2 = PendingIntent.getService(context, REQUEST_CODE_PLAY, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Shows the stop icon while isPlay is true and the play icon otherwise;
        // updateActionNotificationPlayState applies the same rule later.
        final Notification.Action playIconAction2 = new Notification.Action.Builder(isPlay ? R.drawable.detail_stop_ : R.drawable.detail_play_, "", playIconPendingIntent2).build();
        builder.addAction(playIconAction2);
        bundle.putParcelable(ACTION_KEY_BUTTON_PLAY, playIconAction2);

        intent.putExtra(BUTTON_INDEX, BUTTON_NEXT);
        final PendingIntent pointIcon2PendingIntent2 = PendingIntent.getService(context, REQUEST_CODE_NEXT, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final Notification.Action pointIcon2Action2 = new Notification.Action.Builder(R.drawable.detail_down_hover, "", pointIcon2PendingIntent2).build();
        builder.addAction(pointIcon2Action2);
        bundle.putParcelable(ACTION_KEY_BUTTON_NEXT, pointIcon2Action2);

        intent.putExtra(BUTTON_INDEX, BUTTON_SEEK_ADD);
        final PendingIntent deleteIconPendingIntent2 = PendingIntent.getService(context, REQUEST_CODE_SEEK_ADD, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final Notification.Action deleteIconAction2 = new Notification.Action.Builder(R.drawable.add15s, "", deleteIconPendingIntent2).build();
        builder.addAction(deleteIconAction2);
        bundle.putParcelable(ACTION_KEY_BUTTON_ADD, deleteIconAction2);

        // Stores the five actions in the builder extras; updateActionNotificationPlayState reads
        // them back from this builder, so this must run first.
        addActionExtra(builder, bundle);

        return builder.build();
    }

    /**
     * 更新上一首下一首按钮的disable状态
     */
    public static void updateNotificationPlayPreviousOrNext(Context context, Notification notification, boolean cur2, boolean next, RemoteViews remoteView, RemoteViews remoteViewBig) {
        // Sets the previous and next buttons of each non-null layout to their standard images,
        // then republishes notification.
        if (remoteView != null) {
            remoteView.setImageViewResource(R.id.playPrevious, R.drawable.detail_up_hover);
            remoteView.setImageViewResource(R.id.playNext, R.drawable.detail_down_hover);
        }
        if (remoteViewBig != null) {
            remoteViewBig.setImageViewResource(R.id.playPrevious, R.drawable.detail_up_hover);
            remoteViewBig.setImageViewResource(R.id.playNext, R.drawable.detail_down_hover);
        }
        notifyNotification(context, notification);
    }

    private static void addActionExtra(Notification.Builder builder, Bundle bundle) {
        // setExtras replaces the builder's extras wholesale, discarding any set earlier.
        builder.setExtras(bundle);
    }

    private static Notification.Action getActionExtra(Notification.Builder builder, String key) {
        // Returns the action stored under key by setXiaoMiContent, or null if nothing was stored
        // there.
        return builder.getExtras().getParcelable(key);
    }


    private static RemoteViews initRemoteViews(Context context, AudioPlayInfo info, boolean isBig) {
        // Inflates the small or big layout, sets its title, and wires close, play, previous and
        // next to the service; the shared Intent is changed between getService calls so each click
        // target carries its own BUTTON_INDEX.
        final RemoteViews remoteView = new RemoteViews(context.getPackageName(), isBig ? R.layout.layout_big_notification : R.layout.layout_notification);

        updateRemoteViews(info, remoteView);

        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction(AUDIO_NOTIFY_ACTION);

        intent.putExtra(BUTTON_INDEX, BUTTON_CLOSE);
        remoteView.setOnClickPendingIntent(R.id.close, PendingIntent.getService(context, REQUEST_CODE_CLOSE, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        intent.putExtra(BUTTON_INDEX, BUTTON_PLAY);
        remoteView.setOnClickPendingIntent(R.id.btnPlay, PendingIntent.getService(context, REQUEST_CODE_PLAY, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        intent.putExtra(BUTTON_INDEX, BUTTON_PREVIOUS);
        remoteView.setOnClickPendingIntent(R.id.playPrevious, PendingIntent.getService(context, REQUEST_CODE_PREVIOUS, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        intent.putExtra(BUTTON_INDEX, BUTTON_NEXT);
        remoteView.setOnClickPendingIntent(R.id.playNext, PendingIntent.getService(context, REQUEST_CODE_NEXT, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        return remoteView;
    }

    private static void updateRemoteViews(final AudioPlayInfo info, RemoteViews remoteView) {
        // A null info leaves the previously shown title; both layouts must contain the title view.
        if (info == null) {
            return;
        }
        if (remoteView != null) {
            remoteView.setTextViewText(R.id.title, info.getTitle());
        }
    }

    private static PendingIntent getJumpPendingIntent(Context context) {
        // Fired when the notification body is tapped; FLAG_CANCEL_CURRENT drops any earlier
        // PendingIntent with this request code and makes a new one.
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction(AUDIO_NOTIFY_ACTION);
        intent.putExtra(BUTTON_INDEX, BUTTON_JUMP);
        return PendingIntent.getService(context, REQUEST_CODE_JUMP, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static PendingIntent getDeletePendingIntent(Context context) {
        // Fired when the notification is dismissed, telling the service BUTTON_REMOVE.
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction(AUDIO_NOTIFY_ACTION);
        intent.putExtra(BUTTON_INDEX, BUTTON_REMOVE);
        return PendingIntent.getService(context, REQUEST_CODE_REMOVE, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static Notification.Builder initNotificationBuilder(Context context) {
        Notification.Builder builder = null;
        // Returns null when there is no NotificationManager or when channel creation throws on API
        // 26 and above, so callers must check the result.
        NotificationManager mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (mManager == null) {
            return null;
        }
        //8.0的适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 判断API level是否大于等于26
            try {
                // Low importance with sound, vibration, lights and badge off keeps updates silent;
                // calling this again with the same ID does not add a second channel.
                NotificationChannel channel = new NotificationChannel(AUDIO_NOTIFY_CHANNEL_ID, AUDIO_NOTIFY_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW); //再创建一个通知渠道
                //锁屏也可以显示
                channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                channel.setShowBadge(false);
                channel.enableVibration(false);
                channel.enableLights(false);
                channel.setSound(null, null);
                mManager.createNotificationChannel(channel);
                builder = new Notification.Builder(context, AUDIO_NOTIFY_CHANNEL_ID);
            } catch (Exception e) {
                Log.e("推送适配8.0异常*************:", e.getMessage());
            }
        } else {
            builder = new Notification.Builder(context);
            // Below API 26 there are no channels, so silence and priority are set on the builder
            // itself.
            builder.setVibrate(new long[]{0})
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setSound(null);
        }

        //防止异常
        if (builder == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setGroupSummary(false)
                    .setGroup("audioGroup");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);//锁屏显示
        }

        //图标,7.0以下和以上都适用
        builder.setSmallIcon(R.drawable.tz_icon);
        //防震动
        builder.setOnlyAlertOnce(true);

        //点击intent,删除Intent
        builder.setContentIntent(getJumpPendingIntent(context));
        // Tapping and dismissing both go to the service as BUTTON_JUMP and BUTTON_REMOVE, so it
        // handles both.
        builder.setDeleteIntent(getDeletePendingIntent(context));
        return builder;
    }

    public static Notification initNotification(Context context, Notification.Builder builder) {
        try {
            // Marks the notification ongoing, builds and posts it; returns null only when
            // ArrayIndexOutOfBoundsException is thrown, while other exceptions reach the caller.
            builder.setOngoing(true);
            NotificationManager mManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
            Notification notification = builder.build();
            mManager.notify(AUDIO_NOTIFY_ID, notification);
            return notification;
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    public static void setBigRemoteViews(Notification notification, RemoteViews remoteViewsBig) {
        // Builders below API 24 lack setCustomBigContentView, so the big layout is attached to the
        // built notification here; from 24 on setDefaultRemoteViews has already set it and this
        // does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            notification.bigContentView = remoteViewsBig;
        }
    }

    public static void cancelNotification(Context context) {
        // A null context or manager does nothing; otherwise the notification under AUDIO_NOTIFY_ID
        // is removed.
        if (context == null) {
            return;
        }
        NotificationManager mManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        if (mManager != null) {
            mManager.cancel(AUDIO_NOTIFY_ID);
        }
    }

    public static void updateNotification(Context context, Notification notification, AudioPlayInfo info, RemoteViews remoteViews, RemoteViews remoteViewsBig) {
        // Rewrites the title in both layouts, then republishes notification so the change shows.
        updateRemoteViews(info, remoteViews);
        updateRemoteViews(info, remoteViewsBig);
        notifyNotification(context, notification);
    }


    public static void updateActionNotification(Notification notification, AudioPlayInfo info, Notification.Builder builder) {
        // Only sets the title on the builder; nothing is posted, so a later build and notify is
        // needed for it to appear.
        if (builder != null && notification != null && info != null) {
            builder.setContentTitle(info.getTitle());
        }
    }

    public static void updateNotificationBitmap(Context context, Notification notification, Bitmap bitmap
            , RemoteViews remoteViews, RemoteViews remoteViewsBig) {
        // A null or recycled bitmap returns without posting, since a recycled bitmap cannot be
        // drawn.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (remoteViews != null) {
            remoteViews.setImageViewBitmap(R.id.icon, bitmap);
        }
        if (remoteViewsBig != null) {
            remoteViewsBig.setImageViewBitmap(R.id.icon, bitmap);
        }
        notifyNotification(context, notification);
    }

    public static void updateActionNotificationBitmap(Context context, Notification notification, Bitmap bitmap, Notification.Builder builder) {
        // Unlike the other updates this posts builder.build(), not notification; with a recycled
        // bitmap the large icon is left unchanged but the rebuilt notification is still posted.
        if (bitmap == null || builder == null || notification == null) {
            return;
        }
        if (!bitmap.isRecycled()) {
            builder.setLargeIcon(bitmap);
        }

        notifyNotification(context, builder.build());
    }

    public static void updateNotificationPlayState(Context context, Notification notification, boolean isPlay, RemoteViews remoteViewsSmall, RemoteViews remoteViewsBig) {
        if (remoteViewsSmall != null) {
            // Stop icon while playing, play icon while paused, in each non-null layout, then
            // republished.
            int playRes = isPlay ? R.drawable.notify_stop : R.drawable.notify_play;
            remoteViewsSmall.setImageViewResource(R.id.btnPlay, playRes);
        }
        if (remoteViewsBig != null) {
            int playRes = isPlay ? R.drawable.notify_stop : R.drawable.notify_play;
            remoteViewsBig.setImageViewResource(R.id.btnPlay, playRes);
        }
        notifyNotification(context, notification);
    }


    public static Notification updateActionNotificationPlayState(Context context, Notification notification, boolean isPlay, Notification.Builder builder) {
        // Returns the input unchanged when builder or notification is null; otherwise returns the
        // rebuilt notification that was just posted.
        if (builder == null || notification == null) {
            return notification;
        }
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.setAction(AUDIO_NOTIFY_ACTION);
        intent.putExtra(BUTTON_INDEX, BUTTON_PLAY);
        final PendingIntent playIconPendingIntent2 = PendingIntent.getService(context, REQUEST_CODE_PLAY, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final Notification.Action playIconAction2 = new Notification.Action.Builder(isPlay ? R.drawable.detail_stop_ : R.drawable.detail_play_, "", playIconPendingIntent2).build();
        Bundle bundle = builder.getExtras();//Returns any additional app-specific extras for this notification.

        //把原来的playAction设置了
        bundle.putParcelable(ACTION_KEY_BUTTON_PLAY, playIconAction2);
        // Restores the five actions in the order setXiaoMiContent added them, so compact indices 1
        // to 3 still map to previous, play and next; it relies on setXiaoMiContent having stored
        // the other four on this builder.
        builder.setActions(getActionExtra(builder, ACTION_KEY_BUTTON_LESS)
                , getActionExtra(builder, ACTION_KEY_BUTTON_PREVIOUS)
                , playIconAction2
                , getActionExtra(builder, ACTION_KEY_BUTTON_NEXT)
                , getActionExtra(builder, ACTION_KEY_BUTTON_ADD));
        notification = builder.build();
        notifyNotification(context, notification);
        return notification;
    }

    public static void notifyNotification(Context context, Notification notification) {
        // Posts or replaces the notification under AUDIO_NOTIFY_ID; errors never reach the caller.
        try {
            NotificationManager mManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
            System.gc();
            mManager.notify(AUDIO_NOTIFY_ID, notification);
        } catch (OutOfMemoryError eOOM) {
            System.gc();
            FirebaseAnalytics mFirebaseAnalytics;
            // Obtain the FirebaseAnalytics instance.
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            final Bundle bundle = new Bundle();
            bundle.putString("value", "notifyNotification_trycatchoom");
            mFirebaseAnalytics.logEvent("notifyNotification_trycatchoom", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static RemoteViews[] setDefaultRemoteViews(Context context, final Notification.Builder builder, AudioPlayInfo info) {
        // Returns {small, big}; callers keep both for the update methods, which edit these objects
        // and then repost.
        final RemoteViews remoteViewsSmall = initRemoteViews(context, info, false);
        final RemoteViews remoteViewsBig = initRemoteViews(context, info, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setCustomContentView(remoteViewsSmall);
            builder.setCustomBigContentView(remoteViewsBig);
        } else {
            builder.setContent(remoteViewsSmall);
        }
        return new RemoteViews[]{remoteViewsSmall, remoteViewsBig};
    }

    public static void jumpActivity(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // NEW_TASK is required to start an activity from a non-activity context such as the
        // service; a null intent does nothing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isLaunchedActivity(Context context, ComponentName component) {
        // True only when some running task has component as its base activity; a null component
        // gives false.
        if (component != null) {
            List<ActivityManager.RunningTaskInfo> taskInfoList = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(Integer.MAX_VALUE);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(component)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static void showMessageWithCheckNet(Context context, String msg) {
        // When offline the network failure toast shows whatever msg is; when online an empty msg
        // shows nothing.
        if (!NetworkUtil.isConnected(context)) {
            AlertUtil.showFailedToast(context, "下载失败，请检查网络");
            return;
        } else if (TextUtils.isEmpty(msg)) {
            return;
        }
        AlertUtil.showDeftToast(context, msg);
    }

    public static Notification updateActionNotificationPlayPreviousOrNext(Context context, Notification notification, boolean cur2, boolean next, Notification.Builder builder) {
        // Returns notification unchanged; no button state is altered.
        return notification;
    }
}
