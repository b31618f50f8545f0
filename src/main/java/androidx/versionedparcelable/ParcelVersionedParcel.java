package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

/**
 * {@link Parcel} specific implementation of {@link VersionedParcel}.
 */
class ParcelVersionedParcel extends VersionedParcel {

    private final Parcel parcel;

    private final String prefix;

    /**
     * Maps each field key to the position of its size placeholder, which finishField patches.
     */
    private final SparseIntArray offsets = new SparseIntArray();
    private final int endPos;
    private final int startPos;
    /**
     * A value of -1 means no field is open yet, so finishField does nothing.
     */
    private int currentKey = -1;
    private int position = 0;

    ParcelVersionedParcel(Parcel parcel) {
        // Covers the data from the current position to the end of the parcel.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "");
    }

    ParcelVersionedParcel(Parcel parcel, int start, int end, String prefix) {
        this.parcel = parcel;
        this.startPos = start;
        this.endPos = end;
        this.position = this.startPos;
        this.prefix = prefix;
    }

    /**
     * Each field is laid out as size, id, then data, and size counts from the size int itself. The
     * scan only moves forward, so keys must be sought in the order they were written. Returns the
     * data start, or -1 when the key is absent.
     */
    private int findField(int key) {
        while (position < endPos) {
            // Move to the start of the next field
            parcel.setDataPosition(position);

            // size and fieldId are written before the data
            int size = parcel.readInt();
            int fieldId = parcel.readInt();

            // Move to the next position
            position += size;

            // We found the field!
            if (fieldId == key) {
                return parcel.dataPosition();
            }
        }

        return -1;
    }

    @Override
    public void finishField() {
        if (currentKey >= 0) {
            final int offset = offsets.get(currentKey);
            final int pos = parcel.dataPosition();
            // Move back and set the field size
            parcel.setDataPosition(offset);
            // Size includes the 8-byte header. For example, with the header at 100 and one int
            // value, pos is 112 and 12 is stored.
            parcel.writeInt(pos - offset);
            // Back to the current position
            parcel.setDataPosition(pos);
        }
    }

    @Override
    protected VersionedParcel createSubParcel() {
        // The sub-parcel ends where the enclosing field ends. If no field has been sought yet, it
        // ends at this parcel's end.
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(),
                position == startPos ? endPos : position, prefix + "  ");
    }

    @Override
    public byte[] readByteArrayValue() {
        final int size = parcel.readInt();
        // A negative length is the -1 that writeByteArrayValue writes for a null array.
        if (size < 0) {
            return null;
        }
        final byte[] value = new byte[size];
        parcel.readByteArray(value);
        return value;
    }

    @Override
    public boolean seekField(int key) {
        int offset = findField(key);
        if (offset == -1) {
            return false;
        }
        parcel.setDataPosition(offset);
        return true;
    }

    @Override
    public int readIntValue() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelableValue() {
        return parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public String readStringValue() {
        return parcel.readString();
    }

    /**
     * Closes the previous field before opening this one. The size is written as 0 and later
     * replaced by finishField.
     */
    @Override
    public void startField(int id) {
        // Write the last field size
        finishField();

        // Remember the current key for finishField()
        currentKey = id;

        // Remember where we are
        offsets.put(id, parcel.dataPosition());

        // Write out the placeholder for the size
        writeIntValue(0);

        // Write out the fieldId
        writeIntValue(id);
    }

    @Override
    public void writeByteArrayValue(byte[] val) {
        if (val != null) {
            parcel.writeInt(val.length);
            parcel.writeByteArray(val);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeIntValue(int val) {
        parcel.writeInt(val);
    }

    @Override
    public void writeParcelableValue(Parcelable val) {
        parcel.writeParcelable(val, 0);
    }

    @Override
    public void writeStringValue(String val) {
        parcel.writeString(val);
    }
}
