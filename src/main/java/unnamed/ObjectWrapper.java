/*
 * Holds an arbitrary object inside a Binder so it can be passed where an IInterface is expected.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** An object handed across a binder call as an interface reference. */
public class ObjectWrapper extends Binder implements IInterface {
    public final Object object;

    public ObjectWrapper(Object object) {
        this.object = object;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
