/*
 * Shows the news messages of the manager given by id_manager in a list, with a banner ad unless
 * the premium version is owned. inicio loads the messages, builds each one's text, sorts them and
 * attaches them to an adapter. Tapping a message whose tipo_mensaje is positive returns it to the
 * caller under result code 2006 with the extra "tipoNoticia" and closes the screen. Back, home and
 * close all finish without setting a result.
 */
package com.seltatra.iclubmanager2.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.adapters.AABaseAdapter;
import com.seltatra.iclubmanager2.cells.NotificacionesCell_;
import com.seltatra.iclubmanager2.dto.MsgNoticia;
import com.seltatra.iclubmanager2.helper.PremiumVersionHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActivityCentroDeNotificaciones extends BaseAppCompatActivity {

    /**
     * Filled from the launch extras before the views are set up; stays 0 when no extra is given.
     */
    int id_manager;

    ListView listView;

    AdView adView;

    private AABaseAdapter<MsgNoticia, NotificacionesCell_> adapter;

    private List<MsgNoticia> noticiaList = new ArrayList<>();

    public void initViews() {

        if (!this.shouldFinishActivity) {

            ActionBar actionBar = getSupportActionBar();

            if (actionBar != null) {

                actionBar.setDisplayHomeAsUpEnabled(true);

                actionBar.setDisplayShowTitleEnabled(true);

                actionBar.setTitle(getString(R.string.message_center));

            }

            inicio();
        }
    }

    void homeButtonPressed() {
        this.onBackPressed();
    }

    public void onCloseButtonPressed() {
        this.close();
    }

    @Override
    public void onBackPressed() {
        this.close();
    }

    public void inicio() {

        //Muestra o esconde AD
        showHideAds();

        this.noticiaList = GlobalMethods.getInstance(getBaseContext()).msgDB.lista_noticias(id_manager);

        for (MsgNoticia mensaje : noticiaList) {

            mensaje.calcula_mensaje_formado(getBaseContext());
            // Runs after calcula_mensaje_formado so it acts on noticia_completa as that call
            // leaves it; every " - " is removed, e.g. "Gol - Final" becomes "GolFinal".
            mensaje.noticia_completa = mensaje.noticia_completa.replace(" - ", "");
        }

        // Ascending by noticia: for values 7 and 3 the difference 4 is positive, so 3 sorts first.
        // Sorting comes before configureListView so the adapter and the click handler see the same
        // order.
        Collections.sort(this.noticiaList, new Comparator<MsgNoticia>() {
            public int compare(MsgNoticia noticia1, MsgNoticia noticia2) {
                return (noticia1.noticia - noticia2.noticia);
            }
        });

        configureListView();
        this.recarga_tabla();
    }

    private void configureListView() {

        this.adapter = new AABaseAdapter<>(MsgNoticia.class, NotificacionesCell_.class, noticiaList);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MsgNoticia noticia = noticiaList.get(position);

                if (noticia != null) {

                    // Messages with tipo_mensaje 0 or below do nothing when tapped.
                    if (noticia.tipo_mensaje > 0) {

                        Intent info = new Intent();
                        info.putExtra("tipoNoticia", noticia.tipo_mensaje);
                        setResult(2006, info);
                        close();
                    }
                }
            }
        });

    }

    private void recarga_tabla() {

        // Null until configureListView has run.
        if (this.adapter != null) {

            this.adapter.notifyDataSetChanged();
        }
    }

    private void showHideAds() {

        if (PremiumVersionHelper.getInstance().hasPremiumVersion()) {

            adView.setVisibility(View.GONE);

        } else {
            adView.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
        }
    }

    private void close() {
        this.finish();
    }

}
