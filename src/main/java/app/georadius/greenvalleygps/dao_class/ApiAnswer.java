package app.georadius.greenvalleygps.dao_class;

/** What the web service answers: result 0 for success, the server's message, and the data asked for. */
public class ApiAnswer<D> {
    private int result;
    private String message;
    private D data;

    public int getResult() { return result; }

    public String getMessage() { return message; }

    public D getData() { return data; }
}
