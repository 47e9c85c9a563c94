package app.georadius.greenvalleygps.dao_class.model;

/** One maintenance reminder of one vehicle. frequency is in days, empty when none was chosen. */
public class Datum {
    private String registrationNo, activity, nextDueDate, nextDueTime, frequency;

    public String getRegistrationNo() { return registrationNo; }

    public String getActivity() { return activity; }

    public String getNextDueDate() { return nextDueDate; }

    public String getNextDueTime() { return nextDueTime; }

    public String getFrequency() { return frequency; }
}
