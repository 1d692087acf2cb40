/*
 * Shows a stadium built from layered ImageViews whose drawables and visibility come from an Equipo
 * and a Manager, and turns touches on it into numbered upgrade codes for a listener.
 * cargaEstadioParaEquipo has to run first: it picks each facility's drawable from its level and
 * records which facilities are at their top level and whether works are under way, state that
 * buttonPressed, seleccionaMejora and the hit test then read. setParentHeight or setParentWidth
 * scales every child to a 960 by 576 reference layout. A touch goes from estadioTouched through
 * translateTouchToView and isTouch, which tests the pixel under the finger for opacity, to
 * buttonPressed, which highlights the view and reports its code.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.dto.Manager;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * RelativeLayout host for the stadium images. Every method below dereferences the ImageView fields
 * directly, so they have to reference views before any of those methods runs.
 */
public class EstadioView extends RelativeLayout {

    /**
     * Background picture. setStadiumSize gives it the full computed width and height, and every
     * other image is placed over it as a fraction of that size.
     */
    ImageView estadioBase;

    /**
     * Tappable images, one each for the stands, corners, shops, training ground, hospital and
     * parking, plus the four Mejora signs. buttonPressed and getBitmapForImageView tell them apart
     * by view id, not by field.
     */
    ImageView botonGradaOeste, botonEsquina1, botonMejoraTiendas, botonTiendas, botonGradaNorte;
    ImageView botonGradaEste, botonEsquina4, botonMejoraCampoEntrenamiento, botonCampoEntrenamiento;
    ImageView botonEsquina3, botonMejoraHospital, botonHospital;
    ImageView botonGradaSur, botonEsquina2, botonMejoraParking;
    ImageView botonParking;

    /**
     * Crane overlay. It is never selected and translateTouchToView never tests it, so it only
     * decorates the stadium while works are shown.
     */
    ImageView gruaImage;

    /**
     * Team from the last cargaEstadioParaEquipo call. getBitmapForImageView reads its values again
     * on every touch, so that call has to come before any touch reaches isTouch.
     */
    private Equipo equipo;

    /**
     * Each stand flag is set by cargaEstadioParaEquipo when that stand reaches level 4. A set flag
     * makes buttonPressed and seleccionaMejora ignore the stand.
     */
    private boolean maxGradaNorte = false;
    private boolean maxGradaOeste = false;
    private boolean maxGradaEste = false;
    private boolean maxGradaSur = false;

    /**
     * Corner flags follow the same rule as the stand flags: level 4 sets them, and then the corner
     * can no longer be chosen or highlighted.
     */
    private boolean maxEsquina1 = false;
    private boolean maxEsquina2 = false;
    private boolean maxEsquina3 = false;
    private boolean maxEsquina4 = false;

    /**
     * maxTiendas is set at shop level 5. The other three flags are set as soon as their team value
     * is above 0, because each of those facilities is drawn with a single image whatever the
     * value.
     */
    private boolean maxTiendas = false;
    private boolean maxCampoEntrenamiento = false;
    private boolean maxHospital = false;
    private boolean maxParking = false;

    /**
     * Set by cargaEstadioParaEquipo when the manager has weeks of works pending. While it is true,
     * buttonPressed and seleccionaMejora return without changing selection or calling the
     * listener.
     */
    private boolean isEnObras;



    /**
     * Callback for upgrade choices. The codes are 10 grada oeste, 11 grada norte, 12 grada este,
     * 13 grada sur, 14 to 17 esquina 1 to 4, 18 tiendas, 19 campo entrenamiento, 20 parking and 21
     * hospital. These are the same numbers that cargaEstadioParaEquipo compares with
     * manager.grado_obra.
     */
    public interface EstadioViewListener {
        public void onButtonPressed(int boton);
    }

    FrameLayout mainLayout;

    /**
     * Optional receiver for buttonPressed. When it is null, presses still change the selection but
     * nothing is reported.
     */
    private EstadioViewListener estadioViewListener;


    /**
     * Reference size of the stadium artwork. Every position and size below is kept as a fraction
     * of it, so the layout scales to whatever size setStadiumSize is given.
     */
    private final float STADIUM_ORIGINAL_WIDTH = 960f;
    private final float STADIUM_ORIGINAL_HEIGHT = 576f;

    /**
     * Grada oeste box in reference pixels. The four *_PERCENTAGE fields that follow divide these
     * values by the reference size. For example, x 295 / 960 gives 0.307 of the width.
     */
    private final float STADIUM_GRADA_OESTE_WIDTH = 280f;
    private final float STADIUM_GRADA_OESTE_HEIGHT = 200f;
    private final float STADIUM_GRADA_OESTE_POSITION_X = 295f;
    private final float STADIUM_GRADA_OESTE_POSITION_Y = 70f;
    private final float STADIUM_GRADA_OESTE_WIDTH_PERCENTAGE = STADIUM_GRADA_OESTE_WIDTH/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_GRADA_OESTE_HEIGHT_PERCENTAGE = STADIUM_GRADA_OESTE_HEIGHT/STADIUM_ORIGINAL_HEIGHT;
    private final float STADIUM_GRADA_OESTE_POSITION_X_PERCENTAGE = STADIUM_GRADA_OESTE_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_GRADA_OESTE_POSITION_Y_PERCENTAGE = STADIUM_GRADA_OESTE_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    /**
     * Grada este box. At an 800 by 480 stadium its x is 800 * 365 / 960 = 304 after truncation and
     * its y is 480 * 210 / 576 = 175.
     */
    private final float STADIUM_GRADA_ESTE_WIDTH = 280f;
    private final float STADIUM_GRADA_ESTE_HEIGHT = 200f;
    private final float STADIUM_GRADA_ESTE_POSITION_X = 365f;
    private final float STADIUM_GRADA_ESTE_POSITION_Y = 210f;
    private final float STADIUM_GRADA_ESTE_WIDTH_PERCENTAGE = STADIUM_GRADA_ESTE_WIDTH/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_GRADA_ESTE_HEIGHT_PERCENTAGE = STADIUM_GRADA_ESTE_HEIGHT/STADIUM_ORIGINAL_HEIGHT;
    private final float STADIUM_GRADA_ESTE_POSITION_X_PERCENTAGE = STADIUM_GRADA_ESTE_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_GRADA_ESTE_POSITION_Y_PERCENTAGE = STADIUM_GRADA_ESTE_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    /**
     * Grada sur box, the leftmost of the four stands at 200 reference pixels across.
     */
    private final float STADIUM_GRADA_SUR_WIDTH = 280f;
    private final float STADIUM_GRADA_SUR_HEIGHT = 200f;
    private final float STADIUM_GRADA_SUR_POSITION_X = 200f;
    private final float STADIUM_GRADA_SUR_POSITION_Y = 170f;
    private final float STADIUM_GRADA_SUR_WIDTH_PERCENTAGE = STADIUM_GRADA_SUR_WIDTH/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_GRADA_SUR_HEIGHT_PERCENTAGE = STADIUM_GRADA_SUR_HEIGHT/STADIUM_ORIGINAL_HEIGHT;
    private final float STADIUM_GRADA_SUR_POSITION_X_PERCENTAGE = STADIUM_GRADA_SUR_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_GRADA_SUR_POSITION_Y_PERCENTAGE = STADIUM_GRADA_SUR_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    /**
     * Grada norte box. At an 800 by 480 stadium it starts at x 800 * 450 / 960 = 375.
     */
    private final float STADIUM_GRADA_NORTE_WIDTH = 280f;
    private final float STADIUM_GRADA_NORTE_HEIGHT = 200f;
    private final float STADIUM_GRADA_NORTE_POSITION_X = 450f;
    private final float STADIUM_GRADA_NORTE_POSITION_Y = 110f;
    private final float STADIUM_GRADA_NORTE_WIDTH_PERCENTAGE = STADIUM_GRADA_NORTE_WIDTH/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_GRADA_NORTE_HEIGHT_PERCENTAGE = STADIUM_GRADA_NORTE_HEIGHT/STADIUM_ORIGINAL_HEIGHT;
    private final float STADIUM_GRADA_NORTE_POSITION_X_PERCENTAGE = STADIUM_GRADA_NORTE_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_GRADA_NORTE_POSITION_Y_PERCENTAGE = STADIUM_GRADA_NORTE_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;


