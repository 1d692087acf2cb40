/*
 * Builds and runs the screen that edits one Equipo. onCreate installs this activity's notifier,
 * reads the Equipo from the launching Intent, runs the parent's onCreate and then inflates the
 * layout. Inflating fires onViewChanged, which binds the widget fields, attaches click and text
 * listeners that forward to parent methods, and finally calls initViews. IntentBuilder_ builds the
 * Intent that carries the Equipo under the "equipo" key and starts this screen from a Context, a
 * framework Fragment or a support Fragment.
 */
package com.seltatra.iclubmanager2.activities.editor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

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
 * Combines view binding through OnViewChangedNotifier with a per-activity bean map, and routes the
 * home menu item to onBack.
 */
public final class ActivityEditorUnEquipo_
        extends ActivityEditorUnEquipo
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Key read by injectExtras_; IntentBuilder_.equipo writes the literal "equipo", so both
     * strings have to stay identical or the extra is never found.
     */
    public final static String EQUIPO_EXTRA = "equipo";
    /**
     * Owned by this activity; listeners registered while it is the current static notifier end up
     * here and are called from setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class; getBean returns null for any class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one and hands back the old one, so the
        // registerOnViewChangedListener call inside init_ attaches to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the equipo field is already filled when the parent's
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back, so later registrations elsewhere do not land on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate; the overridden setContentView notifies, which binds views and
        // calls initViews, so initViews always sees a finished parent onCreate.
        setContentView(R.layout.activity_editor_un_equipo);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the Equipo before any view exists, so view setup can rely on it.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies after the super call, so replacing the content
        // rebinds every field, reattaches the listeners and runs initViews again.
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
     * Starting point for launching this screen, e.g. intent(ctx).equipo(e).startForResult(7)
     * starts it for result with request code 7.
     */
    public static ActivityEditorUnEquipo_.IntentBuilder_ intent(Context context) {
        return new ActivityEditorUnEquipo_.IntentBuilder_(context);
    }

    public static ActivityEditorUnEquipo_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityEditorUnEquipo_.IntentBuilder_(fragment);
    }

    public static ActivityEditorUnEquipo_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new ActivityEditorUnEquipo_.IntentBuilder_(fragmentSupport);
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Fields are assigned even when the id is missing, so they become null; listeners are attached
     * only to views that exist. All fields are set before any listener or initViews runs.
     */
    public void onViewChanged(HasViews hasViews) {
        escudoButton = ((ImageButton) hasViews.internalFindViewById(R.id.escudo_button));
        tacticsButton = ((Button) hasViews.internalFindViewById(R.id.tactics_button));
        teamNameInput = ((EditText) hasViews.internalFindViewById(R.id.team_name_input));
        budgetInput = ((EditText) hasViews.internalFindViewById(R.id.budget_input));
        unitButton = ((Button) hasViews.internalFindViewById(R.id.unit_button));
        mapBotonEsquina1 = ((ImageButton) hasViews.internalFindViewById(R.id.map_boton_esquina_1));
        mapBotonEsquina2 = ((ImageButton) hasViews.internalFindViewById(R.id.map_boton_esquina_2));
        mapBotonEsquina3 = ((ImageButton) hasViews.internalFindViewById(R.id.map_boton_esquina_3));
        mapBotonEsquina4 = ((ImageButton) hasViews.internalFindViewById(R.id.map_boton_esquina_4));
        mapBotonGradaNorte = ((ImageButton) hasViews.internalFindViewById(R.id.map_boton_grada_norte));
        mapBotonGradaSur = ((ImageButton) hasViews.internalFindViewById(R.id.map_boton_grada_sur));
        mapBotonGradaEste = ((ImageButton) hasViews.internalFindViewById(R.id.map_boton_grada_este));
        mapBotonGradaOeste = ((ImageButton) hasViews.internalFindViewById(R.id.map_boton_grada_oeste));
        shopsDataText = ((TextView) hasViews.internalFindViewById(R.id.shops_data_text));
        capacityDataText = ((TextView) hasViews.internalFindViewById(R.id.capacity_data_text));
        standCapacityDataText = ((TextView) hasViews.internalFindViewById(R.id.stand_capacity_data_text));
        {
            // The stadium and shop plus and minus buttons are not kept as fields; they are looked
            // up only to attach their click handler.
            View view = hasViews.internalFindViewById(R.id.stadium_less_button);
            if (view!= null) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityEditorUnEquipo_.this.stadiumLessButtonPressed();
                    }
                };
                view.setOnClickListener(listener);
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.stadium_more_button);
            if (view!= null) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityEditorUnEquipo_.this.stadiumMoreButtonPressed();
                    }
                };
                view.setOnClickListener(listener);
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.shop_less_button);
            if (view!= null) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityEditorUnEquipo_.this.shopLessButtonPressed();
                    }
                };
                view.setOnClickListener(listener);
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.shop_more_button);
            if (view!= null) {
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityEditorUnEquipo_.this.shopMoreButtonPressed();
                    }
                };
                view.setOnClickListener(listener);
            }
        }
        // Reuses the fields bound above instead of looking the views up again.
        if (unitButton!= null) {
            unitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityEditorUnEquipo_.this.unitButtonPressed();
                }
            });
        }
        if (mapBotonGradaOeste!= null) {
            mapBotonGradaOeste.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityEditorUnEquipo_.this.gradaOestePressed();
                }
            });
        }
        if (mapBotonGradaEste!= null) {
            mapBotonGradaEste.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityEditorUnEquipo_.this.gradaEstePressed();
                }
            });
        }
        if (mapBotonGradaNorte!= null) {
            mapBotonGradaNorte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityEditorUnEquipo_.this.gradaNortePressed();
                }
            });
        }
        if (mapBotonGradaSur!= null) {
            mapBotonGradaSur.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityEditorUnEquipo_.this.gradaSurPressed();
                }
            });
        }
        if (mapBotonEsquina1!= null) {
            mapBotonEsquina1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityEditorUnEquipo_.this.gradaEsquina1Pressed();
                }
            });
        }
        if (mapBotonEsquina2!= null) {
            mapBotonEsquina2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityEditorUnEquipo_.this.gradaEsquina2Pressed();
                }
            });
        }
        if (mapBotonEsquina3!= null) {
            mapBotonEsquina3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityEditorUnEquipo_.this.gradaEsquina3Pressed();
                }
            });
        }
        if (mapBotonEsquina4!= null) {
            mapBotonEsquina4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityEditorUnEquipo_.this.gradaEsquina4Pressed();
                }
            });
        }
        if (escudoButton!= null) {
            escudoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityEditorUnEquipo_.this.escudoButtonPressed();
                }
            });
        }
        if (tacticsButton!= null) {
            tacticsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityEditorUnEquipo_.this.tacticsButtonPressed();
                }
            });
        }
        {
            // Same view as teamNameInput, looked up again as a TextView. Only afterTextChanged
            // forwards, once per edit, so any text set from here on fires teamNameChanged,
            // including text set inside initViews if it sets any.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.team_name_input));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(final CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        ActivityEditorUnEquipo_.this.teamNameChanged();
                    }

                    @Override
                    public void onTextChanged(final CharSequence charSequence, int start, int before, int count) {
                    }
                });
            }
        }
        {
            // Same pattern for the budget field: every change, typed or set in code, ends in
            // budgetChanged.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.budget_input));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(final CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        ActivityEditorUnEquipo_.this.budgetChanged();
                    }

                    @Override
                    public void onTextChanged(final CharSequence charSequence, int start, int before, int count) {
                    }
                });
            }
        }
        // Called last so every bound field and listener is in place when the parent fills the
        // views.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar home/up arrow goes to onBack and consumes the event; every other item falls
        // through to the parent.
        if (i == android.R.id.home) {
            this.onBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        // With no extras or no "equipo" key, equipo keeps whatever value it already had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EQUIPO_EXTRA)) {
                // The stored Parcelable is cast to Equipo; a Parcelable of another type under this
                // key throws ClassCastException.
                equipo = ((Equipo) extras_.getParcelable(EQUIPO_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras whenever the Intent is replaced, so a new Intent carrying "equipo"
        // overwrites the field, while one without it leaves the old value.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Each constructor sets at most one of fragment_ and fragmentSupport_, and startForResult
     * decides the launch path from which one is set.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivityEditorUnEquipo_ .IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityEditorUnEquipo_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), ActivityEditorUnEquipo_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityEditorUnEquipo_.class);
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
                        // A Context that is not an Activity cannot receive results, so it falls
                        // back to a plain startActivity without a request code.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned whatever branch was taken, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

        /**
         * Stores the Equipo as a Parcelable extra under "equipo" and returns the builder for
         * chaining; injectExtras_ reads it back on the receiving side.
         */
        public ActivityEditorUnEquipo_.IntentBuilder_ equipo(Equipo equipo) {
            return super.extra("equipo", equipo);
        }

    }

}
