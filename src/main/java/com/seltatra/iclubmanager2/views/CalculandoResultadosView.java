/*
 * Shows progress while results are worked out: a bar that grows in sixths, a status line and a
 * list of text messages, with a banner ad under it for users without the premium version. The
 * strings behind the list live in one list owned by this view and shared with the adapter, so
 * every update clears and refills that list and then notifies the adapter. The adapter, and with
 * it the ad request, is created lazily on the first message or result update. resetProgreso
 * empties the bar and the list between runs.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AdapterCalculandoResultados;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class CalculandoResultadosView extends LinearLayout {

    /**
     * Step count of the bar, from 0 (empty) to 6 (full); resetProgreso sets it to -1 so that its
     * advance lands on 0.
     */
    private int progresoEstado = 0;

    private AdapterCalculandoResultados adapter;

    private View progressBarShape;
    private ListView listCalculandoResultados;
    private TextView calculandoResultadosEstado;
    private ImageView barraProgresoImage;
    private AdView adView;

    private List<String> lista_notificaciones = new ArrayList<>();

    public CalculandoResultadosView(Context context) {
        super(context);
        init(context);
    }

    public CalculandoResultadosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_calculando_resultados, this);
        listCalculandoResultados = (ListView) findViewById(R.id.list_calculando_resultados);
        calculandoResultadosEstado = (TextView) findViewById(R.id.calculando_resultados_estado);
        barraProgresoImage = (ImageView) findViewById(R.id.barra_progreso_image);
        progressBarShape = findViewById(R.id.progress_bar_shape);
        adView = (AdView) findViewById(R.id.ad_view);

        resetProgreso();
    }

    private void initAdapter() {
        adapter = new AdapterCalculandoResultados(lista_notificaciones);
        listCalculandoResultados.setAdapter(adapter);
        showHideAds();
    }

    /**
     * Each call adds one step and sets the bar width to that many sixths of this view's width,
     * e.g. with a 600 px view step 1 gives 100 px and step 3 gives 300 px; steps past 6 stay at
     * full width. Before layout getWidth() is 0, so the bar stays empty.
     */
    public void avanzaProgreso() {
        progresoEstado++;
        int current_width = 0;
        ViewGroup.LayoutParams params = progressBarShape.getLayoutParams();
        switch (progresoEstado) {
            case 0:
                current_width = 0;
                break;
            case 1:
                current_width = this.getWidth() / 6;
                break;
            case 2:
                current_width = this.getWidth() * 2 / 6;
                break;
            case 3:
                current_width = this.getWidth() * 3 / 6;
                break;
            case 4:
                current_width = this.getWidth() * 4 / 6;
                break;
            case 5:
                current_width = this.getWidth() * 5 / 6;
                break;
            case 6:
                current_width = this.getWidth();
                break;
            default:
                current_width = this.getWidth();
                break;
        }
        params.width = current_width;
        progressBarShape.setLayoutParams(params);
    }

    public void setCalculandoResultadosEstado(String estado) {
        calculandoResultadosEstado.setText(estado);
    }

    public void resetProgreso() {
        // Starting at -1 makes the avanzaProgreso call below land on step 0, a zero-width bar;
        // during init the adapter is still null, so only the list is cleared.
        progresoEstado = -1;
        avanzaProgreso();
        if (lista_notificaciones != null) {
            lista_notificaciones.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void actualiza_mensajes(List<MsgNoticia> lista) {
        if (adapter == null) {
            initAdapter();
        }

        lista_notificaciones.clear();

        List<String> listaString = new ArrayList<>();
        for (int i = 0; i < lista.size(); i++) {
            MsgNoticia msgNoticia = lista.get(i);
            // Strips a leading " - " from each message; the MsgNoticia itself is changed, so the
            // caller's list keeps the shortened text.
            if (msgNoticia.noticia_completa.startsWith(" - ")){
                msgNoticia.noticia_completa = msgNoticia.noticia_completa.substring(3);
            }
            listaString.add(msgNoticia.noticia_completa);
        }
        lista_notificaciones.addAll(listaString);
        adapter.notifyDataSetChanged();
    }

    public void actualiza_lista_resultados(String resultados) {
        if (adapter == null) {
            initAdapter();
        }

        lista_notificaciones.clear();
        if (resultados != null && resultados.length() > 0) {
            List<String> list = new ArrayList<>();
            // Splits on " | " and drops the first piece, e.g. "Header | A | B" gives A and B;
            // input with no separator yields one piece, so the list ends up empty.
            String[] distintos_resultados = resultados.split("\\ \\|\\ ");
            for (int i = 0; i < distintos_resultados.length; i++) {
                list.add(distintos_resultados[i]);
            }
            list.remove(0);
            lista_notificaciones.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs only from initAdapter, which runs once per view, so the ad is shown or hidden once, on
     * the first update after creation.
     */
    private void showHideAds() {
        boolean hasPremiumVersion = PremiumVersionHelper.getInstance().hasPremiumVersion();
        if (hasPremiumVersion) {
            adView.setVisibility(View.GONE);
        } else {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }
}
