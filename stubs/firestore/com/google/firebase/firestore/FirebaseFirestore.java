// Stand-in for com.google.firebase.firestore.FirebaseFirestore of the Firebase Firestore SDK, which no
// registry serves. Only what AutenticacionActivity.ConsultarNotificaciones calls: getInstance() and
// collection(name). The documents come from the JSON file named by the system property
// "firestore.datos" (see CollectionReference).
package com.google.firebase.firestore;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private FirebaseFirestore() {
    }

    /**
     * Needs no initialized FirebaseApp, unlike Firestore, where getInstance() then throws.
     */
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
