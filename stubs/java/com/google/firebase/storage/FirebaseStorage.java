/*
 * Stand-in for Firebase Storage (the content server; not served here). It serves the files under one folder, the
 * system property "firebase.storage.dir" (default stubs/storage, relative to the working directory):
 * gs://<any bucket>/<path> is the file <folder>/<path>.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage instance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReferenceFromUrl(String url) {
        if (!url.startsWith("gs://")) throw new IllegalArgumentException("The storage Uri must start with gs://: " + url);
        int slash = url.indexOf('/', "gs://".length());
        return new StorageReference(url, slash < 0 ? "" : url.substring(slash + 1));
    }

    static File folder() {
        return new File(System.getProperty("firebase.storage.dir", "stubs/storage"));
    }
}
