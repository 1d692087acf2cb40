/*
 * Shows one flag in a list and reports taps on it. bind resolves the drawable named flag plus the
 * DTO's flagId, hands it to Universal Image Loader, and sets a row click that passes the adapter
 * position and the DTO to the list event listener.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.FlagSelectorDTO;
import com.seltatra.iclubmanager2.views.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FlagSelectorCell extends BaseViewHolder<FlagSelectorDTO> {

    /**
     * Row layout for this holder; the constructor finds flag_image inside the itemView it
     * receives.
     */
    public static int layoutResourceId = R.layout.celda_flag_selector;

    private ImageView flagImage;

    private FlagSelectorDTO flagSelectorDTO;

    public FlagSelectorCell(Context context, View itemView) {
        super(context, itemView);
        flagImage = (ImageView)itemView.findViewById(R.id.flag_image);
    }

    @Override
    public void bind(final FlagSelectorDTO flagSelectorDTO) {
        if (flagSelectorDTO != null) {
            FlagSelectorCell.this.flagSelectorDTO = flagSelectorDTO;

            int flagId = context.getResources().getIdentifier("flag" + flagSelectorDTO.flagId, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (flagId != 0) {
                String uri = "drawable://" + flagId;
                ImageLoader.getInstance().displayImage(uri, flagImage);
            }
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListEventListener().onListEvent(getAdapterPosition(), flagSelectorDTO, v);
            }
        });
    }
}
