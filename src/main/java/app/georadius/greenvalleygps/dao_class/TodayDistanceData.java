package app.georadius.greenvalleygps.dao_class;

import java.util.List;

public class TodayDistanceData {
    private int result;
    private String message;
    private List<TodayDistanceDatum> data;

    public int getResult() { return result; }

    public String getMessage() { return message; }

    public List<TodayDistanceDatum> getData() { return data; }
}
