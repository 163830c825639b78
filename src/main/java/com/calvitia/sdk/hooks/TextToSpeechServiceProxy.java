package com.calvitia.sdk.hooks;

import com.calvitia.sdk.internal.TraceInvocationHandler;

/**
 * The hooked handle of a text-to-speech engine that was bound through the host: calls on it pass through
 * this ServiceHook to the engine's ITextToSpeechService.
 */
class TextToSpeechServiceProxy extends TraceInvocationHandler {

    TextToSpeechServiceProxy(Object service) {
        super(service);
    }
}
