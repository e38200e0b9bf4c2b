// Stands in for Play services' Status (nothing reads it).
package com.google.android.gms.common.api;

public class Status {
    public Status(int code, String message, Object pendingIntent, Object connectionResult) {
    }
}
