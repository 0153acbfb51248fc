/*
 * Starts the community page with title, srpId and keyword as extras under their own names, and
 * orgAlias under the key org_alias.
 */
package com.souyue.business.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** A business community's page. */
public class BusinessCommunityActivity extends Activity {
    public static void invoke(Context context, String title, String srpId, String keyword, String orgAlias) {
        context.startActivity(new Intent(context, BusinessCommunityActivity.class).putExtra("title", title)
                .putExtra("srpId", srpId).putExtra("keyword", keyword).putExtra("org_alias", orgAlias));
    }
}
