package com.calvitia.sdk.hooks;

import com.calvitia.sdk.internal.TraceInvocationHandler;

/**
 * The hooked handle of a recognition engine that was bound through the host: calls on it pass through
 * this ServiceHook to the engine's IRecognitionService.
 */
class RecognitionServiceProxy extends TraceInvocationHandler {

    RecognitionServiceProxy(Object service) {
        super(service);
    }
}
