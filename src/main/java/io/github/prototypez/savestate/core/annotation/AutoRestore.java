/*
 * Declares a field annotation kept at runtime, so reflection can find annotated fields and read
 * its one String element.
 */
package io.github.prototypez.savestate.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AutoRestore {
    /**
     * @return 保存和恢复时使用的key
     */
    String a() default "";
}
