/*
 * One trip of a vehicle: start and end time and place, plus distance, all strings that
 * TripDataAdapter shows as received.
 */
package app.georadius.greenvalleygps.dao_class;

public class TripDatumList {
    private String startTime, endTime, startPlace, endPlace, distance;

    public String getStartTime() { return startTime; }

    public String getEndTime() { return endTime; }

    public String getStartPlace() { return startPlace; }

    public String getEndPlace() { return endPlace; }

    /** Kilometres. */
    public String getDistance() { return distance; }
}
