package com.galvilin.india;

import android.app.Activity;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends one HTTP request on a background thread and hands the answer to the listener on the UI
 * thread: any HTTP answer, whatever its status, goes to onResponse, and a request that gets no
 * answer goes to onErrorResponse. Where the system property "requestnetwork.base" is set, it
 * replaces the scheme and host of every address, so that a run or test asks this machine.
 */
public class RequestNetwork {
	
	private Activity activity;
	
	public RequestNetwork(Activity _activity) {
		activity = _activity;
	}
	
	public void startRequestNetwork(final String _method, final String _url, final String _tag, final RequestListener _requestListener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String _base = System.getProperty("requestnetwork.base", "");
					HttpURLConnection _connection = (HttpURLConnection) new URL(_base.isEmpty() ? _url : _base.concat(new URL(_url).getFile())).openConnection();
					_connection.setRequestMethod(_method);
					_connection.setConnectTimeout(15000);
					_connection.setReadTimeout(15000);
					final int _code = _connection.getResponseCode();
					InputStream _in = _code < 400 ? _connection.getInputStream() : _connection.getErrorStream();
					ByteArrayOutputStream _out = new ByteArrayOutputStream();
					byte[] _buffer = new byte[8192];
					for (int _n; _in != null && (_n = _in.read(_buffer)) != -1; ) {
						_out.write(_buffer, 0, _n);
					}
					final String _response = _out.toString("UTF-8");
					final HashMap<String, Object> _headers = new HashMap<>();
					for (Map.Entry<String, List<String>> _header : _connection.getHeaderFields().entrySet()) {
						if (_header.getKey() != null) {
							_headers.put(_header.getKey(), TextUtils.join(",", _header.getValue()));
						}
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_requestListener.onResponse(_tag, _response, _headers);
						}
					});
				}
				catch (final IOException _e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							_requestListener.onErrorResponse(_tag, _e.getMessage());
						}
					});
				}
			}
		}).start();
	}
	
	public interface RequestListener {
		void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders);
		void onErrorResponse(String _tag, String _message);
	}
}
