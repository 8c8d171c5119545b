/*
 * Forwards IRemoteLoginCallBack calls to another process by packing their arguments into a Parcel
 * and calling transact on the held IBinder. Each call obtains a data Parcel and a reply Parcel,
 * writes the interface token and the fields in the order the Stub reads them, and then recycles
 * both.
 */
package com.fennonia.client.httpservice.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class RemoteLoginCallBackProxy implements IRemoteLoginCallBack {
    private IBinder remote;

    RemoteLoginCallBackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onLoginStatus(boolean isIn, int reason) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must equal the Stub's DESCRIPTOR, because enforceInterface on the
            // receiving side checks it.
            data.writeInterfaceToken("com.fennonia.client.httpservice.aidl.IRemoteLoginCallBack");
            data.writeInt(!isIn ? 0 : 1);
            data.writeInt(reason);
            // A flags value of 0 makes this a blocking two-way call, so a reply comes back to
            // check.
            this.remote.transact(IRemoteLoginCallBack$Stub.TRANSACTION_onLoginStatus, data, reply,
                    0);
            reply.readException();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onLoginResult(String cmd, String rspPkg, boolean hasUserModel, String error)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.fennonia.client.httpservice.aidl.IRemoteLoginCallBack");
            data.writeString(cmd);
            data.writeString(rspPkg);
            data.writeInt(!hasUserModel ? 0 :1);
            data.writeString(error);
            this.remote.transact(IRemoteLoginCallBack$Stub.TRANSACTION_onLoginResult, data, reply,
                    0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

}
