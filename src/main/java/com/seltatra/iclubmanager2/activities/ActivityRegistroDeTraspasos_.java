/*
 * Binds the views of activity_registro_de_traspasos to ActivityRegistroDeTraspasos, copies the
 * intent extras into the parent's int fields and routes the four arrow buttons and two selector
 * buttons to the parent's handlers. Extras are injected in init_, before super.onCreate, and again
 * whenever setIntent is called. Views are bound in onViewChanged, which the notifier fires from
 * every setContentView overload and which ends by calling initViews. The options menu adds a close
 * item and maps home and close to the parent, and IntentBuilder_ writes the same extra keys that
 * injectExtras_ reads back.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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

public final class ActivityRegistroDeTraspasos_
    extends ActivityRegistroDeTraspasos
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys; they match the literals used by injectExtras_ and by the builder setters.
     */
    public static final String ID_JUGADOR_EXTRA = "id_jugador";
    public static final String ID_MIEQUIPO_EXTRA = "id_miequipo";
    public static final String JORNADA_ACTUAL_EXTRA = "jornada_actual";
    public static final String JORNADA_EXTRA = "jornada";
    public static final String MODO_EXTRA = "modo";
    public static final String TEMPORADA_ACTUAL_EXTRA = "temporada_actual";
    public static final String TEMPORADA_EXTRA = "temporada";
    /**
     * Per-instance notifier that each setContentView overload fires to reach onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener registration in init_ lands on it; the
        // previous one is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so jornada, temporada, modo and the rest
        // already hold their values when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the views and then runs initViews
        // with the extras already in place.
        setContentView(R.layout.activity_registro_de_traspasos);
    }

    @SuppressWarnings({
        "uncheck"
    })
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's view type; an id absent from the layout yields null.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the content is set, so fields are rebound and listeners
        // reattached on each layout change.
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
     * One factory per caller kind; the fragment forms make startForResult launch from that
     * fragment.
     */
    public static ActivityRegistroDeTraspasos_ .IntentBuilder_ intent(Context context) {
        return new ActivityRegistroDeTraspasos_ .IntentBuilder_(context);
    }

    public static ActivityRegistroDeTraspasos_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActivityRegistroDeTraspasos_ .IntentBuilder_(fragment);
    }

    public static ActivityRegistroDeTraspasos_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityRegistroDeTraspasos_ .IntentBuilder_(supportFragment);
    }

    /**
     * Lookup by exact class; null when nothing was put for it.
     */
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Only listView, the two selector buttons and controlsLayout are kept in fields; the four
     * arrow views are locals that only receive click listeners. Any id missing from the layout
     * gives null and no listener.
     */
    public void onViewChanged(HasViews hasViews) {
        listView = hasViews.internalFindViewById(R.id.list_view);
        selectMatch = hasViews.internalFindViewById(R.id.select_match);
        selectSeason = hasViews.internalFindViewById(R.id.select_season);
        controlsLayout = hasViews.internalFindViewById(R.id.controls_layout);
        View view_next_match = hasViews.internalFindViewById(R.id.next_match);
        View view_previous_match = hasViews.internalFindViewById(R.id.previous_match);
        View view_next_season = hasViews.internalFindViewById(R.id.next_season);
        View view_previous_season = hasViews.internalFindViewById(R.id.previous_season);
        if (view_next_match!= null) {
            view_next_match.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityRegistroDeTraspasos_ .this.nextMatchButtonPressed();
                }

            }
            );
        }
        if (view_previous_match!= null) {
            view_previous_match.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityRegistroDeTraspasos_ .this.previousMatchButtonPressed();
                }

            }
            );
        }
        // The selector buttons also serve as labels: inicio and the handlers set their text, and a
        // tap opens the matching dialog.
        if (selectMatch!= null) {
            selectMatch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityRegistroDeTraspasos_ .this.selectMatchPressed();
                }

            }
            );
        }
        if (view_next_season!= null) {
            view_next_season.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityRegistroDeTraspasos_ .this.nextSeasonButtonPressed();
                }

            }
            );
        }
        if (view_previous_season!= null) {
            view_previous_season.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityRegistroDeTraspasos_ .this.previousSeasonButtonPressed();
                }

            }
            );
        }
        if (selectSeason!= null) {
            selectSeason.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityRegistroDeTraspasos_ .this.selectSeasonPressed();
                }

            }
            );
        }
        // initViews runs only after every field and listener is set, because inicio uses listView,
        // selectMatch, selectSeason and controlsLayout at once.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // The close item is inflated first; the parent's return value decides whether the menu is
        // shown.
        getMenuInflater().inflate(R.menu.close_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // home and close_button are handled and consumed with true; any other item goes to the
        // parent.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            homeButtonPressed();
            return true;
        }
        if (itemId == R.id.close_button) {
            onCloseButtonPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, every field keeps its current value.
        if (extras_!= null) {
            // Each key is read only when present, so a missing key leaves its field as it was (0
            // on first creation) instead of overwriting it.
            if (extras_.containsKey("id_miequipo")) {
                id_miequipo = extras_.getInt("id_miequipo");
            }
            if (extras_.containsKey("jornada")) {
                jornada = extras_.getInt("jornada");
            }
            if (extras_.containsKey("jornada_actual")) {
                jornada_actual = extras_.getInt("jornada_actual");
            }
            if (extras_.containsKey("temporada")) {
                temporada = extras_.getInt("temporada");
            }
            if (extras_.containsKey("temporada_actual")) {
                temporada_actual = extras_.getInt("temporada_actual");
            }
            if (extras_.containsKey("modo")) {
                modo = extras_.getInt("modo");
            }
            if (extras_.containsKey("id_jugador")) {
                id_jugador = extras_.getInt("id_jugador");
            }
        }
    }

    /**
     * Re-reads the extras of the new intent into the fields; this method does not reload the list
     * or relabel the buttons.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builds intents aimed at ActivityRegistroDeTraspasos_; at most one fragment field is set,
     * chosen by the constructor.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityRegistroDeTraspasos_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityRegistroDeTraspasos_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Takes the fragment's host activity as context, so the fragment has to be attached.
            super(fragment.getActivity(), ActivityRegistroDeTraspasos_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityRegistroDeTraspasos_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support fragment, then platform fragment, then Activity context; only
            // the support fragment branch omits lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context has no startActivityForResult, so the activity starts
                        // without a request code.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one int under the key injectExtras_ reads and returns the builder for
         * chaining. Example: intent(ctx).modo(1).id_jugador(7) opens the screen in player mode for
         * player 7, with every unset extra read as 0.
         */
        public ActivityRegistroDeTraspasos_ .IntentBuilder_ id_miequipo(int id_miequipo) {
            return super.extra("id_miequipo", id_miequipo);
        }

        public ActivityRegistroDeTraspasos_ .IntentBuilder_ jornada(int jornada) {
            return super.extra("jornada", jornada);
        }

        public ActivityRegistroDeTraspasos_ .IntentBuilder_ jornada_actual(int jornada_actual) {
            return super.extra("jornada_actual", jornada_actual);
        }

        public ActivityRegistroDeTraspasos_ .IntentBuilder_ temporada(int temporada) {
            return super.extra("temporada", temporada);
        }

        public ActivityRegistroDeTraspasos_ .IntentBuilder_ temporada_actual(int temporada_actual) {
            return super.extra("temporada_actual", temporada_actual);
        }

        public ActivityRegistroDeTraspasos_ .IntentBuilder_ modo(int modo) {
            return super.extra("modo", modo);
        }

        public ActivityRegistroDeTraspasos_ .IntentBuilder_ id_jugador(int id_jugador) {
            return super.extra("id_jugador", id_jugador);
        }

    }

}
