package com.fennono.sdk.proxy;

import com.calvitia.sdk.application.IntentInterceptor;

/**
 * The helper SDK's intent interceptor type (FennoNoPackageBuilder.setFennoNoIntentInterceptor):
 * a host app extends it; by itself it intercepts nothing.
 */
public class FennoNoIntentInterceptor extends IntentInterceptor {
}
