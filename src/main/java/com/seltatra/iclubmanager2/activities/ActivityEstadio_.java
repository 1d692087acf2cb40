/*
 * Wires the stadium screen on top of ActivityEstadio: it copies four int extras from the launching
 * intent into inherited fields, inflates activity_estadio, looks up the views into inherited
 * fields, attaches click listeners that forward to inherited handler methods, and finally calls
 * initViews. In onCreate the order matters: this instance's notifier becomes current, then this is
 * registered as its listener and the extras are injected before the parent's onCreate runs. Each
 * setContentView override then fires onViewChanged. The nested IntentBuilder_ launches this
 * activity with the same extras from a Context or either kind of Fragment.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.views.EstadioView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityEstadio_
    extends ActivityEstadio
    implements HasViews, BeanHolder, OnViewChangedListener
{

    /**
     * These keys are read by injectExtras_; the builder methods below write the same strings as
     * literals, so changing one side alone breaks the handoff.
     */
    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";
    public final static String SEMANAS_OBRAS_EXTRA = "semanas_obras";
    public final static String GRADO_OBRA_EXTRA = "grado_obra";
    public final static String ID_MANAGER_EXTRA = "id_manager";
    /**
     * Belongs to this instance; whatever listeners are registered while it is the current notifier
     * receive its notifyViewChanged calls from the setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one object per class key; putBean with an existing key replaces the earlier
     * object.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so
        // this swap must come first or onViewChanged would never be called for this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Running before super.onCreate means the parent's onCreate already sees id_miequipo,
        // semanas_obras, grado_obra and id_manager filled from the intent.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so registrations made elsewhere do not
        // end up on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate, so every view field is still unset
        // while that method runs; this call is what triggers onViewChanged.
        setContentView(R.layout.activity_estadio);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after every layout change reruns onViewChanged, which rebinds all view fields,
        // replaces their listeners and calls initViews again.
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

    public static IntentBuilder_ intent(Context context) {
        // Starting point for a fluent launch, e.g.
        // intent(ctx).id_miequipo(7).semanas_obras(4).startForResult(1).
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T> void putBean(Class<T> clazz, T t) {
        beans_.put(clazz, t);
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through hasViews and assigns an inherited field; an id missing from the
        // layout leaves that field null, which the checks below allow for.
        datoAforo = hasViews.internalFindViewById(R.id.dato_aforo);
        ticketValueButton = hasViews.internalFindViewById(R.id.ticket_value_button);
        lessButton = hasViews.internalFindViewById(R.id.less_button);
        moreButton = hasViews.internalFindViewById(R.id.more_button);
        ticketGraphButton = hasViews.internalFindViewById(R.id.ticket_graph_button);
        showHideButton = hasViews.internalFindViewById(R.id.show_hide_button);
        textoRemodelacion = hasViews.internalFindViewById(R.id.texto_remodelacion);
        mapBotonEsquina1 = hasViews.internalFindViewById(R.id.map_boton_esquina_1);
        mapBotonEsquina2 = hasViews.internalFindViewById(R.id.map_boton_esquina_2);
        mapBotonEsquina3 = hasViews.internalFindViewById(R.id.map_boton_esquina_3);
        mapBotonEsquina4 = hasViews.internalFindViewById(R.id.map_boton_esquina_4);
        mapBotonGradaOeste = hasViews.internalFindViewById(R.id.map_boton_grada_oeste);
        mapBotonGradaEste = hasViews.internalFindViewById(R.id.map_boton_grada_este);
        mapBotonGradaNorte = hasViews.internalFindViewById(R.id.map_boton_grada_norte);
        mapBotonGradaSur = hasViews.internalFindViewById(R.id.map_boton_grada_sur);
        realizarButton = hasViews.internalFindViewById(R.id.realizar_button);
        merchandisingButton = hasViews.internalFindViewById(R.id.merchandising_button);
        tvOffersButton = hasViews.internalFindViewById(R.id.tv_offers_button);
        estadioView = hasViews.internalFindViewById(R.id.estadio_view);
        estadioScrollView = hasViews.internalFindViewById(R.id.estadio_scroll_view);
        remodelarView = hasViews.internalFindViewById(R.id.remodelar_view);
        remodelarContainer = hasViews.internalFindViewById(R.id.remodelar_container);
        // The null checks let a layout that lacks some of these buttons still load; a missing
        // button simply gets no listener.
        if (lessButton!= null) {
            lessButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.lessButtonPressed();
                }

            }
            );
        }
        if (moreButton!= null) {
            moreButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.moreButtonPressed();
                }

            }
            );
        }
        if (ticketValueButton!= null) {
            ticketValueButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.ticketValueButtonPressed();
                }

            }
            );
        }
        if (ticketGraphButton!= null) {
            ticketGraphButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.ticketGraphButtonPressed();
                }

            }
            );
        }
        if (tvOffersButton!= null) {
            tvOffersButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.tvOffersButtonPressed();
                }

            }
            );
        }
        if (merchandisingButton!= null) {
            merchandisingButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.merchandisingButtonPressed();
                }

            }
            );
        }
        if (showHideButton!= null) {
            showHideButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.showHideButtonPressed();
                }

            }
            );
        }
        if (realizarButton!= null) {
            realizarButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.realizarButtonPressed();
                }

            }
            );
        }
        // The eight map buttons follow the same pattern: four corners and four stands (west, east,
        // north, south), each routed to its own handler.
        if (mapBotonEsquina1 != null) {
            mapBotonEsquina1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.botonEsquina1Pressed();
                }

            }
            );
        }
        if (mapBotonEsquina2 != null) {
            mapBotonEsquina2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.botonEsquina2Pressed();
                }

            }
            );
        }
        if (mapBotonEsquina3 != null) {
            mapBotonEsquina3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.botonEsquina3Pressed();
                }

            }
            );
        }
        if (mapBotonEsquina4 != null) {
            mapBotonEsquina4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.botonEsquina4Pressed();
                }

            }
            );
        }
        if (mapBotonGradaOeste != null) {
            mapBotonGradaOeste.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.botonGradaOestePressed();
                }

            }
            );
        }
        if (mapBotonGradaEste != null) {
            mapBotonGradaEste.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.botonGradaEstePressed();
                }

            }
            );
        }
        if (mapBotonGradaNorte != null) {
            mapBotonGradaNorte.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.botonGradaNortePressed();
                }

            }
            );
        }
        if (mapBotonGradaSur != null) {
            mapBotonGradaSur.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityEstadio_.this.botonGradaSurPressed();
                }

            }
            );
        }
        // Called last so that initViews runs only after every view field has been assigned and
        // every listener attached.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The close/help menu is inflated before the parent is asked, and the parent's return
        // value decides whether the menu is shown.
        getMenuInflater().inflate(R.menu.close_help_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home, close and help are consumed here and return true; any other item falls through to
        // the parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                homeButtonPressed();
                return true;
            case R.id.close_button:
                onCloseButtonPressed();
                return true;
            case R.id.help_button:
                helpButtonPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        // getExtras returns null when the intent carries no extras, so nothing is read then.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A key that is absent leaves its field as it was, e.g. an intent with only
            // id_miequipo=7 sets that field and keeps the other three unchanged.
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = extras_.getInt(ID_MIEQUIPO_EXTRA);
            }
            if (extras_.containsKey(SEMANAS_OBRAS_EXTRA)) {
                semanas_obras = extras_.getInt(SEMANAS_OBRAS_EXTRA);
            }
            if (extras_.containsKey(GRADO_OBRA_EXTRA)) {
                grado_obra = extras_.getInt(GRADO_OBRA_EXTRA);
            }
            if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                id_manager = extras_.getInt(ID_MANAGER_EXTRA);
            }
        }
    }

    /**
     * Re-injecting here keeps the four fields in step with the latest intent after the activity
     * has been created, since onCreate reads only the first one.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds an intent aimed at ActivityEstadio_ and remembers which kind of caller created it, so
     * results go back to that caller.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityEstadio_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityEstadio_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity supplies the context for the intent, and the fragment is
            // kept so startForResult can route through it.
            super(fragment.getActivity(), ActivityEstadio_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityEstadio_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // Only the support fragment branch passes no options, so lastOptions are ignored
                // on that path.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, whichever launch path was taken.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one int under its key and returns the builder for chaining; calling
         * the same setter twice keeps the last value.
         */
        public ActivityEstadio_.IntentBuilder_ id_miequipo(int id_miequipo) {
            return super.extra("id_miequipo", id_miequipo);
        }

        public ActivityEstadio_.IntentBuilder_ semanas_obras(int semanas_obras) {
            return super.extra("semanas_obras", semanas_obras);
        }

        public ActivityEstadio_.IntentBuilder_ grado_obra(int grado_obra) {
            return super.extra("grado_obra", grado_obra);
        }

        public ActivityEstadio_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra("id_manager", id_manager);
        }

    }

}
