package com.fz.awztoyssurprises.Server;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GET used by the server tasks.
 */
class HttpHandler {

    /**
     * Returns the reply with every line ended by a newline, or null when the request fails.
     */
    public String makeServiceCall(String reqUrl) {
        try {
            // A blocking call: on the main thread Android throws, and this then returns null like
            // any other failure.
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            // A status of 400 or above makes getInputStream throw, so error replies also come back
            // as null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so one is added back; an empty body gives "", not
                // null.
                response.append(line).append('\n');
            }
            reader.close();
            return response.toString();
        } catch (Exception e) {
            Log.e("HttpHandler", "request failed: " + reqUrl, e);
            return null;
        }
    }
}
