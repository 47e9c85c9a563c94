package app.georadius.greenvalleygps.dao_class;

import java.util.List;

public class TripReportData {
    private int result;
    private String message;
    private List<TripDatumList> data;

    public int getResult() { return result; }

    public String getMessage() { return message; }

    public List<TripDatumList> getData() { return data; }
}
