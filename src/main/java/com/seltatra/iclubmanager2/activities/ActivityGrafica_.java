/*
 * Binds the ActivityGrafica screen to its layout and launch extras, and gives callers a fluent
 * builder to start it. onCreate puts this class's own view notifier in place, registers this
 * activity with it and copies the int extras into the inherited fields before super.onCreate runs,
 * then restores the previous notifier. The following setContentView fires the notifier, and
 * onViewChanged looks up every view, routes all six checkboxes to checkedChanged and finally calls
 * initViews. The options menu sends the home and close items to the superclass handlers, and
 * IntentBuilder_ writes the same extra keys that injectExtras_ reads back.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.views.GraphView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActivityGrafica_
  extends ActivityGrafica
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Bundle keys read by injectExtras_; the IntentBuilder_ setters write the same strings as
   * literals, so a key changed in one place must be changed in the other.
   */
  public final static String ID_MANAGER_EXTRA = "id_manager";
  public final static String JORNADA_ACTUAL_EXTRA = "jornada_actual";
  public final static String ID_ARTICULO_EXTRA = "id_articulo";
  public final static String TIPO_GRAFICA_EXTRA = "tipo_grafica";
  public final static String ID_EQ_GLOBAL_EXTRA = "id_eq_global";
  /**
   * Per-activity notifier; only listeners registered while it is the current notifier, during
   * init_, receive its notifyViewChanged calls.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bean instances keyed by their class; putting a second bean for the same class replaces the
   * first.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Registration and extra injection must happen while this notifier is current and before
    // super.onCreate, so the fields already hold the extras when the superclass code runs; the
    // previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating the layout here runs notifyViewChanged, which calls onViewChanged and from there
    // initViews, so the views are bound only after super.onCreate has finished.
    setContentView(R.layout.activity_grafica);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a view of the wrong class fails with ClassCastException at the explicit cast
    // in onViewChanged, not here.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    // Registers with whichever notifier is current, which onCreate has just set to
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    // Each setContentView variant re-fires the notifier, so replacing the content rebinds every
    // view field and runs initViews again.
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
   * Entry point for callers, for example
   * ActivityGrafica_.intent(ctx).id_manager(3).tipo_grafica(1).start() starts the screen with
   * id_manager 3 and tipo_grafica 1 set before onCreate.
   */
  public static ActivityGrafica_.IntentBuilder_ intent(Context context) {
    return new ActivityGrafica_.IntentBuilder_(context);
  }

  public static ActivityGrafica_.IntentBuilder_ intent(Fragment fragment) {
    return new ActivityGrafica_.IntentBuilder_(fragment);
  }

  public static ActivityGrafica_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new ActivityGrafica_.IntentBuilder_(supportFragment);
  }

  @Override
  public<T >T getBean(Class<T> beanClass) {
    // Returns null when no bean was stored for the class.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public<T >void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Views absent from the layout come back null and are stored as null.
    graphView = ((GraphView) hasViews.internalFindViewById(R.id.graph_view));
    layoutSegmentedContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_segmented_container));
    segmentedModo = ((SegmentedGroup) hasViews.internalFindViewById(R.id.segmented_modo));
    checkbox1 = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox_1));
    graphTitle1 = ((TextView) hasViews.internalFindViewById(R.id.graph_title_1));
    checkbox2 = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox_2));
    graphTitle2 = ((TextView) hasViews.internalFindViewById(R.id.graph_title_2));
    checkbox3 = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox_3));
    graphTitle3 = ((TextView) hasViews.internalFindViewById(R.id.graph_title_3));
    checkbox4 = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox_4));
    graphTitle4 = ((TextView) hasViews.internalFindViewById(R.id.graph_title_4));
    checkbox5 = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox_5));
    graphTitle5 = ((TextView) hasViews.internalFindViewById(R.id.graph_title_5));
    checkbox6 = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox_6));
    graphTitle6 = ((TextView) hasViews.internalFindViewById(R.id.graph_title_6));
    graphSelection1 = ((LinearLayout) hasViews.internalFindViewById(R.id.graph_selection_1));
    graphSelection2 = ((LinearLayout) hasViews.internalFindViewById(R.id.graph_selection_2));
    graphSelection3 = ((LinearLayout) hasViews.internalFindViewById(R.id.graph_selection_3));
    graphSelection4 = ((LinearLayout) hasViews.internalFindViewById(R.id.graph_selection_4));
    graphSelection5 = ((LinearLayout) hasViews.internalFindViewById(R.id.graph_selection_5));
    graphSelection6 = ((LinearLayout) hasViews.internalFindViewById(R.id.graph_selection_6));
    // Listeners are attached only to checkboxes that exist in the layout; all six forward the
    // button and its new state to the same checkedChanged method.
    if (checkbox1 != null) {
      checkbox1 .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
          ActivityGrafica_.this.checkedChanged(compoundButton, checked);
        }

      }
      );
    }
    if (checkbox2 != null) {
      checkbox2 .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
          ActivityGrafica_.this.checkedChanged(compoundButton, checked);
        }

      }
      );
    }
    if (checkbox3 != null) {
      checkbox3 .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
          ActivityGrafica_.this.checkedChanged(compoundButton, checked);
        }

      }
      );
    }
    if (checkbox4 != null) {
      checkbox4 .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
          ActivityGrafica_.this.checkedChanged(compoundButton, checked);
        }

      }
      );
    }
    if (checkbox5 != null) {
      checkbox5 .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
          ActivityGrafica_.this.checkedChanged(compoundButton, checked);
        }

      }
      );
    }
    if (checkbox6 != null) {
      checkbox6 .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
          ActivityGrafica_.this.checkedChanged(compoundButton, checked);
        }

      }
      );
    }
    // Runs last so initViews sees every view field and listener already in place.
    initViews();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflates the menu holding the close item that onOptionsItemSelected matches by
    // R.id.close_button.
    getMenuInflater().inflate(R.menu.close_only_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow maps to homeButtonPressed and the close item to onCloseButtonPressed; any other
    // item falls through to the superclass.
    int id = item.getItemId();
    if (id == android.R.id.home) {
      this.homeButtonPressed();
      return true;
    } else {
      if (id == R.id.close_button) {
        this.onCloseButtonPressed();
        return true;
      } else {
        return super.onOptionsItemSelected(item);
      }
    }
  }

  private void injectExtras_() {
    // Only keys present in the bundle overwrite a field, so a missing extra leaves the field at
    // its current value (0 for an untouched int).
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey(ID_MANAGER_EXTRA)) {
        this.id_manager = extras_.getInt(ID_MANAGER_EXTRA);
      }
      if (extras_.containsKey(JORNADA_ACTUAL_EXTRA)) {
        this.jornada_actual = extras_.getInt(JORNADA_ACTUAL_EXTRA);
      }
      if (extras_.containsKey(ID_ARTICULO_EXTRA)) {
        this.id_articulo = extras_.getInt(ID_ARTICULO_EXTRA);
      }
      if (extras_.containsKey(TIPO_GRAFICA_EXTRA)) {
        this.tipo_grafica = extras_.getInt(TIPO_GRAFICA_EXTRA);
      }
      if (extras_.containsKey(ID_EQ_GLOBAL_EXTRA)) {
        this.id_eq_global = extras_.getInt(ID_EQ_GLOBAL_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A replacement intent re-runs injection, so fields take the new intent's values only for the
    // keys it carries.
    injectExtras_();
  }

  /**
   * Builder that fills the launch intent; the three constructors record which caller started the
   * activity so startForResult can route through it.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<ActivityGrafica_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ActivityGrafica_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), ActivityGrafica_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), ActivityGrafica_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Precedence is support fragment, then framework fragment, then an Activity context, so the
      // result comes back to whichever object built the intent.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity can only start the screen, so the request code is
            // dropped and no result is returned.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Returned for chaining calls after the start.
      return new PostActivityStarter(context);
    }

    /**
     * Each setter stores one int extra under the key injectExtras_ reads and returns this builder
     * for chaining.
     */
    public ActivityGrafica_.IntentBuilder_ tipo_grafica(int tipo_grafica) {
      return super.extra("tipo_grafica", tipo_grafica);
    }

    public ActivityGrafica_.IntentBuilder_ id_eq_global(int id_eq_global) {
      return super.extra("id_eq_global", id_eq_global);
    }

    public ActivityGrafica_.IntentBuilder_ id_manager(int id_manager) {
      return super.extra("id_manager", id_manager);
    }

    public ActivityGrafica_.IntentBuilder_ jornada_actual(int jornada_actual) {
      return super.extra("jornada_actual", jornada_actual);
    }

    public ActivityGrafica_.IntentBuilder_ id_articulo(int id_articulo) {
      return super.extra("id_articulo", id_articulo);
    }

  }

}
