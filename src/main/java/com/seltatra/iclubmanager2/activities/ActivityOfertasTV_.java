/*
 * Extends ActivityOfertasTV with the wiring its fields rely on. onCreate makes this instance's
 * OnViewChangedNotifier current, registers itself and copies the id_manager and miEquipo extras
 * into the inherited fields. setContentView then inflates the layout and fires onViewChanged,
 * which binds listView and calls initViews, so the offers load during setContentView.
 * IntentBuilder_ writes the same extra keys into the launching Intent, and the options menu maps
 * the up arrow and the close item to the parent's handlers.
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
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Equipo;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the offers list onto ActivityOfertasTV and reads the id_manager and miEquipo
 * extras. Start it through intent(...).
 */
public final class ActivityOfertasTV_ extends ActivityOfertasTV implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * Keys shared by IntentBuilder_ when writing extras and by injectExtras_ when reading them
     * back; changing one side alone would leave the field at its default.
     */
    public final static String ID_MANAGER_EXTRA = "id_manager";
    public final static String MI_EQUIPO_EXTRA = "miEquipo";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, kept here so it can be put back
        // once super.onCreate has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The extras must be injected before setContentView, because initViews loads the offers.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the previous notifier is restored; the overridden setContentView still
        // notifies this instance's own notifier, where init_ registered the listener.
        setContentView(R.layout.activity_ofertas_tv);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; onViewChanged casts the result to ListView, so the list_view view in the
        // layout must be one.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is set, so calling setContentView again would
        // rebind listView and run initViews, and with it the offer load, a second time.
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

    public static ActivityOfertasTV_.IntentBuilder_ intent(Context context) {
        return new ActivityOfertasTV_.IntentBuilder_(context);
    }

    public static ActivityOfertasTV_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityOfertasTV_.IntentBuilder_(fragment);
    }

    public static ActivityOfertasTV_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityOfertasTV_.IntentBuilder_(supportFragment);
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
        // listView must be bound before initViews, because configureListView sets its adapter.
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.close_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in initViews; both it and close_button end in
        // finish through the parent's close.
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
        // With no extras, or with a key missing, the fields keep their defaults: id_manager 0 and
        // miEquipo null.
        if (extras_!= null) {
            if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                id_manager = extras_.getInt(ID_MANAGER_EXTRA);
            }
            if (extras_.containsKey(MI_EQUIPO_EXTRA)) {
                miEquipo = ((Equipo) extras_.getParcelable(MI_EQUIPO_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Refreshes the fields from the new Intent without reloading the list, so a later tap
        // signs with the new id_manager while the rows still come from the old one.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivityOfertasTV_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityOfertasTV_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity supplies the context, so the fragment must be attached to its host when
            // the builder is made.
            super(fragment.getActivity(), ActivityOfertasTV_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityOfertasTV_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch path is chosen in order: support fragment, framework fragment, Activity
            // context, then any other Context, where the request code is not used.
            if (fragmentSupport_!= null) {
                // This call takes no options, so lastOptions is not passed on this path.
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

        public ActivityOfertasTV_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra(ID_MANAGER_EXTRA, id_manager);
        }

        public ActivityOfertasTV_.IntentBuilder_ miEquipo(Equipo miEquipo) {
            return super.extra(MI_EQUIPO_EXTRA, miEquipo);
        }
    }

}
