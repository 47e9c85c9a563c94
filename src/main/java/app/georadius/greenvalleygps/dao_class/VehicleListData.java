/*
 * Maps the vehicle list answer; its data object wraps the returnJson list of vehicles or
 * positions.
 */
package app.georadius.greenvalleygps.dao_class;

import java.util.List;

public class VehicleListData extends ApiAnswer<VehicleListData.Data> {
    public static class Data {
        private List<ReturnJson> returnJson;

        public List<ReturnJson> getReturnJson() { return returnJson; }
    }
}
