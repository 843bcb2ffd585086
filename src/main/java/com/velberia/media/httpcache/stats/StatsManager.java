/*
 * Acts as the process-wide entry point for stats. A lazily created singleton owns a two-thread
 * pool, runs the SDK info report once on start, and forwards JSON reports to the stats logger,
 * tagged with a key derived from the version string. The report methods use the key that start
 * sets, so before start they log with a null key.
 */
package com.velberia.media.httpcache.stats;

import android.content.Context;
import android.os.Handler;

import com.velberia.media.httpcache.stats.logging.StatsLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class StatsManager {

	private static StatsManager instance;
	private Context context;
	private ExecutorService executor;
	private String sdkKey;
	private boolean started;

	private StatsManager() {
		executor = Executors.newFixedThreadPool(2);
		started = false;
	}

	/**
	 * Creation happens under a class lock, so concurrent first calls share one instance.
	 */
	public static StatsManager getInstance() {
		synchronized (StatsManager.class) {
			if (instance == null) {
				instance = new StatsManager();
			}
			return instance;
		}
	}

	/**
	 * Joins the dotted version parts after the prefix, e.g. "1.3.0" gives
	 * ksyhttpcache_android_130; null gives null.
	 */
	private String toSdkKey(String version){
		if(version == null){
			return null;
		}

		StringBuffer sdkKey = new StringBuffer();
		sdkKey.append("ksyhttpcache_android_");
		String[] strs = version.split("\\.");
		for(int i = 0; i < strs.length; i++){
			sdkKey.append(strs[i]);
		}
		return sdkKey.toString();
	}

	public void start(final Context context, final Handler handler, String version) {
		// Later calls only force an upload; the context and key from the first call are kept, and
		// the new handler and version are ignored.
		if (started) {
			StatsLogger.getInstance().forceUpload();
			return;
		}
		this.context = context;
		this.sdkKey = toSdkKey(version);
		// started is set once the report is submitted, not when it finishes, so a second start can
		// force an upload before the first report has configured the logger.
		executor.execute(new SdkInfoReporter(handler, this.context));
		started = true;
	}

	public void dispatch(final Handler handler) {
		if(executor != null)
		{
			executor.execute(new DispatchTask(handler));
		}
	}

	/**
	 * Null input is ignored, and logger exceptions are printed rather than thrown, so a logging
	 * failure does not reach the caller.
	 */
	public void reportString(String jsonStr){
		if(jsonStr != null){
			try {
				StatsLogger.getInstance().log(jsonStr, sdkKey);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	public void reportJson(JSONObject json){
		if(json != null){
			try {
				StatsLogger.getInstance().log(json.toString(), sdkKey);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	public void reportJsonFlagged(JSONObject json, boolean append){
		if(json != null){
			try {
				StatsLogger.getInstance().logFlagged(json.toString(), sdkKey, append);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
}
