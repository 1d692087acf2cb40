/*
 * Adds intent-extra injection, view binding and menu handling to ActivityListaPartidosEquipo.
 * onCreate makes this instance's notifier current, registers the activity with it and copies
 * intent extras into the base class's fields. It then runs the base onCreate, restores the
 * previous notifier and sets the layout. Setting the content view notifies listeners, so
 * onViewChanged binds fondoVista and listView and then calls initViews. The nested IntentBuilder_
 * writes the same extra keys that injectExtras_ reads, and starts this activity from a Context or
 * either kind of Fragment.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;

import java.util.HashMap;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityListaPartidosEquipo_
    extends ActivityListaPartidosEquipo
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Each key is used both by injectExtras_ and by the matching IntentBuilder_ setter. If only
     * one side changes, the value is never read back and the field keeps its default.
     */
    public final static String ID_EQUIPO_EXTRA = "id_equipo";

    public final static String JORNADA_EXTRA = "jornada";

    public final static String COMPETICION_EXTRA = "competicion";

    public final static String CARGA_TIPO_PARTIDOS_EXTRA = "carga_tipo_partidos";

    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";

    /**
     * Owned by this instance. Listeners registered while it is the current notifier are attached
     * to it, and notifyViewChanged reaches only those.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * getBean returns null for a class that was never put. A second putBean for the same class
     * replaces the first.
     */
    private final java.util.Map<Class<?> , Object> beans_ = new HashMap();

    @Override

    public void onCreate(Bundle savedInstanceState) {
        // init_ must run between the two replaceNotifier calls so
        // registerOnViewChangedListener(this) attaches to onViewChangedNotifier_. Restoring the
        // previous notifier keeps later registrations elsewhere from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so the base class's onCreate already sees
        // id_equipo, jornada and the other fields.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, but the override still notifies this instance,
        // so view binding and initViews happen here. Views are null before this line.
        setContentView(R.layout.activity_lista_partidos_equipo);
    }

    @Override

    public <T extends View> T internalFindViewById(int id) {
        // The cast to T is unchecked; a mismatch only fails where the caller casts to a concrete
        // view type. An id absent from the layout yields null.
        return ((T) findViewById(id));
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

    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override

    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override

    public void onViewChanged(HasViews hasViews) {
        // A layout without these ids leaves the fields null. initViews is called only after both
        // lookups.
        fondoVista = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_vista));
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
        int i = item.getItemId();

        if (i == android.R.id.home) {
            homeButtonPressed();
            return true;
        } else {
            if (i == R.id.close_button) {
                onCloseButtonPressed();
                return true;
            } else {
                // Items other than home and close fall through to the base handler, and its result
                // is returned.
                return super.onOptionsItemSelected(item);
            }
        }
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, every field keeps its current value.
        if (extras_!= null) {
            // Only keys that are present overwrite. A missing key leaves the field as it was,
            // which is 0 on the first call.
            if (extras_.containsKey(ID_EQUIPO_EXTRA)) {
                id_equipo = extras_.getInt(ID_EQUIPO_EXTRA);
            }
            if (extras_.containsKey(JORNADA_EXTRA)) {
                jornada = extras_.getInt(JORNADA_EXTRA);
            }
            if (extras_.containsKey(COMPETICION_EXTRA)) {
                competicion = extras_.getInt(COMPETICION_EXTRA);
            }
            if (extras_.containsKey(CARGA_TIPO_PARTIDOS_EXTRA)) {
                carga_tipo_partidos = extras_.getInt(CARGA_TIPO_PARTIDOS_EXTRA);
            }
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = extras_.getInt(ID_MIEQUIPO_EXTRA);
            }
        }
    }

    @Override

    public void setIntent(Intent newIntent) {
        // A replacement intent re-injects the extras into the fields, but views are not rebound
        // and initViews does not run again.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityListaPartidosEquipo_.IntentBuilder_>
    {

        /**
         * At most one of these two fragment fields is set, depending on the constructor used.
         * startForResult checks them to pick how to launch.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;

        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ActivityListaPartidosEquipo_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityListaPartidosEquipo_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityListaPartidosEquipo_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context.
            // Only these paths can deliver a result for requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive activity results, so requestCode is
                        // dropped and the activity is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public ActivityListaPartidosEquipo_.IntentBuilder_ id_equipo(int id_equipo) {
            // Each setter stores an int under its key and returns the builder for chaining, e.g.
            // intent(ctx).id_equipo(5).jornada(3).start().
            return super.extra(ID_EQUIPO_EXTRA, id_equipo);
        }

        public ActivityListaPartidosEquipo_.IntentBuilder_ jornada(int jornada) {
            return super.extra(JORNADA_EXTRA, jornada);
        }

        public ActivityListaPartidosEquipo_.IntentBuilder_ competicion(int competicion) {
            return super.extra(COMPETICION_EXTRA, competicion);
        }

        public ActivityListaPartidosEquipo_.IntentBuilder_ carga_tipo_partidos(int carga_tipo_partidos) {
            return super.extra(CARGA_TIPO_PARTIDOS_EXTRA, carga_tipo_partidos);
        }

        public ActivityListaPartidosEquipo_.IntentBuilder_ id_miequipo(int id_miequipo) {
            return super.extra(ID_MIEQUIPO_EXTRA, id_miequipo);
        }

    }

}
