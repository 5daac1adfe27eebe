/*
 * View saved state that carries the parent's state plus a map from string keys to Bundles.
 * writeToParcel and the parcel constructor must stay mirror images. Both use the order parent
 * state, entry count, key array, then Bundle array. CREATOR rebuilds instances through the
 * constructor that takes a class loader.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {
    /**
     * Parcelable creator. Without a class loader, null is passed on to the parent's restore.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
        @Override
        public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public final Object[] newArray(int i) {
            return new ExtendableSavedState[i];
        }
    };
    /**
     * Per-key extra state. It starts empty for a new instance and is filled from the parcel when
     * restored.
     */
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable parcelable) {
        super(parcelable);
        this.states = new SimpleArrayMap<>();
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder("ExtendableSavedState{");
        b.append(Integer.toHexString(System.identityHashCode(this)));
        b.append(" states=");
        b.append(this.states);
        b.append("}");
        return b.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // parent state is written first
        super.writeToParcel(parcel, i);
        // The count goes first so the reader can size both arrays before reading them.
        int size = this.states.size();
        parcel.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        // Keys and Bundles are copied at the same index, so key i still pairs with Bundle i after
        // the round trip.
        for (int index = 0; index < size; index++) {
            keys[index] = this.states.keyAt(index);
            bundles[index] = this.states.valueAt(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads in exactly the order written. For example, two entries give the int 2, then two
        // keys, then two Bundles, and each pair is put back into the map.
        int size = parcel.readInt();
        String[] keys = new String[size];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[size];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        // Sized to the saved count so filling the map needs no regrowth.
        this.states = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }
}
