package vn.ixvavex.qrcodegenerator;

import android.accounts.Account;
import android.content.Context;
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

import b.b.c.e_2;

import c.d.b.c.b.a.e.c.g_2;
import c.d.b.c.g.h.dg;
import c.d.b.c.k.d_2;
import c.d.b.c.k.h0;
import c.d.b.c.k.h_2;
import c.d.b.c.k.i0;
import c.d.b.c.k.j_2;
import c.d.b.c.k.v;
import c.d.d.h.i_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Signs the user in with a Google account, then with Firebase Auth using that account's token. On
 * success it starts SyncService2 and closes; failures are shown as a long toast and the screen
 * stays open.
 */
public class AuthenticationActivity extends e_2 {
    public static final int UNSET_VALUE = 0x00000000;
    public c.d.b.c.b.a.e.a_2 signInClient;
    public FirebaseAuth firebaseAuth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View root = layoutInflater.inflate(R.layout.activity_authentication, null, false);
        // Look up every required view; the id of the first missing one is reported below.
        int missingId = R.id.actionbar;
        // Each check sets missingId before its lookup, so the exception at the end names exactly
        // the first view that was absent.
        if ((LinearLayout) root.findViewById(R.id.actionbar) != null) {
            missingId = R.id.actionbarDivider;
            if (root.findViewById(R.id.actionbarDivider) != null) {
                missingId = R.id.btn_sign_in;
                LinearLayout signInButton = (LinearLayout) root.findViewById(R.id.btn_sign_in);
                if (signInButton != null) {
                    missingId = R.id.imvBack;
                    ImageView backButton = (ImageView) root.findViewById(R.id.imvBack);
                    if (backButton != null) {
                        missingId = R.id.login_description;
                        if ((TextView) root.findViewById(R.id.login_description) != null) {
                            missingId = R.id.tv_privacy;
                            TextView privacyText = (TextView) root.findViewById(R.id.tv_privacy);
                            if (privacyText != null) {
                                // The content view is set only after every required view was
                                // found, so a partial layout is never shown.
                                setContentView((LinearLayout) root);
                                backButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onBackPressed();
                                    }
                                });

                                privacyText.setText(Html.fromHtml("By logging in you agree to our " +
                                        "<font color=\"#2980b9\"><a href=\"https://app.example/qrapp/terms-conditions.html\">Terms of service</a></font> " +
                                        " and  <font color=\"#2980b9\"><a href=\"https://app.example/qrapp/privacy-policy.html\">Privacy policy</a></font>",
                                        0));
                                // Without a movement method the anchors render styled, but tapping
                                // them does nothing.
                                privacyText.setMovementMethod(LinkMovementMethod.getInstance());
                                firebaseAuth = FirebaseAuth.getInstance();
                                // Build the sign-in options from the defaults, requesting an ID token for the server client id.
                                GoogleSignInOptions defaults = GoogleSignInOptions.r;
                                new HashSet<>();
                                new HashMap<>();
                                // A null defaults object fails here with "null reference" before
                                // any field is read.
                                Objects.requireNonNull(defaults, "null reference");
                                // This is a copy, so adding and removing scopes below leaves the
                                // shared default options unchanged.
                                Set scopes = new HashSet<>(defaults.d);
                                boolean firstDefaultFlag = defaults.g;
                                boolean secondDefaultFlag = defaults.h;
                                String serverClientId = defaults.i;
                                Account account = defaults.e;
                                String firstDefaultText = defaults.j;
                                Map<Integer, c.d.b.c.b.a.e.c.a_2> optionMap = GoogleSignInOptions.Z(defaults.k);
                                String secondDefaultText = defaults.l;
                                c.d.b.c.c.a_2.i("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
                                // The condition holds only when the defaults carry no server
                                // client id or this same one. Any other id makes this check fail
                                // with the given message.
                                c.d.b.c.c.a_2.c(serverClientId == null
                                        || serverClientId.equals("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"),
                                        "two different server client ids provided");
                                scopes.add(GoogleSignInOptions.n);
                                if (scopes.contains(GoogleSignInOptions.q)) {
                                    Scope redundantScope = GoogleSignInOptions.p;
                                    if (scopes.contains(redundantScope)) {
                                        scopes.remove(redundantScope);
                                    }
                                }
                                if (account == null || !scopes.isEmpty()) {
                                    scopes.add(GoogleSignInOptions.o);
                                }
                                // The server client id here must be the same string checked above,
                                // or the two would disagree.
                                GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                                        firstDefaultFlag, secondDefaultFlag,
                                        "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", firstDefaultText,
                                        optionMap, secondDefaultText);
                                // Kept in a field because the sign-in click handler reads it
                                // later.
                                signInClient = new c.d.b.c.b.a.e.a_2(this, options);
                                signInButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AuthenticationActivity activity = AuthenticationActivity.this;
                                        c.d.b.c.b.a.e.a_2 client = activity.signInClient;
                                        Context context = client.a;
                                        Intent intent;
                                        // Choose the sign-in intent for the available implementation.
                                        switch (c.d.b.c.b.a.e.h_2.a[client.d() - 1]) {
                                            case 1:
                                                {
                                                    GoogleSignInOptions clientOptions = (GoogleSignInOptions) client.c_4;
                                                    g_2.a.a("getFallbackSignInIntent()");
                                                    intent = g_2.a(context, clientOptions);
                                                    intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                                                    break;
                                                }
                                            case 2:
                                                intent = g_2.a(context, (GoogleSignInOptions) client.c_4);
                                                break;
                                            default:
                                                {
                                                    GoogleSignInOptions clientOptions = (GoogleSignInOptions) client.c_4;
                                                    g_2.a.a("getNoImplementationSignInIntent()");
                                                    intent = g_2.a(context, clientOptions);
                                                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                                                    break;
                                                }
                                        }
                                        // Request code 111 must match the check in
                                        // onActivityResult, or the result is ignored.
                                        activity.startActivityForResult(intent, 111);
                                    }
                                });
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            c.d.b.c.d.m.a_2 signInLogger = g_2.a;
            Status fallbackStatus = Status.i;
            // Read the sign-in result carried by the returned intent.
            c.d.b.c.b.a.e.b_2 result;
            // No returned intent yields a result with no account and the fallback status.
            if (data == null) {
                result = new c.d.b.c.b.a.e.b_2(null, fallbackStatus);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signedInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                // With no account, the status from the intent is used when present, otherwise the
                // fallback.
                if (signedInAccount == null) {
                    result = new c.d.b.c.b.a.e.b_2(null, status != null ? status : fallbackStatus);
                } else {
                    // When an account is present the result counts as success, whatever status
                    // extra was sent.
                    result = new c.d.b.c.b.a.e.b_2(signedInAccount, Status.g);
                }
            }
            GoogleSignInAccount resultAccount = result.d;
            // An account task is built only when the status check passes and an account exists;
            // every other case becomes a task built from the status.
            h_2 task = result.c.Y() && resultAccount != null ? dg.e(resultAccount) : dg.d(c.d.b.c.c.a_2.H(result.c));
            // Any exception from reading the task or starting Firebase sign-in, including one from
            // a null account, ends up in this toast.
            try {
                GoogleSignInAccount account = (GoogleSignInAccount) task.n();
                firebaseAuthWithGoogle(account);
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The account must be non-null; its field e is read straight away.
     */
    public final void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        String token = account.e;
        i_2 authCredential = new i_2(token, null);
        h_2<Object> signInTask = firebaseAuth.d(authCredential);
        d_2 listener = new d_2<Object>() {
            @Override
            public void a(h_2<Object> task) {
                // Only a successful sign-in starts the sync and closes the screen. A failure keeps
                // it open so the user can retry.
                if (task.q()) {
                    SyncService2.start(AuthenticationActivity.this);
                    AuthenticationActivity.this.finish();
                } else {
                    Toast.makeText(AuthenticationActivity.this,
                            task.m().getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        };
        // Attach the listener and tie it to this activity's lifecycle.
        h0 taskImpl = (h0) signInTask;
        Executor executor = j_2.a;
        int taskMarker = i0.a;
        v completionListener = new v<>(executor, listener);
        taskImpl.b.b(completionListener);
        c.d.b.c.d.k.i.i_2 lifecycleFragment = LifecycleCallback.c(new c.d.b.c.d.k.i.h_2(this));
        // An existing callback under this tag is reused, so repeated sign-ins register into one
        // list.
        h0.a_2 stopCallback = lifecycleFragment.e("TaskOnStopCallback", h0.a_2.class);
        if (stopCallback == null) {
            stopCallback = new h0.a_2(lifecycleFragment);
        }
        synchronized (stopCallback.d) {
            // A weak reference keeps the callback from holding the listener, and through it this
            // activity, alive.
            stopCallback.d.add(new WeakReference(completionListener));
        }
        taskImpl.x();
    }
}
