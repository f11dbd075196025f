// Stand-in for the Firebase Realtime Database client (not served by any registry reached here):
// the in-memory tree never fails, so nothing makes one of these.
package com.google.firebase.database;

public class DatabaseError {
}
