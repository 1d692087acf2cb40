package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.views.BindableView;

/**
 * Row for one notification. Read messages show in dark grey and others in black, on alternating
 * row backgrounds.
 */
public class NotificacionesCell extends BindableView<MsgNoticia> {

    LinearLayout fondoCelda;
    TextView textLabel;

    private MsgNoticia msgNoticia;

    public NotificacionesCell(Context context) {
        super(context);
    }

    /**
     * El constructor mínimo esperado: <br>
     * - Context, AttributeSet. No se usará ninguno de los atributos, pero es posible optar por recuperarlos para mostrar frente a vistas previas en el editor.
     */
    public NotificacionesCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(MsgNoticia dataItem, int index, int totalItemsCount) {

        if (dataItem != null) {

            this.msgNoticia = dataItem;

            // Only the value 1 counts as read; any other value is shown in black.
            if (msgNoticia.noticia == 1) {//Noticia leída
                textLabel.setTextColor(this.getResources().getColor(R.color.DARK_GREY_COLOR));
            } else {//No leída

                textLabel.setTextColor(this.getResources().getColor(R.color.BLACK));
            }

            textLabel.setText(dataItem.noticia_completa);

            setBackgroundForRow(index);
        }
    }

    /**
     * An even index uses colour 1 and any other index uses colour 2. For example, rows 0, 2 and 4
     * match, and -1 gets colour 2 because -1 % 2 is -1.
     */
    public void setBackgroundForRow(int index) {

        if ((index % 2) == 0) {
            fondoCelda.setBackgroundColor(this.getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_1));
        } else {
            fondoCelda.setBackgroundColor(this.getResources().getColor(R.color.COLOR_BACKGROUND_FULL_CELL_COMMON_2));
        }
    }
}
