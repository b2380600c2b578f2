/*
 * Lets the user sign in with a Google account and then uses that account's ID token to sign in to
 * Firebase. onCreate inflates the layout and checks that each required view exists. It then wires
 * the back and sign-in buttons and builds the Google sign-in client; a tap on sign-in starts
 * Google's sign-in screen with request code 111. onActivityResult reads the account from that
 * result and hands it to firebaseAuthWithGoogle, which signs in to Firebase, starts history sync
 * on success and closes the screen. A failure at either step is shown as a long toast, and both
 * methods depend on onCreate having set firebaseAuth and signInClient.
 */
package vn.ixvavex.qrcodegenerator;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

public class AuthenticationActivity extends AppCompatActivity {
    public static final int UNSET_VALUE = 0x00000000;
    /**
     * Assigned in onCreate only after every view lookup succeeds; the sign-in button's click
     * handler reads it to build the sign-in intent.
     */
    public GoogleSignInClient signInClient;
    /**
     * Assigned in onCreate; firebaseAuthWithGoogle calls it, so it relies on onCreate having
     * completed normally.
     */
    public FirebaseAuth firebaseAuth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent so the checks can run before anything is shown; setContentView
        // is called only once every lookup has passed.
        View root = layoutInflater.inflate(R.layout.activity_authentication, null, false);
        // Look up every required view; the id of the first missing one is reported below.
        int missingId = R.id.actionbar;
        if (root.findViewById(R.id.actionbar) != null) {
            // Each level records the id it is about to test before testing it, so a failed lookup
            // leaves missingId naming that view. For example, if imvBack is absent, missingId was
            // last set to R.id.imvBack.
            missingId = R.id.actionbarDivider;
            if (root.findViewById(R.id.actionbarDivider) != null) {
                missingId = R.id.btn_sign_in;
                LinearLayout signInButton = (LinearLayout) root.findViewById(R.id.btn_sign_in);
                if (signInButton != null) {
                    missingId = R.id.imvBack;
                    ImageView backButton = (ImageView) root.findViewById(R.id.imvBack);
                    if (backButton != null) {
                        missingId = R.id.login_description;
                        if (root.findViewById(R.id.login_description) != null) {
                            missingId = R.id.tv_privacy;
                            TextView privacyText = (TextView) root.findViewById(R.id.tv_privacy);
                            if (privacyText != null) {
                                // Reached only when all six views were found.
                                setContentView(root);
                                backButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onBackPressed();
                                    }
                                });

                                // Legacy HTML mode turns the anchors into link spans, and the
                                // movement method set next is what makes those links respond to
                                // taps.
                                privacyText.setText(Html.fromHtml("By logging in you agree to our " +
                                        "<font color=\"#2980b9\"><a href=\"https://app.example/qrapp/terms-conditions.html\">Terms of service</a></font> " +
                                        " and  <font color=\"#2980b9\"><a href=\"https://app.example/qrapp/privacy-policy.html\">Privacy policy</a></font>",
                                        Html.FROM_HTML_MODE_LEGACY));
                                privacyText.setMovementMethod(LinkMovementMethod.getInstance());
                                firebaseAuth = FirebaseAuth.getInstance();
                                // Build the sign-in options from the defaults, requesting an ID token for the server client id.
                                GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                        .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                                        .requestEmail()
                                        .build();
                                signInClient = GoogleSignIn.getClient(this, options);
                                signInButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = signInClient.getSignInIntent();
                                        // 111 is the request code that onActivityResult checks
                                        // for, so the two values must change together.
                                        startActivityForResult(intent, 111);
                                    }
                                });
                                // Returning here skips the throw below, which runs only when one
                                // of the lookups failed.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the missing id, so the message names
        // the exact view the layout lacks.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code go only to the superclass.
        if (requestCode == 111) {
            // Read the sign-in result carried by the returned intent.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws when sign-in failed or was cancelled. Catching Exception sends
                // every such failure to the toast instead of crashing the activity.
                GoogleSignInAccount account = task.getResult();
                firebaseAuthWithGoogle(account);
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The account must be non-null; its ID token is read straight away.
     */
    public final void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        String token = account.getIdToken();
        // The null second argument means no access token is passed; the credential is built from
        // the ID token alone.
        AuthCredential authCredential = GoogleAuthProvider.getCredential(token, null);
        Task<AuthResult> signInTask = firebaseAuth.signInWithCredential(authCredential);
        OnCompleteListener<AuthResult> listener = new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                // On success, SyncService2.startHistorySync is called with this activity as
                // context before finish closes the screen.
                if (task.isSuccessful()) {
                    SyncService2.startHistorySync(AuthenticationActivity.this);
                    AuthenticationActivity.this.finish();
                } else {
                    // On failure the exception's message is shown and the screen stays open, so
                    // the user can try again.
                    Toast.makeText(AuthenticationActivity.this,
                            task.getException().getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        };
        // Attach the listener and tie it to this activity's lifecycle.
        signInTask.addOnCompleteListener(this, listener);
    }
}