    /**
     * Width used for all four corner images in setStadiumSize. Each corner's own position follows.
     */
    private final float STADIUM_ESQUINAS_WIDTH = 200f;
    private final float STADIUM_ESQUINAS_HEIGHT = 200f;
    private final float STADIUM_ESQUINAS_WIDTH_PERCENTAGE = STADIUM_ESQUINAS_WIDTH/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_ESQUINAS_HEIGHT_PERCENTAGE = STADIUM_ESQUINAS_HEIGHT/STADIUM_ORIGINAL_HEIGHT;

    private final float STADIUM_ESQUINA_1_POSITION_X = 430f;
    private final float STADIUM_ESQUINA_1_POSITION_Y = 60f;
    private final float STADIUM_ESQUINA_1_POSITION_X_PERCENTAGE = STADIUM_ESQUINA_1_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_ESQUINA_1_POSITION_Y_PERCENTAGE = STADIUM_ESQUINA_1_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    private final float STADIUM_ESQUINA_2_POSITION_X = 520f;
    private final float STADIUM_ESQUINA_2_POSITION_Y = 160f;
    private final float STADIUM_ESQUINA_2_POSITION_X_PERCENTAGE = STADIUM_ESQUINA_2_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_ESQUINA_2_POSITION_Y_PERCENTAGE = STADIUM_ESQUINA_2_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    private final float STADIUM_ESQUINA_3_POSITION_X = 280f;
    private final float STADIUM_ESQUINA_3_POSITION_Y = 230f;
    private final float STADIUM_ESQUINA_3_POSITION_X_PERCENTAGE = STADIUM_ESQUINA_3_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_ESQUINA_3_POSITION_Y_PERCENTAGE = STADIUM_ESQUINA_3_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    private final float STADIUM_ESQUINA_4_POSITION_X = 220f;
    private final float STADIUM_ESQUINA_4_POSITION_Y = 120f;
    private final float STADIUM_ESQUINA_4_POSITION_X_PERCENTAGE = STADIUM_ESQUINA_4_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_ESQUINA_4_POSITION_Y_PERCENTAGE = STADIUM_ESQUINA_4_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;


    /**
     * Shops box in reference pixels. Its Mejora sign sits below and to its right, at the tiendas
     * cartel position further down.
     */
    private final float STADIUM_TIENDAS_WIDTH = 200f;
    private final float STADIUM_TIENDAS_HEIGHT = 200f;
    private final float STADIUM_TIENDAS_POSITION_X = 580f;
    private final float STADIUM_TIENDAS_POSITION_Y = 55f;
    private final float STADIUM_TIENDAS_WIDTH_PERCENTAGE = STADIUM_TIENDAS_WIDTH/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_TIENDAS_HEIGHT_PERCENTAGE = STADIUM_TIENDAS_HEIGHT/STADIUM_ORIGINAL_HEIGHT;
    private final float STADIUM_TIENDAS_POSITION_X_PERCENTAGE = STADIUM_TIENDAS_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_TIENDAS_POSITION_Y_PERCENTAGE = STADIUM_TIENDAS_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    /**
     * Training ground box, the tallest here at 350 of 576. Its x is 0, so its position fraction is
     * 0 at every size and it always starts at the left edge of the stadium.
     */
    private final float STADIUM_CAMPO_ENTRENAMIENTO_WIDTH = 280f;
    private final float STADIUM_CAMPO_ENTRENAMIENTO_HEIGHT = 350f;
    private final float STADIUM_CAMPO_ENTRENAMIENTO_POSITION_X = 0f;
    private final float STADIUM_CAMPO_ENTRENAMIENTO_POSITION_Y = 220f;
    private final float STADIUM_CAMPO_ENTRENAMIENTO_WIDTH_PERCENTAGE = STADIUM_CAMPO_ENTRENAMIENTO_WIDTH/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_CAMPO_ENTRENAMIENTO_HEIGHT_PERCENTAGE = STADIUM_CAMPO_ENTRENAMIENTO_HEIGHT/STADIUM_ORIGINAL_HEIGHT;
    private final float STADIUM_CAMPO_ENTRENAMIENTO_POSITION_X_PERCENTAGE = STADIUM_CAMPO_ENTRENAMIENTO_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_CAMPO_ENTRENAMIENTO_POSITION_Y_PERCENTAGE = STADIUM_CAMPO_ENTRENAMIENTO_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    /**
     * Parking box in reference pixels, at the right-hand side of the artwork next to its sign.
     */
    private final float STADIUM_PARKING_WIDTH = 260f;
    private final float STADIUM_PARKING_HEIGHT = 300f;
    private final float STADIUM_PARKING_POSITION_X = 703f;
    private final float STADIUM_PARKING_POSITION_Y = 20f;
    private final float STADIUM_PARKING_WIDTH_PERCENTAGE = STADIUM_PARKING_WIDTH/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_PARKING_HEIGHT_PERCENTAGE = STADIUM_PARKING_HEIGHT/STADIUM_ORIGINAL_HEIGHT;
    private final float STADIUM_PARKING_POSITION_X_PERCENTAGE = STADIUM_PARKING_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_PARKING_POSITION_Y_PERCENTAGE = STADIUM_PARKING_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    /**
     * Hospital box in reference pixels, below the parking box on the right-hand side.
     */
    private final float STADIUM_HOSPITAL_WIDTH = 200f;
    private final float STADIUM_HOSPITAL_HEIGHT = 200f;
    private final float STADIUM_HOSPITAL_POSITION_X = 700f;
    private final float STADIUM_HOSPITAL_POSITION_Y = 170f;
    private final float STADIUM_HOSPITAL_WIDTH_PERCENTAGE = STADIUM_HOSPITAL_WIDTH/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_HOSPITAL_HEIGHT_PERCENTAGE = STADIUM_HOSPITAL_HEIGHT/STADIUM_ORIGINAL_HEIGHT;
    private final float STADIUM_HOSPITAL_POSITION_X_PERCENTAGE = STADIUM_HOSPITAL_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_HOSPITAL_POSITION_Y_PERCENTAGE = STADIUM_HOSPITAL_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    /**
     * Crane box. setStadiumSize places it even while gruaImage is hidden, so it is already
     * positioned when works begin.
     */
    private final float STADIUM_GRUA_WIDTH = 200f;
    private final float STADIUM_GRUA_HEIGHT = 200f;
    private final float STADIUM_GRUA_POSITION_X = 280f;
    private final float STADIUM_GRUA_POSITION_Y = 250f;
    private final float STADIUM_GRUA_WIDTH_PERCENTAGE = STADIUM_GRUA_WIDTH/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_GRUA_HEIGHT_PERCENTAGE = STADIUM_GRUA_HEIGHT/STADIUM_ORIGINAL_HEIGHT;
    private final float STADIUM_GRUA_POSITION_X_PERCENTAGE = STADIUM_GRUA_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_GRUA_POSITION_Y_PERCENTAGE = STADIUM_GRUA_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    /**
     * Shared size of the four Mejora signs, 100 reference pixels square. Only the positions that
     * follow differ between signs.
     */
    private final float STADIUM_CARTELES_WIDTH = 100f;
    private final float STADIUM_CARTELES_HEIGHT = 100f;
    private final float STADIUM_CARTELES_WIDTH_PERCENTAGE = STADIUM_CARTELES_WIDTH/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_CARTELES_HEIGHT_PERCENTAGE = STADIUM_CARTELES_HEIGHT/STADIUM_ORIGINAL_HEIGHT;

