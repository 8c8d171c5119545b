/*
 * Defines one callback that receives an action name, a BlockParcel and a Bundle.
 */
package com.fennonia.client.httpservice.aidl;

import android.os.Bundle;

public interface ICallBack {

    public void onResult(String action, BlockParcel parcel, Bundle bundle);
}
