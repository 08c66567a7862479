/*
 * Declares an element-free annotation for type uses and type parameters, retained at runtime; it
 * also carries the DefaultInHierarchy and LiteralQualifier meta annotations.
 */
package app.annotations;

import meta.DefaultInHierarchy;
import meta.HierarchyQualifier;
import meta.LiteralQualifier;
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
@DefaultInHierarchy
@LiteralQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeParameterQualifier {
}
