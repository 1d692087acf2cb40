/*
 * Wires the team editor screen to its layout. onCreate registers this activity on an
 * AndroidAnnotations view notifier, and setContentView then inflates activity_editor_equipos and
 * fires that notifier, which runs onViewChanged. onViewChanged looks up the list view and five
 * buttons, forwards each button's clicks to a handler in the parent class, and only then calls
 * initViews. The options menu sends the home and close items to parent handlers. The nested
 * IntentBuilder_ starts this activity from a context or from either kind of fragment.
 */
package com.seltatra.iclubmanager2.activities.editor;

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

public final class ActivityEditorEquipos_ extends ActivityEditorEquipos implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate. Every setContentView overload fires it, so
     * view binding runs again whenever the content view is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry for BeanHolder, keyed by class. It keeps one instance per class, so a later
     * putBean for the same class replaces the earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so the static registerOnViewChangedListener call
        // lands in this activity's notifier. The previous notifier is put back after
        // super.onCreate, so it is current again afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the swap is undone, but onViewChangedNotifier_ still fires
        // because the setContentView overrides call it directly. That call is what runs
        // onViewChanged and initViews.
        setContentView(R.layout.activity_editor_equipos);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A view of another type fails with ClassCastException at the
        // caller's use, not here.
        return (T) findViewById(id);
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

    public static ActivityEditorEquipos_.IntentBuilder_ intent(Context context) {
        return new ActivityEditorEquipos_.IntentBuilder_(context);
    }

    public static ActivityEditorEquipos_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ActivityEditorEquipos_.IntentBuilder_(fragment);
    }

    public static ActivityEditorEquipos_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ActivityEditorEquipos_.IntentBuilder_(fragment);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never put.
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null for an id absent from the current layout, and the null checks below
        // then skip attaching that button's listener.
        listView = (ListView) hasViews.internalFindViewById(R.id.list_view);
        chooseLeagueButton = (Button) hasViews.internalFindViewById(R.id.choose_league_button);
        chooseDivisionButton = (Button) hasViews.internalFindViewById(R.id.choose_division_button);
        chooseTeamButton = (Button) hasViews.internalFindViewById(R.id.choose_team_button);
        editTeamButton = (Button) hasViews.internalFindViewById(R.id.edit_team_button);
        addPlayerButton = (Button) hasViews.internalFindViewById(R.id.add_player_button);
        if (chooseLeagueButton != null) {
            chooseLeagueButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    chooseLeagueButtonPressed();
                }

            }
            );
        }
        if (chooseDivisionButton != null) {
            chooseDivisionButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    chooseDivisionButtonPressed();
                }

            }
            );
        }
        if (chooseTeamButton != null) {
            chooseTeamButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    chooseTeamButtonPressed();
                }

            }
            );
        }
        if (editTeamButton != null) {
            editTeamButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    editTeamButtonPressed();
                }

            }
            );
        }
        if (addPlayerButton != null) {
            addPlayerButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    addPlayerButtonPressed();
                }

            }
            );
        }
        // Called last, so initViews runs with every field above already assigned.
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater_ = getMenuInflater();
        // The close_only_menu items are added before the parent sees the menu, and the parent's
        // return value decides whether the menu is shown.
        inflater_.inflate(R.menu.close_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar up button. Handled items return true, and anything
        // else is passed to the parent.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            homeButtonPressed();
        } else if (itemId == R.id.close_button) {
            onCloseButtonPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ActivityEditorEquipos_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityEditorEquipos_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ActivityEditorEquipos_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in priority order: support fragment, then platform fragment,
            // then Activity context. The fragment paths deliver the result to that fragment's
            // onActivityResult rather than the activity's.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
