/*
 * Holds the add-maintenance answer: the result code and the server's message, with no data part.
 */
package app.georadius.greenvalleygps.dao_class;

public class AddMaintenance {
    private int result;
    private String message;

    public int getResult() { return result; }

    public String getMessage() { return message; }
}
