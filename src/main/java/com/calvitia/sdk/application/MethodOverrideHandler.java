package com.calvitia.sdk.application;

import com.calvitia.sdk.servicehook.MethodConsumer;
import com.calvitia.sdk.servicehook.MethodHook;

import java.lang.reflect.Method;

/**
 * Handler of the method override task.
 */
public class MethodOverrideHandler {
  /**
   * Both fields are overwritten by every dispatch call, and the other methods read whatever the
   * latest dispatch stored.
   */
  private MethodHook taskDescription;
  private MethodOverrideHandler next;

  /**
   * Transform the result.
   *
   * @param who The subject
   * @param method Called method
   * @param args Arguments of the method
   * @param lastResult The result of last executed method
   * @return A transformed result
   */
  public Object resolveResult(Object who, Method method, Object[] args, Object lastResult) throws Throwable {
    // When next is set, the whole call goes to next and this handler's task is skipped; with
    // neither, lastResult passes through unchanged.
    return next != null ?
            next.resolveResult(who, method, args, lastResult) :
            (taskDescription != null ?
                    taskDescription.transformResult(who, method, args, lastResult) :
                    lastResult);
  }

  @Deprecated
  public boolean hasLegacyOverride(Object who, Method method, Object[] args) {
    return next != null ?
            next.hasLegacyOverride(who, method, args) :
            (taskDescription != null &&
            taskDescription.isHandled(who, method, args));
  }

  /**
   * Try to consume the called method; the consumer receives the result if it does.
   */
  public boolean tryConsume(Object who, Method method, Object[] args, MethodConsumer consumer) {
    return next != null ?
            next.tryConsume(who, method, args, consumer) :
            (taskDescription != null &&
            taskDescription.interceptWith(who, method, args, consumer));
  }

  /**
   * Continue to invoke the next handler, the task, or the original method.
   */
  public Object invokeDefault(Object who, Method method, Object[] args) throws Throwable {
    // The final fallback calls the real method reflectively on who with the same args.
    return next != null ?
            next.invokeDefault(who, method, args) :
            (taskDescription != null ?
                    taskDescription.invokeMethod(who, method, args) :
                    method.invoke(who, args));
  }

  public final Object dispatch(MethodHook taskDescription, MethodOverrideHandler next, Object who, Method method, Object[] args) throws Throwable {
    this.taskDescription = taskDescription;
    this.next = next;
    boolean match;
    Object result;

    // A fresh consumer per call keeps a result from an earlier dispatch from leaking in.
    MethodConsumer consumer = new MethodConsumer();
    match = tryConsume(who, method, args, consumer);
    // Both checks are needed: a consumer that matched but is not done falls through to the default
    // call.
    if (match && consumer.done) {
      result = consumer.getResult();
    } else {
      Object replacedResult = invokeDefault(who, method, args);
      // The default result is still passed through resolveResult before it is returned.
      result = resolveResult(who, method, args, replacedResult);
    }
    return result;
  }
}
