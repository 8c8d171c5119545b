/*
 * Declares two login callbacks: a status flag with a reason code, and a command result with an
 * error.
 */
package com.fennonia.client.httpservice.aidl;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteLoginCallBack extends IInterface {
    void onLoginResult(String cmd, String rspPkg, boolean hasUserModel, String error)
            throws RemoteException;

    void onLoginStatus(boolean isIn, int reason) throws RemoteException;
}
