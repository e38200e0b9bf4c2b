// Stands in for Mobile Ads initialization listener.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import java.util.List;

public interface zzbmb {
    void zzb(List statuses) throws RemoteException;
}
