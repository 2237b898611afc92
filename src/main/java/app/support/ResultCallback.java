/*
 * Binder interface that delivers one Bundle result; onResult can throw RemoteException when the
 * call crosses processes.
 */
package app.support;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
   void onResult(Bundle bundle) throws RemoteException;
}
