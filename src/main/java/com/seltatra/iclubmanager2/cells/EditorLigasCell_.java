/*
 * Builds and wires EditorLigasCell. The constructors register the cell with its own
 * OnViewChangedNotifier. onFinishInflate inflates celda_editor_ligas once and notifies, and
 * onViewChanged assigns the trophy, name and flag views and makes each clickable. build is for
 * cells created in code, which must inflate themselves this way before bind.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditorLigasCell_ extends EditorLigasCell implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so calls from both build and the framework inflate only
     * once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EditorLigasCell_(Context context) {
        super(context);
        init_();
    }

    public EditorLigasCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static EditorLigasCell build(Context context) {
        EditorLigasCell_ instance = new EditorLigasCell_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.celda_editor_ligas, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this cell's notifier so the registration lands on it, then restores the
        // previous static notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller's expected view type must match the real class.
        return (T) findViewById(id);
    }

    public static EditorLigasCell build(Context context, AttributeSet attrs) {
        EditorLigasCell_ instance = new EditorLigasCell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        trophyImage = (ImageView) hasViews.internalFindViewById(R.id.trophy_image);
        competitionName = (TextView) hasViews.internalFindViewById(R.id.competition_name);
        flagImage = (ImageView) hasViews.internalFindViewById(R.id.flag_image);
        // Each listener is attached only when its view was found. The handlers then filter by row:
        // flagPresed ignores row 8 and competitionNamePressed rows 9 and above.
        if (competitionName != null) {
            competitionName.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditorLigasCell_.this.competitionNamePressed();
                }
            });
        }
        if (trophyImage != null) {
            trophyImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditorLigasCell_.this.trophyPresed();
                }
            });
        }
        if (flagImage != null) {
            flagImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditorLigasCell_.this.flagPresed();
                }
            });
        }
    }
}
