/*
 * Subclass of the player editor that binds its layout, reads the player passed in the launching
 * Intent, and offers a builder for starting it. onCreate makes this instance's view-change
 * notifier current, registers the activity on it and reads the "jugador" extra, runs the base
 * onCreate, restores the previous notifier, then sets the layout. Setting any layout fires
 * onViewChanged, which binds the view fields, attaches click and text listeners that forward to
 * the base class handlers, and calls initViews last. IntentBuilder_ puts a Jugador under the same
 * key that injectExtras_ reads back.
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
import android.widget.ImageView;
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

/**
 * Implements BeanHolder for a per-activity bean map, HasViews so the notifier can look views up
 * through it, and OnViewChangedListener so it receives the layout-set event.
 */
public final class ActivityEditorUnJugador_
        extends ActivityEditorUnJugador
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extra key shared by IntentBuilder_.jugador, which writes it, and injectExtras_, which reads
     * it; changing one side alone leaves jugador unset.
     */
    public final static String JUGADOR_EXTRA = "jugador";

    /**
     * Owned by this activity; every setContentView overload notifies it, and it holds this
     * activity as its listener once init_ has run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by their class, so there is one instance per class; putting the same class
     * again replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registration inside init_ lands
        // on it rather than on whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so jugador has already been read from the Intent when the
        // base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so later registrations elsewhere don't
        // go to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier swap is undone; the override below notifies
        // onViewChangedNotifier_ directly, so onViewChanged and initViews still run here.
        setContentView(R.layout.activity_editor_un_jugador);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: if the view at id is not of the type the caller assigns it to, a
        // ClassCastException is thrown at that assignment. The result is null when the layout has
        // no view with that id.
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on the notifier that onCreate made current just before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set lets onViewChanged find the new views; each call
        // rebinds the fields, adds listeners to the new views and runs initViews again.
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

    public static ActivityEditorUnJugador_.IntentBuilder_ intent(Context context) {
        return new ActivityEditorUnJugador_.IntentBuilder_(context);
    }

    public static ActivityEditorUnJugador_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityEditorUnJugador_.IntentBuilder_(fragment);
    }

    public static ActivityEditorUnJugador_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ActivityEditorUnJugador_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was put for that class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned from the current layout; any id missing from it leaves its field
        // null, which is why every listener below is guarded.
        playerNameInput = hasViews.internalFindViewById(R.id.player_name_input);
        flagImage = hasViews.internalFindViewById(R.id.flag_image);
        valueInput = hasViews.internalFindViewById(R.id.value_input);
        unitValueButton = hasViews.internalFindViewById(R.id.unit_value_button);
        wageInput = hasViews.internalFindViewById(R.id.wage_input);
        unitWageButton = hasViews.internalFindViewById(R.id.unit_wage_button);
        positionButton = hasViews.internalFindViewById(R.id.position_button);
        roleButton = hasViews.internalFindViewById(R.id.role_button);
        yearsDataText = hasViews.internalFindViewById(R.id.years_data_text);
        ageDataText = hasViews.internalFindViewById(R.id.age_data_text);
        defDataText = hasViews.internalFindViewById(R.id.def_data_text);
        passDataText = hasViews.internalFindViewById(R.id.pass_data_text);
        shotDataText = hasViews.internalFindViewById(R.id.shot_data_text);
        skillDataText = hasViews.internalFindViewById(R.id.skill_data_text);
        avgDataText = hasViews.internalFindViewById(R.id.avg_data_text);
        // The plus and minus buttons are needed here only to attach click listeners, so they stay
        // local rather than becoming fields.
        View yearsLessButton = hasViews.internalFindViewById(R.id.years_less_button);
        View yearsMoreButton = hasViews.internalFindViewById(R.id.years_more_button);
        View ageLessButton = hasViews.internalFindViewById(R.id.age_less_button);
        View ageMoreButton = hasViews.internalFindViewById(R.id.age_more_button);
        View defLessButton = hasViews.internalFindViewById(R.id.def_less_button);
        View defMoreButton = hasViews.internalFindViewById(R.id.def_more_button);
        View passLessButton = hasViews.internalFindViewById(R.id.pass_less_button);
        View passMoreButton = hasViews.internalFindViewById(R.id.pass_more_button);
        View shotLessButton = hasViews.internalFindViewById(R.id.shot_less_button);
        View shotMoreButton = hasViews.internalFindViewById(R.id.shot_more_button);
        View skillLessButton = hasViews.internalFindViewById(R.id.skill_less_button);
        View skillMoreButton = hasViews.internalFindViewById(R.id.skill_more_button);
        if (yearsLessButton != null) {
            yearsLessButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    yearsLessButtonPressed();
                }
            });
        }
        if (yearsMoreButton != null) {
            yearsMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    yearsMoreButtonPressed();
                }
            });
        }
        if (ageLessButton != null) {
            ageLessButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ageLessButtonPressed();
                }
            });
        }
        if (ageMoreButton != null) {
            ageMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ageMoreButtonPressed();
                }
            });
        }
        if (defLessButton != null) {
            defLessButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    defLessButtonPressed();
                }
            });
        }
        if (defMoreButton != null) {
            defMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    defMoreButtonPressed();
                }
            });
        }
        if (passLessButton != null) {
            passLessButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    passLessButtonPressed();
                }
            });
        }
        if (passMoreButton != null) {
            passMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    passMoreButtonPressed();
                }
            });
        }
        if (shotLessButton != null) {
            shotLessButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shotLessButtonPressed();
                }
            });
        }
        if (shotMoreButton != null) {
            shotMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shotMoreButtonPressed();
                }
            });
        }
        if (skillLessButton != null) {
            skillLessButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    skillLessButtonPressed();
                }
            });
        }
        if (skillMoreButton != null) {
            skillMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    skillMoreButtonPressed();
                }
            });
        }
        if (roleButton != null) {
            roleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    roleButtonPressed();
                }
            });
        }
        if (positionButton != null) {
            positionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    positionButtonPressed();
                }
            });
        }
        if (unitValueButton != null) {
            unitValueButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unitValueButtonPressed();
                }
            });
        }
        if (unitWageButton != null) {
            unitWageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    unitWageButtonPressed();
                }
            });
        }
        // The flag image acts as a button and calls flagButtonPressed.
        if (flagImage != null) {
            flagImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    flagButtonPressed();
                }
            });
        }
        // The name field is looked up again as a TextView for the watcher; afterTextChanged fires
        // once per edit, after the text has changed, and only that callback is forwarded.
        TextView playerNameInputView = hasViews.internalFindViewById(R.id.player_name_input);
        if (playerNameInputView != null) {
            playerNameInputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable charSequence) {
                    playerNameChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
            });
        }
        TextView valueInputView = hasViews.internalFindViewById(R.id.value_input);
        if (valueInputView != null) {
            valueInputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable charSequence) {
                    valueChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
            });
        }
        TextView wageInputView = hasViews.internalFindViewById(R.id.wage_input);
        if (wageInputView != null) {
            wageInputView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable charSequence) {
                    wageChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
            });
        }
        // Watchers are attached to the def, pass, shot and skill texts but not to the years, age
        // or average texts, so only changes to those four reach a handler. A TextWatcher also
        // fires when the text is set from code, not only on typing.
        TextView defDataTextView = hasViews.internalFindViewById(R.id.def_data_text);
        if (defDataTextView != null) {
            defDataTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable charSequence) {
                    defDataTextChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
            });
        }
        TextView passDataTextView = hasViews.internalFindViewById(R.id.pass_data_text);
        if (passDataTextView != null) {
            passDataTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable charSequence) {
                    passDataTextChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
            });
        }
        TextView shotDataTextView = hasViews.internalFindViewById(R.id.shot_data_text);
        if (shotDataTextView != null) {
            shotDataTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable charSequence) {
                    shotDataTextChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
            });
        }
        TextView skillDataTextView = hasViews.internalFindViewById(R.id.skill_data_text);
        if (skillDataTextView != null) {
            skillDataTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable charSequence) {
                    skillDataTextChanged();
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
            });
        }
        // Runs last, so every field above is bound and every listener attached before initViews
        // uses them.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's Up button has id android.R.id.home; it goes to onBack and returns true
        // to mark the item handled, while any other item falls through to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBack();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        // A launch with no extras at all, or one without the "jugador" key, leaves jugador at
        // whatever value it already had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(JUGADOR_EXTRA)) {
                // getParcelable returns the Jugador stored by IntentBuilder_.jugador; a value of
                // another Parcelable type under this key would fail this cast.
                jugador = ((Jugador) extras_.getParcelable(JUGADOR_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again means a new Intent handed to the activity replaces jugador, but
        // only when it carries the key.
        injectExtras_();
    }

    /**
     * Builds the launch Intent and remembers which kind of caller made it, so startForResult can
     * route the result back to that caller.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityEditorUnJugador_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, since its activity becomes the builder's context.
            super(fragment.getActivity(), ActivityEditorUnJugador_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityEditorUnJugador_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The order of preference is a support fragment first, then a platform fragment, then
            // an Activity context; the support fragment call is the only one that drops
            // lastOptions.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity can't receive a result, so the
                        // activity is started plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public ActivityEditorUnJugador_.IntentBuilder_ jugador(Jugador jugador) {
            // Stores the player under JUGADOR_EXTRA and returns the builder for chaining, as in
            // intent(context).jugador(j).startForResult(code).
            return super.extra(JUGADOR_EXTRA, jugador);
        }
    }
}
