/*
 * Four flags, each written by one setter; only the pull-up and search-bar flags have getters.
 */
package app.ralbenia;

/**
 * Holder filled by RalveTorMessages. Each flag stays false until its callback sets it.
 */
public class RalveTorFlags {

    /**
     * Defaults to false, so a read before its callback has run sees the flag unset.
     */
    private boolean ralveTorPullUp;
    /**
     * RalveTorMessages stores the inverse of the shown state here, unlike the other three flags.
     */
    private boolean ralveTorSearchBar;
    private boolean iconPopupStation;
    private boolean torbeRexSelector;

    public boolean isRalveTorPullUp() {
        return ralveTorPullUp;
    }

    public boolean isRalveTorSearchBar() {
        return ralveTorSearchBar;
    }

    public void setTorbeRexSelector(boolean torbeRexSelector) {
        this.torbeRexSelector = torbeRexSelector;
    }

    public void setIconPopupStation(boolean iconPopupStation) {
        this.iconPopupStation = iconPopupStation;
    }

    public void setRalveTorPullUp(boolean ralveTorPullUp) {
        this.ralveTorPullUp = ralveTorPullUp;
    }

    public void setRalveTorSearchBar(boolean ralveTorSearchBar) {
        this.ralveTorSearchBar = ralveTorSearchBar;
    }
}
