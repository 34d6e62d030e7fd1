package app.card;

/**
 * What the station locator card's map side asks of the card: show the loading state and load the
 * nearest station.
 */
public interface RalveTorCallback {

    void showLoading();

    void loadNearestStation();
}
