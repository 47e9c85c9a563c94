package app.georadius.greenvalleygps.dao_class;

import java.util.List;

public class CameraReportData {
    private int result;
    private String message;
    private Data data;

    public int getResult() { return result; }

    public String getMessage() { return message; }

    public Data getData() { return data; }

    public static class Data {
        private List<DevicepictureDatum> devicepictureData;

        public List<DevicepictureDatum> getDevicepictureData() { return devicepictureData; }
    }
}
