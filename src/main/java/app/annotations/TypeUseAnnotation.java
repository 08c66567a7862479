/*
 * Declares an element-free annotation that targets type uses only, without listing TYPE_PARAMETER,
 * and is retained at runtime.
 */
package app.annotations;

import meta.TypeQualifier;
import meta.TypeUseOnly;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeQualifier
@TypeUseOnly
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE})
public @interface TypeUseAnnotation {
}
