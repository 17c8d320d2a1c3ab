// Replacement for EasyFloat (com.lzf.easyfloat, not served by any registry here): the members the app calls.
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {
    void permissionResult(boolean isOpen);
}
