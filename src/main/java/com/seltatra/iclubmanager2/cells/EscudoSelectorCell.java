/*
 * Shows one selectable shield in a list: bind looks up the drawable named "escudo" plus the DTO's
 * escudoId and displays it through Universal Image Loader. It also makes the whole row report
 * clicks to the list listener, with the adapter position and the DTO.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.EscudoSelectorDTO;
import com.seltatra.iclubmanager2.views.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EscudoSelectorCell extends BaseViewHolder<EscudoSelectorDTO> {
    public static int layoutResourceId = R.layout.celda_escudo_selector;

    private ImageView escudoImage;
    private EscudoSelectorDTO escudoSelectorDTO;

    public EscudoSelectorCell(final Context context, View rootView) {
        super(context, rootView);

        /*
         * References to views.
         */
        escudoImage = rootView.findViewById(R.id.escudo_image);
    }

    @Override
    public void bind(final EscudoSelectorDTO escudoSelectorDTO) {

        if (escudoSelectorDTO != null) {
            this.escudoSelectorDTO = escudoSelectorDTO;

            /* ESCUDO */
            int teamShield = context.getResources().getIdentifier("escudo" + escudoSelectorDTO.escudoId, "drawable", ActivityiClubManager.PACKAGE_NAME);

            if (teamShield != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + teamShield, escudoImage);
            }
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final parameter shadows the field here, so the click reports the DTO passed
                // to this bind call, which is null if bind received null.
                getListEventListener().onListEvent(getAdapterPosition(), escudoSelectorDTO, v);
            }
        });
    }
}
