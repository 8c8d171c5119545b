/*
 * Checks the Binder plumbing end to end in one process. Every stub is reached through remote(), a
 * forwarding Binder with no local interface, so arguments really pass through parcels and
 * asInterface hands out proxies. The service, the block-result client and the login client all
 * append what they receive to received, in call order. The assertions read those entries back by
 * index. data and reply are shared within a test and recycled after it.
 */
package com.fennonia.client.httpservice.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {
    /**
     * These are the tokens each stub expects at the start of a transaction and returns for
     * INTERFACE_TRANSACTION.
     */
    private static final String SERVICE = "com.fennonia.client.httpservice.aidl.RemoteService";
    private static final String CALLBACK = "com.fennonia.client.httpservice.aidl.IRemoteCallBack";
    private static final String LOGIN = "com.fennonia.client.httpservice.aidl.IRemoteLoginCallBack";

    private final Parcel data = Parcel.obtain();
    private final Parcel reply = Parcel.obtain();
    private final List<Object> received = new ArrayList<>();

    private final RemoteService$Stub service = new RemoteService$Stub() {
        public String queryValue(String key1, String key2) {
            return key1 + "=" + key2;
        }

        public void sendRequest(RemoteRequest request, IRemoteCallBack callBack) {
            received.add(request);
            received.add(callBack);
        }

        public boolean isConnected() {
            return true;
        }

        public boolean registerLoginCallBack(IRemoteLoginCallBack callBack) {
            received.add(callBack);
            return true;
        }
    };

    private final IRemoteCallBack$Stub client = new IRemoteCallBack$Stub() {
        public IBinder asBinder() {
            return this;
        }

        public void onBlockResult(BlockParcel blockParcel, String error) {
            // Throwing on the error "fail" lets a test watch a failure in the client come back to
            // the caller.
            if ("fail".equals(error)) {
                throw new IllegalStateException(error);
            }
            received.add(blockParcel);
            received.add(error);
        }
    };

    private final IRemoteLoginCallBack$Stub loginClient = new IRemoteLoginCallBack$Stub() {
        public IBinder asBinder() {
            return this;
        }

        public void onLoginStatus(boolean isIn, int reason) {
            received.add(isIn);
            received.add(reason);
        }

        public void onLoginResult(String cmd, String rspPkg, boolean hasUserModel, String error) {
            received.add(cmd + "|" + rspPkg + "|" + hasUserModel + "|" + error);
        }
    };

    /** A binder with no local interface, forwarding to the stub: it stands for another process. */
    private static IBinder remote(final Binder stub) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    private void call(int code) throws RemoteException {
        // Requires the stub to accept the code. readException rethrows an exception written into
        // the reply and leaves reply positioned at the return value.
        assertTrue(remote(service).transact(code, data, reply, 0));
        reply.readException();
    }

    /**
     * Three values of different types, so assertValues shows that each one survives the parcel
     * round trip with its type.
     */
    private static Bundle values() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "/books");
        bundle.putInt("page", 3);
        bundle.putBoolean("cached", true);
        return bundle;
    }

    private static void assertValues(Bundle bundle) {
        assertEquals(3, bundle.size());
        assertEquals("/books", bundle.getString("url"));
        assertEquals(3, bundle.getInt("page"));
        assertTrue(bundle.getBoolean("cached"));
    }

    @After
    public void recycle() {
        data.recycle();
        reply.recycle();
    }

    @Test
    public void isConnectedAndQueryValueAnswerTheCaller() throws RemoteException {
        data.writeInterfaceToken(SERVICE);
        call(RemoteService$Stub.TRANSACTION_isConnected);
        assertEquals(1, reply.readInt());

        // Truncating to zero also moves the position back to 0, so the second call writes and
        // reads from the start of both parcels.
        data.setDataSize(0);
        reply.setDataSize(0);
        data.writeInterfaceToken(SERVICE);
        data.writeString("user");
        data.writeString("token");
        call(RemoteService$Stub.TRANSACTION_queryValue);
        assertEquals("user=token", reply.readString());
    }

    @Test
    public void sendRequestDeliversTheRequestAndCallback() throws RemoteException {
        RemoteRequest request = new RemoteRequest();
        request.name = "getBook";
        request.bundle = values();
        IBinder callBackBinder = remote(client);
        data.writeInterfaceToken(SERVICE);
        // Hand-built in a client's layout: the token, the 1 marking a request present, the
        // request, then the callback binder.
        data.writeInt(1);
        request.writeToParcel(data, 0);
        data.writeStrongBinder(callBackBinder);
        call(1);

        RemoteRequest got = (RemoteRequest) received.get(0);
        assertEquals("getBook", got.name);
        assertValues(got.bundle);
        // The service received a proxy rather than the client stub, and that proxy's asBinder is
        // the very binder that was sent.
        assertSame(callBackBinder, ((IRemoteCallBack) received.get(1)).asBinder());
    }

    @Test
    public void sendRequestPassesNullRequestAndCallbackAsNull() throws RemoteException {
        data.writeInterfaceToken(SERVICE);
        // The 0 marks an absent request and the null binder an absent callback, so sendRequest
        // receives null for both.
        data.writeInt(0);
        data.writeStrongBinder(null);
        call(1);
        assertNull(received.get(0));
        assertNull(received.get(1));
    }

    @Test
    public void blockResultReachesTheClientInAnotherProcess() throws RemoteException {
        IRemoteCallBack callBack = IRemoteCallBack$Stub.asInterface(remote(client));
        // The binder from remote() has no local interface, so asInterface returns the proxy
        // instead of the stub.
        assertTrue(callBack instanceof RemoteCallBackProxy);
        BlockParcel result = new BlockParcel("getBook");
        result.bundle = values();
        callBack.onBlockResult(result, "none");

        BlockParcel got = (BlockParcel) received.get(0);
        assertEquals("getBook", got.name);
        assertValues(got.bundle);
        assertEquals("none", received.get(1));
    }

    @Test
    public void blockResultNullsAndRemoteErrorsCrossTheBinder() throws RemoteException {
        IRemoteCallBack callBack = IRemoteCallBack$Stub.asInterface(remote(client));
        // received now holds null and null from the first call, then the empty BlockParcel and "e"
        // from the second, which is why index 2 is read.
        callBack.onBlockResult(null, null);
        callBack.onBlockResult(new BlockParcel(null), "e");
        assertNull(received.get(0));
        assertNull(((BlockParcel) received.get(2)).name);
        assertNull(((BlockParcel) received.get(2)).bundle);
        try {
            // The client throws before it adds anything, and the exception reaches this caller
            // with its message intact.
            callBack.onBlockResult(null, "fail");
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("fail", expected.getMessage());
        }
    }

    @Test
    public void loginCallbackRegisteredByTheClientReportsBack() throws RemoteException {
        data.writeInterfaceToken(SERVICE);
        data.writeStrongBinder(remote(loginClient));
        call(RemoteService$Stub.TRANSACTION_registerLoginCallBack);
        assertEquals(1, reply.readInt());

        // Removing the registered callback lets the login callbacks' entries start at index 0.
        IRemoteLoginCallBack callBack = (IRemoteLoginCallBack) received.remove(0);
        assertTrue(callBack instanceof RemoteLoginCallBackProxy);
        // This adds false and 7 at indexes 0 and 1, and onLoginResult adds the joined string at
        // index 2.
        callBack.onLoginStatus(false, 7);
        callBack.onLoginResult("login", "com.example.reader", true, "none");
        assertEquals(false, received.get(0));
        assertEquals(7, received.get(1));
        assertEquals("login|com.example.reader|true|none", received.get(2));
    }

    @Test
    public void stubsAnswerTheirDescriptorAndRefuseAnotherToken() throws RemoteException {
        Binder[] stubs = { service, client, loginClient };
        String[] descriptors = { SERVICE, CALLBACK, LOGIN };
        // Each stub gets the next stub's token: the service gets CALLBACK, the client gets LOGIN
        // and the login client gets SERVICE.
        for (int i = 0; i < stubs.length; i++) {
            Parcel wrong = Parcel.obtain();
            Parcel answer = Parcel.obtain();
            // wrong is still empty here, because INTERFACE_TRANSACTION needs no token and the
            // reply holds only the descriptor.
            remote(stubs[i]).transact(IBinder.INTERFACE_TRANSACTION, wrong, answer, 0);
            assertEquals(descriptors[i], answer.readString());

            // Clears the descriptor out of answer before the parcel is reused for the refused
            // call.
            answer.setDataSize(0);
            wrong.writeInterfaceToken(descriptors[(i + 1) % 3]);
            remote(stubs[i]).transact(1, wrong, answer, 0);
            try {
                // The test expects the refusal to be written into the reply and read back as a
                // SecurityException.
                answer.readException();
                fail(descriptors[i]);
            } catch (SecurityException expected) {
            } finally {
                wrong.recycle();
                answer.recycle();
            }
        }
        // No stub method ran, because neither the descriptor queries nor the refused calls reach
        // received.
        assertTrue(received.isEmpty());
    }
}
