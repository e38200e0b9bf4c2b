// Stands in for Mobile Ads full-screen load callback.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzbwx {
    void zze(int code) throws RemoteException;
}
