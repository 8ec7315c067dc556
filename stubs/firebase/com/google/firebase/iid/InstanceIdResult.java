// Stand-in for Firebase Instance ID: own replacement written from the app's callers; only the members
// the app calls.
package com.google.firebase.iid;

public final class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
