/*
 * Declares a two-key value lookup, request sending with a callback, a connection check and login
 * callback registration.
 */
package com.fennonia.client.httpservice.aidl;

import android.os.IInterface;

/*
 * 远程调用服务
 */
public interface RemoteService extends IInterface {

    public String queryValue(String key1, String key2);

    public void sendRequest(RemoteRequest request, IRemoteCallBack callBack);

    public boolean isConnected();

    public boolean registerLoginCallBack(IRemoteLoginCallBack callBack);

}
