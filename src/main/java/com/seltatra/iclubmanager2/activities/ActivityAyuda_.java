/*
 * Fills ActivityAyuda's helpType from the launching Intent, binds its single text view and wires
 * the close-only menu. onCreate registers this instance on its own notifier and reads helpType;
 * the following setContentView fires onViewChanged, which binds help_text and calls initViews to
 * show the text for that helpType. If the extra is absent, helpType stays at the int default 0, so
 * the first help text is shown. The nested builder writes the helpType key that injectExtras_
 * reads.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the help text onto ActivityAyuda and reads the helpType extra. Start it
 * through intent(...).helpType(int).
 */
public final class ActivityAyuda_ extends ActivityAyuda implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * Key shared by injectExtras_ and the builder's helpType setter.
     */
    public final static String HELP_TYPE_EXTRA = "helpType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in so that registerOnViewChangedListener in init_ attaches to this instance's
        // notifier; the old notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // helpType must be injected before setContentView, because initViews picks the text by it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the overridden setContentView, which is where the help text
        // is filled in.
        setContentView(R.layout.activity_ayuda);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a null result means the id is not in the current layout.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ActivityAyuda_.IntentBuilder_ intent(Context context) {
        return new ActivityAyuda_.IntentBuilder_(context);
    }

    public static ActivityAyuda_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityAyuda_.IntentBuilder_(fragment);
    }

    public static ActivityAyuda_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityAyuda_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // help_text must exist in activity_ayuda, because initViews calls setText on this field
        // without a null check.
        helpText = ((TextView) hasViews.internalFindViewById(R.id.help_text));
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // close_only_menu supplies close_button; the up arrow and that button both end in finish()
        // through the base class's close().
        getMenuInflater().inflate(R.menu.close_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        if (itemId_ == android.R.id.home) {
            homeButtonPressed();
            return true;
        }
        if (itemId_ == R.id.close_button) {
            onCloseButtonPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(HELP_TYPE_EXTRA)) {
                // Read only when present; a value with no matching case, such as 13, gives an
                // empty text, while a missing key keeps 0.
                helpType = extras_.getInt(HELP_TYPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new Intent updates helpType only; the shown text is not refreshed, because initViews
        // is not called again.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivityAyuda_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityAyuda_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityAyuda_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityAyuda_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then platform fragment, then an Activity context,
            // and otherwise a plain start with no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * For example, helpType(3) makes the screen show the line-up help text.
         */
        public ActivityAyuda_.IntentBuilder_ helpType(int helpType) {
            return super.extra(HELP_TYPE_EXTRA, helpType);
        }
    }

}
