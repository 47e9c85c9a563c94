/*
 * Maps the camera report answer; its data object holds the devicepictureData list that
 * CameraAdapter shows.
 */
package app.georadius.greenvalleygps.dao_class;

import java.util.List;

public class CameraReportData extends ApiAnswer<CameraReportData.Data> {
    public static class Data {
        private List<DevicepictureDatum> devicepictureData;

        public List<DevicepictureDatum> getDevicepictureData() { return devicepictureData; }
    }
}
