// Stand-in for the MSA OAID SDK: the device's OAID is the system property msa.oaid.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class MdidSdkHelper {

    public static void InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String oaid = System.getProperty("msa.oaid");
        listener.OnSupport(oaid != null, oaid == null ? null : () -> oaid);
    }
}
