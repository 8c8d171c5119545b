/*
 * Receives login callbacks over Binder and sends each one to onLoginStatus or onLoginResult
 * according to its transaction code. asInterface returns a local implementation when one is
 * registered under DESCRIPTOR, and otherwise a RemoteLoginCallBackProxy, whose codes and field
 * order this class must match.
 */
package com.fennonia.client.httpservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IRemoteLoginCallBack$Stub extends Binder implements IRemoteLoginCallBack {
    private static final String DESCRIPTOR = "com.fennonia.client.httpservice.aidl.IRemoteLoginCallBack";
    /**
     * RemoteLoginCallBackProxy passes these same constants to transact, so both sides always agree
     * on the codes.
     */
    static final int TRANSACTION_onLoginStatus = 1;
    static final int TRANSACTION_onLoginResult = 2;

    public IRemoteLoginCallBack$Stub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IRemoteLoginCallBack asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin != null && iin instanceof IRemoteLoginCallBack) {
            return (IRemoteLoginCallBack) iin;
        }
        return new RemoteLoginCallBackProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        switch (code) {
        case INTERFACE_TRANSACTION: {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        case TRANSACTION_onLoginStatus: {
            data.enforceInterface(DESCRIPTOR);
            // Booleans travel as ints, and any non-zero value counts as true, so the proxy's 1
            // reads back as true.
            boolean isIn = 0 != data.readInt();
            int reason = data.readInt();
            this.onLoginStatus(isIn, reason);
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_onLoginResult: {
            data.enforceInterface(DESCRIPTOR);
            // Fields are read in the order the proxy writes them: cmd, rspPkg, the boolean as an
            // int, then error.
            String cmd = data.readString();
            String rspPkg = data.readString();
            boolean hasUserModel = 0 != data.readInt();
            String error = data.readString();
            this.onLoginResult(cmd, rspPkg, hasUserModel, error);
            reply.writeNoException();
            return true;
        }
        }
        return super.onTransact(code, data, reply, flags);
    }

}
