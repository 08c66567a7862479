/*
 * Declares an element-free annotation, kept at runtime, for type uses and type parameters that
 * carries the TypeQualifier, QualifierDefault and LiteralQualifier meta annotations.
 */
package app.annotations;

import meta.LiteralQualifier;
import meta.QualifierDefault;
import meta.TypeQualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@TypeQualifier
@QualifierDefault
@LiteralQualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseQualifier {
}
