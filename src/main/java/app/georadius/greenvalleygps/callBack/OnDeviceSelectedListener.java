/*
 * Callbacks for device lists; VehicleSearchAdapter calls selectRenewLicenseDevice when a row is
 * tapped.
 */
package app.georadius.greenvalleygps.callBack;

public interface OnDeviceSelectedListener {

    void selectDevicesStatus(int devicesStatus, boolean check);

    void selectRenewLicenseDevice(int position, String deviceId, String vehicleRegistrationNumber);
}
