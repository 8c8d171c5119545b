package com.cmread.bplusc.presenter.nativerequest;

/**
 * A request handed to NativeService; the library reads none of its members.
 */
public class NativeRequest {
}
