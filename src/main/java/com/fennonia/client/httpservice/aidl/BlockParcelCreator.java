/*
 * Rebuilds BlockParcel objects, and typed arrays of them, from a Parcel as Parcelable.Creator
 * requires; the generic methods forward to the typed ones.
 */
package com.fennonia.client.httpservice.aidl;

import android.os.Parcel;
import android.os.Parcelable;

final class BlockParcelCreator implements Parcelable.Creator {
    BlockParcelCreator() {
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.readBlockParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newBlockParcelArray(size);
    }

    public BlockParcel[] newBlockParcelArray(int size) {
        return new BlockParcel[size];
    }

    public BlockParcel readBlockParcel(Parcel parcel) {
        // The string is read before the bundle, so the writer must have put them in that order or
        // both would be misread.
        BlockParcel blockParcel = new BlockParcel(parcel.readString());
        blockParcel.bundle = parcel.readBundle();
        return blockParcel;
    }
}
