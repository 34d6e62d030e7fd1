/*
 * Sends the item's WeChat title and subtitle as plain text straight to the chosen activity.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.util.StringUtils;

public class WeChatTextShareHandler implements ShareHandler {
    private Activity activity;

    public WeChatTextShareHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(ResolveInfo info, ShareItem shareItem) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);

        // The subtitle goes through StringUtils.truncate with a limit of 1024 and is then joined
        // to the title on a newline; a null title is concatenated as the text null.
        String subtitle = StringUtils.truncate(shareItem.getWeChatSubtitle(), 1024);

        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                shareItem.getWeChatTitle() + "\n" + subtitle);

        activity.startActivity(shareIntent);
    }
}
