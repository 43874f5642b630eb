// Stand-in for Firebase Auth: id-token listeners, token refresh and a phone code "sent" as a log line (outside code, not served).
package com.google.firebase.auth;

import android.util.Log;
import app.tasks.AuthListenerHolder;
import appcore.AppInstance;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import refresh.AuthProvider;
import refresh.RefreshController;

public final class FirebaseAuth implements AuthProvider {
    private static FirebaseAuth instance;
    private static final SecureRandom RANDOM = new SecureRandom();

    public final List<AuthListenerHolder> c = new CopyOnWriteArrayList<>();
    public RefreshController u;
    public final AppInstance a;
    private final HashMap<String, String> codes = new HashMap<>();

    public FirebaseAuth(AppInstance app) {
        a = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth(new AppInstance("[DEFAULT]"));
        return instance;
    }

    public synchronized void sendCode(String phoneNumber) {
        // Unlike Firebase, which sends an SMS, this keeps a random six-digit code per number,
        // later codes replacing earlier ones, and logs it.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(phoneNumber, code);
        Log.i("SMS", "Code for " + phoneNumber + ": " + code);
    }

    public synchronized boolean verifyCode(String phoneNumber, String code) {
        return code != null && code.equals(codes.get(phoneNumber));
    }
}
