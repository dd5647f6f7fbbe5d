/*
 * Runtime-retained field annotation carrying an error message string that reflection can read from
 * the annotated field.
 */
package com.tencent.imsdk;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IMErrorMessage {
    String value();
}
