package com.calvitia.sdk.application;

import java.lang.reflect.Method;

public class PropertyInvalidatedCacheProxy {
  /**
   * Invokes the method on the given object.
   */
  public Object invokeMethod(Object proxy, Method method, Object[] args) throws Throwable {
    // By default the call is forwarded unchanged to proxy; subclasses override this to alter it.
    return method.invoke(proxy, args);
  }

}
