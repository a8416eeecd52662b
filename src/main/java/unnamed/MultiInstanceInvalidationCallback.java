/*
 * A Binder interface whose only call passes an array of table names. DESCRIPTOR is its interface
 * token.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

// Multi-instance invalidation callback
public interface MultiInstanceInvalidationCallback extends IInterface{
    String DESCRIPTOR = "androidx.room.IMultiInstanceInvalidationCallback";

    void onInvalidated(String[] tables) throws RemoteException;
}
