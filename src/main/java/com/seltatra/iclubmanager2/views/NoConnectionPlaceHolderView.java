/*
 * Placeholder view whose one action opens the system wireless settings screen; its constructors
 * only pass through to LinearLayout, and NoConnectionPlaceHolderView_ inflates the content, binds
 * settingsButton and routes its clicks here.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

    public class NoConnectionPlaceHolderView extends LinearLayout {

        Button settingsButton;

        public NoConnectionPlaceHolderView(Context context) {
            super(context);
        }

        public NoConnectionPlaceHolderView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public NoConnectionPlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * Package-private so the click listener in NoConnectionPlaceHolderView_ can call it;
         * nothing is started when getContext returns null.
         */
        void settingsButtonClicked() {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            if (getContext() != null) {
                getContext().startActivity(intent);
            }
        }
    }