    /**
     * Sign positions in reference pixels. Each is turned into a fraction the same way as the boxes
     * above, e.g. 715 / 960 = 0.745 for the tiendas sign.
     */
    private final float STADIUM_CARTEL_TIENDAS_POSITION_X = 715f;
    private final float STADIUM_CARTEL_TIENDAS_POSITION_Y = 120f;
    private final float STADIUM_CARTEL_TIENDAS_POSITION_X_PERCENTAGE = STADIUM_CARTEL_TIENDAS_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_CARTEL_TIENDAS_POSITION_Y_PERCENTAGE = STADIUM_CARTEL_TIENDAS_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    private final float STADIUM_CARTEL_PARKING_POSITION_X = 720f;
    private final float STADIUM_CARTEL_PARKING_POSITION_Y = 40f;
    private final float STADIUM_CARTEL_PARKING_POSITION_X_PERCENTAGE = STADIUM_CARTEL_PARKING_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_CARTEL_PARKING_POSITION_Y_PERCENTAGE = STADIUM_CARTEL_PARKING_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    private final float STADIUM_CARTEL_HOSPITAL_POSITION_X = 840f;
    private final float STADIUM_CARTEL_HOSPITAL_POSITION_Y = 230f;
    private final float STADIUM_CARTEL_HOSPITAL_POSITION_X_PERCENTAGE = STADIUM_CARTEL_HOSPITAL_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_CARTEL_HOSPITAL_POSITION_Y_PERCENTAGE = STADIUM_CARTEL_HOSPITAL_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    private final float STADIUM_CARTEL_CAMPO_ENTRENAMIENTO_POSITION_X = 205f;
    private final float STADIUM_CARTEL_CAMPO_ENTRENAMIENTO_POSITION_Y = 430f;
    private final float STADIUM_CARTEL_CAMPO_ENTRENAMIENTO_POSITION_X_PERCENTAGE = STADIUM_CARTEL_CAMPO_ENTRENAMIENTO_POSITION_X/STADIUM_ORIGINAL_WIDTH;
    private final float STADIUM_CARTEL_CAMPO_ENTRENAMIENTO_POSITION_Y_PERCENTAGE = STADIUM_CARTEL_CAMPO_ENTRENAMIENTO_POSITION_Y/STADIUM_ORIGINAL_HEIGHT;

    /**
     * Constructor for creation from code. It does nothing beyond the RelativeLayout constructor.
     */
    public EstadioView(Context context) {
        super(context);
    }

