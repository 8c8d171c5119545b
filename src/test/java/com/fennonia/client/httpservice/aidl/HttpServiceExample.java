/*
 * Demonstrates the service over simulated cross-process calls. HttpService answers on the stub
 * side. remote() puts each stub behind a bare forwarding Binder, so every call goes through
 * parcels. call() marshals the arguments by hand, the way a client proxy would.
 */
package com.fennonia.client.httpservice.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's example: a service and a client in "another process", run by Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceExample {

    /** The service side. */
    static class HttpService extends RemoteService$Stub {
        /**
         * queryValue reads this under the key "key1.key2", and run() seeds "server.host".
         */
        final Bundle settings = new Bundle();
        /**
         * Every registration overwrites this field, so only the latest callback is kept.
         */
        IRemoteLoginCallBack loginCallBack;

        public String queryValue(String key1, String key2) {
            return settings.getString(key1 + "." + key2);
        }

        public void sendRequest(RemoteRequest request, IRemoteCallBack callBack) {
            // Echoes the request back with the same name and bundle and a null error string.
            BlockParcel result = new BlockParcel(request.name);
            result.bundle = request.bundle;
            try {
                callBack.onBlockResult(result, null);
            } catch (RemoteException e) {
                // The method declares no checked exception, so a failed callback is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
        }

        public boolean isConnected() {
            return true;
        }

        public boolean registerLoginCallBack(IRemoteLoginCallBack callBack) {
            loginCallBack = callBack;
            try {
                // Reports logged-in with reason 0 at once, before the registration returns true.
                callBack.onLoginStatus(true, 0);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
            return true;
        }
    }

    /** Stands for a binder from another process, so that the proxies carry the calls. */
    static IBinder remote(final Binder stub) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    /** The client side: writes a call to the service and hands back the reply. */
    static Parcel call(IBinder service, int code, Object... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.fennonia.client.httpservice.aidl.RemoteService");
        for (Object arg : args) {
            // Arguments are written in the order given, and that order must match what the stub
            // reads. A request gets the leading 1 that marks it present.
            if (arg instanceof RemoteRequest) {
                data.writeInt(1);
                ((RemoteRequest) arg).writeToParcel(data, 0);
            } else if (arg instanceof Binder) {
                // Callback stubs are wrapped, so the service sees a foreign binder and reaches
                // them through a proxy.
                data.writeStrongBinder(remote((Binder) arg));
            } else {
                data.writeString((String) arg);
            }
        }
        service.transact(code, data, reply, 0);
        data.recycle();
        // data is no longer needed once transact returns. readException rethrows any exception the
        // service wrote and leaves reply at the return value.
        reply.readException();
        return reply;
    }

    @Test
    public void run() throws RemoteException {
        HttpService httpService = new HttpService();
        httpService.settings.putString("server.host", "localhost");
        IBinder service = remote(httpService);

        System.out.println("isConnected: "
                + call(service, RemoteService$Stub.TRANSACTION_isConnected).readInt());
        System.out.println("queryValue(server, host): "
                + call(service, RemoteService$Stub.TRANSACTION_queryValue, "server", "host").readString());

        RemoteRequest request = new RemoteRequest();
        request.name = "getBook";
        request.bundle = new Bundle();
        request.bundle.putString("bookId", "42");
        // Code 1 is sendRequest. The service calls back before call returns and prints
        // "onBlockResult: getBook bookId=42 error=null".
        call(service, 1, request, new IRemoteCallBack$Stub() {
            public IBinder asBinder() {
                return this;
            }

            public void onBlockResult(BlockParcel blockParcel, String error) {
                System.out.println("onBlockResult: " + blockParcel.name + " bookId="
                        + blockParcel.bundle.getString("bookId") + " error=" + error);
            }
        });

        IRemoteLoginCallBack$Stub loginCallBack = new IRemoteLoginCallBack$Stub() {
            public IBinder asBinder() {
                return this;
            }

            public void onLoginStatus(boolean isIn, int reason) {
                System.out.println("onLoginStatus: isIn=" + isIn + " reason=" + reason);
            }

            public void onLoginResult(String cmd, String rspPkg, boolean hasUserModel, String error) {
                System.out.println("onLoginResult: " + cmd + " " + rspPkg + " " + hasUserModel + " " + error);
            }
        };
        // "onLoginStatus: isIn=true reason=0" prints first, because the service reports during
        // registration. "registerLoginCallBack: 1" follows it.
        Parcel registered =
                call(service, RemoteService$Stub.TRANSACTION_registerLoginCallBack, loginCallBack);
        System.out.println("registerLoginCallBack: " + registered.readInt());
    }
}
