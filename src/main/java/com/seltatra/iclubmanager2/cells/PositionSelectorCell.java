/*
 * A view holder for a position picker: it shows a pitch-position drawable, highlights the selected
 * entry and reports clicks to the list event listener. Views are looked up once in the
 * constructor, and bind redraws them for each element.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.PositionSelectorDTO;
import com.seltatra.iclubmanager2.views.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PositionSelectorCell extends BaseViewHolder<PositionSelectorDTO> {

    /**
     * Public and static so that code creating the holder can inflate this layout without an
     * instance.
     */
    public static int layoutResourceId = R.layout.celda_position_selector;

    private ImageView positionImage;
    LinearLayout mainLayout;
    private PositionSelectorDTO positionSelectorDTO;

    public PositionSelectorCell(Context context, View v) {
        super(context, v);
        // The lookups happen once per holder, not on every bind.
        positionImage = (ImageView) v.findViewById(R.id.position_image);
        mainLayout = (LinearLayout) v.findViewById(R.id.main_layout);
    }

    @Override
    public void bind(final PositionSelectorDTO element) {
        if (element != null) {
            this.positionSelectorDTO = element;
            int positionIdDrawable = context.getResources().
                    getIdentifier("campo_pos" + element.getPosition(), "drawable", ActivityiClubManager.PACKAGE_NAME);
            // An id of 0 means no drawable called "campo_pos" plus the position exists, so the
            // image is left unchanged.
            if (positionIdDrawable != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + positionIdDrawable, positionImage);
            }
            // Yellow marks the selected position; any other entry is made transparent so that a
            // recycled row does not keep an old highlight.
            if (element.isSelected()) {
                mainLayout.setBackgroundColor(Color.YELLOW);
            } else {
                mainLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // The listener is set even when the element is null, and the adapter position is read when
        // the click happens, not when the row is bound.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListEventListener().onListEvent(getAdapterPosition(), element, view);
            }
        });
    }
}
