package app.georadius.greenvalleygps.dao_class;

/** A vehicle, or one position of it. selectVehicle is the screen's own tick, not sent by the server. */
public class ReturnJson {
    private String deviceId, registrationNo, latitude, longitude, carStatus, voiceNo, deviceSerial, deviceTag;
    private boolean selectVehicle;

    public String getDeviceId() { return deviceId; }

    public String getRegistrationNo() { return registrationNo; }

    public String getLatitude() { return latitude; }

    public String getLongitude() { return longitude; }

    public String getCarStatus() { return carStatus; }

    public String getVoiceNo() { return voiceNo; }

    public String getDeviceSerial() { return deviceSerial; }

    public String getDeviceTag() { return deviceTag; }

    public boolean getSelectVehicle() { return selectVehicle; }

    public void setSelectVehicle(boolean selectVehicle) { this.selectVehicle = selectVehicle; }
}
