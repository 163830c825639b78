/*
 * Turns an asynchronous account-service call into a blocking AccountManagerFuture that yields a
 * Bundle. A subclass's doRequest issues the call. The binder-side Response stub then completes the
 * underlying FutureTask with a Bundle, an exception or a cancellation. The getResult methods block
 * on that task and turn stored failures into the account API's checked exceptions. Every kind of
 * completion runs done(), which posts the optional callback to the given handler or to the host
 * main handler.
 */
package com.calvitia.sdk.client.virtualservice.accounts;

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
import android.os.RemoteException;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AmsTask extends FutureTask implements AccountManagerFuture {
    public static final int ERROR_CODE_CANCEL_SESSION = 100;
    public static final int ERROR_CODE_CANCEL_UPDATE = 101;
    /**
     * Handler that runs the completion callback; when it is null, postCallback uses the host main
     * handler instead.
     */
    final Handler handler;
    final AccountManagerCallback<Bundle> callback;
    /**
     * When this is non-null, an intent in a result is launched from here instead of becoming the
     * result.
     */
    final Activity activity;
    /**
     * Receives the service's replies and drives completion; one instance exists per task.
     */
    protected final IAccountManagerResponse response;

    public AmsTask(Activity activity, Handler handler, AccountManagerCallback<Bundle> callback) {
        // The result is only ever delivered through set(), never by running this callable
        super(() -> {
            throw new IllegalStateException("this should never be called");
        });
        this.handler = handler;
        this.callback = callback;
        this.activity = activity;
        this.response = new Response();
    }

    private class Response extends IAccountManagerResponse.Stub {
        public void onResult(Bundle bundle) {
            Intent intent = bundle.getParcelable(AccountManager.KEY_INTENT);
            // A returned intent is started and the task stays incomplete, so a later onResult or
            // onError must finish it. Without an activity, the whole bundle, intent included,
            // becomes the result.
            if (intent != null && AmsTask.this.activity != null) {
                activity.startActivity(intent);
                return;
            }
            // A true "retry" flag reissues the request instead of completing. A RemoteException
            // from that second call escapes as an unchecked exception on the binder thread.
            if (bundle.getBoolean("retry")) {
                try {
                    doRequest();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            } else {
                setResult(bundle);
            }
        }

        public void onError(int errorCode, String errorMessage) {
            // The platform cancel code and the two cancel codes declared above cancel the task, so
            // getResult throws OperationCanceledException. Any other code completes the task
            // exceptionally.
            if (errorCode != AccountManager.ERROR_CODE_CANCELED &&
                    errorCode != AmsTask.ERROR_CODE_CANCEL_SESSION &&
                    errorCode != AmsTask.ERROR_CODE_CANCEL_UPDATE) {
                setException(AmsTask.this.createException(errorCode, errorMessage));
            } else {
                cancel(true);
            }
        }
    }

    /**
     * Maps code 3 to IOException, 6 to UnsupportedOperationException and 7 to
     * IllegalArgumentException. Code 5 and any unlisted code map to AuthenticatorException.
     * getResultBlocking later rewraps the UnsupportedOperationException as an
     * AuthenticatorException.
     */
    private Exception createException(int errorCode, String errorMessage) {
        if (errorCode == 3) {
            return new IOException(errorMessage);
        }
        if (errorCode == 6) {
            return new UnsupportedOperationException(errorMessage);
        }
        if (errorCode == 5) {
            return new AuthenticatorException(errorMessage);
        }
        if (errorCode == 7) {
            return new IllegalArgumentException(errorMessage);
        }
        return new AuthenticatorException(errorMessage);
    }

    private static void runCallback(AccountManagerCallback callback, AccountManagerFuture future) {
        callback.run(future);
    }

    /**
     * A null timeout waits without limit. Example: with a 5-second wait and no reply, get throws
     * TimeoutException, the finally block cancels the task (which fires done() and the callback),
     * and the method ends by throwing OperationCanceledException.
     */
    private Bundle getResultBlocking(Long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
        Exception e;
        try {
            return timeout == null ? (Bundle)get() : (Bundle)get(timeout.longValue(), unit);
        } catch (CancellationException e2) {
            throw new OperationCanceledException();
        } catch (TimeoutException | InterruptedException e3) {
            e = e3;
        } catch (ExecutionException e4) {
            // Unwraps failures stored by setException. A checked cause outside these types, such
            // as the RemoteException stored by startRequest, becomes an IllegalStateException.
            Throwable cause = e4.getCause();
            if (cause instanceof IOException) {
                throw ((IOException) cause);
            }
            if (cause instanceof UnsupportedOperationException) {
                throw new AuthenticatorException(cause);
            }
            if (cause instanceof AuthenticatorException) {
                throw ((AuthenticatorException) cause);
            }
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            }
            if (cause instanceof Error) {
                throw ((Error) cause);
            }
            throw new IllegalStateException(cause);
        } finally {
            // Runs on every exit. Once the task has completed this cancel changes nothing, but
            // after a timeout or interrupt it makes a late reply's set have no effect.
            cancel(true);
        }
        throw new OperationCanceledException();
    }

    private void postCallback(Handler handler, AccountManagerCallback<Bundle> callback, AccountManagerFuture<Bundle> future) {
        Handler h = handler == null ? HostContext.getMainHandler() : handler;
        h.post(() -> runCallback(callback, future));
    }

    @Override
    protected void done() {
        // FutureTask calls done() after set, setException or cancel, so the callback also runs for
        // failures and cancellations.
        if (callback != null) {
            postCallback(handler, callback, this);
        }
    }

    public Bundle awaitResultWithTimeout(long timeout, TimeUnit timeUnit) throws OperationCanceledException, IOException, AuthenticatorException {
        return getResultBlocking(timeout, timeUnit);
    }

    @Override
    protected void set(Object obj) {
        // Routes FutureTask's own set through setResult; setResult calls super.set, so this
        // override is not entered again.
        setResult((Bundle) obj);
    }

    protected void setResult(Bundle bundle) {
        // A null bundle is logged with a stack trace but is still stored as the result.
        if (bundle == null) {
            AppLogger.error("the bundle must not be null\nexception:%s", new Exception());
        }
        super.set(bundle);
    }

    public Bundle awaitResult() throws OperationCanceledException, IOException, AuthenticatorException {
        return getResultBlocking(null, null);
    }

    @Override
    public Object getResult(long timeout, TimeUnit timeUnit) throws AuthenticatorException, IOException, OperationCanceledException {
        return awaitResultWithTimeout(timeout, timeUnit);
    }

    @Override
    public Object getResult() throws AuthenticatorException, IOException, OperationCanceledException {
        return awaitResult();
    }

    public final AccountManagerFuture<Bundle> startRequest() {
        try {
            // A RemoteException from the first call is stored instead of thrown, so it surfaces
            // from getResult; the future is returned either way.
            doRequest();
        } catch (RemoteException e) {
            setException(e);
        }
        return this;
    }

    /**
     * Can run more than once for one task, because a result carrying the retry flag calls it again
     * from Response.
     */
    public abstract void doRequest() throws RemoteException;
}
