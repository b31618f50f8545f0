package androidx.versionedparcelable;

/**
 * Marker interface for objects that can be written to and read from a {@link VersionedParcel}.
 *
 * <p>To use this interface, create a class called "YourClassParcelizer" in the same package as your
 * {@link Versionable} class. (replace "YourClass" with the name of your {@link Versionable}). This
 * class must have two static methods below.
 *
 * <pre>
 * read(VersionedParcel input)
 * write(YourClass obj, VersionedParcel output)
 * </pre>
 *
 * Implement them to describe how your object should be parcelled and restored. For parcelling of
 * member field in your {@link Versionable} object, use methods defined in {@link
 * VersionedParcel}.
 */
public interface Versionable {
}
