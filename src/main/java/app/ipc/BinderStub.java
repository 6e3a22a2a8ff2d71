package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Helper for implementing the server side of an IPC API.
 */
public class BinderStub extends Binder implements IInterface {

    public BinderStub(String descriptor) {
        // Registers this object under the descriptor, so a local caller can get it back without a
        // proxy.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int method, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes past the last user call go to Binder first; user calls must carry the interface token.
        if (method > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(method, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the token written by newRequestParcel does not match
            // this descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Codes above the user range that Binder does not handle also reach here.
        return dispatchTransaction(method, data, reply, flags);
    }

    public boolean dispatchTransaction(int method, Parcel data, Parcel reply, int flags) {
        // Subclasses override this; false reports an unknown transaction code.
        return false;
    }
}
