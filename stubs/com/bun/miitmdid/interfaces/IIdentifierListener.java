// Stand-in for the MSA OAID SDK's listener, told whether the device supports the OAID.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier idSupplier);
}
