package androidx.versionedparcelable;

import android.os.Parcelable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base class for writing and reading keyed fields and nested {@link Versionable} objects.
 *
 * <p>To write or read a {@link Versionable} object, create a class called "YourClassParcelizer" in
 * the same package as your {@link Versionable} class. (replace "YourClass" with the name of your
 * {@link Versionable}). This class must have two static methods below.
 *
 * <pre>
 * read(VersionedParcel input)
 * write(YourClass obj, VersionedParcel output)
 * </pre>
 *
 * Implement them to describe how your object should be parcelled and restored. For parcelling of
 * member field in your {@link Versionable} object, use methods defined in this class.
 */
public abstract class VersionedParcel {

    /**
     * Returns the parcelizer class of the object given.
     */
    private static <T extends Versionable> Class getParcelizer(T p) throws ClassNotFoundException {
        // The parcelizer is found from the runtime class, so a subclass of a Versionable needs its
        // own Parcelizer.
        return loadParcelizerClass(p.getClass());
    }

    private static Class loadParcelizerClass(Class<? extends Versionable> p)
            throws ClassNotFoundException {
        // The class name is built as package plus simple name plus "Parcelizer", so com.a.Foo maps
        // to com.a.FooParcelizer. The class is loaded without being initialized.
        return Class.forName(String.format("%s.%sParcelizer", p.getPackage().getName(),
                p.getSimpleName()), false, p.getClassLoader());
    }

