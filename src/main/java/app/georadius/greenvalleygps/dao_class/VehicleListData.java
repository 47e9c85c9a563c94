package app.georadius.greenvalleygps.dao_class;

import java.util.List;

public class VehicleListData {
    private int result;
    private String message;
    private Data data;

    public int getResult() { return result; }

    public String getMessage() { return message; }

    public Data getData() { return data; }

    public static class Data {
        private List<ReturnJson> returnJson;

        public List<ReturnJson> getReturnJson() { return returnJson; }
    }
}
