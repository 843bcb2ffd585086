/*
 * Supplies device identity values to stats reports: the ID lookup returns the fixed text N/A and
 * the serial lookup returns null.
 */
package com.velberia.media.httpcache.stats;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceInfo {
	
	public static String getDeviceId(Context context){
		return "N/A";
	}
	
	public static String getDeviceSerial(Context context){
		return null;
	}
	
	/**
	 * Returns false for a null context, otherwise true only when the calling process or this app
	 * holds the named permission.
	 */
	private static boolean hasPermission(Context context, String permission) {
		if(context == null)
			return false;
		int res = context.checkCallingOrSelfPermission(permission);
    	return res == PackageManager.PERMISSION_GRANTED;
	}

}
