/*
 * Supplies ActivityOfertasEquipo with the index of the finished season from the launching Intent,
 * binds the offers list, three info texts, the start button and a loading panel, and maps the up
 * arrow to onBack. onCreate registers this instance on its own notifier and reads the extra;
 * setContentView then triggers onViewChanged, which binds the views, hooks the start button and
 * calls initViews. No options menu is inflated here, so the home item is the only one handled.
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

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityOfertasEquipo_ extends ActivityOfertasEquipo implements BeanHolder, HasViews,
    OnViewChangedListener {

  /**
   * Key for the season index; the builder's setter below writes the same string as a literal, so
   * both must change together.
   */
  public static final String INDICE_TEMPORADA_ACABADA_EXTRA = "indice_temporada_acabada";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Bean map behind getBean and putBean, one object per class key; a repeated put replaces the
   * earlier object.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration in init_ land on this instance's notifier; the previous
    // notifier comes back after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // The extra is injected before setContentView, because initViews starts processing the
    // finished season.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The screen shows the same views as the new game offers, so it shares their layout.
    setContentView(R.layout.activity_nueva_partida);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast; a missing id returns null, and a wrong widget type fails at the caller's
    // assignment.
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    // Must run while this instance's notifier is current, that is, between the two replaceNotifier
    // calls in onCreate.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies after super has attached the layout, so onViewChanged can find the views.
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

  public static ActivityOfertasEquipo_.IntentBuilder_ intent(Context context) {
    return new ActivityOfertasEquipo_.IntentBuilder_(context);
  }

  public static ActivityOfertasEquipo_.IntentBuilder_ intent(Fragment fragment) {
    return new ActivityOfertasEquipo_.IntentBuilder_(fragment);
  }

  public static ActivityOfertasEquipo_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new ActivityOfertasEquipo_.IntentBuilder_(supportFragment);
  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    return (T)beans_.get(beanClass);
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Ids come from activity_nueva_partida; any id missing there leaves its field null, and these
    // fields are not null-checked before initViews.
    listViewOfertas = ((ListView) hasViews.internalFindViewById(R.id.list_view_ofertas));
    datoEquipo = ((TextView) hasViews.internalFindViewById(R.id.dato_equipo));
    datoEstadio = ((TextView) hasViews.internalFindViewById(R.id.dato_estadio));
    datoPresupuesto = ((TextView) hasViews.internalFindViewById(R.id.dato_presupuesto));
    buttonComenzar = ((Button) hasViews.internalFindViewById(R.id.button_comenzar));
    loadingView = ((RelativeLayout) hasViews.internalFindViewById(R.id.loading_view));
    {
      // button_comenzar is looked up a second time for the listener; the null check skips the
      // listener when the layout lacks it.
      View view = hasViews.internalFindViewById(R.id.button_comenzar);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View view) {
            ActivityOfertasEquipo_.this.buttonComenzarPressed();
          }

        }
        );
      }
    }
    // Runs last so every field above is assigned before initViews uses it.
    initViews();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the up arrow is consumed; every other item goes to the base class.
    switch (item.getItemId()) {
      case android.R.id.home:
      onBack();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // Read only when present, so a missing key keeps the field's previous value.
      if (extras_.containsKey(INDICE_TEMPORADA_ACABADA_EXTRA)) {
        indice_temporada_acabada = extras_.getInt(INDICE_TEMPORADA_ACABADA_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Updates the index from a new Intent without rerunning initViews.
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<ActivityOfertasEquipo_.IntentBuilder_>
  {

    private Fragment fragment_;

    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ActivityOfertasEquipo_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), ActivityOfertasEquipo_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), ActivityOfertasEquipo_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch order: support fragment, then platform fragment, then an Activity context, and
      // otherwise a plain start with no result.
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

    public ActivityOfertasEquipo_.IntentBuilder_ indice_temporada_acabada(int indice_temporada_acabada) {
      // For example, indice_temporada_acabada(2) stores 2 under that key, which injectExtras_
      // reads back before initViews.
      return super.extra("indice_temporada_acabada", indice_temporada_acabada);
    }

  }

}
