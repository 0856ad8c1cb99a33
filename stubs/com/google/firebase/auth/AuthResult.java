// Stand-in for Firebase Auth's sign-in result type; the sign-in stand-in never makes one.
package com.google.firebase.auth;

public interface AuthResult {
}
