/*
 * Shows one TV rights offer in a list: the channel logo, the income lines for league, cup and
 * Champions, the contract duration and a mark if the offer was chosen. League and cup names come
 * from the general data, indexed by the number of the player's own team league. The view fields
 * are assigned by the OfertasTvCell_ subclass after inflation, so bind relies on that having
 * happened first.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.OfertasTvDTO;
import com.seltatra.iclubmanager2.helper.MensajesInGame;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class OfertasTvCell extends BindableView<OfertasTvDTO> {

    LinearLayout fondoCelda;
    ImageView logoImage;
    TextView ingresosLigaText;
    TextView ingresosCopaText;
    TextView ingresosChampionsText;
    TextView duracionText;
    ImageView signedImage;

    private OfertasTvDTO ofertasTvDTO;

    public OfertasTvCell(Context context) {
        super(context);
    }

    public OfertasTvCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(OfertasTvDTO element, int position, int selectedPosition) {
        // A null element leaves every view exactly as it was before.
        if (element != null) {
            this.ofertasTvDTO = element;
            // A logo name with no matching drawable gives id 0, so no image is loaded.
            int resLogo = getResources().getIdentifier("tv_logo" + element.ofertaTV.logo, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (resLogo != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + resLogo, logoImage);
            }
            MensajesInGame messages = new MensajesInGame(getContext());
            String liga;
            // The league name depends on miequipo.liga: values 1 to 4 pick liga_1 to liga_4, and
            // any other value leaves the empty string. For example, liga 2 with cantidad_liga 500
            // shows mensaje_oferta_tv(500, liga_2).
            if (element.ofertaTV.cantidad_liga > 0) {
                liga = "";
                if (element.miequipo.liga == 1) {
                    liga = element.general.liga_1;
                }
                if (element.miequipo.liga == 2) {
                    liga = element.general.liga_2;
                }
                if (element.miequipo.liga == 3) {
                    liga = element.general.liga_3;
                }
                if (element.miequipo.liga == 4) {
                    liga = element.general.liga_4;
                }
                ingresosLigaText.setText(messages.mensaje_oferta_tv(element.ofertaTV.cantidad_liga, liga));
                ingresosLigaText.setVisibility(View.VISIBLE);
            } else {
                // An amount of zero or less hides the line altogether instead of showing a zero
                // figure.
                ingresosLigaText.setVisibility(View.GONE);
            }
            if (element.ofertaTV.cantidad_copa > 0) {
                // The cup name is chosen by the same league number, but from the copa_N fields;
                // the liga variable is reused for it.
                liga = "";
                if (element.miequipo.liga == 1) {
                    liga = element.general.copa_1;
                }
                if (element.miequipo.liga == 2) {
                    liga = element.general.copa_2;
                }
                if (element.miequipo.liga == 3) {
                    liga = element.general.copa_3;
                }
                if (element.miequipo.liga == 4) {
                    liga = element.general.copa_4;
                }
                ingresosCopaText.setText(messages.mensaje_oferta_tv(element.ofertaTV.cantidad_copa, liga));
                ingresosCopaText.setVisibility(View.VISIBLE);
            } else {
                ingresosCopaText.setVisibility(View.GONE);
            }
            if (element.ofertaTV.cantidad_champions > 0) {
                // The Champions line has one fixed name and does not depend on the team's league.
                liga = element.general.champions;
                ingresosChampionsText.setText(messages.mensaje_oferta_tv(element.ofertaTV.cantidad_champions, liga));
                ingresosChampionsText.setVisibility(View.VISIBLE);
            } else {
                ingresosChampionsText.setVisibility(View.GONE);
            }
            duracionText.setText(messages.mensaje_oferta_tv_duracion(element.ofertaTV.years));
            // Only the value 1 counts as chosen; any other value hides the signed mark.
            if (element.ofertaTV.oferta_elegida == 1) {
                signedImage.setVisibility(View.VISIBLE);
            } else {
                signedImage.setVisibility(View.GONE);
            }
        }
    }
}
