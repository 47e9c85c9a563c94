package app.georadius.greenvalleygps.callBack;

public interface OnSelectVehicleListener {

    /** position is the vehicle's index in the screen's full list, also while the rows are filtered. */
    void onSelectVehicle(int position, boolean onCheck);

    void onSelectAlertType(int position, boolean onCheck);
}
