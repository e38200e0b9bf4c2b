/*
 * Starts an anonymous sign-in as soon as it is constructed and passes a non-null user id on to the
 * activity.
 */
package signin;

import app.library.TypedDelegate;
import com.brarelin.evbelix.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

// Signs in; TypedDelegate's onComplete then hands the user (its id) to onUser.
public class SignInFlow {
    public Object auth;
    public final MainActivity activity;

    public SignInFlow(FirebaseAuth auth, MainActivity activity) {
        this.auth = auth;
        this.activity = activity;
        auth.signInAnonymously().addOnCompleteListener(new TypedDelegate(this, 1));
    }

    public void onUser(String user) {
        // A null user leaves the activity untouched, so onSignedIn only ever receives an id.
        if (user != null) {
            activity.onSignedIn(user);
        }
    }
}
