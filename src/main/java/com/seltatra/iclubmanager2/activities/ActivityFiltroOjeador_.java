/*
 * Extends ActivityFiltroOjeador with its runtime wiring. It reads ojeadorDTO and id_miequipo from
 * the intent, inflates activity_filtro_ojeador, binds the list, the search players button and the
 * cost label, and handles the toolbar's home and close items. A private view-change notifier is
 * installed during onCreate, so setting the content view triggers onViewChanged, which binds the
 * views, hooks the button to aplicarFiltro and then calls initViews. IntentBuilder_ lets a caller
 * attach both extras and start the screen for the result that the parent returns from close.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.OjeadorDTO;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityFiltroOjeador_ extends ActivityFiltroOjeador
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * The parent uses the same key when it puts ojeadorDTO into its result intent, so the object
     * goes in and comes back under one name.
     */
    public static final String OJEADOR_DTO_EXTRA = "ojeadorDTO";

    public static final String ID_MIEQUIPO_EXTRA = "id_miequipo";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets init_ and super.onCreate, so this activity's listener
        // registration lands on its own notifier. Extras are read before the layout is set, so
        // ojeadorDTO is available when initViews builds the filters.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_filtro_ojeador);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Every overload notifies after setting content, so the views are rebound and initViews runs
     * again on any later content change.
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

    public static ActivityFiltroOjeador_.IntentBuilder_ intent(Context context) {
        return new ActivityFiltroOjeador_.IntentBuilder_(context);
    }

    public static ActivityFiltroOjeador_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityFiltroOjeador_.IntentBuilder_(fragment);
    }

    public static ActivityFiltroOjeador_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ActivityFiltroOjeador_.IntentBuilder_(fragment);
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null, and the click listener is attached only when the
        // button exists. datoCoste must resolve here, because initViews immediately writes the
        // cost into it.
        listView = ((ListView) hasViews.internalFindViewById(R.id.list_view));
        searchPlayersButton = ((Button) hasViews.internalFindViewById(R.id.search_players_button));
        datoCoste = ((TextView) hasViews.internalFindViewById(R.id.dato_coste));
        if (searchPlayersButton!= null) {
            searchPlayersButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    aplicarFiltro();
                }
            });
        }
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu has a close item but no help item, which matches the two ids handled below.
        getMenuInflater().inflate(R.menu.close_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and close are consumed; any other item goes to the parent's handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                homeButtonPressed();
                return true;
            case R.id.close_button:
                onCloseButtonPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void injectExtras_() {
        // Fields change only for keys that are present. ojeadorDTO is read as a Parcelable and
        // cast, so any other type stored under that key throws ClassCastException.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(OJEADOR_DTO_EXTRA)) {
                ojeadorDTO = ((OjeadorDTO) extras_.getParcelable(OJEADOR_DTO_EXTRA));
            }
            if (extras_.containsKey(ID_MIEQUIPO_EXTRA)) {
                id_miequipo = (extras_.getInt(ID_MIEQUIPO_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // A replacement intent re-injects the extras under the same keep-if-absent rule; the views
        // are not rebuilt.
        super.setIntent(intent);
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<ActivityFiltroOjeador_.IntentBuilder_>
    {

        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityFiltroOjeador_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityFiltroOjeador_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityFiltroOjeador_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go first to the support fragment (without launch options), then the platform
            // fragment, then an Activity. A plain Context falls back to startActivity, which
            // ignores requestCode, so the result from close(true) reaches no caller.
            if (fragmentSupport_!= null) {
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

        /**
         * OjeadorDTO travels as a Parcelable extra, so the started screen works on an unparcelled
         * copy; the caller gets the edits only through the result intent.
         */
        public ActivityFiltroOjeador_.IntentBuilder_ ojeadorDTO(OjeadorDTO ojeadorDTO) {
            return super.extra(OJEADOR_DTO_EXTRA, ojeadorDTO);
        }

        public ActivityFiltroOjeador_.IntentBuilder_ id_miequipo(int id_miequipo) {
            return super.extra(ID_MIEQUIPO_EXTRA, id_miequipo);
        }

    }

}
