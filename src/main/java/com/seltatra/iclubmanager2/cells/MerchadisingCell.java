/*
 * A list cell that shows one merchandising article and lets the user change its sale price, the
 * batch size to make and the automatic make quantity with plus and minus buttons. bind stores the
 * MerchandisingDTO, sets price bounds and a fixed unit cost for each product, and fills the
 * labels. The button handlers then change the shared article objects in place and refresh the
 * matching labels. Price and automatic-quantity changes are written to the database through
 * GlobalMethods, while the graph and make buttons are passed to the DTO's listener. The press
 * handlers read the DTO stored by bind, so bind must run first.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.Articulo;
import com.seltatra.iclubmanager2.dto.MerchandisingDTO;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MerchadisingCell extends BindableView<MerchandisingDTO> {

    ImageView articuloImage;
    TextView tituloText;
    TextView precioDato;
    TextView datoCosteUnidad;
    TextView datoCosteTotal;
    TextView datoFabricar;
    TextView datoStock;
    TextView datoCosteAlmacenamiento;
    TextView datoAuto;

    /**
     * Set by bind and read by every button handler; the steps change the objects reachable from it
     * in place, so any other holder of the same DTO sees the new values.
     */
    private MerchandisingDTO merchandisingDTO;
    /**
     * Price bounds and step, chosen by product id in bind. An id outside 1 to 5 leaves them as
     * they were, which on a fresh cell is 0, 0 and 1.
     */
    private float valueMin = 0.0f;
    private float valueMax = 0.0f;
    private float stepValue = 1.0f;
    /**
     * Limits and step shared by the batch size and the automatic quantity; the automatic quantity
     * uses 0 as its lower limit instead of makeMin.
     */
    private float makeMin = 500.0f;
    private float makeMax = 50000.0f;
    private float stepMake = 500.0f;

    public MerchadisingCell(Context context) {
        super(context);
    }

    /**
     * El constructor mínimo esperado: <br>
     * - Context, AttributeSet. No se usará ninguno de los atributos, pero es posible optar por recuperarlos para mostrar frente a vistas previas en el editor.
     */
    public MerchadisingCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(MerchandisingDTO dataItem, int index, int totalItemsCount) {

        if (dataItem != null) {

            this.merchandisingDTO = dataItem;

            // Looks up a drawable named after the article id, so id 7 gives "articulo_7";
            // getIdentifier returns 0 when no such resource exists.
            int drawableId = this.getResources()
                    .getIdentifier ("articulo_" + dataItem.articuloMerchandising.articulo.id_articulo,
                            "drawable",
                            ActivityiClubManager.PACKAGE_NAME);

            // With no matching drawable the image is left alone, so a reused cell keeps the image
            // of the article it showed before.
            if (drawableId != 0) {
                //Genuine resource
                ImageLoader.getInstance().displayImage("drawable://" + drawableId, articuloImage);
            }

            tituloText.setText(dataItem.articuloMerchandising.articulo.
                    devuelve_texto_nombre_articulo(getContext()).toUpperCase());

            // Example: product 1 allows prices from 15 to 115 in steps of 0.5.
            switch (dataItem.articuloMerchandising.id_producto) {
                case 1:
                    this.valueMin = 15;
                    this.valueMax = 115;
                    this.stepValue = 0.5f;
                    break;
                case 2:
                    this.valueMin = 10;
                    this.valueMax = 110;
                    this.stepValue = 0.5f;
                    break;
                case 3:
                    this.valueMin = 5;
                    this.valueMax = 105;
                    this.stepValue = 0.5f;
                    break;
                case 4:
                    this.valueMin = 5;
                    this.valueMax = 105;
                    this.stepValue = 0.5f;
                    break;
                case 5:
                    this.valueMin = 1;
                    this.valueMax = 101;
                    this.stepValue = 0.5f;
                    break;
                default:
                    break;
            }

            // The shown price starts from the article's stored price, which actualizaPrecioUnidad
            // keeps in step, so a rebind shows the last price chosen.
            dataItem.articuloMerchandising.precio_unidad = dataItem.articuloMerchandising.articulo.precio;
            precioDato.setText(MoneyHelper.convierte_dinero_unidades_a_texto(getContext(),
                    dataItem.articuloMerchandising.precio_unidad));
            // Prints the count with no decimals, followed by the units string, in the default
            // locale.
            datoStock.setText(String.format("%.0f %s",
                    dataItem.articuloMerchandising.articulo.stock,
                    this.getResources().getString(R.string.units)));
            datoFabricar.setText(String.format("%.0f %s",
                    dataItem.articuloMerchandising.unidades_fabricar,
                    this.getResources().getString(R.string.units)));

            // At bind time the unit cost is a fixed figure for each product; a product id outside
            // 1 to 5 leaves the label with its previous text.
            switch (dataItem.articuloMerchandising.id_producto) {
                case 1:
                    datoCosteUnidad.setText(MoneyHelper.convierte_dinero_unidades_a_texto(getContext(), 15));
                    break;
                case 2:
                    datoCosteUnidad.setText(MoneyHelper.convierte_dinero_unidades_a_texto(getContext(), 10));
                    break;
                case 3:
                    datoCosteUnidad.setText(MoneyHelper.convierte_dinero_unidades_a_texto(getContext(), 5));
                    break;
                case 4:
                    datoCosteUnidad.setText(MoneyHelper.convierte_dinero_unidades_a_texto(getContext(), 5));
                    break;
                case 5:
                    datoCosteUnidad.setText(MoneyHelper.convierte_dinero_unidades_a_texto(getContext(), 1));
                default:
                    break;
            }

            // Units are truncated to a whole number before multiplying. For example, 1500.7 units
            // of product 2 give 1500 × 10 = 15000. An unknown product id gives 0.
            float costeTotal = 0.0f;
            switch (dataItem.articuloMerchandising.id_producto) {
                case 1:
                    costeTotal = (int)dataItem.articuloMerchandising.unidades_fabricar * 15.0f;
                    datoCosteTotal.setText(MoneyHelper.convierte_dinero_unidades_a_texto(getContext(),costeTotal));
                    break;
                case 2:
                    costeTotal = (int)dataItem.articuloMerchandising.unidades_fabricar * 10.0f;
                    break;
                case 3:
                    costeTotal = (int)dataItem.articuloMerchandising.unidades_fabricar * 5.0f;
                    break;
                case 4:
                    costeTotal = (int)dataItem.articuloMerchandising.unidades_fabricar * 5.0f;
                    break;
                case 5:
                    costeTotal = (int)dataItem.articuloMerchandising.unidades_fabricar * 1.0f;
                default:
                    break;
            }
            datoCosteTotal.setText(MoneyHelper.convierte_dinero_unidades_a_texto(this.getContext(),costeTotal));
            // Storage cost is shown as a constant 1 for every product.
            datoCosteAlmacenamiento.setText(MoneyHelper.convierte_dinero_unidades_a_texto(getContext(), 1));

            datoAuto.setText(String.format("%.0f %s",
                    dataItem.articuloMerchandising.articulo.auto_fabricar,
                    this.getResources().getString(R.string.units)));

        }
    }

    /**
     * Passes the article to the DTO's listener; does nothing when no DTO has been bound or the DTO
     * has no listener.
     */
    void graphButtonPressed() {

        if (merchandisingDTO != null) {
            if (merchandisingDTO.merchandisingListener != null) {
                merchandisingDTO.merchandisingListener.onBotonGraficaPulsado(merchandisingDTO.articuloMerchandising);
            }
        }
    }

    /**
     * A step is taken only if the result stays within the bounds. For product 1 at 15.0, the new
     * value 14.5 is below 15, so the price stays; the label and the database are refreshed either
     * way.
     */
    void valueLessButtonPressed() {

        if ((merchandisingDTO.articuloMerchandising.precio_unidad - stepValue) >= valueMin) {
            merchandisingDTO.articuloMerchandising.precio_unidad -= stepValue;
        }
        actualizaPrecioUnidad();
    }

    void valueMoreButtonPressed() {

        if ((merchandisingDTO.articuloMerchandising.precio_unidad + stepValue) <= valueMax) {
            merchandisingDTO.articuloMerchandising.precio_unidad += stepValue;
        }

        actualizaPrecioUnidad();
    }

    /**
     * Example: at 500 units, 500 − 500 = 0 is below makeMin, so the batch stays at 500; from 49500
     * the plus button reaches 50000 and stops there.
     */
    void makeLessButtonPressed() {

        if ((merchandisingDTO.articuloMerchandising.unidades_fabricar - stepMake) >= makeMin) {
            merchandisingDTO.articuloMerchandising.unidades_fabricar -= stepMake;
        }

        actualizaUnidadesFabricar();
    }

    void makeMoreButtonPressed() {
        if ((merchandisingDTO.articuloMerchandising.unidades_fabricar + stepMake) <= makeMax) {
            merchandisingDTO.articuloMerchandising.unidades_fabricar += stepMake;
        }
        actualizaUnidadesFabricar();
    }

    void makeButtonPressed() {

        if (merchandisingDTO != null) {
            if (merchandisingDTO.merchandisingListener != null) {
                merchandisingDTO.merchandisingListener.onBotonFabricarPulsado(merchandisingDTO.articuloMerchandising);
            }
        }
    }

    /**
     * The lower limit here is 0, so the automatic quantity can go down to nothing; the upper limit
     * is makeMax.
     */
    void autoLessButtonPressed() {

        if ((merchandisingDTO.articuloMerchandising.articulo.auto_fabricar - stepMake) >= 0) {
            merchandisingDTO.articuloMerchandising.articulo.auto_fabricar -= stepMake;
        }

        actualizaUnidadesAuto();
    }

    void autoMoreButtonPressed() {

        if ((merchandisingDTO.articuloMerchandising.articulo.auto_fabricar + stepMake) <= makeMax) {
            merchandisingDTO.articuloMerchandising.articulo.auto_fabricar += stepMake;
        }

        actualizaUnidadesAuto();
    }


    /**
     * Copies the price back into articulo.precio, the value bind reads, and then stores it for the
     * bound manager and article.
     */
    private void actualizaPrecioUnidad() {

        merchandisingDTO.articuloMerchandising.articulo.precio = merchandisingDTO.articuloMerchandising.precio_unidad;
        precioDato.setText(MoneyHelper.convierte_dinero_unidades_a_texto(getContext(),
                merchandisingDTO.articuloMerchandising.precio_unidad));

        //Actualizamos el precio del artículo en la DB
        GlobalMethods.getInstance(getContext()).articuloDB.actualiza_precio_articulo_manager(merchandisingDTO.id_manager,
                merchandisingDTO.articuloMerchandising.precio_unidad,
                merchandisingDTO.articuloMerchandising.articulo.id_articulo);

    }

    /**
     * Unit cost depends on quantity through Articulo.calculaCosteUnidad, and the total is units
     * times that cost. The sale price is left as it is, and nothing here is saved to the database.
     */
    private void actualizaUnidadesFabricar() {

        datoFabricar.setText(String.format("%.0f %s",
                merchandisingDTO.articuloMerchandising.unidades_fabricar,
                this.getResources().getString(R.string.units)));

        float costeUnidad = Articulo.calculaCosteUnidad(merchandisingDTO.articuloMerchandising.unidades_fabricar,
                merchandisingDTO.articuloMerchandising.id_producto);
        datoCosteUnidad.setText(MoneyHelper.convierte_dinero_unidades_a_texto(getContext(), costeUnidad));
        datoCosteTotal.setText(MoneyHelper.convierte_dinero_unidades_a_texto(getContext(), (float) (merchandisingDTO.articuloMerchandising.unidades_fabricar * costeUnidad)));
    }

    /**
     * Refreshes the automatic label and saves the new quantity for the bound manager and article;
     * the value lives on the article itself, so it survives a rebind.
     */
    private void actualizaUnidadesAuto() {

        datoAuto.setText(String.format("%.0f %s",
                merchandisingDTO.articuloMerchandising.articulo.auto_fabricar,
                this.getResources().getString(R.string.units)));

        //Actualizamos en la DB
        GlobalMethods.getInstance(getContext()).articuloDB.
                actualiza_auto_fabricar_articulo_manager(merchandisingDTO.id_manager,
                        merchandisingDTO.articuloMerchandising.articulo.auto_fabricar,
                        merchandisingDTO.articuloMerchandising.articulo.id_articulo);
    }
}
