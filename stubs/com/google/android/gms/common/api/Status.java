// Stands in for Play services' Status: a status code and message.
package com.google.android.gms.common.api;

public class Status {
    public int code;
    public String message;

    public Status(int code, String message, Object pendingIntent, Object connectionResult) {
        this.code = code;
        this.message = message;
    }
}
