/*
 * One vehicle's distance row; the registration number and the distance are both kept as strings.
 */
package app.georadius.greenvalleygps.dao_class;

public class TodayDistanceDatum {
    private String registrationNo, distance;

    public String getRegistrationNo() { return registrationNo; }

    /** Kilometres. */
    public String getDistance() { return distance; }
}
