// Stand-in for the Firebase Realtime Database's type token: a subclass names the type that
// DataSnapshot.getValue returns.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
