/*
 * One implementation per target kind sends a ShareItem to the app named by the ResolveInfo.
 */
package com.cynovia.common.ui.common.share;

import android.content.pm.ResolveInfo;

import com.cynovia.common.model.common.ShareItem;

public interface ShareHandler {
    void share(ResolveInfo resolveInfo, ShareItem item);
}
