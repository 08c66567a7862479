package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the ipc/service binder interfaces.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Annotation {
}
