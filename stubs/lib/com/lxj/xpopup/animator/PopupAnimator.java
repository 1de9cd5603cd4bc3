/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: the animation a
 * popup may run when it shows and when it is dismissed.
 */
package com.lxj.xpopup.animator;

/**
 * Returned by BasePopupView.getPopupAnimator; BasePopupView calls it on show and dismiss.
 */
public abstract class PopupAnimator {

    public abstract void animateShow();

    public abstract void animateDismiss();
}
