// Stand-in: maps RuntimeRemoteException (final in the library) under its renamed name.
package j4;

import android.os.RemoteException;

public class o9_2 extends RuntimeException {
    public o9_2(RemoteException e) {
        super(e);
    }
}
