/*
 * Carries a named request bundle to the service's sendRequest. Callers write a leading 1 and then
 * this object, or a 0 when there is no request, and the reader takes the name before the bundle.
 */
package com.fennonia.client.httpservice.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request sent to RemoteService: a name and its bundle of values.
 */
public class RemoteRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new RemoteRequestCreator();

    public String name;
    public Bundle bundle;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Same order as RemoteRequestCreator reads: the name, then the bundle.
        parcel.writeString(name);
        parcel.writeBundle(bundle);
    }
}
