/*
 * Sets up the player-detail screen on top of ActivityInfoJugador: it fills the jugador,
 * id_miequipo and id_manager fields from the launch intent, binds the layout's views and wires the
 * buttons to the parent's handlers. In onCreate the instance registers as a view-change listener
 * and reads the extras before the parent's onCreate runs. setContentView then inflates
 * activity_info_jugador and fires onViewChanged, which looks up every view, attaches the click
 * listeners and ends with initViews. IntentBuilder_ writes extras under the same keys that
 * injectExtras_ reads, so a key renamed in one place must be renamed in the other.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public final class ActivityInfoJugador_
    extends ActivityInfoJugador
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * IntentBuilder_ writes under these keys and injectExtras_ reads them; if a string changes,
     * the value is sent but the field is never set.
     */
    public final static String ID_MANAGER_EXTRA = "id_manager";
    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";
    public final static String JUGADOR_EXTRA = "jugador";
    /**
     * Owned by this instance; notifyViewChanged on it reaches only the listeners registered while
     * it was the current notifier in onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class, so a second putBean for the same class replaces the first one;
     * getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration in init_ attaches to it; the
        // previous notifier is restored right after super.onCreate so later registrations
        // elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so the parent's onCreate can already read
        // jugador and the two ids.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call inflates the layout and, through the override below, triggers onViewChanged;
        // until then every view field is still null.
        setContentView(R.layout.activity_info_jugador);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after inflation so lookups see the new hierarchy; each
        // setContentView variant does the same, so replacing the content re-binds all fields and
        // listeners.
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
     * Starts a launch chain, e.g. intent(ctx).jugador(j).id_manager(3).startForResult(1).
     */
    public static ActivityInfoJugador_.IntentBuilder_ intent(Context context) {
        return new ActivityInfoJugador_.IntentBuilder_(context);
    }

    public static ActivityInfoJugador_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityInfoJugador_.IntentBuilder_(fragment);
    }

    public static ActivityInfoJugador_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityInfoJugador_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        // Unchecked cast: the returned type is whatever putBean stored under that class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup may return null if the layout lacks the id; only the four buttons are
        // null-checked before listeners are attached, and the other fields keep null as-is.
        fondoVista = ((RelativeLayout) hasViews.internalFindViewById(R.id.fondo_vista));
        flagImage = ((ImageView) hasViews.internalFindViewById(R.id.flag_image));
        infoButton = ((ImageButton) hasViews.internalFindViewById(R.id.info_button));
        playerName = ((TextView) hasViews.internalFindViewById(R.id.player_name));
        equipoName = ((TextView) hasViews.internalFindViewById(R.id.equipo_name));
        escudoImage = ((ImageView) hasViews.internalFindViewById(R.id.escudo_image));
        positionButton = ((Button) hasViews.internalFindViewById(R.id.position_button));
        positionText = ((TextView) hasViews.internalFindViewById(R.id.position_text));
        fitnessText = ((TextView) hasViews.internalFindViewById(R.id.fitness_text));
        moralText = ((TextView) hasViews.internalFindViewById(R.id.moral_text));
        averageText = ((TextView) hasViews.internalFindViewById(R.id.average_text));
        effectiveAverageText = ((TextView) hasViews.internalFindViewById(R.id.effective_average_text));
        ageText = ((TextView) hasViews.internalFindViewById(R.id.age_text));
        energyText = ((TextView) hasViews.internalFindViewById(R.id.energy_text));
        defenseText = ((TextView) hasViews.internalFindViewById(R.id.defense_text));
        passText = ((TextView) hasViews.internalFindViewById(R.id.pass_text));
        shootText = ((TextView) hasViews.internalFindViewById(R.id.shoot_text));
        skillText = ((TextView) hasViews.internalFindViewById(R.id.skill_text));
        injuryImage = ((ImageView) hasViews.internalFindViewById(R.id.injury_image));
        injuryText = ((TextView) hasViews.internalFindViewById(R.id.injury_text));
        valueText = ((TextView) hasViews.internalFindViewById(R.id.value_text));
        wageText = ((TextView) hasViews.internalFindViewById(R.id.wage_text));
        yearsText = ((TextView) hasViews.internalFindViewById(R.id.years_text));
        leagueTitle = ((TextView) hasViews.internalFindViewById(R.id.league_title));
        cupTitle = ((TextView) hasViews.internalFindViewById(R.id.cup_title));
        championsTitle = ((TextView) hasViews.internalFindViewById(R.id.champions_title));
        pjLiga = ((TextView) hasViews.internalFindViewById(R.id.pj_liga));
        pjCopa = ((TextView) hasViews.internalFindViewById(R.id.pj_copa));
        pjChampions = ((TextView) hasViews.internalFindViewById(R.id.pj_champions));
        golesLiga = ((TextView) hasViews.internalFindViewById(R.id.goles_liga));
        golesCopa = ((TextView) hasViews.internalFindViewById(R.id.goles_copa));
        golesChampions = ((TextView) hasViews.internalFindViewById(R.id.goles_champions));
        cardLeagueImage = ((ImageView) hasViews.internalFindViewById(R.id.card_league_image));
        cardLeagueText = ((TextView) hasViews.internalFindViewById(R.id.card_league_text));
        cardChampionsImage = ((ImageView) hasViews.internalFindViewById(R.id.card_champions_image));
        cardChampionsText = ((TextView) hasViews.internalFindViewById(R.id.card_champions_text));
        transferableButton = ((Button) hasViews.internalFindViewById(R.id.transferable_button));
        loanableButton = ((Button) hasViews.internalFindViewById(R.id.loanable_button));
        // Each click forwards to the matching handler method inherited from ActivityInfoJugador.
        if (infoButton!= null) {
            infoButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityInfoJugador_.this.infoButtonPressed();
                }

            }
            );
        }
        if (transferableButton!= null) {
            transferableButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityInfoJugador_.this.transferableButtonPressed();
                }

            }
            );
        }
        if (loanableButton!= null) {
            loanableButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityInfoJugador_.this.loanableButtonPressed();
                }

            }
            );
        }
        if (positionButton!= null) {
            positionButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityInfoJugador_.this.positionButtonPressed();
                }

            }
            );
        }
        // Runs last, after every field and listener is set, so initViews can rely on all of them;
        // it runs again on each later setContentView.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // close_only_menu is added to the menu before super, and super's return value decides
        // whether the menu is shown.
        inflater.inflate(R.menu.close_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item and close_button are consumed and return true; any other id falls
        // through to super.
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                homeButtonPressed();
                return true;
            case R.id.close_button:
                onCloseButtonPressed();
                return true;
        }
    }

    private void injectExtras_() {
        // Each key is read only when present, so a missing extra leaves that field unchanged; an
        // intent with only id_manager=3 sets id_manager to 3 and leaves jugador as it was.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(JUGADOR_EXTRA)) {
                // The cast assumes the value stored under this key is a Jugador, as
                // IntentBuilder_.jugador puts there.
                jugador = ((Jugador) extras_.getParcelable(JUGADOR_EXTRA));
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
        // Re-reads extras from the new intent; only the keys it carries overwrite the current
        // field values.
        injectExtras_();
    }

    /**
     * Builds the launch intent for this activity and remembers whether a support fragment or a
     * framework fragment started it, so a result goes back to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityInfoJugador_.IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ActivityInfoJugador_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is used as the context; the fragment itself is kept for
            // startForResult.
            super(fragment.getActivity(), ActivityInfoJugador_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityInfoJugador_.class);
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
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is unused here and a plain start is made.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context for calls made after the launch.
            return new PostActivityStarter(context);
        }

        public ActivityInfoJugador_.IntentBuilder_ jugador(Jugador jugador) {
            // Stores the player under JUGADOR_EXTRA, where injectExtras_ reads it with
            // getParcelable.
            return super.extra(JUGADOR_EXTRA, jugador);
        }

        public ActivityInfoJugador_.IntentBuilder_ id_miequipo(int id_miequipo) {
            // Stored as an int; injectExtras_ reads it back with getInt under the same key.
            return super.extra(ID_MIEQUIPO_EXTRA, id_miequipo);
        }

        public ActivityInfoJugador_.IntentBuilder_ id_manager(int id_manager) {
            return super.extra(ID_MANAGER_EXTRA, id_manager);
        }

    }

}
