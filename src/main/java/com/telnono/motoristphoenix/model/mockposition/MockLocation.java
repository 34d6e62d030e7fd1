/*
 * Mutable bean for a titled coordinate pair with an int id and a selected flag. Every field has a
 * plain getter and setter with no checks. Latitude and longitude accept any double, id defaults to
 * 0, and nothing here keeps only one location selected at a time.
 */
package com.telnono.motoristphoenix.model.mockposition;

/**
 * A test position chosen in the debug settings, used by the location suppliers in place of the
 * device position.
 */
public class MockLocation {

    private int id;
    private String title;
    private double latitude;
    private double longitude;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
