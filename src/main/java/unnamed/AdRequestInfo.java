/*
 * writeToParcel leaves the parcel untouched and describeContents returns 0, so no file descriptors
 * are written.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Sent flattened in a binder call; it carries no fields of its own. */
public final class AdRequestInfo implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
