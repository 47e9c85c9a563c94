/* Stand-in for Firebase Cloud Messaging, which cannot be reached here: the token is made on this machine. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static final FirebaseApp instance = new FirebaseApp();

    public static FirebaseApp initializeApp(Context context) {
        return instance;
    }
}
