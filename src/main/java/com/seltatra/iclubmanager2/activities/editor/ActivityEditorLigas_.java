/*
 * Binds the league editor activity to its layout. onCreate registers this activity on a view
 * notifier, and setContentView then inflates activity_editor_ligas and fires that notifier. As a
 * result onViewChanged assigns fondoVista and listView and then calls initViews. The action bar up
 * button ends the activity through onBack, and the nested IntentBuilder_ starts it from a context,
 * a platform fragment or a support fragment.
 */
package com.seltatra.iclubmanager2.activities.editor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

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

public final class ActivityEditorLigas_ extends ActivityEditorLigas implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered in init_. All three setContentView overloads fire it, so
     * each replacement of the content view rebinds the fields.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed instance map behind getBean and putBean. A second putBean for the same class
     * replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current before init_ is what lets the static registration in init_
        // attach this activity. Restoring the previous one after super.onCreate leaves the global
        // notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the swap is undone yet still reaches onViewChanged, because the override
        // below notifies onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_editor_ligas);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public static ActivityEditorLigas_.IntentBuilder_ intent(Context context) {
        return new ActivityEditorLigas_.IntentBuilder_(context);
    }

    public static ActivityEditorLigas_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActivityEditorLigas_.IntentBuilder_(fragment);
    }

    public static ActivityEditorLigas_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ActivityEditorLigas_.IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Gives null for a class with no entry.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. initViews needs listView to be
        // non-null, because configureListView calls setAdapter on it.
        fondoVista = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_vista));
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        // Runs after both fields are assigned, so the parent's setup sees the bound list view.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled here and answered with true. Every other item gets the
        // parent's result.
        if (item.getItemId() == android.R.id.home) {
            onBack();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivityEditorLigas_.IntentBuilder_> {

        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityEditorLigas_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityEditorLigas_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityEditorLigas_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch priority is support fragment, then platform fragment, then Activity context.
            // Only the last two paths pass lastOptions along with the intent and request code.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain context cannot receive a result, so the request code is not used
                        // and the activity is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
