// Stands in for Mobile Ads ad listener: zze(code) = load failed.
package adstubs;

import android.os.RemoteException;

public interface AdCallback {
    void zze(int code) throws RemoteException;
}
