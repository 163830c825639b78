package com.calvitia.sdk.application;

import android.app.Instrumentation;

/**
 * Instrumentation a host app names in LiteConfig; it is built around the base Instrumentation.
 */
public abstract class InstrumentationProxy extends Instrumentation {
  protected final Instrumentation base;

  public InstrumentationProxy(Instrumentation base) {
    this.base = base;
  }
}
