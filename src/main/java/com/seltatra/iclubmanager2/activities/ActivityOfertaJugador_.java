/*
 * Prepares the player-offer screen defined in ActivityOfertaJugador by injecting intent extras,
 * binding views, routing clicks and menu items, and building the launch intent. In onCreate, this
 * activity registers itself with its own view-change notifier and copies the extras into fields
 * before the superclass runs. It then restores the previous notifier and sets the layout, and that
 * layout call fires onViewChanged. onViewChanged looks up every view, attaches click handlers and
 * finally calls initViews. IntentBuilder_ writes extras under the same keys that injectExtras_
 * reads, and setIntent re-reads them.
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

public final class ActivityOfertaJugador_
    extends ActivityOfertaJugador
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These intent extra keys must match the literal strings used in IntentBuilder_'s jugador,
     * id_miequipo and id_manager methods, or the extras are never found.
     */
    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";
    public final static String JUGADOR_EXTRA = "jugador";
    public final static String ID_MANAGER_EXTRA = "id_manager";
    /**
     * Holds the listeners registered during init_ and notifies them each time any setContentView
     * overload runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by their class, so a second putBean with the same class replaces the first,
     * and getBean returns null for a class never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so swapping in
        // onViewChangedNotifier_ makes init_ register this activity with its own notifier; the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so jugador, id_miequipo and id_manager already hold their
        // extras when the superclass's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged, so the view fields stay null and no click handlers exist until
        // this line, which runs after super.onCreate has returned.
        setContentView(R.layout.activity_oferta_jugador);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read here, once per creation, and again on every setIntent call.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification follows the superclass call so that listeners search the newly set
        // hierarchy; each call rebinds every field, reattaches handlers and reruns initViews.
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

    /**
     * Starts a builder that launches from the given context; startForResult uses ActivityCompat
     * only if that context is an Activity.
     */
    public static ActivityOfertaJugador_.IntentBuilder_ intent(Context context) {
        return new ActivityOfertaJugador_.IntentBuilder_(context);
    }

    /**
     * With a platform fragment, startForResult launches through that fragment, so the result
     * returns to it.
     */
    public static ActivityOfertaJugador_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityOfertaJugador_.IntentBuilder_(fragment);
    }

    /**
     * With an androidx fragment, startForResult launches through that fragment, so the result
     * returns to it.
     */
    public static ActivityOfertaJugador_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ActivityOfertaJugador_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> name) {
        return ((T) beans_.get(name));
    }

    public<T >void putBean(Class<T> name, T bean) {
        beans_.put(name, bean);
    }

    /**
     * Any id missing from the current layout yields a null field, and that view simply gets no
     * handler.
     */
    public void onViewChanged(HasViews hasViews) {
        fondoVista = hasViews.internalFindViewById(R.id.fondo_vista);
        flagImage = hasViews.internalFindViewById(R.id.flag_image);
        infoButton = hasViews.internalFindViewById(R.id.info_button);
        playerName = hasViews.internalFindViewById(R.id.player_name);
        equipoName = hasViews.internalFindViewById(R.id.equipo_name);
        escudoImage = hasViews.internalFindViewById(R.id.escudo_image);
        teamOffer = hasViews.internalFindViewById(R.id.team_offer);
        valueUnitButton = hasViews.internalFindViewById(R.id.value_unit_button);
        wageOffer = hasViews.internalFindViewById(R.id.wage_offer);
        moralText = hasViews.internalFindViewById(R.id.moral_text);
        wageUnitButton = hasViews.internalFindViewById(R.id.wage_unit_button);
        contractText = hasViews.internalFindViewById(R.id.contract_text);
        lessYearsButton = hasViews.internalFindViewById(R.id.less_years_button);
        moreYearsButton = hasViews.internalFindViewById(R.id.more_years_button);
        incorporationText = hasViews.internalFindViewById(R.id.incorporation_text);
        lessIncorporationButton = hasViews.internalFindViewById(R.id.less_incorporation_button);
        moreIncorporationButton = hasViews.internalFindViewById(R.id.more_incorporation_button);
        datoDinero = hasViews.internalFindViewById(R.id.dato_dinero);
        datoDineroContainer = hasViews.internalFindViewById(R.id.dato_dinero_container);
        buttonModeOne = hasViews.internalFindViewById(R.id.button_mode_one);
        buttonModeTwo = hasViews.internalFindViewById(R.id.button_mode_two);
        buttonModeThree = hasViews.internalFindViewById(R.id.button_mode_three);
        makeOfferButton = hasViews.internalFindViewById(R.id.make_offer_button);
        // The null checks keep a layout without one of these buttons from causing a
        // NullPointerException; that button then does nothing.
        if (buttonModeOne!= null) {
            buttonModeOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    botonLigaOnePressed();
                }
            });
        }
        if (buttonModeTwo!= null) {
            buttonModeTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    botonLigaTwoPressed();
                }
            });
        }
        if (buttonModeThree!= null) {
            buttonModeThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    botonLigaThreePressed();
                }
            });
        }
        if (infoButton!= null) {
            infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoButtonPressed();
                }
            });
        }
        if (lessYearsButton!= null) {
            lessYearsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lessYearsButtonPressed();
                }
            });
        }
        if (moreYearsButton!= null) {
            moreYearsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreYearsButtonPressed();
                }
            });
        }
        if (lessIncorporationButton!= null) {
            lessIncorporationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lessIncorporationButtonPressed();
                }
            });
        }
        if (moreIncorporationButton!= null) {
            moreIncorporationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreIncorporationButtonPressed();
                }
            });
        }
        if (valueUnitButton!= null) {
            valueUnitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    valueUnitButtonPressed();
                }
            });
        }
        if (wageUnitButton!= null) {
            wageUnitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wageUnitButtonPressed();
                }
            });
        }
        if (makeOfferButton!= null) {
            makeOfferButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    makeOfferButtonPressed();
                }
            });
        }
        // Called last so that initViews sees every field assigned above.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The close-only menu is inflated first; whether it is shown is left to the superclass's
        // return value.
        getMenuInflater().inflate(R.menu.close_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item and the home/up item are consumed by returning true; any other item goes
        // to the superclass.
        switch (item.getItemId()) {
            case R.id.close_button:
                onCloseButtonPressed();
                return true;
            case android.R.id.home:
                homeButtonPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void injectExtras_() {
        // With no extras bundle, all three fields keep their current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field is overwritten only when its key is present, so a missing key keeps the
            // previous value, not a default.
            if (extras_.containsKey(JUGADOR_EXTRA)) {
                jugador = extras_.getParcelable(JUGADOR_EXTRA);
            }
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = extras_.getInt(ID_MIEQUIPO_EXTRA);
            }
            if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                id_manager = extras_.getInt(ID_MANAGER_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras refreshes only the three fields; views already filled by initViews
        // are not touched here.
        injectExtras_();
    }

    /**
     * Chainable builder: the extra methods add values to the intent, and startForResult chooses
     * the launching component from the constructor that was used.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityOfertaJugador_.IntentBuilder_>
    {

        /**
         * Each constructor sets at most one of these two fields, and the Context constructor
         * leaves both null.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityOfertaJugador_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the builder's context, which startForResult
            // falls back on.
            super(fragment.getActivity(), ActivityOfertaJugador_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityOfertaJugador_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority is androidx fragment, then platform fragment, then an Activity context; the
            // androidx branch does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, whichever branch launched the
            // activity.
            return new PostActivityStarter(context);
        }

        public ActivityOfertaJugador_.IntentBuilder_ jugador(Jugador jugador) {
            // Stored as a Parcelable under "jugador", matching the getParcelable call in
            // injectExtras_.
            return ((ActivityOfertaJugador_.IntentBuilder_) super.extra("jugador", jugador));
        }

        public ActivityOfertaJugador_.IntentBuilder_ id_miequipo(int id_miequipo) {
            // Stored as an int, so injectExtras_ can read it back with getInt.
            return ((ActivityOfertaJugador_.IntentBuilder_) super.extra("id_miequipo", id_miequipo));
        }

        public ActivityOfertaJugador_.IntentBuilder_ id_manager(int id_manager) {
            // Stored as an int under "id_manager", which injectExtras_ copies into id_manager.
            return ((ActivityOfertaJugador_.IntentBuilder_) super.extra("id_manager", id_manager));
        }

    }

}
