/*
 * Pairs the serial executor and the token listener that ActionRouter appends to the auth
 * instance's listener list.
 */
package app.tasks;

import executors.SerialExecutor;

import java.util.concurrent.ExecutorService;

import tokens.TokenListener;

public final class AuthListenerHolder {

    public final ExecutorService executor;
    public final TokenListener callback;

    public AuthListenerHolder(SerialExecutor executor, TokenListener callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
