/*
 * Concrete CajaHeader that inflates R.layout.header_caja into itself and binds section and
 * sectionTitle through a per-instance AndroidAnnotations notifier. The constructors register the
 * listener, and onFinishInflate inflates and notifies only once. build gives a ready view for code
 * that creates it directly.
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

public final class CajaHeader_
    extends CajaHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so the layout is added only once even if that method runs
     * again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CajaHeader_(Context context) {
        super(context);
        init_();
    }

    public CajaHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * The explicit onFinishInflate call stands in for the framework's call, so section and
     * sectionTitle are non-null before setSectionTitle is used.
     */
    public static CajaHeader build(Context context) {
        CajaHeader_ instance = new CajaHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout's children are added under this view, and onViewChanged then finds them
            // by id.
            inflate(getContext(), R.layout.header_caja, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration call, then restores
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static CajaHeader build(Context context, AttributeSet attrs) {
        CajaHeader_ instance = new CajaHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If either id is missing from header_caja, its field stays null and setSectionTitle
        // throws.
        section = ((LinearLayout) hasViews.internalFindViewById(R.id.section));
        sectionTitle = ((TextView) hasViews.internalFindViewById(R.id.section_title));
    }

}
