/*
 * Rebuilds RemoteRequest objects, and arrays of them, from a Parcel for Parcelable.Creator; the
 * generic methods forward to the typed ones.
 */
package com.fennonia.client.httpservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class RemoteRequestCreator implements Parcelable.Creator {
    RemoteRequestCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.readRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newRequestArray(size);
    }

    public RemoteRequest[] newRequestArray(int size) {
        return new RemoteRequest[size];
    }

    public RemoteRequest readRequest(Parcel parcel) {
        // Fields are set directly after the no-arg constructor. name is read before bundle,
        // matching the order in which they were written.
        RemoteRequest request = new RemoteRequest();
        request.name = parcel.readString();
        request.bundle = parcel.readBundle();
        return request;
    }
}
