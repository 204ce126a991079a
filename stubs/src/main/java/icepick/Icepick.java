// Stand-in for the Icepick library (icepick), which the registry doesn't serve: saves the @State
// fields of an activity or fragment into its instance-state Bundle and puts them back.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Fields are found by reflection, in the target's class and its superclasses, and kept under
 * "icepick." + class + "." + field. A field's value must be a primitive, Parcelable or
 * Serializable.
 */
public final class Icepick {

    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
        if (target == null || state == null) return;
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!isState(field)) continue;
                Object value = read(field, target);
                String key = key(c, field);
                if (value == null) {
                    state.remove(key);
                } else if (value instanceof Parcelable) {
                    state.putParcelable(key, (Parcelable) value);
                } else if (value instanceof Serializable) {
                    state.putSerializable(key, (Serializable) value);
                } else {
                    throw new IllegalArgumentException("@State field " + key + " is neither Parcelable nor Serializable");
                }
            }
        }
    }

    /** Does nothing when state is null, as on a first start. */
    public static void restoreInstanceState(Object target, Bundle state) {
        if (target == null || state == null) return;
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!isState(field)) continue;
                String key = key(c, field);
                if (!state.containsKey(key)) continue;
                try {
                    field.setAccessible(true);
                    field.set(target, state.get(key));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static boolean isState(Field field) {
        return field.isAnnotationPresent(State.class) && !Modifier.isStatic(field.getModifiers());
    }

    private static String key(Class<?> c, Field field) {
        return "icepick." + c.getName() + "." + field.getName();
    }

    private static Object read(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
