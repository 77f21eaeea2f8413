/** Stand-in for XUpdate 1.x (com.xuexiang.xupdate.listener): receives every failed or fruitless update check. */
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
