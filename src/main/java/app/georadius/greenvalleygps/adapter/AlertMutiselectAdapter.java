/*
 * Declares an empty class with no fields or methods.
 */
package app.georadius.greenvalleygps.adapter;

public class AlertMutiselectAdapter {
}
