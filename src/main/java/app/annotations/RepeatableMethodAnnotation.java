/*
 * Declares an element-free annotation for methods and constructors that may be written more than
 * once on one element, kept at runtime for reflection.
 */
package app.annotations;

import meta.SideEffectContract;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@SideEffectContract
@Documented
@Repeatable(RepeatableMethodAnnotation.RepeatableMethodAnnotationContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface RepeatableMethodAnnotation {

   // Java requires this container to keep retention, @Documented and targets compatible with the
   // outer annotation, so change them together.
   @SideEffectContract
   @Documented
   @Retention(RetentionPolicy.RUNTIME)
   @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
   @interface RepeatableMethodAnnotationContainer{
      RepeatableMethodAnnotation[] value();
   }
}
