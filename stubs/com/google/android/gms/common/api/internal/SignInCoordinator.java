// Stands in for Play services' sign-in coordinator: its callback hears the sign-in outcome.
package com.google.android.gms.common.api.internal;

import results.ConnectionOutcome;

public class SignInCoordinator {
    public Callback callback;

    public interface Callback {
        void onSignInOutcome(ConnectionOutcome outcome);
    }
}
