/*
 * Holds the outcome of an intercepted call, which is either a result or an error, plus a flag that
 * marks that one of them was set.
 */
package com.calvitia.sdk.servicehook;

public final class MethodConsumer {

    private Object result = null;
    private Throwable error = null;

    /**
     * Stays false until setResult or setError runs; invokeIntercepted returns the stored outcome
     * only when this is true.
     */
    public boolean done = false;

    public Object getResult() {
        return result;
    }

    public Object getResultOrThrow() throws Throwable {
        if (error != null) {
            throw error;
        }
        return result;
    }

    public Throwable getError() {
        return error;
    }

    public boolean hasError() {
        return error != null;
    }

    /**
     * Setting a result clears any earlier error, and setError below clears the result, so only the
     * last call counts.
     */
    public void setResult(Object result) {
        this.result = result;
        this.error = null;
        this.done = true;
    }

    public void setError(Throwable throwable) {
        this.error = throwable;
        this.result = null;
        this.done = true;
    }
}
