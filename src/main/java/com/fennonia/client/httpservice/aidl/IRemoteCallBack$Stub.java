/*
 * Receives IRemoteCallBack calls over Binder and hands them to the subclass's onBlockResult.
 * asInterface chooses between a same-process object and a proxy, and onTransact unpacks the
 * incoming data in the order a caller writes it.
 */
package com.fennonia.client.httpservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IRemoteCallBack$Stub extends Binder implements IRemoteCallBack {
    private static final String DESCRIPTOR = "com.fennonia.client.httpservice.aidl.IRemoteCallBack";

    public IRemoteCallBack$Stub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns the same-process implementation when the binder holds one under DESCRIPTOR, and
     * otherwise wraps the binder in RemoteCallBackProxy; a null binder gives null.
     */
    public static IRemoteCallBack asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            return iin != null && iin instanceof IRemoteCallBack? (IRemoteCallBack)iin:new RemoteCallBackProxy(binder);
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        switch(code) {
        case 1:
            data.enforceInterface(DESCRIPTOR);
            BlockParcel blockParcel;
            // A leading int says whether a BlockParcel follows. Non-zero reads it through CREATOR
            // and zero gives null. The error string is read after it in both cases.
            if(0 != data.readInt()) {
                blockParcel = (BlockParcel)BlockParcel.CREATOR.createFromParcel(data);
            } else {
                blockParcel = null;
            }

            String error = data.readString();
            this.onBlockResult(blockParcel, error);
            reply.writeNoException();
            handled = true;
            break;
        case INTERFACE_TRANSACTION:
            reply.writeString(DESCRIPTOR);
            handled = true;
            break;
        default:
            handled = super.onTransact(code, data, reply, flags);
        }

        return handled;
    }

}
