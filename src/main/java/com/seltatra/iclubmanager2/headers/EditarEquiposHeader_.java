/*
 * Builds an EditarEquiposHeader whose children come from the header_editar_equipos layout and
 * binds its section container and title views into the parent's fields. Each constructor registers
 * the instance on its own OnViewChangedNotifier. onFinishInflate then inflates the layout once and
 * fires that notifier, which calls onViewChanged to look the views up. The static build methods
 * construct an instance and call onFinishInflate directly, so a header created in code has its
 * fields bound at once.
 */
package com.seltatra.iclubmanager2.headers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditarEquiposHeader_ extends EditarEquiposHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so the layout is inflated and the fields bound only once, whether the
     * framework or build triggers it first.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EditarEquiposHeader_(Context context) {
        super(context);
        init_();
    }

    public EditarEquiposHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static EditarEquiposHeader build(Context context) {
        EditarEquiposHeader_ instance = new EditarEquiposHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.header_editar_equipos, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to the static current notifier, so this instance's notifier is swapped
        // in for the call and the previous one is restored, which leaves later registrations
        // elsewhere unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static EditarEquiposHeader build(Context context, AttributeSet attrs) {
        EditarEquiposHeader_ instance = new EditarEquiposHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        section = ((LinearLayout) hasViews.internalFindViewById(R.id.section));
        sectionTitle = ((TextView) hasViews.internalFindViewById(R.id.section_title));
    }

}
