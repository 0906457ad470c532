package util;

/** The suffix the app's WebViews append to the user agent, so its pages know the app and the client code. */
public class UserAgentHelper {

    public static String getSuffix(int client) {
        return " ybsflz/" + client;
    }
}
