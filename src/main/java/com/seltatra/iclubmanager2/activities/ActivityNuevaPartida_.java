/*
 * Subclass that wires ActivityNuevaPartida to its layout, views and launch extras through the
 * AndroidAnnotations runtime. onCreate registers this activity for view-change notices and reads
 * the nombresManager extra before the base onCreate runs. setContentView then triggers
 * onViewChanged, which binds the view fields, hooks the start button and calls initViews.
 * IntentBuilder_ lets callers start this screen with the list of manager names.
 */
package com.seltatra.iclubmanager2.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityNuevaPartida_ extends ActivityNuevaPartida implements BeanHolder, HasViews,
    OnViewChangedListener {

  /**
   * Key shared by IntentBuilder_.nombresManager and injectExtras_; both must use the same string.
   */
  public static final String NOMBRES_MANAGER_EXTRA = "nombresManager";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Backs BeanHolder with one object per class; a later putBean for the same class replaces the
   * earlier one.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this activity's notifier while init_ and the base onCreate run, then restores the
    // previous one so other listeners are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This override fires onViewChanged, so initViews runs only after the layout is inflated and
    // the extras are read.
    setContentView(R.layout.activity_nueva_partida);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's type must match the view with that id.
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read here, before any view work, so nombresManager is set before initViews starts
    // the loading task.
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies, so the fields are rebound whichever one is used.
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

  public static ActivityNuevaPartida_.IntentBuilder_ intent(Context context) {
    return new ActivityNuevaPartida_.IntentBuilder_(context);
  }

  public static ActivityNuevaPartida_.IntentBuilder_ intent(Fragment fragment) {
    return new ActivityNuevaPartida_.IntentBuilder_(fragment);
  }

  public static ActivityNuevaPartida_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new ActivityNuevaPartida_.IntentBuilder_(supportFragment);
  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    // Returns null when nothing was stored for that class.
    return (T)beans_.get(beanClass);
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Ids come from activity_nueva_partida.
    listViewOfertas = ((ListView) hasViews.internalFindViewById(R.id.list_view_ofertas));
    datoEquipo = ((TextView) hasViews.internalFindViewById(R.id.dato_equipo));
    datoEstadio = ((TextView) hasViews.internalFindViewById(R.id.dato_estadio));
    datoPresupuesto = ((TextView) hasViews.internalFindViewById(R.id.dato_presupuesto));
    buttonComenzar = ((Button) hasViews.internalFindViewById(R.id.button_comenzar));
    loadingView = ((RelativeLayout) hasViews.internalFindViewById(R.id.loading_view));
    {
      View view = hasViews.internalFindViewById(R.id.button_comenzar);
      // The click listener is attached only if the layout has the start button.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            ActivityNuevaPartida_.this.buttonComenzarPressed();
          }

        }
        );
      }
    }
    // Called after every field above is assigned, because initViews and its task use them.
    initViews();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
      // The home item goes to onBack, which ends in the no-op onBackPressed.
      onBack();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // Without extras, or without the key, nombresManager keeps its current value.
    if (extras_!= null) {
      if (extras_.containsKey(NOMBRES_MANAGER_EXTRA)) {
        nombresManager = ((ArrayList<String> ) extras_.getStringArrayList(NOMBRES_MANAGER_EXTRA));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A replacing intent re-reads the extras so nombresManager follows the new intent.
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ActivityNuevaPartida_.IntentBuilder_>
  {

    private Fragment fragment_;

    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ActivityNuevaPartida_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), ActivityNuevaPartida_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), ActivityNuevaPartida_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launches from the support fragment first, then the platform fragment, then an Activity
      // context. Other contexts fall back to plain startActivity, which drops the request code.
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

    public ActivityNuevaPartida_.IntentBuilder_ nombresManager(ArrayList<String> nombresManager) {
      // Stores the list under the key that injectExtras_ reads.
      return super.extra("nombresManager", nombresManager);
    }

  }

}
