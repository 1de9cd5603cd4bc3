/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: the confirm button
 * callback of XPopup.Builder.asConfirm.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {

    void onConfirm();
}
