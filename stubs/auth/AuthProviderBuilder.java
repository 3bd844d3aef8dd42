// Stands in for Firebase Auth's OAuthProvider.Builder (firebase-auth is not served): it holds the
// sign-in provider's extras, such as its scopes, for the FirebaseAuth it was made for.
package auth;

import android.os.Bundle;
import com.google.firebase.auth.FirebaseAuth;

public final class AuthProviderBuilder {
    public final FirebaseAuth auth;
    public final Bundle extras = new Bundle();

    public AuthProviderBuilder(FirebaseAuth auth) {
        this.auth = auth;
    }
}
