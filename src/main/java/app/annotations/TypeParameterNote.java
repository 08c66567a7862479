/*
 * Declares a runtime-retained annotation with no elements, usable on type uses and type
 * parameters, that carries only qualifier meta annotations.
 */
package app.annotations;

import meta.HierarchyQualifier;
import meta.SubtypeQualifier;
import meta.TypeQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SubtypeQualifier
@TypeQualifier
@HierarchyQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeParameterNote {
}
