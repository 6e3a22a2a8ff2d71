// Stand-in: maps IUiSettingsDelegate under its renamed name (A toolbar, p0 zoom gestures, I rotate gestures).
package s4;

import android.os.RemoteException;

public interface d_2 {
    void A(boolean v) throws RemoteException;

    void p0(boolean v) throws RemoteException;

    void I(boolean v) throws RemoteException;
}
