/*
 * Callback through which a host receives the currently selected UploadFileFragment.
 */
package com.brivitor.global.widget;

import com.brivitor.global.fragment.UploadFileFragment;

public interface BackHandledInterface {
    public  void setSelectedFragment(UploadFileFragment selectedFragment);
}
