/*
 * Subclass of ActivityCreaNuevaPartida that connects it to AndroidAnnotations. onCreate puts this
 * activity's own OnViewChangedNotifier in place, registers the activity as its listener and then
 * inflates the layout. Every setContentView variant fires that notifier, so onViewChanged looks up
 * the two list views, the two buttons and the header text, attaches the click handlers and then
 * calls initViews in the parent. The options menu adds a help item and sends it and the up/home
 * arrow to handlers in the parent. The nested IntentBuilder_ starts this screen from a Context, a
 * platform Fragment or a support Fragment.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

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

public final class ActivityCreaNuevaPartida_
    extends ActivityCreaNuevaPartida
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in init_. It is the notifier fired after each setContentView,
     * so view binding reaches only this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry backing BeanHolder, keyed by class. Each class maps to one instance, so a
     * second putBean with the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that registerOnViewChangedListener in init_
        // adds the activity to it and not to some other notifier. The previous notifier is put
        // back right after super.onCreate, so registrations made elsewhere later do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the old notifier is restored but still reaches onViewChanged, because
        // setContentView fires the instance field directly.
        setContentView(R.layout.activity_crea_nueva_partida_layout);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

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

    public static ActivityCreaNuevaPartida_.IntentBuilder_ intent(Context context) {
        return new ActivityCreaNuevaPartida_.IntentBuilder_(context);
    }

    public static ActivityCreaNuevaPartida_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActivityCreaNuevaPartida_.IntentBuilder_(fragment);
    }

    public static ActivityCreaNuevaPartida_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new ActivityCreaNuevaPartida_.IntentBuilder_(fragmentSupport);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends Object> T getBean(Class<T> beanClazz) {
        // Gives null when nothing was stored for that class. The cast is unchecked and depends on
        // putBean having stored a value of the matching type.
        return ((T) beans_.get(beanClazz));
    }

    @Override
    public<T extends Object> void putBean(Class<T> beanClazz, T bean) {
        beans_.put(beanClazz, bean);
    }

    public void onViewChanged(HasViews hasViews) {
        // Every view is looked up again on each notification, and an id missing from the current
        // layout yields null.
        listViewPlayers = ((ListView) hasViews.internalFindViewById(R.id.list_view_players));
        listViewBasedatos = ((ListView) hasViews.internalFindViewById(R.id.list_view_basedatos));
        botonAddPlayer = ((Button) hasViews.internalFindViewById(R.id.boton_add_player));
        botonNuevaPartida = ((Button) hasViews.internalFindViewById(R.id.boton_nueva_partida));
        cabeceraJugadores = ((TextView) hasViews.internalFindViewById(R.id.cabecera_jugadores));
        // The null checks let a layout leave out a button without crashing. That button then gets
        // no click handler.
        if (botonAddPlayer != null) {
            botonAddPlayer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityCreaNuevaPartida_.this.botonAddPlayerPressed();
                }

            }
            );
        }
        if (botonNuevaPartida != null) {
            botonNuevaPartida.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityCreaNuevaPartida_.this.botonNuevaPartidaPressed();
                }

            }
            );
        }
        // Called last so that the parent's setup finds every view field already bound.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.help_button_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId_ = item.getItemId();
        // Consumes the help item and the up/home arrow. Any other item falls through to the
        // superclass.
        if (itemId_ == R.id.item_button) {
            menuButtonPressed();
            return true;
        }
        if (itemId_ == android.R.id.home) {
            onBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityCreaNuevaPartida_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityCreaNuevaPartida_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityCreaNuevaPartida_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), ActivityCreaNuevaPartida_.class);
            fragmentSupport_ = fragmentSupport;
        }

        /**
         * Chooses the launcher in priority order: support fragment, then platform fragment, then
         * an Activity context through ActivityCompat. A Context that is not an Activity cannot
         * receive a result, so it falls back to startActivity and requestCode goes unused.
         */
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
