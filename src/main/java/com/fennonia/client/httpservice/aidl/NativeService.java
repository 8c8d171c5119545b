/*
 * Declares two ways to send a NativeRequest to an ICallBack, plus a readiness check and a
 * disconnect.
 */
package com.fennonia.client.httpservice.aidl;

import com.cmread.bplusc.presenter.nativerequest.NativeRequest;

public interface NativeService {

    public void sendNativeRequest(NativeRequest request, ICallBack callBack);
    
    public boolean isReady();
    
    public void disconnect();
    
    public void sendNativeRequestAsync(NativeRequest request, ICallBack callBack);
}
