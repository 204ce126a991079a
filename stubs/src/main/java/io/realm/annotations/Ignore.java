// Stand-in for io.realm.annotations.Ignore of the Realm database library: a field the object store
// neither copies nor saves. Kept at run time for the reflective store.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {
}
