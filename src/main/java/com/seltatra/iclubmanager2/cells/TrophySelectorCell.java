/*
 * A view holder that shows one selectable trophy image, sizes its row from the screen width and
 * reports taps through the list event listener. The image view is found once in the constructor;
 * bind then sets the image, the row height and the click handler.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.TrophySelectorDTO;
import com.seltatra.iclubmanager2.helper.PixelDpHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TrophySelectorCell extends BaseViewHolder<TrophySelectorDTO> {

    /**
     * The layout for the item view given to the constructor; it must contain R.id.trophy_image.
     */
    public static int layoutResourceId = R.layout.celda_trophy_selector;

    private TrophySelectorDTO trophySelectorDTO;
    private ImageView trophyImage;

    public TrophySelectorCell(Context context, View itemView) {
        super(context, itemView);

        trophyImage = (ImageView) itemView.findViewById(R.id.trophy_image);
    }

    @Override
    public void bind(final TrophySelectorDTO item) {

        if (item != null) {

            trophySelectorDTO = item;

            // Uses the same "copa" plus id naming as the trophy room.
            int trophyID = context.getResources().getIdentifier("copa" + item.trophyId, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (trophyID != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + trophyID, trophyImage);
            }

            // Alto de la celda: la mitad del ancho de pantalla, como mucho 250dp.
            int imageH = GlobalMethods.getInstance(context).getScreenWidth() / 2;
            // The row height is the smaller of half the screen width and 250dp in pixels. For
            // example, a 1080px screen gives 540, and if 250dp converts to 750px the height is
            // 540.
            float imageHToUse = PixelDpHelper.pxFromDp(context, 250.0F);

            if (imageH < imageHToUse) {
                imageHToUse = imageH;
            }

            // Changes the item view's existing LayoutParams, so the view must already have them
            // when bind runs.
            ViewGroup.LayoutParams imageLayoutParams = itemView.getLayoutParams();
            imageLayoutParams.height = (int) imageHToUse;
            itemView.setLayoutParams(imageLayoutParams);
        }

        // The listener is attached even for a null item. It reads the adapter position at click
        // time and passes it along with the item from this bind.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListEventListener().onListEvent(getAdapterPosition(), item, v);
            }
        });
    }
}
