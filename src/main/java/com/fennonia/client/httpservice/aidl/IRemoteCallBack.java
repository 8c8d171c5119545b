/*
 * Declares the callback that reports a BlockParcel result or an error string across processes.
 */
package com.fennonia.client.httpservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteCallBack extends IInterface {
    public void onBlockResult(BlockParcel blockParcel, String error) throws RemoteException;
}
