/*
 * Maps the login answer. Its data holds the session values, including hashKey, which later
 * web-service calls send back as hash_key.
 */
package app.georadius.greenvalleygps.dao_class;

/** The login answer; forgot-password answers with its result and message alone. */
public class Login extends ApiAnswer<Login.Data> {
    public static class Data {
        /**
         * All fields are strings as the server sent them; Gson leaves any field missing from the
         * JSON as null.
         */
        private String hashKey, userId, userName, mapDefaultPosition, phone, email, groupId, userTypeId;

        public String getHashKey() { return hashKey; }

        public String getUserId() { return userId; }

        public String getUserName() { return userName; }

        public String getMapDefaultPosition() { return mapDefaultPosition; }

        public String getPhone() { return phone; }

        public String getEmail() { return email; }

        public String getGroupId() { return groupId; }

        public String getUserTypeId() { return userTypeId; }
    }
}
