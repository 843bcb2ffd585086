/*
 * Builds a JSON description of the SDK, OS release, app package and device, hands it to the stats
 * logger as a signed payload, and forces an upload. The same JSON text is then posted to an
 * optional handler. It runs as a Runnable that the stats manager submits to its executor, so the
 * logger setup happens off the caller's thread.
 */
package com.velberia.media.httpcache.stats;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.velberia.media.httpcache.stats.logging.SignedPayload;
import com.velberia.media.httpcache.stats.logging.StatsLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInfoReporter implements Runnable {

	private Context context;
	private Handler handler;
	
	public SdkInfoReporter(final Handler handler, final Context context) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * Splits on a literal dot and joins the parts after a fixed prefix, e.g. "1.3.0" becomes
	 * ksyhttpcache_android_130; null input gives null.
	 */
	private String encodeVersion(String str){
		if(str == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("ksyhttpcache_android_");
		String[] strs = str.split("\\.");
		for(int i=0; i<strs.length; i++){
			sb.append(strs[i]);
		}
		return sb.toString();
	}

	@Override
	public void run() {

		JSONObject body = new JSONObject();
		try {
			body.put("sdk_type", "httpcache");
			body.put("sdk_ver", "1.3.0");
			body.put("platform", "android");
			body.put("os_ver", Build.VERSION.RELEASE);
			// A missing context or device ID is sent as UNKNOWN rather than omitted, so the report
			// always carries both keys.
			if(context != null)
			{
				body.put("pkg", context.getPackageName());
			}else{
				body.put("pkg", "UNKNOWN");
			}
			body.put("dev_model", Build.MODEL);
			String deviceId = DeviceInfo.getDeviceId(context);
			if(deviceId != null)
			{
				body.put("dev_id", deviceId);
			}else{
				body.put("dev_id", "UNKNOWN");
			}
			body.put("log_ver", StatsLogger.getInstance().getLogVersion());
			body.put("log_vn", StatsLogger.getInstance().getLogVersionNumber());

			SignedPayload payload = new SignedPayload(
					body,
                    "YOUR_ACCESS_KEY",
                    "YOUR_SECRET_KEY",
                    encodeVersion("1.3.0"));
			StatsLogger.init(context).setPayload(payload);
			StatsLogger.getInstance().setUploadInterval(2*60*1000L); // set duration to 2 mins
			StatsLogger.getInstance().forceUpload();   // force to upload
			// The handler receives the body text under message code 3006; without a handler the
			// report only goes to the logger.
			if(handler != null)
			{
				Message msg = handler.obtainMessage();
				msg.what = 3006;
				msg.obj = body.toString();
				handler.sendMessage(msg);
			}
		} catch (JSONException e) {
			// Any JSONException stops the remaining steps, so no payload is set and no message is
			// posted.
			e.printStackTrace();
		}
	}
}
