/*
 * API answer whose data is a list of Datum entries; it adds nothing to ApiAnswer.
 */
package app.georadius.greenvalleygps.dao_class.model;

import app.georadius.greenvalleygps.dao_class.ApiAnswer;

import java.util.List;

public class SearchMaintenanceModel extends ApiAnswer<List<Datum>> {
}
