/*
 * Builds a row view from the celda_jugar_comentario layout and wires its widgets into the fields
 * that JugarComentarioCell declares. Each constructor registers this object as a listener on its
 * own OnViewChangedNotifier. The first onFinishInflate call, from build or from XML inflation,
 * inflates the layout and fires that notifier, which runs onViewChanged to look up the four views.
 * Until then the fields are null.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JugarComentarioCell_
    extends JugarComentarioCell
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public JugarComentarioCell_(Context context) {
        super(context);
        init_();
    }

    public JugarComentarioCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Code that creates the view directly never gets the framework's onFinishInflate callback, so
     * build calls it here to inflate and fill the fields before returning.
     */
    public static JugarComentarioCell build(Context context) {
        JugarComentarioCell_ instance = new JugarComentarioCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being added to this view a second time if onFinishInflate
        // runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_jugar_comentario, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static registration goes to whichever notifier is current, so this instance's
        // notifier is swapped in just for the call and the earlier one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: the caller's cast fixes the type, so a view of another class
        // fails there with ClassCastException.
        return ((T) findViewById(id));
    }

    public static JugarComentarioCell build(Context context, AttributeSet attrs) {
        JugarComentarioCell_ instance = new JugarComentarioCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the inflated layout leaves its field null.
        fondoCelda = ((LinearLayout) hasViews.internalFindViewById(R.id.fondo_celda));
        comentario = ((TextView) hasViews.internalFindViewById(R.id.comentario));
        icono = ((ImageView) hasViews.internalFindViewById(R.id.icono));
        minuto = ((TextView) hasViews.internalFindViewById(R.id.minuto));
    }

}
