// Plain stand-in for Huawei Mobile Services ads (HMS Ads Kit, com.huawei.hms.ads.nativead.MediaView), which no registry serves.
// Shows a native ad's media: the placeholder view.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdStandIn;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        removeAllViews();
        if (mediaContent != null) {
            addView(AdStandIn.placeholder(getContext(), mediaContent.getAdId()),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
