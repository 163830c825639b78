package com.calvitia.sdk.application;

import java.util.Map;

/**
 * Proxy a host app names in LiteConfig for a content provider authority.
 */
public interface IContentProviderProxy {
  /**
   * Method override handlers, keyed by provider method name.
   */
  Map<String, MethodOverrideHandler> getMethodOverrides();
}
