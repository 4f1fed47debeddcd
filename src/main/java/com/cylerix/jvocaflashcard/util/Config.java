package com.cylerix.jvocaflashcard.util;

import android.content.Context;

import com.cylerix.jvocaflashcard.config.Endpoint;

/**
 * The server in use, one of Endpoint's. Each can be pointed elsewhere at run time with the system
 * properties "endpoint.other" and "endpoint.vn".
 */
public class Config {
    /**
     * Shared by the whole process; every caller sees a switch at once.
     */
    private static String endpoint = Endpoint.OTHER;

    public static String getImageUrl(Context context, String name) {
        String key = endpoint.equals(Endpoint.OTHER) ? "endpoint.other" : "endpoint.vn";
        // An unset property falls back to the endpoint itself: name "a.png" gives endpoint +
        // "/images/a.png".
        return System.getProperty(key, endpoint) + "/images/" + name;
    }

    public static void switchEndpoint() {
        // Any value other than OTHER becomes OTHER, so two calls return to OTHER.
        endpoint = endpoint.equals(Endpoint.OTHER) ? Endpoint.VN : Endpoint.OTHER;
    }
}
