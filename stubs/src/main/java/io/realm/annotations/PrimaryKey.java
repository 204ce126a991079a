// Stand-in for io.realm.annotations.PrimaryKey of the Realm database library. Kept at run time,
// because the desktop object store finds the key field by reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
