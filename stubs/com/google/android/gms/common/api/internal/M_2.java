// Stands in for Play services' sign-in coordinator: u hears the sign-in outcome.
package com.google.android.gms.common.api.internal;

import results.ConnectionOutcome;

public class M_2 {
    public Callback u;

    public interface Callback {
        void d(ConnectionOutcome outcome);
    }
}
