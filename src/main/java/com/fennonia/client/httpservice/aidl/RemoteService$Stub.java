/*
 * Receives RemoteService calls over Binder and sends each transaction code to the matching
 * abstract method that the subclass implements. Callback binders that arrive in a call are turned
 * into IRemoteCallBack or IRemoteLoginCallBack through their Stubs' asInterface, so the subclass
 * can call back to the sender. Results are written after writeNoException, so a reader of the
 * reply must take the exception header first.
 */
package com.fennonia.client.httpservice.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteService$Stub extends Binder implements RemoteService {
    private static final String DESCRIPTOR = "com.fennonia.client.httpservice.aidl.RemoteService";
    static final int TRANSACTION_isConnected = 2;
    static final int TRANSACTION_queryValue = 3;
    static final int TRANSACTION_registerLoginCallBack = 4;

    public RemoteService$Stub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        switch(code) {
        // Code 1 carries sendRequest. The request arrives after an int flag: non-zero means a
        // RemoteRequest follows, and zero means null.
        case 1:
            data.enforceInterface(DESCRIPTOR);
            RemoteRequest request;
            if(0 != data.readInt()) {
                request = (RemoteRequest)RemoteRequest.CREATOR.createFromParcel(data);
            } else {
                request = null;
            }

            // A null binder gives a null callback, because asInterface returns null for it.
            IRemoteCallBack callBack = IRemoteCallBack$Stub.asInterface(data.readStrongBinder());
            this.sendRequest(request, callBack);
            reply.writeNoException();
            handled = true;
            break;
        case TRANSACTION_isConnected:
            data.enforceInterface(DESCRIPTOR);
            boolean connected = this.isConnected();
            reply.writeNoException();
            // The boolean result goes back as 1 or 0 after the exception header.
            reply.writeInt(connected?1:0);
            handled = true;
            break;
        case TRANSACTION_queryValue:
            data.enforceInterface(DESCRIPTOR);
            // The two keys are read in the order they were written and passed to queryValue
            // unchanged.
            String key1 = data.readString();
            String key2 = data.readString();
            String value = this.queryValue(key1, key2);
            reply.writeNoException();
            reply.writeString(value);
            handled = true;
            break;
        case TRANSACTION_registerLoginCallBack:
            data.enforceInterface(DESCRIPTOR);
            IRemoteLoginCallBack loginCallBack = IRemoteLoginCallBack$Stub.asInterface(data.readStrongBinder());
            boolean registered = this.registerLoginCallBack(loginCallBack);
            reply.writeNoException();
            reply.writeInt(registered?1:0);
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
