/*
 * Finishes the setup of the activity declared in ActivityiClubManager: it fills the preferences
 * field, looks up the layout's views, attaches click handlers and then calls initViews. In
 * onCreate it installs its own OnViewChangedNotifier, registers itself as a listener, runs the
 * parent onCreate, puts the old notifier back and sets the layout. Each setContentView variant
 * then tells the notifier, which calls onViewChanged. It also keeps a map of beans by class and
 * offers a builder that starts this activity from a Context, a platform Fragment or a support
 * Fragment.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.helper.UserPreferences_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityiClubManager_
    extends ActivityiClubManager
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; while it is the current one, registered listeners are held here, and
     * it is the one told when the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped so that the registerOnViewChangedListener call in
        // init_ lands on this instance's notifier; it is put back at the end so later
        // registrations elsewhere do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before the parent onCreate, so preferences is already set when the parent
        // code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged through the override below. It runs even
        // if the parent onCreate has already called finish.
        setContentView(R.layout.activity_iclub_manager);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Only the listener registration depends on the notifier swap in onCreate. The saved state is
     * not read here.
     */
    private void init_(Bundle savedInstanceState) {
        preferences = new UserPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are told only after the parent has inflated the layout, so the lookups in
        // onViewChanged can find the new views.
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

    public static ActivityiClubManager_.IntentBuilder_ intent(Context context) {
        return new ActivityiClubManager_.IntentBuilder_(context);
    }

    public static ActivityiClubManager_.IntentBuilder_ intent(Fragment fragment) {
        return new ActivityiClubManager_.IntentBuilder_(fragment);
    }

    public static ActivityiClubManager_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ActivityiClubManager_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast of whatever was stored for the class. It returns null when no bean was
        // put for that class.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        // Putting a second bean for the same class replaces the first one.
        beans_.put(clazz, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout has no view with that id. A view of a
        // different widget type fails the cast with a ClassCastException.
        rootView = ((RelativeLayout) hasViews.internalFindViewById(R.id.root_view));
        botonNuevaPartida = ((Button) hasViews.internalFindViewById(R.id.boton_nueva_partida));
        botonCargarPartida = ((Button) hasViews.internalFindViewById(R.id.boton_cargar_partida));
        botonEditor = ((Button) hasViews.internalFindViewById(R.id.boton_editor));
        botonFacebook = ((ImageButton) hasViews.internalFindViewById(R.id.boton_facebook));
        botonTwitter = ((ImageButton) hasViews.internalFindViewById(R.id.boton_twitter));
        botonMusica = ((ImageButton) hasViews.internalFindViewById(R.id.boton_musica));
        freeLogoImage = ((ImageView) hasViews.internalFindViewById(R.id.free_logo_image));
        loadingPremiumView = ((RelativeLayout) hasViews.internalFindViewById(R.id.loading_premium_view));
        versionText = ((TextView) hasViews.internalFindViewById(R.id.version_text));
        // The info button is kept only as a local View, because it needs just a click handler and
        // no field.
        View view_boton_info = hasViews.internalFindViewById(R.id.boton_info);
        // Handlers are attached only to views that were found, so a layout without a button skips
        // it instead of throwing.
        if (botonNuevaPartida!= null) {
            botonNuevaPartida.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityiClubManager_.this.botonNuevaPartidaPressed();
                }

            }
            );
        }
        if (botonCargarPartida!= null) {
            botonCargarPartida.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityiClubManager_.this.botonCargarPartidaPressed();
                }

            }
            );
        }
        if (botonEditor!= null) {
            botonEditor.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityiClubManager_.this.botonEditorPressed();
                }

            }
            );
        }
        if (view_boton_info!= null) {
            view_boton_info.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityiClubManager_.this.botonInfoPressed();
                }

            }
            );
        }
        if (botonFacebook!= null) {
            botonFacebook.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityiClubManager_.this.botonFacebookPressed();
                }

            }
            );
        }
        if (botonTwitter!= null) {
            botonTwitter.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityiClubManager_.this.botonTwitterPressed();
                }

            }
            );
        }
        if (botonMusica!= null) {
            botonMusica.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ActivityiClubManager_.this.botonMusicaPressed();
                }

            }
            );
        }
        // initViews runs last, after every field is assigned and every handler is attached. It
        // runs again on each later setContentView call.
        this.initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ActivityiClubManager_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityiClubManager_.class);
        }

        /**
         * The fragment's getActivity() is used as the context. The fragment is kept so that
         * startForResult can route the result back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ActivityiClubManager_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityiClubManager_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The target is picked in order: the support fragment, then the platform fragment, then an
         * Activity context. For example, a builder made from a plain application Context falls
         * through to startActivity.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // The support fragment call passes no options, so any options set on the builder
                // are not used on this path.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is started without one and requestCode is unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
