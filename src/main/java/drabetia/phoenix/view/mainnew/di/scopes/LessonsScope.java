/*
 * Scope annotation for injection bindings, kept at runtime so reflection can still see it.
 */
package drabetia.phoenix.view.mainnew.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface LessonsScope {
}
