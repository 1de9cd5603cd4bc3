/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry serves: the
 * permission check run before each pick.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {

    /**
     * Returns WAIT to hold the call; any other type lets it proceed.
     */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
