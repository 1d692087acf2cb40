/*
 * Concrete subclass that is actually launched for the offers screen. In onCreate it copies the
 * player, team id and manager id from the intent extras into the parent's fields before
 * super.onCreate, then sets the layout. Setting any content view notifies onViewChanged, which
 * finds the two views and only then calls initViews, so the parent always sees its extras and
 * views ready. Menu items are routed to the parent's handlers. IntentBuilder_ lets callers put the
 * three extras under the same keys and start the screen from a context, a platform fragment or a
 * support fragment.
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
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Jugador;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityListaOfertasJugador_ extends ActivityListaOfertasJugador
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by the builder methods and injectExtras_, so a value written by one is
     * found by the other.
     */
    public final static String JUGADOR_EXTRA = "jugador";
    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";
    public final static String ID_MANAGER_EXTRA = "id_manager";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by class through putBean and returned by getBean; an unknown class gives null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration in init_ attach to
        // onViewChangedNotifier_; the previous notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the extras are injected, fires onViewChanged and
        // therefore initViews.
        setContentView(R.layout.activity_lista_ofertas_jugador);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so every call rebinds the views and runs
        // initViews again.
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

    public static ActivityListaOfertasJugador_.IntentBuilder_ intent(Context context) {
        return new ActivityListaOfertasJugador_.IntentBuilder_(context);
    }

    public static ActivityListaOfertasJugador_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityListaOfertasJugador_.IntentBuilder_(fragment);
    }

    public static ActivityListaOfertasJugador_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ActivityListaOfertasJugador_.IntentBuilder_(fragment);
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
        // The layout must hold fondo_vista and list_view; a missing list_view leaves listView null
        // and configureListView would fail on it.
        fondoVista = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_vista));
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu supplies the close_button item handled below.
        getMenuInflater().inflate(R.menu.close_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through homeButtonPressed to onBackPressed and close button to
        // onCloseButtonPressed; both end in the parent's close.
        switch (item.getItemId()) {
            case android.R.id.home:
                homeButtonPressed();
                return true;
            case R.id.close_button:
                onCloseButtonPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * An absent key leaves its field at its default: jugador null, the ids 0.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(JUGADOR_EXTRA)) {
                jugador = ((Jugador)(((Jugador)extras_.getParcelable(JUGADOR_EXTRA))));
            }
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = (extras_.getInt(ID_MIEQUIPO_EXTRA));
            }
            if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                id_manager = (extras_.getInt(ID_MANAGER_EXTRA));
            }
        }
    }

    /**
     * A new intent refreshes the fields but does not rerun initViews, so the title and list keep
     * the old player until the views are rebuilt.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityListaOfertasJugador_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityListaOfertasJugador_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityListaOfertasJugador_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityListaOfertasJugador_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so the request
                        // code is dropped and the screen is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public ActivityListaOfertasJugador_.IntentBuilder_ jugador(Jugador jugador) {
            return super.extra(JUGADOR_EXTRA, jugador);
        }

        public ActivityListaOfertasJugador_.IntentBuilder_ id_miequipo(int id_miequipo) {
            return super.extra(ID_MIEQUIPO_EXTRA, id_miequipo);
        }

        public ActivityListaOfertasJugador_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra(ID_MANAGER_EXTRA, id_manager);
        }

    }

}
