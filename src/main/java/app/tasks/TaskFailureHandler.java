/*
 * Turns the outcome of a token request task into a result for its owner: a success completes the
 * owner with the response's token, while failures are split by type.
 */
package app.tasks;

import appcore.AppException;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import errors.ProviderException;

import responses.TokenResponse;

import tokens.ErrorDispatch;

public final class TaskFailureHandler implements OnSuccessListener, OnFailureListener {

    public final TokenRequestTask owner;

    public TaskFailureHandler(TokenRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception error) {
        // AppException and ProviderException complete the owner with null; any other error's
        // message goes to the owner's callback through an ErrorDispatch run on its executor.
        if (error instanceof AppException || error instanceof ProviderException) {
            this.owner.complete(null);
            return;
        }

        String message = error.getMessage();
        ErrorDispatch dispatch = new ErrorDispatch(this.owner.callback, message, 1);
        this.owner.executor.execute(dispatch);
    }

    @Override
    public void onSuccess(Object r) {
        TokenResponse response = (TokenResponse) r;
        this.owner.complete(response.token);
    }
}
