/*
 * Annotation kept at runtime that carries one discriminator string, so reflection can read it.
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerialDiscriminator {
    String discriminator();
}
