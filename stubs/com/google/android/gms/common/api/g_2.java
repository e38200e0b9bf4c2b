// Stands in for Play services' Api.Client.
package com.google.android.gms.common.api;

public interface g_2 {
    void disconnect(String reason);
}
