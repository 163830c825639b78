package com.calvitia.sdk.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Pins a {@link MethodDef}, {@link StaticMethodDef} or {@link CtorDef} to one overload: the parameter
 * types' names ("int", "android.content.pm.ApplicationInfo", nested classes with '$'). Without it the
 * overload is chosen from the arguments of each call.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MethodParams {
    String[] value();
}
