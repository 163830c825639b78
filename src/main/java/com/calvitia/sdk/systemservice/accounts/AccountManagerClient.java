package com.calvitia.sdk.systemservice.accounts;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountManagerResponse;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.accounts.IAccountManager;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The account requests of AccountManager on an account service of the space: each request gives
 * a future that completes with the service's answer; an answer that asks for an activity starts
 * it from the caller's activity when there is one.
 */
public class AccountManagerClient {
    private IAccountManager service;

    public void attach(IAccountManager service) {
        this.service = service;
    }

    public AccountManagerFuture<Bundle> addAccount(String accountType, String authTokenType, String[] requiredFeatures, Bundle options, Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        Task task = new Task(activity, callback, handler);
        try {
            service.addAccount(task.response, accountType, authTokenType, requiredFeatures, activity != null, options);
        } catch (RemoteException e) {
            task.fail(e);
        }
        return task;
    }

    /** Starts an add-account session whose answers go to the caller's own response. */
    public void startAddAccountSession(IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean expectActivityLaunch, Bundle options) {
        try {
            service.startAddAccountSession(response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);
        } catch (RemoteException e) {
            AppLogger.warnThrowable(e);
        }
    }

    private static final class Task extends FutureTask<Bundle> implements AccountManagerFuture<Bundle> {
        private final Activity activity;
        private final AccountManagerCallback<Bundle> callback;
        private final Handler handler;
        final IAccountManagerResponse response = new IAccountManagerResponse.Stub() {
            @Override
            public void onResult(Bundle result) {
                Intent intent = result != null ? result.getParcelable(AccountManager.KEY_INTENT) : null;
                if (intent != null && activity != null) {
                    activity.startActivity(intent);
                } else {
                    set(result);
                }
            }

            @Override
            public void onError(int code, String message) {
                fail(code == AccountManager.ERROR_CODE_CANCELED ? new OperationCanceledException(message) : new AuthenticatorException(message));
            }
        };

        Task(Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
            super(() -> {
                throw new IllegalStateException("the answer comes from the account service");
            });
            this.activity = activity;
            this.callback = callback;
            this.handler = handler;
        }

        void fail(Throwable throwable) {
            setException(throwable);
        }

        @Override
        protected void done() {
            if (callback != null) {
                (handler != null ? handler : new Handler(Looper.getMainLooper())).post(() -> callback.run(this));
            }
        }

        private Bundle unwrap(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
            try {
                return timeout < 0 ? get() : get(timeout, unit);
            } catch (CancellationException | TimeoutException | InterruptedException e) {
                throw new OperationCanceledException(e);
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                if (cause instanceof OperationCanceledException) {
                    throw (OperationCanceledException) cause;
                }
                if (cause instanceof AuthenticatorException) {
                    throw (AuthenticatorException) cause;
                }
                throw new IOException(cause);
            }
        }

        @Override
        public Bundle getResult() throws OperationCanceledException, IOException, AuthenticatorException {
            return unwrap(-1, null);
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
            return unwrap(timeout, unit);
        }
    }
}
