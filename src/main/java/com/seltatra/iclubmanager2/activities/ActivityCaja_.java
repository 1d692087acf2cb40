/*
 * Extends ActivityCaja with AndroidAnnotations wiring. It inflates activity_caja, binds the
 * layout's widgets to the parent's fields, and sends clicks, text edits and menu items to the
 * parent's handler methods. It also copies five intent extras into the parent's fields. In
 * onCreate the extras are read first, then super.onCreate runs, then setContentView fires the
 * view-changed notifier; its callback onViewChanged binds the views and calls initViews last, so
 * initViews sees both the extras and the widgets. The nested IntentBuilder_ writes the same extra
 * keys that injectExtras_ reads, and it chooses how the screen is launched.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Acts as its own view source (HasViews), view listener and bean store, so the notifier hands the
 * activity back to itself whenever the content view changes.
 */
public final class ActivityCaja_ extends ActivityCaja
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys for the screen's inputs. IntentBuilder_ writes the same literal strings, so
     * renaming one side breaks the hand-off and the parent field keeps its current value.
     */
    public final static String COSTE_CREDITO_SEMANA_EXTRA = "coste_credito_semana";
    public final static String JORNADA_EXTRA = "jornada";
    public final static String ID_MIEQUIPO_EXTRA = "id_miequipo";
    public final static String ID_MANAGER_EXTRA = "id_manager";
    public final static String SEMANAS_CREDITO_EXTRA = "semanas_credito";
    /**
     * Notifier owned by this activity. It is made the current notifier only during onCreate's
     * setup, but it keeps the registered listener afterwards so later setContentView calls still
     * reach it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class, holding one object per class. A later putBean for the same class
     * replaces the earlier one, and getBean on a class never put returns null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current, so registerOnViewChangedListener in init_ and
        // any registration during super.onCreate attach to it. The previous notifier is put back
        // afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so the parent's fields already hold the
        // intent values during its own onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers notifyViewChanged, which runs onViewChanged and therefore
        // initViews. It must come after init_ has registered the listener, or nothing would be
        // notified.
        setContentView(R.layout.activity_caja);
    }

    /**
     * Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, and an
     * id absent from the layout gives null.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each setContentView overload notifies again, so replacing the content view rebinds every
     * field and calls initViews again.
     */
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

    public static ActivityCaja_.IntentBuilder_ intent(Context context) {
        return new ActivityCaja_.IntentBuilder_(context);
    }

    public static ActivityCaja_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActivityCaja_.IntentBuilder_(fragment);
    }

    public static ActivityCaja_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ActivityCaja_.IntentBuilder_(fragment);
    }

    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public <T>  void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Binds each widget by id, then attaches listeners only to widgets that were found. A layout
     * lacking a button leaves its handler unreachable instead of throwing, but the matching field
     * is still set to null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        graphButton = ((ImageButton) hasViews.internalFindViewById(R.id.graph_button));
        previousMatch = ((ImageButton) hasViews.internalFindViewById(R.id.previous_match));
        selectMatch = ((Button) hasViews.internalFindViewById(R.id.select_match));
        nextMatch = ((ImageButton) hasViews.internalFindViewById(R.id.next_match));
        creditDataText = ((TextView) hasViews.internalFindViewById(R.id.credit_data_text));
        creditInput = ((EditText) hasViews.internalFindViewById(R.id.credit_input));
        creditUnitButton = ((Button) hasViews.internalFindViewById(R.id.credit_unit_button));
        weeksButton = ((Button) hasViews.internalFindViewById(R.id.weeks_button));
        requestCreditButton = ((Button) hasViews.internalFindViewById(R.id.request_credit_button));
        returnCreditButton = ((Button) hasViews.internalFindViewById(R.id.return_credit_button));
        moneyDataText = ((TextView) hasViews.internalFindViewById(R.id.money_data_text));
        availableMoneyContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.available_money_container));
        segmentedModo = ((SegmentedGroup) hasViews.internalFindViewById(R.id.segmented_modo));
        if (requestCreditButton!= null) {
            requestCreditButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityCaja_.this.solicitar();
                }

            });
        }
        if (returnCreditButton!= null) {
            returnCreditButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityCaja_.this.devolver();
                }

            });
        }
        if (creditUnitButton!= null) {
            creditUnitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityCaja_.this.creditUnitButtonPressed();
                }

            });
        }
        if (weeksButton!= null) {
            weeksButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityCaja_.this.weeksButtonPressed();
                }

            });
        }
        if (nextMatch!= null) {
            nextMatch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityCaja_.this.nextMatchButtonPressed();
                }

            });
        }
        if (previousMatch!= null) {
            previousMatch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityCaja_.this.previousMatchButtonPressed();
                }

            });
        }
        if (selectMatch!= null) {
            selectMatch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityCaja_.this.selectMatchPressed();
                }

            });
        }
        if (graphButton!= null) {
            graphButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityCaja_.this.graphButtonPressed();
                }

            });
        }
        // The credit field is looked up again here to attach the watcher. Only onTextChanged
        // forwards, so creditInputTextChanged runs once per change to the text, whether typed or
        // set from code.
        View view_credit_input = hasViews.internalFindViewById(R.id.credit_input);
        if (view_credit_input != null) {
            ((TextView) view_credit_input).addTextChangedListener(new TextWatcher() {


                @Override
                public void beforeTextChanged(CharSequence cs, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence cs, int i, int i2, int i3) {
                    ActivityCaja_.this.creditInputTextChanged();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }

            });
        }
        // Runs last so the parent's initViews can rely on every bound widget and listener.
        initViews();
    }

    /**
     * Adds the close_help_menu items to the options menu before the default handling.
     */
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        android.view.MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.close_help_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here return true to consume the selection. android.R.id.home is the action
        // bar's up button and goes to homeButtonPressed; unknown ids fall through to the
        // superclass.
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
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads each extra only when its key is present, so a missing key leaves the parent's field at
     * its current value, and with no extras bundle nothing changes. Types match the builder:
     * coste_credito_semana is read with getFloat and the other four with getInt.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
                if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                     id_miequipo =(extras_.getInt(ID_MIEQUIPO_EXTRA));
                }
                if (extras_.containsKey(JORNADA_EXTRA)) {
                     jornada =(extras_.getInt(JORNADA_EXTRA));
                }
                if (extras_.containsKey(COSTE_CREDITO_SEMANA_EXTRA)) {
                     coste_credito_semana =(extras_.getFloat(COSTE_CREDITO_SEMANA_EXTRA));
                }
                if (extras_.containsKey(SEMANAS_CREDITO_EXTRA)) {
                     semanas_credito =(extras_.getInt(SEMANAS_CREDITO_EXTRA));
                }
                if (extras_.containsKey(ID_MANAGER_EXTRA)) {
                     id_manager =(extras_.getInt(ID_MANAGER_EXTRA));
                }
        }
    }

    /**
     * Injecting again on a new intent overwrites the fields whose keys the new bundle has, while
     * the rest keep the values from the earlier intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Fluent builder in which each setter stores an extra and returns the builder. For example,
     * intent(ctx).id_manager(3).jornada(5) puts 3 under id_manager and 5 under jornada for
     * injectExtras_ to read.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityCaja_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityCaja_.class);
        }

        /**
         * Uses the fragment's host activity as the context and remembers the fragment so
         * startForResult can route the result to it.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityCaja_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityCaja_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Precedence for receiving the result is an androidx fragment, then a platform fragment,
         * then an Activity context. Any other context can only start the screen with
         * startActivity, so the request code is dropped and no result comes back.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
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
            return new PostActivityStarter(context);
        }

        public ActivityCaja_.IntentBuilder_ id_miequipo(int id_miequipo) {
            return ((ActivityCaja_.IntentBuilder_) super.extra("id_miequipo", id_miequipo));
        }

        public ActivityCaja_.IntentBuilder_ jornada(int jornada) {
            return ((ActivityCaja_.IntentBuilder_) super.extra("jornada", jornada));
        }

        /**
         * Stored as a float, matching the getFloat read in injectExtras_.
         */
        public ActivityCaja_.IntentBuilder_ coste_credito_semana(float coste_credito_semana) {
            return ((ActivityCaja_.IntentBuilder_) super.extra("coste_credito_semana", coste_credito_semana));
        }

        public ActivityCaja_.IntentBuilder_ semanas_credito(int semanas_credito) {
            return ((ActivityCaja_.IntentBuilder_) super.extra("semanas_credito", semanas_credito));
        }

        public ActivityCaja_.IntentBuilder_ id_manager(int id_manager) {
            return ((ActivityCaja_.IntentBuilder_) super.extra("id_manager", id_manager));
        }

    }

}
