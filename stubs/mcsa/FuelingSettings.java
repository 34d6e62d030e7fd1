// Stand-in for the MCSA wallet SDK's fueling settings: no fueling mode is set (0), and the site is not kept without the wallet service.
package mcsa;

public final class FuelingSettings {

    public static int mode;

    public static void setSiteId(String siteId) {
    }
}
