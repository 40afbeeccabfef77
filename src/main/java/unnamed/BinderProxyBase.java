/*
 * Sends calls to a remote binder. obtainParcel gives a parcel headed by the descriptor, the caller
 * writes its arguments into it, and transact sends it, waits for the reply and recycles both
 * parcels.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of a client-side binder proxy: each call obtains a parcel that starts with the interface
 * descriptor and sends it as one transaction on the wrapped binder.
 */
public class BinderProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /** Sends the parcel and waits for the reply; a remote failure is rethrown unchecked. */
    public final void transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes a two-way call: the thread blocks until the remote side replies.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            // The data parcel is recycled here, so a caller must not use it after transact.
            data.recycle();
            reply.recycle();
        }
    }
}
