/*
 * Fetches a URL with a blocking GET and returns the whole response body as one UTF-8 string, or
 * throws.
 */
package com.GarteLio;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CustomHttpClient {

    /**
     * 30 000 ms, used for both the connect and the read timeout.
     */
    private static final int HTTP_TIMEOUT = 30 * 1000;

    public static String executeHttpGet(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(HTTP_TIMEOUT);
        connection.setReadTimeout(HTTP_TIMEOUT);
        try {
            // A failed connect, a timeout or an error status makes this throw; the exception
            // reaches the caller after the finally block runs.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 only at the end of the stream; each chunk of up to 4096 bytes is
            // appended as it arrives.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // Runs on success and on every failure inside the try.
            connection.disconnect();
        }
    }
}
