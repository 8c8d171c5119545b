/*
 * Carries a named result bundle across a Binder call. writeToParcel writes the name and then the
 * bundle, and CREATOR rebuilds a BlockParcel on the receiving side.
 */
package com.fennonia.client.httpservice.aidl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A result handed back to the caller: a name and its bundle of values.
 */
public class BlockParcel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new BlockParcelCreator();

    public String name;
    /**
     * May stay null. The tests show that a null name and a null bundle both come back as null.
     */
    public Bundle bundle;

    public BlockParcel(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Same order as BlockParcelCreator reads; a null bundle is written as null.
        parcel.writeString(name);
        parcel.writeBundle(bundle);
    }
}
