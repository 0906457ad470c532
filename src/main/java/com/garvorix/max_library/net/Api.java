/*
 * Holds the three base URLs the network layer builds request addresses from. They are exposed both
 * as static constants and through getters on one shared Companion instance.
 */
package com.garvorix.max_library.net;

public final class Api {
    public static final Companion Companion;
    public static final String API_BASE_URL = "https://api.example/";
    public static final String API_BASE_URL_2 = "https://ocr.example/";
    public static final String API_BASE_URL_TEMP = "https://static.example/";

    public static final class Companion {
        public Companion() {
        }

        public final String getAPI_BASE_URL() {
            return API_BASE_URL;
        }

        public final String getAPI_BASE_URL_2() {
            return API_BASE_URL_2;
        }

        public final String getAPI_BASE_URL_TEMP() {
            return API_BASE_URL_TEMP;
        }
    }

    static {
        // Created once when the class loads, so Api.Companion is non-null before any getter is
        // called.
        Companion = new Companion();
    }
}
