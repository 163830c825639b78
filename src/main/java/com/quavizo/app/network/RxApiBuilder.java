package com.quavizo.app.network;

/**
 * Held by ApiService. The services themselves are built by HttpHelper.createService.
 */
public class RxApiBuilder {
}
