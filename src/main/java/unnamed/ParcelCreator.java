package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Builds one ParcelableElement from the parcel's current read position.
        return new ParcelableElement(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int size) {
        // Supplies the typed array that Parcelable arrays need.
        return new ParcelableElement[size];
    }
}
