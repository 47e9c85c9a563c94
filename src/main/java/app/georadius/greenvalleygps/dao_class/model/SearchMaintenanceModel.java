package app.georadius.greenvalleygps.dao_class.model;

import java.util.List;

public class SearchMaintenanceModel {
    private int result;
    private String message;
    private List<Datum> data;

    public int getResult() { return result; }

    public String getMessage() { return message; }

    public List<Datum> getData() { return data; }
}
