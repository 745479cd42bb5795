// Stand-in for frankiesardo:icepick's Icepick (not served by Maven Central). The real library
// generates helpers at compile time; this one saves and restores the target's @State fields
// (primitives, Strings, Serializables and Parcelables) by reflection, under keys named after
// the class and field.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;

public final class Icepick {
    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(State.class)) {
                    continue;
                }
                // Reflection reaches private fields too, whereas the library's generated helpers
                // cannot and it rejects private @State fields.
                field.setAccessible(true);
                String key = c.getName() + "." + field.getName();
                try {
                    Object value = field.get(target);
                    if (value instanceof Parcelable) {
                        state.putParcelable(key, (Parcelable) value);
                    } else if (value instanceof Serializable) {
                        state.putSerializable(key, (Serializable) value);
                    } else if (value == null) {
                        state.remove(key);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        if (state == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String key = c.getName() + "." + field.getName();
                if (!field.isAnnotationPresent(State.class) || !state.containsKey(key)) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(target, state.get(key));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
