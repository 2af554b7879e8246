/*
 * Stand-in for the afinal library's HTTP client, which no registry serves: get() does a real HTTP
 * GET on a background thread and calls back on the main thread with the body as a UTF-8 String,
 * or with the failure.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class FinalHttp {

	public void get(final String url, final AjaxCallBack<? super String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			int status = 0;
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				status = connection.getResponseCode();
				if (status >= 400) {
					throw new IOException("HTTP " + status + " for " + url);
				}
				try (InputStream in = connection.getInputStream()) {
					String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					main.post(() -> callBack.onSuccess(body));
				}
			} catch (IOException e) {
				int errorNo = status;
				main.post(() -> callBack.onFailure(e, errorNo, e.getMessage()));
			}
		}).start();
	}
}
