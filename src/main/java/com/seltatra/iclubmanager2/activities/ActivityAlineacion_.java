/*
 * Fills the line-up screen's fields from the launching Intent, binds its views and menu, and
 * offers a fluent builder to launch it. onCreate swaps in this instance's view notifier, registers
 * itself on it and copies the extras into the inherited fields, then restores the previous
 * notifier. Only afterwards does setContentView fire onViewChanged, which looks up every view,
 * attaches the tactics button listener and runs initViews, so initViews sees the extras already
 * set. The IntentBuilder_ writes the same keys that injectExtras_ reads, and startForResult picks
 * how to launch from what the builder was built with.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.views.StarsView;
import com.seltatra.iclubmanager2.views.TacticBlackboardView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds views, menu actions and intent extras onto ActivityAlineacion. The free
 * line-up (mode 0) is started through intent(...); the match screen starts this class with a plain
 * Intent carrying the same keys (mode 1).
 */
public final class ActivityAlineacion_ extends ActivityAlineacion implements BeanHolder, HasViews, OnViewChangedListener
{
    /**
     * Extra keys shared by injectExtras_ and the builder setters; a caller filling a plain Intent
     * must use these exact strings, or the matching field keeps its prior value.
     */
    public final static String ID_MANAGER_EXTRA = "id_manager";
    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";
    public final static String JUGANDO_COMPETICION_EXTRA = "jugando_competicion";
    public final static String MIEQUIPO_EXTRA = "miequipo";
    public final static String MISJUGADORES_EXTRA = "misjugadores";
    public final static String MODO_ALINEACION_EXTRA = "modo_alineacion";
    public final static String LISTA_ID_JUG_4_AMARILLAS_EXTRA = "lista_id_jug_4_amarillas";
    public final static String NUM_CAMBIOS_EXTRA = "num_cambios";
    public final static String TIPO_COMPETICION_EXTRA = "tipo_competicion";
    /**
     * Notifier owned by this instance; every setContentView overload pings it, so onViewChanged
     * runs once per content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, holding one object per class key.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after
        // super.onCreate, while listeners registered in between land on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before the layout is set, because initViews already needs the mode,
        // the squad and the team.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring before setContentView leaves the shared static notifier as it was, while this
        // instance keeps its own reference in onViewChangedNotifier_.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged through the overridden setContentView, so view binding and initViews
        // happen here, after the extras are in place.
        setContentView(R.layout.activity_alineacion);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast whose type comes from the caller's assignment: an id bound to another
        // widget class throws ClassCastException at that assignment, and an id absent from the
        // layout yields null.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Must run after replaceNotifier in onCreate, so the listener is attached to this
        // instance's notifier rather than the previous one.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the layout is attached, so the lookups in onViewChanged can already
        // find the views; the other two overloads follow the same order.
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

    /**
     * Entry point for callers: chain the setters below, then launch, with startForResult when a
     * result is wanted.
     */
    public static ActivityAlineacion_.IntentBuilder_ intent(Context context) {
        return new ActivityAlineacion_.IntentBuilder_(context);
    }

