/*
 * Client-side Binder proxy that forwards mediation adapter listener events to a remote object.
 * Each implemented callback obtains a Parcel from the base class, writes its arguments in a fixed
 * order and calls transact with a numeric code that selects the remote method. The remote side
 * must read the fields in the same order and agree on every code, so changing a code or a write
 * order breaks the link without any compile error.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdapterListenerProxy extends BinderProxyBase implements MediationAdapterListener {
    public AdapterListenerProxy(IBinder iBinder) {
        // The interface descriptor string goes to the base class and has to match the descriptor
        // the remote stub expects.
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    }

    @Override
    public final void onAdFullScreenRequest(FullScreenRequest fullScreenRequest) {
        throw null;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Parcel parcel = this.obtainParcel();
        // Failure with only a code uses transaction 3, while the variant that also carries a
        // message uses 22, so the two are not interchangeable.
        parcel.writeInt(errorCode);
        this.transact(3, parcel);
    }

    @Override
    public final void onErrorCode(int errorCode) {
        throw null;
    }

    @Override
    public final void onDebugMessage(String message) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(message);
        this.transact(21, parcel);
    }

    @Override
    public final void onAdResponse(AdResponseInfo adResponseInfo) {
        Parcel parcel = this.obtainParcel();
        ParcelHelper.writeParcelable(parcel, adResponseInfo);
        this.transact(16, parcel);
    }

    @Override
    public final void onAdRequestInfo(AdRequestInfo adRequestInfo, String value) {
        Parcel parcel = this.obtainParcel();
        ParcelHelper.writeParcelable(parcel, adRequestInfo);
        // The parcelable is written before the string, and the receiver reads them back in this
        // order.
        parcel.writeString(value);
        this.transact(10, parcel);
    }

    @Override
    public final void onAdFailedWithMessage(int errorCode, String message) {
        Parcel parcel = this.obtainParcel();
        parcel.writeInt(errorCode);
        parcel.writeString(message);
        this.transact(22, parcel);
    }

    @Override
    public final void onAdEvent(String name, String value) {
        Parcel parcel = this.obtainParcel();
        parcel.writeString(name);
        parcel.writeString(value);
        this.transact(9, parcel);
    }

    @Override
    public final void onAdClicked() {
        // No payload follows whatever obtainParcel already put in the parcel.
        this.transact(13, this.obtainParcel());
    }

    @Override
    public final void onAdShown(ObjectWrapper objectWrapper) {
        Parcel parcel = this.obtainParcel();
        // The wrapper goes in as an interface reference written by ParcelHelper, not as parcelable
        // data like the info objects.
        ParcelHelper.writeStrongInterface(parcel, objectWrapper);
        this.transact(23, parcel);
    }

    @Override
    public final void onAdDismissed(ObjectWrapper objectWrapper) {
        Parcel parcel = this.obtainParcel();
        ParcelHelper.writeStrongInterface(parcel, objectWrapper);
        this.transact(24, parcel);
    }

    @Override
    public final void onAdLoaded() {
        this.transact(1, this.obtainParcel());
    }

    @Override
    public final void onAdOpened() {
        this.transact(2, this.obtainParcel());
    }

    @Override
    public final void onAdClosed() {
        this.transact(4, this.obtainParcel());
    }

    @Override
    public final void onAdLeftApplication() {
        this.transact(5, this.obtainParcel());
    }

    @Override
    public final void onAdStarted() {
        this.transact(6, this.obtainParcel());
    }

    @Override
    public final void onAdImpression() {
        this.transact(8, this.obtainParcel());
    }

    @Override
    public final void onAdCompleted() {
        this.transact(11, this.obtainParcel());
    }

    @Override
    public final void onAdExpanded() {
        this.transact(15, this.obtainParcel());
    }

    @Override
    public final void onAdCollapsed() {
        this.transact(18, this.obtainParcel());
    }

    @Override
    public final void onAdRefreshed() {
        this.transact(20, this.obtainParcel());
    }
}
