// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdView. The ad service is not rebuilt:
// this is a plain empty view and loadAd shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // No ad service here: nothing is loaded or shown.
    }
}
