/*
 * Maps the distance answer, whose data is a plain list of rows, one per vehicle.
 */
package app.georadius.greenvalleygps.dao_class;

import java.util.List;

public class TodayDistanceData extends ApiAnswer<List<TodayDistanceDatum>> {
}
