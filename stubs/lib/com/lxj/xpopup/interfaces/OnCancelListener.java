/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: the cancel button
 * callback of XPopup.Builder.asConfirm.
 */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {

    void onCancel();
}
