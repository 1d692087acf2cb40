/*
 * Concrete AlineacionHeader that inflates R.layout.header_alineacion into itself and then fills
 * the parent's view fields through the AndroidAnnotations notifier. Each constructor registers
 * this instance with its own OnViewChangedNotifier. onFinishInflate inflates the layout the first
 * time it runs and fires that notifier, and onViewChanged then looks up every field by id. Code
 * that creates the view itself should use build, because nothing else calls onFinishInflate for a
 * view that was not inflated from XML.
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

public final class AlineacionHeader_
    extends AlineacionHeader
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice. onFinishInflate can be reached both from build
     * and from the framework's XML inflation.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Per-instance notifier. It holds only this view as a listener, so notifying it binds this
     * header's fields and no other header's.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AlineacionHeader_(Context context) {
        super(context);
        init_();
    }

    public AlineacionHeader_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate by hand, so the returned view already has its children and its fields
     * bound. After this, init can be called safely.
     */
    public static AlineacionHeader build(Context context) {
        AlineacionHeader_ instance = new AlineacionHeader_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // On the first call this inflates and binds the views. A later call skips straight to
        // super, which keeps the views already bound.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as the root attaches the layout's children directly under this
            // LinearLayout.
            inflate(getContext(), R.layout.header_alineacion, this);
            // Calls onViewChanged on this object. That must happen after inflate, or every
            // findViewById lookup would return null.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one for the moment, so the registration below
        // goes to it. The previous notifier is put back right after, so other views being built
        // are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. The caller's cast in onViewChanged decides the actual type, and a wrong
        // id-to-type pairing fails there with a ClassCastException.
        return ((T) findViewById(id));
    }

    /**
     * Same as the single-argument build, but it keeps the attributes for LinearLayout's own
     * constructor.
     */
    public static AlineacionHeader build(Context context, AttributeSet attrs) {
        AlineacionHeader_ instance = new AlineacionHeader_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup searches this view's inflated hierarchy. An id missing from
        // header_alineacion leaves its field null, and init or setForMode would then throw when it
        // touches that field.
        section = ((LinearLayout) hasViews.internalFindViewById(R.id.section));
        sectionTitle = ((TextView) hasViews.internalFindViewById(R.id.section_title));
        headerDef = ((TextView) hasViews.internalFindViewById(R.id.header_def));
        headerPa = ((TextView) hasViews.internalFindViewById(R.id.header_pa));
        headerSh = ((TextView) hasViews.internalFindViewById(R.id.header_sh));
        headerSk = ((TextView) hasViews.internalFindViewById(R.id.header_sk));
        headerEn = ((TextView) hasViews.internalFindViewById(R.id.header_en));
        headerFit = ((TextView) hasViews.internalFindViewById(R.id.header_fit));
        headerMo = ((TextView) hasViews.internalFindViewById(R.id.header_mo));
        headerAv = ((TextView) hasViews.internalFindViewById(R.id.header_av));
        headerEav = ((TextView) hasViews.internalFindViewById(R.id.header_eav));
        headerAge = ((TextView) hasViews.internalFindViewById(R.id.header_age));
        headerPj = ((TextView) hasViews.internalFindViewById(R.id.header_pj));
        headerGoals = ((TextView) hasViews.internalFindViewById(R.id.header_goals));
        headerStars = ((LinearLayout) hasViews.internalFindViewById(R.id.header_stars));
    }

}
