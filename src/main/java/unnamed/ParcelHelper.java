/*
 * Static helpers that write nullable arguments into a Parcel in the layout a binder proxy expects.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes the argument forms that binder proxies use. */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    /** A presence flag (0 for null, 1 otherwise), then the object's own data. */
    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 0);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface iInterface) {
        // A null interface writes a null binder instead of calling asBinder on null.
        parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
    }
}
