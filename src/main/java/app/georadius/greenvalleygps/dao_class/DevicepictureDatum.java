/*
 * One camera picture: its URL, which CameraAdapter downloads, and its date and time as strings.
 */
package app.georadius.greenvalleygps.dao_class;

public class DevicepictureDatum {
    private String picture, date, time;

    public String getPicture() { return picture; }

    public String getDate() { return date; }

    public String getTime() { return time; }
}
