// Stand-in for io.realm.annotations.RealmModule of the Realm database library: a named set of
// model classes handed to RealmConfiguration.Builder.modules. The object store uses the classes to
// find a model class by its simple name.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {

    boolean library() default false;

    Class<?>[] classes() default {};
}
