package config;

/** Where the app's back end lives; OneClickLoginActivity rewrites it at run time. */
public class ApiConfig {
    public static String baseUrl = "http://api.backend.example/";
}