    /**
     * Helper method used to restore {@link Versionable} object by calling the static read method
     * of the named parcelizer class.
     */
    protected static <T extends Versionable> T readVersionedFromName(String fullPkgClassName,
            VersionedParcel parcel) {
        try {
            // The name must be a full parcelizer class name, as written by writeParcelizerName.
            // The class is initialized and resolved through VersionedParcel's own class loader.
            return (T) Class.forName(fullPkgClassName, true, VersionedParcel.class.getClassLoader())
                    .getDeclaredMethod("read", VersionedParcel.class).invoke(null, parcel);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("VersionedParcel encountered IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            // Runtime exceptions thrown inside read reach the caller unchanged. Checked ones are
            // wrapped.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException("VersionedParcel encountered InvocationTargetException", e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("VersionedParcel encountered NoSuchMethodException", e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("VersionedParcel encountered ClassNotFoundException", e);
        }
    }

    /**
     * Helper method used to store {@link Versionable} object by calling the static write method
     * of its parcelizer class.
     */
    protected static <T extends Versionable> void writeVersioned(T val, VersionedParcel parcel) {
        try {
            Class clz = getParcelizer(val);
            // The lookup uses the exact runtime class as the parameter type. A write method
            // declared for a supertype is not found and ends in NoSuchMethodException.
            Method writeMethod = clz.getDeclaredMethod("write", val.getClass(), VersionedParcel.class);
            writeMethod.invoke(null, val, parcel);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("VersionedParcel encountered IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new RuntimeException("VersionedParcel encountered InvocationTargetException", e);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("VersionedParcel encountered NoSuchMethodException", e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("VersionedParcel encountered ClassNotFoundException", e);
        }
    }

    /**
     * Writes the parcelizer's full class name, which readVersionedFromName loads again when
     * reading. A missing parcelizer fails here, at write time.
     */
    private void writeParcelizerName(Versionable v) {
        Class clz;
        try {
            clz = loadParcelizerClass(v.getClass());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(
                    v.getClass().getSimpleName() + " does not have a Parcelizer", e);
        }
        writeStringValue(clz.getName());
    }

    //
    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Methods subclasses may override.
    /////////////////////////////////////////////////////////////////////////////////////////////////
    //

    /**
     * Sets the serialization flags of this parcel. The default implementation ignores them.
     */
    public void setSerializationFlags(boolean allowSerialization, boolean ignoreParcelables) {
    }

    /**
     * Returns whether this object contains extended data.
     */
    public boolean isExtended() {
        return false;
    }

    // Read operations
    /**
     * Reads rest of the bytes until hits given key.
     *
     * @param b   The default value of the byte array.
     * @param key The key number of the byte array to find. This key number must be monotonically
     *            increasing from the previous call.
     * @return The read byte array. Return {@code b} if there's no more byte array to read.
     */
    public byte[] readByteArray(byte[] b, int key) {
        // When seekField cannot find the key, the caller's default is returned and nothing is
        // read.
        if (!seekField(key)) {
            return b;
        }
        return readByteArrayValue();
    }

    /**
     * Reads the rest of the integers until hits given key.
     *
     * @param val The default value of the integer.
     * @param key The key number of the integer to read.
     * @return The read integer. Return {@code val} if there's no more integer to read.
     */
    public int readInt(int val, int key) {
        if (!seekField(key)) {
            return val;
        }
        return readIntValue();
    }

    /**
     * Reads the rest of the {@link Parcelable} values until hits given key.
     *
     * @param p   The default {@link Parcelable} object.
     * @param key The key number of the {@link Parcelable} to read.
     * @return The read {@link Parcelable} object. Return {@code p} if there's no more {@link
     * Parcelable}.
     */
    public <T extends Parcelable> T readParcelable(T p, int key) {
        if (!seekField(key)) {
            return p;
        }
        return readParcelableValue();
    }

    /**
     * Reads the next readable {@link String} until hits given key.
     *
     * @param s   The default {@link String}
     * @param key The key number of the {@link String} to read.
     * @return The read {@link String} object. Return {@code s} if there's no more {@link String}.
     */
    public String readString(String s, int key) {
        if (!seekField(key)) {
            return s;
        }
        return readStringValue();
    }

    /**
     * Helper method that can be used to read a nested Versionable type. Used by the parcelizer.
     *
     * @return The read {@link Versionable} object, or null if no parcelizer name was written.
     */
    protected <T extends Versionable> T readVersionable() {
        // A null name is how writeVersionable records a null object. Otherwise the body is read
        // from a sub-parcel, mirroring the write order.
        String name = readStringValue();
        if (name == null) {
            return null;
        }
        return readVersionedFromName(name, createSubParcel());
    }

    /**
     * Reads the rest of the {@link Versionable} type until hits given key.
     *
     * @param p   The default value of the {@link Versionable} object.
     * @param key The key number of the of the {@link Versionable} object to read.
     * @return The read {@link Versionable} object. Return {@code p} if there's no more {@link
     * Versionable} object.
     */
    public <T extends Versionable> T readVersionableField(T p, int key) {
        if (!seekField(key)) {
            return p;
        }
        return readVersionable();
    }

    // Write methods
    public void writeByteArray(byte[] b, int key) {
        startField(key);
        writeByteArrayValue(b);
    }

    public void writeInt(int value, int key) {
        startField(key);
        writeIntValue(value);
    }

    public void writeParcelable(Parcelable p, int key) {
        startField(key);
        writeParcelableValue(p);
    }

    public void writeString(String s, int key) {
        startField(key);
        writeStringValue(s);
    }

    protected void writeVersionable(Versionable p) {
        // Null is stored as a null string where the parcelizer name would go, and readVersionable
        // turns it back into null.
        if (p == null) {
            writeStringValue(null);
            return;

        }
        // The order must match readVersionable: name first, then the body in a sub-parcel.
        // finishField on the sub-parcel closes its last open field.
        writeParcelizerName(p);
        VersionedParcel subParcel = createSubParcel();
        writeVersioned(p, subParcel);
        subParcel.finishField();
    }

    public void writeVersionableField(Versionable p, int key) {
        // Every keyed write opens its field with startField before the value is written.
        startField(key);
        writeVersionable(p);
    }

    //
    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Methods that subclasses must implement.
    /////////////////////////////////////////////////////////////////////////////////////////////////
    //

    /** Creates a new same type parcel. */
    protected abstract VersionedParcel createSubParcel();

    // For reading
    protected abstract byte[] readByteArrayValue();

    /**
     * Returns false when the key is not present, and the read methods then fall back to their
     * defaults.
     */
    protected abstract boolean seekField(int key);

    protected abstract int readIntValue();

    protected abstract <T extends Parcelable> T readParcelableValue();

    protected abstract String readStringValue();
    /**
     * Closes the field opened by the last startField, if there is one.
     */
    protected abstract void finishField();
    /**
     * Opens a keyed field. The value writes that follow belong to it until the next startField or
     * finishField.
     */
    protected abstract void startField(int key);

    // For writing
    protected abstract void writeByteArrayValue(byte[] b);

    protected abstract void writeIntValue(int val);

    protected abstract void writeParcelableValue(Parcelable p);

    protected abstract void writeStringValue(String s);
}
