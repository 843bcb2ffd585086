/*
 * Holds helpers for sending stats to a log server: a shared charset, a response reader, and an
 * AsyncTask that issues a GET request to the configured server URL and logs the reply. The
 * constructor and flush have empty bodies.
 */
package com.velberia.media.httpcache.stats;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class StatsSender {

	/**
	 * Public and mutable: readIt decodes responses with whatever value this field holds at the
	 * time of the call.
	 */
	public static String charset;
	static {
		charset = "UTF-8";
	}

	public StatsSender(Context context) {

	}

	public synchronized void flush() {

	}

	/**
	 * Concatenates all lines with their line breaks dropped, so a multi-line reply comes back as
	 * one string.
	 */
	private String readIt(InputStream stream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset));
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			sb.append(line);
		}
		return sb.toString();
	}

	/** Sends a GET request to the log server. */
	private class SendTask extends AsyncTask<String, Void, Void>
	{
        /**
         * The params are ignored, because the URL always comes from OptionsUtils.logServer;
         * connect and read each time out after 5 seconds (5 * 1000 ms).
         */
        @Override
        protected Void doInBackground(String... params) {
            HttpURLConnection connection = null;
            try {
				URL url = new URL(OptionsUtils.logServer);
				connection = (HttpURLConnection) url.openConnection();
				connection.setRequestMethod("GET");
				connection.setConnectTimeout(5 * 1000);
				connection.setReadTimeout(5 * 1000);

                int code = connection.getResponseCode();
                Log.d("KSYCounter", "responseCode="+code);
				// Only a 200 response has its body read and logged; any other code logs a failure.
				if (code == 200) {
					InputStream in = connection.getInputStream();
					Log.d("KSYCounter", "response:" + readIt(in));
				}else{

					Log.e("KSYCounter", "send counter to server failed!");
				}
			} catch (MalformedURLException e) {
                Log.e("KSYCounter", "Send counter failed");
                e.printStackTrace();
			} catch (ProtocolException e) {
				Log.e("KSYCounter", "Send counter failed");
				e.printStackTrace();
			} catch (IOException e) {
				Log.e("KSYCounter", "Send counter failed");
				e.printStackTrace();
			} finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }
    }
}
