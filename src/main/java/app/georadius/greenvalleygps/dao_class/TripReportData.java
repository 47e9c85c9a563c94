/*
 * Maps the trip report answer, whose data is a list of trips.
 */
package app.georadius.greenvalleygps.dao_class;

import java.util.List;

public class TripReportData extends ApiAnswer<List<TripDatumList>> {
}
