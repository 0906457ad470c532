package util;

/**
 * Build and server switches. The sign-in screen offers the server switch only in a debug build.
 */
public class AppConfig {
    public static boolean debug = false;
    private static boolean testServer = false;

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isTestServer() {
        return testServer;
    }

    public static void setTestServer(boolean test) {
        testServer = test;
    }
}
