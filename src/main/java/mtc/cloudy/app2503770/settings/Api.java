/*
 * Runs each request on its own new thread with HttpURLConnection, against K.BASE_URL plus the
 * path. It writes a UTF-8 JSON body for posts and reads the body of a 200 answer. After a 200,
 * another status or an IOException, the callback runs once on the main thread, getting null in the
 * last two cases.
 */
package mtc.cloudy.app2503770.settings;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the server at K.BASE_URL off the UI thread and hands the answer back on it.
 */
public class Api {

    public interface Callback {
        /**
         * Gets the body of a 200 answer, or null when the call failed.
         */
        void onResponse(String body);
    }

    public static void get(String path, Callback callback) {
        call("GET", path, null, callback);
    }

    public static void post(String path, String json, Callback callback) {
        call("POST", path, json, callback);
    }

    private static void call(final String method, final String path, final String json, final Callback callback) {
        new Thread(() -> {
            String body = null;
            try {
                // The path is appended as is, so callers pass any query already built in, such as
                // "category?page=1".
                HttpURLConnection connection = (HttpURLConnection) new URL(K.BASE_URL + path).openConnection();
                connection.setRequestMethod(method);
                // Only post passes json, so a get never opens the output stream.
                if (json != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(json.getBytes("UTF-8"));
                    }
                }
                // Any other status leaves body null, so a callback cannot tell an error status
                // from a network failure.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            bytes.write(buffer, 0, n);
                        }
                    }
                    body = bytes.toString("UTF-8");
                }
                connection.disconnect();
            } catch (IOException e) {
                Log.w("Api", method + " " + path + ": " + e);
            }
            final String answer = body;
            // Posted to the main looper so callbacks may touch views and show toasts.
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(answer));
        }).start();
    }
}
