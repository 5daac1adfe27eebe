/*
 * Pairs a name with a map of properties keyed by class. Equality and hash code cover both parts,
 * so equal descriptors can act as the same key in hash-based collections. The of factory gives a
 * descriptor whose property map is empty.
 */
package descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final Map<Class<?>, Object> properties;
    public final String name;

    public FieldDescriptor(String str, Map<Class<?>, Object> map) {
        this.name = str;
        this.properties = map;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        if (this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties)) {
            z = true;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Standard 31-based combination of the two hashes, which stays consistent with equals
        // because both use the same two fields.
        return (this.name.hashCode() * 31) + this.properties.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("FieldDescriptor{name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", properties=");
        // Only the map's values are printed, so two descriptors whose property keys differ can
        // print the same.
        stringBuilder.append(this.properties.values());
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public static FieldDescriptor of(String str) {
        return new FieldDescriptor(str, Collections.emptyMap());
    }
}
