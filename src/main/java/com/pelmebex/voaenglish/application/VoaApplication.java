package com.pelmebex.voaenglish.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.liulishuo.filedownloader.FileDownloader;
import com.pelmebex.common.OnBackgroundEvent;
import com.pelmebex.common.OnForegroundEvent;
import com.pelmebex.common.utils.AppUtil;
import com.pelmebex.common.utils.SharedPreferencesHelper;
import com.pelmebex.voaenglish.BuildConfig;
import com.pelmebex.voaenglish.ProjectParameters;
import com.pelmebex.voaenglish.R;
import com.valtalia.net.ApiRequest;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import cn.leancloud.core.AVOSCloud;
import cn.leancloud.core.AppConfiguration;

/**
 * The app's Application. It hands the app context, the channel, the WeChat key and the main-screen
 * navigation (VoaMainCompose) to the lower layers, and starts Firebase, which the crash reports in
 * the catch blocks need. The other SDKs (init) start only once the user has agreed to the privacy
 * terms: at once on later starts, through reinit() from the first-launch screen on the first.
 * It also tells the app when it goes to the background or comes back (OnBackgroundEvent,
 * OnForegroundEvent).
 */
public class VoaApplication extends Application implements VoaApplicationInit {

    /**
     * Null until onCreate runs; set before anything else reads it.
     */
    public static Context appContext;

    /** Run-time override of the leancloud_server_url setting (tests and the start command set it). */
    public static String leanCloudServerUrl = null;

    private int startedActivities = 0;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These are set before Firebase and before any activity starts, because the lower layers
        // read them: list views need mainCompose, and Util needs the WeChat key.
        appContext = this;
        AppUtil.setAppContext(this);
        ApiRequest.setAppContext(this);
        ProjectParameters.INSTANCE.setAppContext(this);
        ProjectParameters.INSTANCE.setCHANNEL_NAME(BuildConfig.CHANNEL_NAME);
        ProjectParameters.INSTANCE.setAPP_WECHAT_KEY(BuildConfig.APP_WECHAT_KEY);
        ProjectParameters.INSTANCE.setMainCompose(new VoaMainCompose());
        // Firebase reads its options (google_app_id, google_api_key, project_id) from the app's
        // string resources; the components come from the ComponentDiscoveryService entries of the
        // manifest.
        FirebaseApp.initializeApp(this);
        // Registered in onCreate so that the first activity's start is counted.
        registerActivityLifecycleCallbacks(new ForegroundCallbacks());
        // "isFirst" is stored once the user has agreed on the first-launch screen.
        if (SharedPreferencesHelper.getInstance(this).getBoolValue("isFirst")) {
            init();
        }
    }

    /**
     * Called after the user agrees to the privacy terms on the first launch.
     */
    public void reinit() {
        init();
    }

    /**
     * The SDK set-up that waits for the user's consent: the file downloader and LeanCloud (user
     * accounts), whose server is the app setting leancloud_server_url (or leanCloudServerUrl).
     */
    @Override
    public void init() {
        FileDownloader.setup(this);
        // Example: dir is <filesDir>/leancloud/, giving <filesDir>/leancloud/data/ and the others
        // below it, while the file cache goes to <cacheDir>/leancloud/file/.
        String dir = getFilesDir().getAbsolutePath() + File.separator + "leancloud" + File.separator;
        AppConfiguration.configCacheSettings(dir + "data/", getCacheDir().getAbsolutePath() + "/leancloud/file/",
                dir + "command/", dir + "stats/", dir + "PaasKeyValueCache", dir + "persistFiles/",
                AppConfiguration.getDefaultSetting());
        AppConfiguration.setApplicationPackageName(getPackageName());
        // leanCloudServerUrl takes effect only if it is set before init runs.
        AVOSCloud.initialize(getString(R.string.leancloud_app_id), getString(R.string.leancloud_app_key),
                leanCloudServerUrl != null ? leanCloudServerUrl : getString(R.string.leancloud_server_url));
    }

    /**
     * Counts the started activities: the app goes to the background when the last one stops.
     */
    private class ForegroundCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // Moving between two of the app's activities posts nothing, because the next one
            // starts before the previous one stops and the count never reaches zero.
            startedActivities++;
            if (startedActivities == 1) {
                EventBus.getDefault().post(new OnForegroundEvent());
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            if (startedActivities == 0) {
                EventBus.getDefault().post(new OnBackgroundEvent());
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
