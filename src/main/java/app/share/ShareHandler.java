/*
 * Common contract for handlers that send a share item to a resolved target.
 */
package app.share;

import android.content.pm.ResolveInfo;

import com.cynovia.common.model.common.ShareItem;

public interface ShareHandler {
    void share(ResolveInfo activity, ShareItem shareItem);
}
