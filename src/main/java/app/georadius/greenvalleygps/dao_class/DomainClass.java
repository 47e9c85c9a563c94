package app.georadius.greenvalleygps.dao_class;

public class DomainClass {
    private int result;
    private String message;
    private Data data;

    public int getResult() { return result; }

    public String getMessage() { return message; }

    public Data getData() { return data; }

    public static class Data {
        private String domainUrl;

        public String getDomainUrl() { return domainUrl; }
    }
}
