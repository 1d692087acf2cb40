/*
 * Supplies list rows for purchasable in-app items, each built from a VitaminasDTO whose SkuDetails
 * give the title, price and description. getView inflates celda_vitaminas only when no recycled
 * row is offered, caches the child views in a ViewHolder tag, then fills them. The icon is found
 * by turning the SKU into a number with getIconIndex and looking up the drawable "inapp_<n>". The
 * buy button hands the SKU and row position to the item's own listener, so purchase handling lives
 * outside the adapter.
 */
package com.seltatra.iclubmanager2.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.dto.VitaminasDTO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AdapterVitaminas extends BaseAdapter {

    private List<VitaminasDTO> vitaminasDTOList;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Starts as AdapterView.INVALID_POSITION, meaning no row is selected until setSelectedPosition
     * is called.
     */
    private int selectedPos = AdapterView.INVALID_POSITION;

    public AdapterVitaminas(Context c, List<VitaminasDTO> list_items) {
        vitaminasDTOList = list_items;
        this.context = c;
        mInflater = LayoutInflater.from(c);
    }

    public int getCount() {
        return vitaminasDTOList.size();
    }

    public Object getItem(int position) {
        return vitaminasDTOList.get(position);
    }

    /**
     * The row position doubles as its id, so ids follow positions rather than items.
     */
    public long getItemId(int position) {
        return  position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child lookups are stored as the view's tag; later rebinds of the same view read the tag
        // and skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.celda_vitaminas, null);
            holder = new ViewHolder();
            holder.itemName = (TextView)convertView.findViewById(R.id.item_name);
            holder.itemPrice = (TextView)convertView.findViewById(R.id.item_price);
            holder.itemDescription = (TextView)convertView.findViewById(R.id.item_description);
            holder.icon = (ImageView)convertView.findViewById(R.id.icon);
            holder.buyButton = (Button)convertView.findViewById(R.id.buy_button);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        final VitaminasDTO vitaminasDTO = vitaminasDTOList.get(position);
        // Items without a SKU or without loaded SkuDetails are returned without being filled; the
        // SKU check also keeps getIconIndex from receiving null.
        if (vitaminasDTO == null || vitaminasDTO.getItemSKU()==null || vitaminasDTO.getSkuDetails()==null) {
            return convertView;
        }

        holder = (ViewHolder)convertView.getTag();

        SkuDetails skuDetails = vitaminasDTO.getSkuDetails();
        if (skuDetails != null) {
            holder.itemName.setText(skuDetails.getTitle());
            holder.itemPrice.setText(skuDetails.getPrice());
            holder.itemDescription.setText(skuDetails.getDescription());
        }

        // Obtenemos el ID del recurso gráfico (drawable) asociado a la imagen
        Resources res = context.getResources();
        // getIdentifier returns 0 when no drawable has the name; for example SKU
        // "aumentar_presupuesto_50m" maps to 7 and looks up "inapp_7", while an unknown SKU maps
        // to 0 and looks up "inapp_0".
        int id = res.getIdentifier("inapp_"+getIconIndex(vitaminasDTO.getItemSKU()), "drawable", context.getPackageName());
        if (id != 0) {
            ImageLoader.getInstance().displayImage("drawable://"+id, holder.icon);
        }

        // The listener is replaced on every bind because row views are recycled; each new listener
        // captures this row's item and position, so a press acts on the item currently shown.
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (vitaminasDTO.getVitaminasDTOListener() != null)
                    vitaminasDTO.getVitaminasDTOListener().onBuyButtonPressed(vitaminasDTO.getItemSKU(), position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        private TextView itemName;
        private TextView itemDescription;
        private TextView itemPrice;
        private ImageView icon;
        private Button buyButton;
    }

    /**
     * Maps each known SKU string to a fixed icon number from 1 to 12 by exact, case-sensitive
     * comparison; any other SKU yields 0. The argument must not be null.
     */
    private int getIconIndex(String vitamina) {
        if (vitamina.equals("aumentar_nivel_manager_1"))
            return 1;
        else if (vitamina.equals("aumentar_nivel_manager_2"))
            return 2;
        else if (vitamina.equals("aumentar_nivel_manager_3"))
            return 3;
        else if (vitamina.equals("aumentar_nivel_manager_maximo"))
            return 4;
        else if (vitamina.equals("aumentar_presupuesto_1000m"))
            return 5;
        else if (vitamina.equals("aumentar_presupuesto_100m"))
            return 6;
        else if (vitamina.equals("aumentar_presupuesto_50m"))
            return 7;
        else if (vitamina.equals("aumentar_presupuesto_10m"))
            return 8;
        else if (vitamina.equals("aumentar_confianza_1"))
            return 9;
        else if (vitamina.equals("aumentar_confianza_2"))
            return 10;
        else if (vitamina.equals("aumentar_confianza_3"))
            return 11;
        else if (vitamina.equals("version_completa"))
            return 12;

        return 0;
    }

    /**
     * Stores the index and calls notifyDataSetChanged so the list redraws its visible rows.
     */
    public void setSelectedPosition(int position) {
        selectedPos = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPos;
    }
}
