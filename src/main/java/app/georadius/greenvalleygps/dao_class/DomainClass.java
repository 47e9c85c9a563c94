/*
 * Maps the control panel's answer, reading only data.domainUrl; result and message are not kept.
 */
package app.georadius.greenvalleygps.dao_class;

public class DomainClass {
    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private String domainUrl;

        public String getDomainUrl() { return domainUrl; }
    }
}