    /**
     * Constructor used when the view is inflated from XML with attributes. It does nothing beyond
     * the RelativeLayout constructor.
     */
    public EstadioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Refreshes every image from the team's facility values and the manager's works state, and
     * stores the team for hit-testing. A stand or corner value is divided by a fixed step to give
     * the level in its drawable name, and level 4 marks it as maxed. Facilities with value 0 are
     * hidden with GONE, and getBitmapForImageView returns no bitmap for them, so they take no
     * touches.
     */
    public void cargaEstadioParaEquipo(Equipo equipo, Manager manager) {
        this.equipo = equipo;

        // The base artwork is loaded from a fixed drawable URI, while the facility images below
        // are looked up by name. displayImage works asynchronously, so pictures may appear after
        // this method returns.
        String estadioUri = "drawable://2131231188";
        ImageLoader.getInstance().displayImage(estadioUri, estadioBase);

        // Corners step every 1000. For example, esquina_1 of 3500 becomes level 3 and shows
        // estadio_esquina_1_nivel_3_mini. Values from 1 to 999 give level 0.
        if (equipo.esquina_1 > 0) {
            int nivelEsquina1 = ((int)equipo.esquina_1)/1000;
            // getIdentifier turns the name built from the level into a drawable id. It returns 0
            // when no drawable has that name.
            int nivelEsquina1DrawableId = getResources().getIdentifier("estadio_esquina_1_nivel_" + nivelEsquina1 + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
            ImageLoader.getInstance().displayImage("drawable://" + nivelEsquina1DrawableId, botonEsquina1);
            botonEsquina1.setVisibility(View.VISIBLE);
            // Level 4 is the top drawn level for corners, so buttonPressed then refuses this
            // corner.
            if (nivelEsquina1 == 4) {
                maxEsquina1 = true;
            }
        } else {
            botonEsquina1.setVisibility(View.GONE);
        }

        if (equipo.grada_oeste > 0) {
            // Grada oeste steps every 6000, so 18000 / 6000 gives level 3. Grada este uses the
            // same step, while grada norte and grada sur use 4000.
            int nivelGradaOeste = ((int)equipo.grada_oeste)/6000;
            int nivelGradaOesteDrawableId = getResources().getIdentifier("estadio_grada_oeste_nivel_" + nivelGradaOeste + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
            ImageLoader.getInstance().displayImage("drawable://" + nivelGradaOesteDrawableId, botonGradaOeste);
            botonGradaOeste.setVisibility(View.VISIBLE);
            if (nivelGradaOeste == 4) {
                maxGradaOeste = true;
            }
        } else {
            botonGradaOeste.setVisibility(View.GONE);
        }

        if (equipo.grada_norte > 0) {
            // Grada norte steps every 4000. For example, 16000 gives level 4, which sets
            // maxGradaNorte.
            int nivelGradaNorte = ((int)equipo.grada_norte)/4000;
            int nivelGradaNorteDrawableId = getResources().getIdentifier("estadio_grada_norte_nivel_" + nivelGradaNorte + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
            ImageLoader.getInstance().displayImage("drawable://" + nivelGradaNorteDrawableId, botonGradaNorte);
            botonGradaNorte.setVisibility(View.VISIBLE);
            if (nivelGradaNorte == 4) {
                maxGradaNorte = true;
            }
        } else {
            botonGradaNorte.setVisibility(View.GONE);
        }

        if (equipo.esquina_2 > 0) {
            // Same 1000 step as esquina 1. esquina_2 of 4000 gives level 4 and sets maxEsquina2.
            int nivelEsquina2 = ((int)equipo.esquina_2)/1000;
            int nivelEsquina2DrawableId = getResources().getIdentifier("estadio_esquina_2_nivel_" + nivelEsquina2 + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
            ImageLoader.getInstance().displayImage("drawable://" + nivelEsquina2DrawableId, botonEsquina2);
            botonEsquina2.setVisibility(View.VISIBLE);
            if (nivelEsquina2 == 4) {
                maxEsquina2 = true;
            }
        } else {
            botonEsquina2.setVisibility(View.GONE);
        }

        if (equipo.grada_este > 0) {
            // Same 6000 step as grada oeste. 24000 reaches level 4 and sets maxGradaEste.
            int nivelGradaEste = ((int)equipo.grada_este)/6000;
            int nivelGradaEsteDrawableId = getResources().getIdentifier("estadio_grada_este_nivel_" + nivelGradaEste + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
            ImageLoader.getInstance().displayImage("drawable://" + nivelGradaEsteDrawableId, botonGradaEste);
            botonGradaEste.setVisibility(View.VISIBLE);
            if (nivelGradaEste == 4) {
                maxGradaEste = true;
            }
        } else {
            botonGradaEste.setVisibility(View.GONE);
        }

        if (equipo.esquina_4 > 0) {
            int nivelEsquina4 = ((int)equipo.esquina_4)/1000;
            int nivelEsquina4DrawableId = getResources().getIdentifier("estadio_esquina_4_nivel_" + nivelEsquina4 + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
            ImageLoader.getInstance().displayImage("drawable://" + nivelEsquina4DrawableId, botonEsquina4);
            botonEsquina4.setVisibility(View.VISIBLE);
            if (nivelEsquina4 == 4) {
                maxEsquina4 = true;
            }
        } else {
            botonEsquina4.setVisibility(View.GONE);
        }

        if (equipo.grada_sur > 0) {
            // Same 4000 step as grada norte. 12000 gives level 3, which leaves the stand open to
            // upgrade.
            int nivelGradaSur = ((int)equipo.grada_sur)/4000;
            int nivelGradaSurDrawableId = getResources().getIdentifier("estadio_grada_sur_nivel_" + nivelGradaSur + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
            ImageLoader.getInstance().displayImage("drawable://" + nivelGradaSurDrawableId, botonGradaSur);
            botonGradaSur.setVisibility(View.VISIBLE);
            if (nivelGradaSur == 4) {
                maxGradaSur = true;
            }
        } else {
            botonGradaSur.setVisibility(View.GONE);
        }

        if (equipo.esquina_3 > 0) {
            int nivelEsquina3 = ((int)equipo.esquina_3)/1000;
            int nivelEsquina3DrawableId = getResources().getIdentifier("estadio_esquina_3_nivel_" + nivelEsquina3 + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
            ImageLoader.getInstance().displayImage("drawable://" + nivelEsquina3DrawableId, botonEsquina3);
            botonEsquina3.setVisibility(View.VISIBLE);
            if (nivelEsquina3 == 4) {
                maxEsquina3 = true;
            }
        } else {
            botonEsquina3.setVisibility(View.GONE);
        }

        // Shops store the level directly, from 1 to 5. For example, tiendas 2 shows
        // estadio_tienda_2_mini, and 5 is the top level that sets maxTiendas.
        if (equipo.tiendas > 0) {
            int nivelTiendas = equipo.tiendas;
            int nivelTiendasDrawableId = getResources().getIdentifier("estadio_tienda_" + nivelTiendas + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
            ImageLoader.getInstance().displayImage("drawable://" + nivelTiendasDrawableId, botonTiendas);
            botonTiendas.setVisibility(View.VISIBLE);
            if (nivelTiendas == 5) {
                maxTiendas = true;
            }
        } else {
            botonTiendas.setVisibility(View.GONE);
        }

        // Hospital, parking and training ground have one drawing each. Any value above 0 shows it
        // and sets the matching max flag, so buttonPressed no longer accepts that facility.
        if (equipo.hospital > 0) {
            int nivelHospitalDrawableId = getResources().getIdentifier("estadio_hospital" + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
            ImageLoader.getInstance().displayImage("drawable://" + nivelHospitalDrawableId, botonHospital);
            botonHospital.setVisibility(View.VISIBLE);
            maxHospital = true;
        } else {
            botonHospital.setVisibility(View.GONE);
        }

        if (equipo.parking > 0) {
            int nivelParkingDrawableId = getResources().getIdentifier("estadio_parking" + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
            ImageLoader.getInstance().displayImage("drawable://" + nivelParkingDrawableId, botonParking);
            botonParking.setVisibility(View.VISIBLE);
            maxParking = true;
        } else {
            botonParking.setVisibility(View.GONE);
        }

        if (equipo.campo_entrenamiento > 0) {
            int nivelCampoEntrenamientoDrawableId = getResources().getIdentifier("estadio_campo_entrenamiento" + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
            ImageLoader.getInstance().displayImage("drawable://" + nivelCampoEntrenamientoDrawableId, botonCampoEntrenamiento);
            botonCampoEntrenamiento.setVisibility(View.VISIBLE);
            maxCampoEntrenamiento = true;
        } else {
            botonCampoEntrenamiento.setVisibility(View.GONE);
        }

        // Crane is shown while a stand or corner (works 10-17) is being built
        if (manager.semanas_obras > 0
                && (manager.grado_obra == 10
                || manager.grado_obra == 12
                || manager.grado_obra == 11
                || manager.grado_obra == 13
                || manager.grado_obra == 14
                || manager.grado_obra == 15
                || manager.grado_obra == 16
                || manager.grado_obra == 17)) {
            // The crane drawable is looked up by name on each load. It goes over the stadium at
            // the box that setStadiumSize gives gruaImage.
            int gruaDrawableId = getResources().getIdentifier("estadio_grua" + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
            ImageLoader.getInstance().displayImage("drawable://" + gruaDrawableId, gruaImage);
            gruaImage.setVisibility(View.VISIBLE);
        } else {
            gruaImage.setVisibility(View.GONE);
        }

        String uriMejoraTiendas, uriMejoraHospital, uriMejoraParking, uriMejoraCampoEntrenamiento;
        // During works all four signs are hidden first. Only the sign of a facility under
        // construction (grado_obra 18 to 21) is shown again, with an image of its own and its
        // selection cleared. Stand and corner works (10 to 17) leave every sign hidden.
        if (manager.semanas_obras > 0) {
            isEnObras = true;
            botonMejoraTiendas.setVisibility(View.GONE);
            botonMejoraHospital.setVisibility(View.GONE);
            botonMejoraParking.setVisibility(View.GONE);
            botonMejoraCampoEntrenamiento.setVisibility(View.GONE);
            // grado_obra 18, 19, 20 and 21 match the button codes for tiendas, campo
            // entrenamiento, parking and hospital. Since grado_obra holds a single value, at most
            // one sign shows.
            if (manager.grado_obra == 18) {
                uriMejoraTiendas = "drawable://2131231194";
                ImageLoader.getInstance().displayImage(uriMejoraTiendas, botonMejoraTiendas);
                botonMejoraTiendas.setVisibility(View.VISIBLE);
                botonMejoraTiendas.setSelected(false);
            }
            if (manager.grado_obra == 21) {
                uriMejoraHospital = "drawable://2131231192";
                ImageLoader.getInstance().displayImage(uriMejoraHospital, botonMejoraHospital);
                botonMejoraHospital.setVisibility(View.VISIBLE);
                botonMejoraHospital.setSelected(false);
            }
            if (manager.grado_obra == 20) {
                uriMejoraParking = "drawable://2131231193";
                ImageLoader.getInstance().displayImage(uriMejoraParking, botonMejoraParking);
                botonMejoraParking.setVisibility(View.VISIBLE);
                botonMejoraParking.setSelected(false);
            }
            if (manager.grado_obra == 19) {
                uriMejoraCampoEntrenamiento = "drawable://2131231191";
                ImageLoader.getInstance().displayImage(uriMejoraCampoEntrenamiento, botonMejoraCampoEntrenamiento);
                botonMejoraCampoEntrenamiento.setVisibility(View.VISIBLE);
                botonMejoraCampoEntrenamiento.setSelected(false);
            }
        } else {
            // With no works, all four signs get their idle images. Each sign is visible only while
            // its facility can still grow: shops below level 5, the other three while their value
            // is still 0.
            uriMejoraTiendas = "drawable://2131231201";
            uriMejoraHospital = "drawable://2131231197";
            uriMejoraParking = "drawable://2131231199";
            uriMejoraCampoEntrenamiento = "drawable://2131231196";
            ImageLoader.getInstance().displayImage(uriMejoraTiendas, botonMejoraTiendas);
            ImageLoader.getInstance().displayImage(uriMejoraHospital, botonMejoraHospital);
            ImageLoader.getInstance().displayImage(uriMejoraParking, botonMejoraParking);
            ImageLoader.getInstance().displayImage(uriMejoraCampoEntrenamiento, botonMejoraCampoEntrenamiento);
            // tiendas 4 keeps the sign visible and tiendas 5 hides it, matching the point where
            // maxTiendas is set.
            if (equipo.tiendas < 5) {
                botonMejoraTiendas.setVisibility(View.VISIBLE);
            } else {
                botonMejoraTiendas.setVisibility(View.GONE);
            }
            if (equipo.hospital < 1) {
                botonMejoraHospital.setVisibility(View.VISIBLE);
            } else {
                botonMejoraHospital.setVisibility(View.GONE);
            }
            if (equipo.parking < 1) {
                botonMejoraParking.setVisibility(View.VISIBLE);
            } else {
                botonMejoraParking.setVisibility(View.GONE);
            }
            if (equipo.campo_entrenamiento < 1) {
                botonMejoraCampoEntrenamiento.setVisibility(View.VISIBLE);
            } else {
                botonMejoraCampoEntrenamiento.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Turns a pressed view into an upgrade code. If that facility is not maxed, the view becomes
     * the only selected one and the code goes to the listener. The code starts at 0 and
     * puedeMejorar starts true, and each if below tests one view id. A view whose id matches none
     * of them keeps these defaults, so the listener is called with 0.
     */
    private void buttonPressed(View view) {
        if (!isEnObras) {
            int boton = 0;

            int viewId = view.getId();
            boolean puedeMejorar = true;

            // Example: a press on grada este with maxGradaEste false gives puedeMejorar true and
            // code 12. With the flag set, puedeMejorar is false and nothing is selected or
            // reported.
            if (viewId == R.id.boton_grada_este) {
                puedeMejorar = !maxGradaEste;
                if (puedeMejorar) {
                    boton = 12;
                }
            }
            if (viewId == R.id.boton_grada_norte) {
                puedeMejorar = !maxGradaNorte;
                if (puedeMejorar) {
                    boton = 11;
                }
            }
            if (viewId == R.id.boton_grada_oeste) {
                puedeMejorar = !maxGradaOeste;
                if (puedeMejorar) {
                    boton = 10;
                }
            }
            if (viewId == R.id.boton_grada_sur) {
                puedeMejorar = !maxGradaSur;
                if (puedeMejorar) {
                    boton = 13;
                }
            }
            if (viewId == R.id.boton_esquina_1) {
                puedeMejorar = !maxEsquina1;
                if (puedeMejorar) {
                    boton = 14;
                }
            }
            if (viewId == R.id.boton_esquina_2) {
                puedeMejorar = !maxEsquina2;
                if (puedeMejorar) {
                    boton = 15;
                }
            }
            if (viewId == R.id.boton_esquina_3) {
                boton = 16;
                puedeMejorar = !maxEsquina3;
            }
            if (viewId == R.id.boton_esquina_4) {
                puedeMejorar = !maxEsquina4;
                if (puedeMejorar) {
                    boton = 17;
                }
            }
            if (viewId == R.id.boton_tiendas) {
                puedeMejorar = !maxTiendas;
                if (puedeMejorar) {
                    boton = 18;
                }
            }
            // The shops sign is accepted with code 18 without checking maxTiendas.
            // cargaEstadioParaEquipo hides the sign at shop level 5, and a hidden sign gets no
            // bitmap in getBitmapForImageView, so it takes no touches then.
            if (viewId == R.id.boton_mejora_tiendas) {
                boton = 18;
                puedeMejorar = true;
            }
            if (viewId == R.id.boton_mejora_campo_entrenamiento) {
                puedeMejorar = !maxCampoEntrenamiento;
                if (puedeMejorar) {
                    boton = 19;
                }
            }
            // The hospital sign and the hospital image both map to 21 and share maxHospital.
            // Likewise parking maps to 20 and the training ground to 19, from either their sign or
            // their image.
            if (viewId == R.id.boton_mejora_hospital) {
                puedeMejorar = !maxHospital;
                if (puedeMejorar) {
                    boton = 21;
                }
            }
            if (viewId == R.id.boton_mejora_parking) {
                puedeMejorar = !maxParking;
                if (puedeMejorar) {
                    boton = 20;
                }
            }
            if (viewId == R.id.boton_hospital) {
                puedeMejorar = !maxHospital;
                if (puedeMejorar) {
                    boton = 21;
                }
            }
            if (viewId == R.id.boton_parking) {
                puedeMejorar = !maxParking;
                if (puedeMejorar) {
                    boton = 20;
                }
            }
            if (viewId == R.id.boton_campo_entrenamiento) {
                puedeMejorar = !maxCampoEntrenamiento;
                if (puedeMejorar) {
                    boton = 19;
                }
            }

            // Clearing every selection first keeps a single facility highlighted. A press on the
            // shops sign also highlights the shop image, so both parts of that facility light up
            // together.
            if (puedeMejorar) {
                uncheckButtons();
                view.setSelected(true);
                if (viewId == R.id.boton_mejora_tiendas) {
                    botonTiendas.setSelected(true);
                }
                if (estadioViewListener != null) {
                    estadioViewListener.onButtonPressed(boton);
                }
            }
        }

    }

    /**
     * Highlights the view for an upgrade code given by the caller, without calling the listener.
     * Selection is cleared first, so a code for a maxed facility leaves nothing selected. So do
     * codes 19 to 21, which no branch handles. It does nothing at all while works are under way.
     */
    public void seleccionaMejora(int mejora) {
        if (!isEnObras) {
            uncheckButtons();
            if (mejora == 14 && !maxEsquina1) {
                botonEsquina1.setSelected(true);
            }
            if (mejora == 15 && !maxEsquina2) {
                botonEsquina2.setSelected(true);
            }
            if (mejora == 16 && !maxEsquina3) {
                botonEsquina3.setSelected(true);
            }
            if (mejora == 17 && !maxEsquina4) {
                botonEsquina4.setSelected(true);
            }
            if (mejora == 12 && !maxGradaEste) {
                botonGradaEste.setSelected(true);
            }
            if (mejora == 10 && !maxGradaOeste) {
                botonGradaOeste.setSelected(true);
            }
            if (mejora == 11 && !maxGradaNorte) {
                botonGradaNorte.setSelected(true);
            }
            if (mejora == 13 && !maxGradaSur) {
                botonGradaSur.setSelected(true);
            }
            // Code 18 highlights both the shop image and its sign, as buttonPressed does for a
            // press on the sign.
            if (mejora == 18 && !maxTiendas) {
                botonTiendas.setSelected(true);
                botonMejoraTiendas.setSelected(true);
            }
        }
    }

    /**
     * Clears the selected state of all sixteen tappable images. The crane and base images are
     * never selected, so they are not included.
     */
    private void uncheckButtons() {
        botonGradaOeste.setSelected(false);
        botonGradaEste.setSelected(false);
        botonGradaNorte.setSelected(false);
        botonGradaSur.setSelected(false);
        botonEsquina1.setSelected(false);
        botonEsquina2.setSelected(false);
        botonEsquina3.setSelected(false);
        botonEsquina4.setSelected(false);
        botonTiendas.setSelected(false);
        botonMejoraCampoEntrenamiento.setSelected(false);
        botonMejoraTiendas.setSelected(false);
        botonMejoraParking.setSelected(false);
        botonMejoraHospital.setSelected(false);
        botonParking.setSelected(false);
        botonHospital.setSelected(false);
        botonCampoEntrenamiento.setSelected(false);
    }

    /**
     * Entry point for touches on the stadium. Only ACTION_DOWN is hit-tested, so each press
     * selects once rather than again on every move or release.
     */
    void estadioTouched(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            translateTouchToView(event);
        }
    }

    /**
     * Hit-tests the images in a fixed order and presses only the first one whose pixel under the
     * touch is opaque. Where images overlap, corners win over stands, stands over signs, and signs
     * over the facility images, so reordering these checks changes which image receives a tap.
     */
    private void translateTouchToView(MotionEvent event) {
        if (isTouch(botonEsquina1, event)) {
            buttonPressed(botonEsquina1);
        } else if (isTouch(botonEsquina2, event)) {
            buttonPressed(botonEsquina2);
        } else if (isTouch(botonEsquina3, event)) {
            buttonPressed(botonEsquina3);
        } else if (isTouch(botonEsquina4, event)) {
            buttonPressed(botonEsquina4);
        } else if (isTouch(botonGradaEste, event)) {
            buttonPressed(botonGradaEste);
        } else if (isTouch(botonGradaOeste, event)) {
            buttonPressed(botonGradaOeste);
        } else if (isTouch(botonGradaNorte, event)) {
            buttonPressed(botonGradaNorte);
        } else if (isTouch(botonGradaSur, event)) {
            buttonPressed(botonGradaSur);

        } else if (isTouch(botonMejoraCampoEntrenamiento, event)) {
            buttonPressed(botonMejoraCampoEntrenamiento);
        } else if (isTouch(botonMejoraHospital, event)) {
            buttonPressed(botonMejoraHospital);
        } else if (isTouch(botonMejoraParking, event)) {
            buttonPressed(botonMejoraParking);
        } else if (isTouch(botonMejoraTiendas, event)) {
            buttonPressed(botonMejoraTiendas);

        } else if (isTouch(botonCampoEntrenamiento, event)) {
            buttonPressed(botonCampoEntrenamiento);
        } else if (isTouch(botonHospital, event)) {
            buttonPressed(botonHospital);
        } else if (isTouch(botonParking, event)) {
            buttonPressed(botonParking);
        } else if (isTouch(botonTiendas, event)) {
            buttonPressed(botonTiendas);
        }
    }

    /**
     * Maps the touch into the pixel space of the view's bitmap and reports whether that pixel is
     * opaque.
     */
    private boolean isTouch(View view, MotionEvent event) {
        boolean isTouch = false;

        // The cast holds for every view that translateTouchToView passes, since all of them are
        // ImageView fields.
        ImageView imageView = ((ImageView) view);

        // Inverting the image matrix undoes the ImageView's scaling and offset of its drawable,
        // turning view coordinates into drawable pixels.
        Matrix inverse = new Matrix();
        imageView.getImageMatrix().invert(inverse);

        float[] touchPoint = new float[] {event.getX(), event.getY()};

        // Moves the touch from the parent's coordinates into this view's. For example, a touch at
        // x 350 on a view placed at x 304 becomes 46. A view position of 0 or less is not
        // subtracted.
        touchPoint[0] = (imageView.getX() > 0) ? touchPoint[0] - imageView.getX() : touchPoint[0];
        touchPoint[1] = (imageView.getY() > 0) ? touchPoint[1] - imageView.getY() : touchPoint[1];

        inverse.mapPoints(touchPoint);
        int xPoint = (int) touchPoint[0];
        int yPoint = (int) touchPoint[1];

        // Bitmap of the view's image, or null when the facility is absent or its sign is hidden. A
        // null bitmap makes the touch miss.
        Bitmap bitmap = getBitmapForImageView(imageView);

        // Only opaque pixels of the image count as a touch
        if ((bitmap != null) && event.getAction() == MotionEvent.ACTION_DOWN) {
            // The bounds check keeps getPixel from throwing for points outside the bitmap, such as
            // the negative values produced by a touch left of or above the image.
            if (xPoint >= 0 && yPoint >= 0 && xPoint < bitmap.getWidth() && yPoint < bitmap.getHeight()) {
                int pixel = bitmap.getPixel(xPoint, yPoint);
                isTouch = (Color.alpha(pixel) != 0) ? true : false;
            }
        }

        return isTouch;
    }

    /**
     * Loads synchronously a bitmap for the view so that isTouch can read its pixels. For stands,
     * corners and facilities it rebuilds the drawable name that cargaEstadioParaEquipo displayed,
     * using the stored team's values. For signs it loads a drawable by sign name. It returns null
     * when the team value is 0 or the sign is not visible.
     */
    private Bitmap getBitmapForImageView(ImageView view) {
        String uriString;
        Bitmap bitmap = null;

        int viewId = view.getId();

        // The level arithmetic here has to stay in step with cargaEstadioParaEquipo: 6000 for este
        // and oeste, 4000 for norte and sur, 1000 for corners. Otherwise the hit test reads a
        // different picture from the one shown.
        if (viewId == R.id.boton_grada_este) {
            if (equipo.grada_este > 0) {
                int nivelGradaEste = ((int)equipo.grada_este)/6000;
                int nivelGradaEsteDrawableId = getResources().getIdentifier("estadio_grada_este_nivel_" + nivelGradaEste + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + nivelGradaEsteDrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }
        } else if (viewId == R.id.boton_grada_norte) {
            if (equipo.grada_norte > 0) {
                int nivelGradaNorte = ((int)equipo.grada_norte)/4000;
                int nivelGradaNorteDrawableId = getResources().getIdentifier("estadio_grada_norte_nivel_" + nivelGradaNorte + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + nivelGradaNorteDrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }
        } else if (viewId == R.id.boton_grada_oeste) {
            if (equipo.grada_oeste > 0) {
                int nivelGradaOeste = ((int)equipo.grada_oeste)/6000;
                int nivelGradaOesteDrawableId = getResources().getIdentifier("estadio_grada_oeste_nivel_" + nivelGradaOeste + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + nivelGradaOesteDrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }
        } else if (viewId == R.id.boton_grada_sur) {
            if (equipo.grada_sur > 0) {
                int nivelGradaSur = ((int)equipo.grada_sur)/4000;
                int nivelGradaSurDrawableId = getResources().getIdentifier("estadio_grada_sur_nivel_" + nivelGradaSur + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + nivelGradaSurDrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }

        } else if (viewId == R.id.boton_esquina_1) {
            if (equipo.esquina_1 > 0) {
                int nivelEsquina1 = ((int)equipo.esquina_1)/1000;
                int nivelEsquina1DrawableId = getResources().getIdentifier("estadio_esquina_1_nivel_" + nivelEsquina1 + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + nivelEsquina1DrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }

        } else if (viewId == R.id.boton_esquina_2) {
            if (equipo.esquina_2 > 0) {
                int nivelEsquina2 = ((int)equipo.esquina_2)/1000;
                int nivelEsquina2DrawableId = getResources().getIdentifier("estadio_esquina_2_nivel_" + nivelEsquina2 + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + nivelEsquina2DrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }

        } else if (viewId == R.id.boton_esquina_3) {
            if (equipo.esquina_3 > 0) {
                int nivelEsquina3 = ((int)equipo.esquina_3)/1000;
                int nivelEsquina3DrawableId = getResources().getIdentifier("estadio_esquina_3_nivel_" + nivelEsquina3 + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + nivelEsquina3DrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }

        } else if (viewId == R.id.boton_esquina_4) {
            if (equipo.esquina_4 > 0) {
                int nivelEsquina4 = ((int)equipo.esquina_4)/1000;
                int nivelEsquina4DrawableId = getResources().getIdentifier("estadio_esquina_4_nivel_" + nivelEsquina4 + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + nivelEsquina4DrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }

        } else if (viewId == R.id.boton_tiendas) {
            // Shops use their level directly, as in cargaEstadioParaEquipo. For example, tiendas 3
            // loads estadio_tienda_3_mini.
            if (equipo.tiendas > 0) {
                int nivelTiendas = equipo.tiendas;
                int nivelTiendasDrawableId = getResources().getIdentifier("estadio_tienda_" + nivelTiendas + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + nivelTiendasDrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }

        } else if (viewId == R.id.boton_mejora_tiendas) {
            // Signs are tested by visibility rather than by team values, because their visibility
            // also depends on the works state set in cargaEstadioParaEquipo.
            if (botonMejoraTiendas.getVisibility() == View.VISIBLE) {
                int mejoraTiendasDrawableId = getResources().getIdentifier("estadio_cartel_mejora_tiendas" + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + mejoraTiendasDrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }

        } else if (viewId == R.id.boton_mejora_campo_entrenamiento) {
            if (botonMejoraCampoEntrenamiento.getVisibility() == View.VISIBLE) {
                int mejoraCampoEntrenamientoDrawableId = getResources().getIdentifier("estadio_cartel_mejora_campo_entrenamiento" + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + mejoraCampoEntrenamientoDrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }

        } else if (viewId == R.id.boton_mejora_hospital) {
            if (botonMejoraHospital.getVisibility() == View.VISIBLE) {
                int mejoraHospitalDrawableId = getResources().getIdentifier("estadio_cartel_mejora_hospital" + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + mejoraHospitalDrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }

        } else if (viewId == R.id.boton_mejora_parking) {
            if (botonMejoraParking.getVisibility() == View.VISIBLE) {
                int mejoraParkingDrawableId = getResources().getIdentifier("estadio_cartel_mejora_parking" + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + mejoraParkingDrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }

        } else if (viewId == R.id.boton_hospital) {
            // loadImageSync blocks the calling thread, here the one delivering the touch, until
            // the bitmap is available.
            if (equipo.hospital > 0) {
                int nivelHospitalDrawableId = getResources().getIdentifier("estadio_hospital" + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + nivelHospitalDrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }

        } else if (viewId == R.id.boton_parking) {
            if (equipo.parking > 0) {
                int nivelParkingDrawableId = getResources().getIdentifier("estadio_parking" + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + nivelParkingDrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }

        } else if (viewId == R.id.boton_campo_entrenamiento) {
            if (equipo.campo_entrenamiento > 0) {
                int nivelCampoEntrenamientoDrawableId = getResources().getIdentifier("estadio_campo_entrenamiento" + "_mini", "drawable", ActivityiClubManager.PACKAGE_NAME);
                uriString = "drawable://" + nivelCampoEntrenamientoDrawableId;
                bitmap = ImageLoader.getInstance().loadImageSync(uriString);
            }
        }

        return bitmap;
    }

    /**
     * Fits the stadium to a given height, keeping the 960:576 ratio, and returns the width it
     * used. For example, height 300 gives (int) (300 * 1.6667) = 500. The cast truncates toward
     * zero.
     */
    public int setParentHeight(int height) {
        int width = (int) (height*(STADIUM_ORIGINAL_WIDTH/STADIUM_ORIGINAL_HEIGHT));
        setStadiumSize(width, height);
        return width;
    }

    /**
     * Inverse of setParentHeight, returning the height it used. For example, width 800 gives 800 /
     * 1.6667 = 480 after truncation.
     */
    public int setParentWidth(int width) {
        int height = (int) (width/(STADIUM_ORIGINAL_WIDTH/STADIUM_ORIGINAL_HEIGHT));
        setStadiumSize(width, height);
        return height;
    }

    /**
     * Gives the base image the full size and each overlay its reference fraction of it, placed
     * with setX and setY relative to this layout. requestLayout makes each view pick up its
     * changed LayoutParams. Example at 800 by 480: grada este becomes 233 by 166 at (304, 175).
     */
    private void setStadiumSize(int width, int height) {
        estadioBase.getLayoutParams().height = height;
        estadioBase.getLayoutParams().width = width;
        estadioBase.requestLayout();

        botonGradaEste.getLayoutParams().height = (int) (height*STADIUM_GRADA_ESTE_HEIGHT_PERCENTAGE);
        botonGradaEste.getLayoutParams().width = (int) (width*STADIUM_GRADA_ESTE_WIDTH_PERCENTAGE);
        botonGradaEste.setX((int) (width*STADIUM_GRADA_ESTE_POSITION_X_PERCENTAGE));
        botonGradaEste.setY((int) (height*STADIUM_GRADA_ESTE_POSITION_Y_PERCENTAGE));
        botonGradaEste.requestLayout();

        botonGradaOeste.getLayoutParams().height = (int) (height*STADIUM_GRADA_OESTE_HEIGHT_PERCENTAGE);
        botonGradaOeste.getLayoutParams().width = (int) (width*STADIUM_GRADA_OESTE_WIDTH_PERCENTAGE);
        botonGradaOeste.setX((int) (width*STADIUM_GRADA_OESTE_POSITION_X_PERCENTAGE));
        botonGradaOeste.setY((int) (height*STADIUM_GRADA_OESTE_POSITION_Y_PERCENTAGE));
        botonGradaOeste.requestLayout();

        botonGradaNorte.getLayoutParams().height = (int) (height*STADIUM_GRADA_NORTE_HEIGHT_PERCENTAGE);
        botonGradaNorte.getLayoutParams().width = (int) (width*STADIUM_GRADA_NORTE_WIDTH_PERCENTAGE);
        botonGradaNorte.setX((int) (width*STADIUM_GRADA_NORTE_POSITION_X_PERCENTAGE));
        botonGradaNorte.setY((int) (height*STADIUM_GRADA_NORTE_POSITION_Y_PERCENTAGE));
        botonGradaNorte.requestLayout();

        botonGradaSur.getLayoutParams().height = (int) (height*STADIUM_GRADA_SUR_HEIGHT_PERCENTAGE);
        botonGradaSur.getLayoutParams().width = (int) (width*STADIUM_GRADA_SUR_WIDTH_PERCENTAGE);
        botonGradaSur.setX((int) (width*STADIUM_GRADA_SUR_POSITION_X_PERCENTAGE));
        botonGradaSur.setY((int) (height*STADIUM_GRADA_SUR_POSITION_Y_PERCENTAGE));
        botonGradaSur.requestLayout();

        botonEsquina1.getLayoutParams().height = (int) (height*STADIUM_GRADA_OESTE_HEIGHT_PERCENTAGE);
        botonEsquina1.getLayoutParams().width = (int) (width*STADIUM_ESQUINAS_WIDTH_PERCENTAGE);
        botonEsquina1.setX((int) (width*STADIUM_ESQUINA_1_POSITION_X_PERCENTAGE));
        botonEsquina1.setY((int) (height*STADIUM_ESQUINA_1_POSITION_Y_PERCENTAGE));
        botonEsquina1.requestLayout();

        botonEsquina2.getLayoutParams().height = (int) (height*STADIUM_GRADA_OESTE_HEIGHT_PERCENTAGE);
        botonEsquina2.getLayoutParams().width = (int) (width*STADIUM_ESQUINAS_WIDTH_PERCENTAGE);
        botonEsquina2.setX((int) (width*STADIUM_ESQUINA_2_POSITION_X_PERCENTAGE));
        botonEsquina2.setY((int) (height*STADIUM_ESQUINA_2_POSITION_Y_PERCENTAGE));
        botonEsquina2.requestLayout();

        botonEsquina3.getLayoutParams().height = (int) (height*STADIUM_GRADA_OESTE_HEIGHT_PERCENTAGE);
        botonEsquina3.getLayoutParams().width = (int) (width*STADIUM_ESQUINAS_WIDTH_PERCENTAGE);
        botonEsquina3.setX((int) (width*STADIUM_GRADA_SUR_WIDTH_PERCENTAGE));
        botonEsquina3.setY((int) (height*STADIUM_ESQUINA_3_POSITION_Y_PERCENTAGE));
        botonEsquina3.requestLayout();

        botonEsquina4.getLayoutParams().height = (int) (height*STADIUM_GRADA_OESTE_HEIGHT_PERCENTAGE);
        botonEsquina4.getLayoutParams().width = (int) (width*STADIUM_ESQUINAS_WIDTH_PERCENTAGE);
        botonEsquina4.setX((int) (width*STADIUM_ESQUINA_4_POSITION_X_PERCENTAGE));
        botonEsquina4.setY((int) (height*STADIUM_ESQUINA_4_POSITION_Y_PERCENTAGE));
        botonEsquina4.requestLayout();

        // The crane is sized and placed even while hidden, so it appears in the right spot once
        // cargaEstadioParaEquipo shows it.
        gruaImage.getLayoutParams().height = (int) (height*STADIUM_GRUA_HEIGHT_PERCENTAGE);
        gruaImage.getLayoutParams().width = (int) (width*STADIUM_GRUA_WIDTH_PERCENTAGE);
        gruaImage.setX((int) (width*STADIUM_GRUA_POSITION_X_PERCENTAGE));
        gruaImage.setY((int) (height*STADIUM_GRUA_POSITION_Y_PERCENTAGE));
        gruaImage.requestLayout();

        // Hospital image at 200 / 960 of the width and 200 / 576 of the height. At 800 by 480 that
        // is 166 by 166 at (583, 141).
        botonHospital.getLayoutParams().height = (int) (height*STADIUM_HOSPITAL_HEIGHT_PERCENTAGE);
        botonHospital.getLayoutParams().width = (int) (width*STADIUM_HOSPITAL_WIDTH_PERCENTAGE);
        botonHospital.setX((int) (width*STADIUM_HOSPITAL_POSITION_X_PERCENTAGE));
        botonHospital.setY((int) (height*STADIUM_HOSPITAL_POSITION_Y_PERCENTAGE));
        botonHospital.requestLayout();

        botonParking.getLayoutParams().height = (int) (height*STADIUM_PARKING_HEIGHT_PERCENTAGE);
        botonParking.getLayoutParams().width = (int) (width*STADIUM_PARKING_WIDTH_PERCENTAGE);
        botonParking.setX((int) (width*STADIUM_PARKING_POSITION_X_PERCENTAGE));
        botonParking.setY((int) (height*STADIUM_PARKING_POSITION_Y_PERCENTAGE));
        botonParking.requestLayout();

        botonCampoEntrenamiento.getLayoutParams().height = (int) (height*STADIUM_CAMPO_ENTRENAMIENTO_HEIGHT_PERCENTAGE);
        botonCampoEntrenamiento.getLayoutParams().width = (int) (width*STADIUM_CAMPO_ENTRENAMIENTO_WIDTH_PERCENTAGE);
        botonCampoEntrenamiento.setX((int) (width*STADIUM_CAMPO_ENTRENAMIENTO_POSITION_X_PERCENTAGE));
        botonCampoEntrenamiento.setY((int) (height*STADIUM_CAMPO_ENTRENAMIENTO_POSITION_Y_PERCENTAGE));
        botonCampoEntrenamiento.requestLayout();

        botonTiendas.getLayoutParams().height = (int) (height*STADIUM_TIENDAS_HEIGHT_PERCENTAGE);
        botonTiendas.getLayoutParams().width = (int) (width*STADIUM_TIENDAS_WIDTH_PERCENTAGE);
        botonTiendas.setX((int) (width*STADIUM_TIENDAS_POSITION_X_PERCENTAGE));
        botonTiendas.setY((int) (height*STADIUM_TIENDAS_POSITION_Y_PERCENTAGE));
        botonTiendas.requestLayout();

        // The four signs share the same fraction of the stadium size and differ only in their
        // positions.
        botonMejoraTiendas.getLayoutParams().height = (int) (height*STADIUM_CARTELES_HEIGHT_PERCENTAGE);
        botonMejoraTiendas.getLayoutParams().width = (int) (width*STADIUM_CARTELES_WIDTH_PERCENTAGE);
        botonMejoraTiendas.setX((int) (width*STADIUM_CARTEL_TIENDAS_POSITION_X_PERCENTAGE));
        botonMejoraTiendas.setY((int) (height*STADIUM_CARTEL_TIENDAS_POSITION_Y_PERCENTAGE));
        botonMejoraTiendas.requestLayout();

        botonMejoraHospital.getLayoutParams().height = (int) (height*STADIUM_CARTELES_HEIGHT_PERCENTAGE);
        botonMejoraHospital.getLayoutParams().width = (int) (width*STADIUM_CARTELES_WIDTH_PERCENTAGE);
        botonMejoraHospital.setX((int) (width*STADIUM_CARTEL_HOSPITAL_POSITION_X_PERCENTAGE));
        botonMejoraHospital.setY((int) (height*STADIUM_CARTEL_HOSPITAL_POSITION_Y_PERCENTAGE));
        botonMejoraHospital.requestLayout();

        botonMejoraParking.getLayoutParams().height = (int) (height*STADIUM_CARTELES_HEIGHT_PERCENTAGE);
        botonMejoraParking.getLayoutParams().width = (int) (width*STADIUM_CARTELES_WIDTH_PERCENTAGE);
        botonMejoraParking.setX((int) (width*STADIUM_CARTEL_PARKING_POSITION_X_PERCENTAGE));
        botonMejoraParking.setY((int) (height*STADIUM_CARTEL_PARKING_POSITION_Y_PERCENTAGE));
        botonMejoraParking.requestLayout();

        botonMejoraCampoEntrenamiento.getLayoutParams().height = (int) (height*STADIUM_CARTELES_HEIGHT_PERCENTAGE);
        botonMejoraCampoEntrenamiento.getLayoutParams().width = (int) (width*STADIUM_CARTELES_WIDTH_PERCENTAGE);
        botonMejoraCampoEntrenamiento.setX((int) (width*STADIUM_CARTEL_CAMPO_ENTRENAMIENTO_POSITION_X_PERCENTAGE));
        botonMejoraCampoEntrenamiento.setY((int) (height*STADIUM_CARTEL_CAMPO_ENTRENAMIENTO_POSITION_Y_PERCENTAGE));
        botonMejoraCampoEntrenamiento.requestLayout();
    }

    /**
     * Replaces any previous listener. Passing null stops the reports but keeps the selection
     * behaviour.
     */
    public void setEstadioViewListener(EstadioViewListener estadioViewListener) {
        this.estadioViewListener = estadioViewListener;
    }

    /**
     * The corner and stand accessors return the views themselves, so changes a caller makes to
     * them affect what this view draws and hit-tests.
     */
    public ImageView getBotonEsquina1() {
        return botonEsquina1;
    }

    public ImageView getBotonEsquina2() {
        return botonEsquina2;
    }

    public ImageView getBotonEsquina3() {
        return botonEsquina3;
    }

    public ImageView getBotonEsquina4() {
        return botonEsquina4;
    }

    public ImageView getBotonGradaOeste() {
        return botonGradaOeste;
    }

    public ImageView getBotonGradaEste() {
        return botonGradaEste;
    }

    public ImageView getBotonGradaNorte() {
        return botonGradaNorte;
    }

    public ImageView getBotonGradaSur() {
        return botonGradaSur;
    }

}
