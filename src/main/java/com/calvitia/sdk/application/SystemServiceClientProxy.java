package com.calvitia.sdk.application;

import java.util.Map;

public abstract class SystemServiceClientProxy {
  /**
   * Method override handlers, keyed by name.
   */
  public abstract Map<String, MethodOverrideHandler> getMethodOverrides();

  /**
   * Cache proxies, keyed by name; {@code null} by default.
   */
  public Map<String, PropertyInvalidatedCacheProxy> getCacheProxies() {
    // Null rather than an empty map means no cache proxies, so callers must check for null.
    return null;
  }
}
