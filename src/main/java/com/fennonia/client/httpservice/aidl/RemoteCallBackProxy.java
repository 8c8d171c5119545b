/*
 * Turns onBlockResult into a transaction on the remote binder. It writes the interface token, the
 * presence flag with the BlockParcel and then the error string, and sends them as transaction code
 * 1. It then rethrows any exception the far side wrote into the reply. The receiving stub has to
 * read the fields in this same order.
 */
package com.fennonia.client.httpservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of IRemoteCallBack; each call blocks until the remote stub returns.
 */
class RemoteCallBackProxy implements IRemoteCallBack {
    private IBinder remote;

    RemoteCallBackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onBlockResult(BlockParcel blockParcel, String error) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.fennonia.client.httpservice.aidl.IRemoteCallBack");
            // A leading 1 says a BlockParcel follows, 0 marks a null one.
            if (blockParcel != null) {
                data.writeInt(1);
                blockParcel.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeString(error);
            // Flags 0 make this a two-way call, so reply is filled in before readException runs.
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }
}
