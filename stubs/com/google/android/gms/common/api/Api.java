// Stands in for Play services' Api.Client.
package com.google.android.gms.common.api;

public class Api {
    public interface Client {
        void disconnect(String reason);
    }
}
