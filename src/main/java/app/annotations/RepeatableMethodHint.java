/*
 * Declares a repeatable, element-free annotation for methods and constructors, retained at
 * runtime; the compiler wraps repeated uses on one element in the nested container.
 */
package app.annotations;

import meta.MethodContract;
import meta.PreconditionContract;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@PreconditionContract
@MethodContract
@Documented
@Repeatable(RepeatableMethodHint.RepeatableMethodHintContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface RepeatableMethodHint {

   @PreconditionContract
   @MethodContract
   @Documented
   @Retention(RetentionPolicy.RUNTIME)
   @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
   @interface RepeatableMethodHintContainer{
      // Reflection through getAnnotationsByType unwraps this array, so callers see each repeated
      // hint in source order.
      RepeatableMethodHint[] value();
   }
}
