/*
 * Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: the side a drawer
 * opens from (Right), or the side of its anchor an attached popup opens on (Bottom).
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    /**
     * The library's enum also has Left and Top.
     */
    Right, Bottom
}
