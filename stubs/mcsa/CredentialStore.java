// Stand-in for the MCSA wallet SDK's credential store: holds the login state in memory; no credentials exist without the wallet service.
package mcsa;

public final class CredentialStore {

    private static boolean loggedIn;
    private static boolean subscribed;
    private static String pinStatus = "";
    private static int passwordRetryCount = -1;
    private static int pinRetryCount = -1;

    public static boolean isLoggedIn() { return loggedIn; }
    public static void setLoggedIn(boolean value) { loggedIn = value; }
    public static boolean isSubscribed() { return subscribed; }
    public static void setSubscribed(boolean value) { subscribed = value; }
    public static String getPinStatus() { return pinStatus; }
    public static void setPinStatus(String value) { pinStatus = value; }
    public static int getPasswordRetryCount() { return passwordRetryCount; }
    public static void setPasswordRetryCount(int value) { passwordRetryCount = value; }
    public static int getPinRetryCount() { return pinRetryCount; }
    public static void setPinRetryCount(int value) { pinRetryCount = value; }
    public static String getCountryCode() { return null; }
    public static String getCredentials() { return null; }
}
