/*
 * Declares an empty class with no fields or methods.
 */
package app.georadius.greenvalleygps.dao_class;

public class AlertData {
}