    /**
     * Platform-fragment variant; startForResult then launches through that fragment so it receives
     * the result.
     */
    public static ActivityAlineacion_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityAlineacion_.IntentBuilder_(fragment);
    }

    /**
     * Support-fragment variant; it takes precedence over the other two in startForResult.
     */
    public static ActivityAlineacion_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityAlineacion_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for that class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put with the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    /**
     * Binds every view, then the tactics button, and calls initViews last.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks the id; only tacticsButton is null-checked
        // here, and the other fields are used as they are by initViews.
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        averageStarsView = ((StarsView) hasViews.internalFindViewById(R.id.average_stars_view));
        tacticsBlackboardView = ((TacticBlackboardView) hasViews.internalFindViewById(R.id.tactics_blackboard_view));
        teamName = ((TextView) hasViews.internalFindViewById(R.id.team_name));
        segmentedModo = ((SegmentedGroup) hasViews.internalFindViewById(R.id.segmented_modo));
        tacticsButton = ((Button) hasViews.internalFindViewById(R.id.tactics_button));
        teamImage = ((ImageView) hasViews.internalFindViewById(R.id.team_image));
        // Without this check, a layout lacking tactics_button would throw when the listener is
        // attached; instead the button is simply left without a listener.
        if (tacticsButton != null) {
            tacticsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityAlineacion_.this.tacticsButtonPressed();
                }
            });
        }
        // Called last so initViews sees every field above already assigned.
        initViews();
    }

    /**
     * The menu holds both help_button and cancel_button, because the base class looks both up and
     * shows one of them depending on modo_alineacion.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.alineacion_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // android.R.id.home is the action-bar up arrow; handled items return true so the platform
        // does not process them further.
        if (itemId_ == android.R.id.home) {
            homeButtonPressed();
            return true;
        }
        if (itemId_ == R.id.help_button) {
            onHelpButtonPressed();
            return true;
        }
        if (itemId_ == R.id.cancel_button) {
            onCloseButtonPressed();
            return true;
        }
        // Unknown items fall through to the base class, which decides the return value.
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        // With no extras at all, every field keeps its prior value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is read only when present, so an absent key leaves its field untouched
            // instead of overwriting it with 0 or null; for example, an Intent holding only
            // modo_alineacion = 1 sets that field and nothing else.
            if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                id_manager = extras_.getInt(ID_MANAGER_EXTRA);
            }
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = extras_.getInt(ID_MIEQUIPO_EXTRA);
            }
            if (extras_.containsKey(JUGANDO_COMPETICION_EXTRA)) {
                jugando_competicion = extras_.getInt(JUGANDO_COMPETICION_EXTRA);
            }
            if (extras_.containsKey(MIEQUIPO_EXTRA)) {
                // The cast is needed because getParcelable returns a Parcelable; any other type
                // stored under this key throws ClassCastException.
                miequipo = ((Equipo) extras_.getParcelable(MIEQUIPO_EXTRA));
            }
            if (extras_.containsKey(MISJUGADORES_EXTRA)) {
                misjugadores = extras_.getParcelableArrayList(MISJUGADORES_EXTRA);
            }
            if (extras_.containsKey(MODO_ALINEACION_EXTRA)) {
                modo_alineacion = extras_.getInt(MODO_ALINEACION_EXTRA);
            }
            if (extras_.containsKey(LISTA_ID_JUG_4_AMARILLAS_EXTRA)) {
                lista_id_jug_4_amarillas = extras_.getIntegerArrayList(LISTA_ID_JUG_4_AMARILLAS_EXTRA);
            }
            if (extras_.containsKey(NUM_CAMBIOS_EXTRA)) {
                num_cambios = extras_.getInt(NUM_CAMBIOS_EXTRA);
            }
            if (extras_.containsKey(TIPO_COMPETICION_EXTRA)) {
                tipo_competicion = extras_.getInt(TIPO_COMPETICION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads a new Intent's extras into the fields but neither re-binds views nor reruns
        // initViews, so the screen keeps what it showed until something else refreshes it.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivityAlineacion_.IntentBuilder_> {

        /**
         * At most one of these two is set, depending on the constructor used; both stay null for
         * the Context constructor.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityAlineacion_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the Context for building the Intent.
            super(fragment.getActivity(), ActivityAlineacion_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityAlineacion_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment, then platform fragment, then an Activity context;
            // the support-fragment call passes no lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity Context cannot receive a result, so requestCode is
                        // dropped and the activity is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public ActivityAlineacion_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra(ID_MANAGER_EXTRA, id_manager);
        }

        public ActivityAlineacion_.IntentBuilder_ id_miequipo(int id_miequipo) {
            return super.extra(ID_MIEQUIPO_EXTRA, id_miequipo);
        }

        public ActivityAlineacion_.IntentBuilder_ jugando_competicion(int jugando_competicion) {
            return super.extra(JUGANDO_COMPETICION_EXTRA, jugando_competicion);
        }

        public ActivityAlineacion_.IntentBuilder_ miequipo(Equipo miequipo) {
            return super.extra(MIEQUIPO_EXTRA, miequipo);
        }

        /**
         * Stored as a parcelable ArrayList to match getParcelableArrayList in injectExtras_, which
         * requires Jugador to be Parcelable.
         */
        public ActivityAlineacion_.IntentBuilder_ misjugadores(ArrayList<Jugador> misjugadores) {
            return super.parcelableArrayListExtra(MISJUGADORES_EXTRA, misjugadores);
        }

        public ActivityAlineacion_.IntentBuilder_ modo_alineacion(int modo_alineacion) {
            return super.extra(MODO_ALINEACION_EXTRA, modo_alineacion);
        }

        /**
         * Written with integerArrayListExtra to match getIntegerArrayList on the reading side.
         */
        public ActivityAlineacion_.IntentBuilder_ lista_id_jug_4_amarillas(ArrayList<Integer> lista_id_jug_4_amarillas) {
            return super.integerArrayListExtra(LISTA_ID_JUG_4_AMARILLAS_EXTRA, lista_id_jug_4_amarillas);
        }

        public ActivityAlineacion_.IntentBuilder_ num_cambios(int num_cambios) {
            return super.extra(NUM_CAMBIOS_EXTRA, num_cambios);
        }

        public ActivityAlineacion_.IntentBuilder_ tipo_competicion(int tipo_competicion) {
            return super.extra(TIPO_COMPETICION_EXTRA, tipo_competicion);
        }
    }

}
