/*
 * Declares a runtime-retained, repeatable annotation with no elements, placed on methods and
 * constructors; the nested type collects repeated uses.
 */
package app.annotations;

import meta.MethodContract;
import meta.PostconditionContract;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@MethodContract
@PostconditionContract
@Documented
@Repeatable(RepeatableMethodMarker.RepeatableMethodMarkerContainer.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface RepeatableMethodMarker {

   @MethodContract
   @PostconditionContract
   @Documented
   @Retention(RetentionPolicy.RUNTIME)
   @Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
   @interface RepeatableMethodMarkerContainer{
      // When the marker appears twice or more on one element, the compiler stores every use here,
      // in the order written.
      RepeatableMethodMarker[] value();
   }
}
