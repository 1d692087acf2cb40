/*
 * Edits one player object received as an activity extra, on an Android screen. After the views are
 * bound, the player's data is copied into the text boxes, buttons and images. Each text watcher,
 * plus/minus button and dialog then writes straight back into that same object, and the average
 * label is recalculated whenever a stat changes. Position and flag changes go through separate
 * selector activities whose results come back in onActivityResult. Leaving by the back key or the
 * home arrow saves the player through the player database and finishes with result code 2020.
 */
package com.seltatra.iclubmanager2.activities.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.Constantes;
import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.activities.BaseAppCompatActivity;
import com.seltatra.iclubmanager2.dto.Jugador;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.helper.SQLStringHelper;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * Esta clase es la encargada del control de todos los datos de un jugador
 */
@EActivity(R.layout.editor_activity_layout)
@OptionsMenu({R.menu.go_back_menu})
public class ActivityEditorUnJugador extends BaseAppCompatActivity {

    private static final String LOG_TAG = ActivityEditorUnJugador.class.getName();
    // Datos de valores de las distintas cajas de texto que se manejan
    private int yearsMinimumValue = 1;
    // Contract years may be changed only within 1 to 7, one year per press.
    private int yearsMaximumValue = 7;
    private int yearsStepValue = 1;
    // Age may be changed only within 15 to 32, one year per press.
    private int ageMinimumValue = 15;
    private int ageMaximumValue = 32;
    private int ageStepValue = 1;
    // The four stats (defence, pass, shot, skill) share the range 0 to 99 and a step of 1, for
    // both the buttons and typed input.
    private int paramMinimumValue = 0;
    private int paramMaximumValue = 99;
    private int paramStepValue = 1;
    // Jugador con el que se esta manejando
    @Extra
    Jugador jugador;

    // Campos de la actividad que se manejan
    @ViewById
    ImageButton roleButton;
    @ViewById
    Button positionButton;
    @ViewById
    EditText playerNameInput;
    @ViewById
    EditText valueInput;
    @ViewById
    EditText wageInput;
    @ViewById
    ImageView flagImage;
    @ViewById
    Button unitValueButton;
    @ViewById
    Button unitWageButton;
    @ViewById
    TextView yearsDataText;
    @ViewById
    TextView ageDataText;
    @ViewById
    EditText defDataText;
    @ViewById
    EditText passDataText;
    @ViewById
    EditText shotDataText;
    @ViewById
    EditText skillDataText;
    @ViewById
    TextView avgDataText;

    /**
     * Listas con las distintas opciones para las posiciones de los jugadores y para las unidades de dinero
     */
    private List<String> opcionesDemarcacion, opcionesUnidades;

    // Runs once the injected views are bound, so printPlayerData can safely touch them. When the
    // inherited shouldFinishActivity flag is set, nothing is configured or filled in.
    @AfterViews
    void initViews() {
        if (!shouldFinishActivity) {
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayUseLogoEnabled(false);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getResources().getString(R.string.editor_title));
            }
            inicio();
        }
    }

    // The action bar home arrow and the hardware back key both go through close, so leaving by
    // either route saves the player.
    @OptionsItem(android.R.id.home)
    public void onBack() {
        close();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * Este método de llama al principio, cuando se entra a la actividad
     */
    private void inicio() {
        printPlayerData();
    }

    /**
     * Este metodo carga los datos en las distintas cajas de texto y botones para poder ser modificados
     */
    private void printPlayerData() {
        // Every text box is filled from the player object. Calling setText on the edit boxes fires
        // their after-text-change handlers, which parse the same values straight back into the
        // player.
        playerNameInput.setText(jugador.nombre);
        // Each unit button is set before its amount box. The amount handler reads the unit
        // button's text, so this order makes the amount convert with the unit that matches it.
        unitValueButton.setText(MoneyHelper.devuelve_unidad_dinero_millones(getBaseContext(), jugador.precio));
        valueInput.setText(MoneyHelper.convierte_dinero_millones_a_texto_caja_texto(getBaseContext(), jugador.precio));
        unitWageButton.setText(MoneyHelper.devuelve_unidad_dinero_millones(getBaseContext(), jugador.ficha));
        wageInput.setText(MoneyHelper.convierte_dinero_millones_a_texto_caja_texto(getBaseContext(), jugador.ficha));
        positionButton.setText(jugador.devuelve_posicion_en_texto(getBaseContext()));
        yearsDataText.setText(Integer.toString(jugador.contrato));
        ageDataText.setText(Integer.toString(jugador.edad));
        defDataText.setText(Integer.toString(jugador.defensa));
        passDataText.setText(Integer.toString(jugador.pase));
        shotDataText.setText(Integer.toString(jugador.tiro));
        skillDataText.setText(Integer.toString(jugador.habilidad));
        // Stats are filled in first, so the average is calculated from the values just shown.
        actualiza_dato_media();

        // Campo de posicion
        int resRole = getResources().getIdentifier("campo_pos" + jugador.pos_preferida, "drawable", ActivityiClubManager.PACKAGE_NAME);
        // getIdentifier returns 0 when no drawable is named "campo_pos" plus the preferred
        // position, so an unknown position simply leaves the role button unchanged.
        if (resRole != 0) {
            String drawableUri = "drawable://" + resRole;
            // The image loads asynchronously. The button background is replaced only in the
            // completion callback, after this method has returned.
            ImageLoader.getInstance().loadImage(drawableUri, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    roleButton.setBackground(new BitmapDrawable(getResources(), loadedImage));
                }
            });
        }

        // Bandera
        int resFlag = getResources().getIdentifier("flag" + jugador.pais, "drawable", ActivityiClubManager.PACKAGE_NAME);
        // The flag drawable is found by the name "flag" plus the country number and is shown only
        // when such a resource exists.
        if (resFlag != 0) {
            String drawableUri = "drawable://" + resFlag;
            ImageLoader.getInstance().displayImage(drawableUri, flagImage);
        }
    }

    @AfterTextChange(R.id.playerNameInput)
    void playerNameChanged() {
        // The name is passed through the SQL string helper before it is stored, so the player
        // keeps the filtered text rather than exactly what was typed.
        String nombreTmp = SQLStringHelper.replaceUnwantedCharacters(playerNameInput.getText().toString());
        jugador.nombre = nombreTmp;
    }

    @AfterTextChange(R.id.valueInput)
    void valueChanged() {
        // The typed amount is combined with the unit currently shown on the value button. Only a
        // result above zero is stored, so empty, zero or unparseable input leaves the previous
        // price in place.
        float valor = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(), valueInput.getText().toString(), unitValueButton.getText().toString());
        if (valor > 0) {
            jugador.precio = valor;
        }
    }

    @AfterTextChange(R.id.wageInput)
    void wageChanged() {
        // Same rule as the value: the wage is converted with the wage button's unit and kept only
        // when positive.
        float ficha = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(), wageInput.getText().toString(), unitWageButton.getText().toString());
        if (ficha > 0) {
            jugador.ficha = ficha;
        }
    }

    @Click(R.id.yearsLessButton)
    void yearsLessButtonPressed() {

        // The step is applied only if the result stays at or above the minimum. For example, with
        // a contract of 1, pressing minus gives 1 - 1 = 0 < 1, so nothing changes.
        if (jugador.contrato - this.yearsStepValue >= this.yearsMinimumValue) {
            jugador.contrato -= this.yearsStepValue;
            yearsDataText.setText(Integer.toString(jugador.contrato));
        }
    }

    @Click(R.id.yearsMoreButton)
    void yearsMoreButtonPressed() {

        // With a contract of 7, pressing plus gives 7 + 1 = 8 > 7, so the press is ignored and the
        // label keeps 7.
        if (jugador.contrato + this.yearsStepValue <= this.yearsMaximumValue) {
            jugador.contrato += this.yearsStepValue;
            yearsDataText.setText(Integer.toString(jugador.contrato));
        }
    }

    @Click(R.id.ageLessButton)
    void ageLessButtonPressed() {

        // At age 15 the decrease is refused, because 14 would fall below the minimum.
        if (jugador.edad - this.ageStepValue >= this.ageMinimumValue) {
            jugador.edad -= this.ageStepValue;
            ageDataText.setText(Integer.toString(jugador.edad));
        }
    }

    @Click(R.id.ageMoreButton)
    void ageMoreButtonPressed() {

        if (jugador.edad + this.ageStepValue <= this.ageMaximumValue) {
            jugador.edad += this.ageStepValue;
            ageDataText.setText(Integer.toString(jugador.edad));
        }
    }

    @Click(R.id.defLessButton)
    void defLessButtonPressed() {

        // Each stat button updates the player, its text box and then the average, in that order.
        // The average must be recalculated after the stat has changed.
        if (jugador.defensa - this.paramStepValue >= this.paramMinimumValue) {
            jugador.defensa -= this.paramStepValue;
            defDataText.setText(Integer.toString(jugador.defensa));
            actualiza_dato_media();
        }
    }

    @Click(R.id.defMoreButton)
    void defMoreButtonPressed() {

        // At 99 a further increase is refused, because 100 exceeds the maximum.
        if (jugador.defensa + this.paramStepValue <= this.paramMaximumValue) {
            jugador.defensa += this.paramStepValue;
            defDataText.setText(Integer.toString(jugador.defensa));
            actualiza_dato_media();
        }
    }

    @Click(R.id.passLessButton)
    void passLessButtonPressed() {

        if (jugador.pase - this.paramStepValue >= this.paramMinimumValue) {
            jugador.pase -= this.paramStepValue;
            passDataText.setText(Integer.toString(jugador.pase));
            actualiza_dato_media();
        }
    }

    @Click(R.id.passMoreButton)
    void passMoreButtonPressed() {

        if (jugador.pase + this.paramStepValue <= this.paramMaximumValue) {
            jugador.pase += this.paramStepValue;
            passDataText.setText(Integer.toString(jugador.pase));
            actualiza_dato_media();
        }
    }

    @Click(R.id.shotLessButton)
    void shotLessButtonPressed() {

        if (jugador.tiro - this.paramStepValue >= this.paramMinimumValue) {
            jugador.tiro -= this.paramStepValue;
            shotDataText.setText(Integer.toString(jugador.tiro));
            actualiza_dato_media();
        }
    }

    @Click(R.id.shotMoreButton)
    void shotMoreButtonPressed() {

        if (jugador.tiro + this.paramStepValue <= this.paramMaximumValue) {
            jugador.tiro += this.paramStepValue;
            shotDataText.setText(Integer.toString(jugador.tiro));
            actualiza_dato_media();
        }
    }

    @Click(R.id.skillLessButton)
    void skillLessButtonPressed() {

        if (jugador.habilidad - this.paramStepValue >= this.paramMinimumValue) {
            jugador.habilidad -= this.paramStepValue;
            skillDataText.setText(Integer.toString(jugador.habilidad));
            actualiza_dato_media();
        }
    }

    @Click(R.id.skillMoreButton)
    void skillMoreButtonPressed() {

        if (jugador.habilidad + this.paramStepValue <= this.paramMaximumValue) {
            jugador.habilidad += this.paramStepValue;
            skillDataText.setText(Integer.toString(jugador.habilidad));
            actualiza_dato_media();
        }
    }

    @AfterTextChange(R.id.defDataText)
    void defDataTextChanged() {
        // Handles typing in the defence box. The pass, shot and skill handlers below follow the
        // same pattern for their own stat.
        String datoTexto = defDataText.getText().toString();
        if (datoTexto != null) {
            // Empty text is skipped, so clearing the box leaves the previous defence value in the
            // player.
            if (datoTexto.length() > 0) {
                try {
                    final int datoInt = Integer.parseInt(datoTexto);
                    // Numbers outside 0 to 99, such as 150, are not stored; the box keeps the
                    // typed text while the player keeps its old value. Non-numeric text is
                    // swallowed by the catch block with the same result.
                    if ((datoInt >= this.paramMinimumValue) && (datoInt <= this.paramMaximumValue)) {
                        jugador.defensa = datoInt;
                        actualiza_dato_media();
                    }
                } catch (NumberFormatException nfe) {
                }
            }
        }
    }

    @AfterTextChange(R.id.passDataText)
    void passDataTextChanged() {
        String datoTexto = passDataText.getText().toString();
        if (datoTexto != null) {
            if (datoTexto.length() > 0) {
                try {
                    final int datoInt = Integer.parseInt(datoTexto);
                    if ((datoInt >= this.paramMinimumValue) && (datoInt <= this.paramMaximumValue)) {
                        jugador.pase = datoInt;
                        actualiza_dato_media();
                    }
                } catch (NumberFormatException nfe) {
                }
            }
        }
    }

    @AfterTextChange(R.id.shotDataText)
    void shotDataTextChanged() {
        String datoTexto = shotDataText.getText().toString();
        if (datoTexto != null) {
            if (datoTexto.length() > 0) {
                try {
                    final int datoInt = Integer.parseInt(datoTexto);
                    if ((datoInt >= this.paramMinimumValue) && (datoInt <= this.paramMaximumValue)) {
                        jugador.tiro = datoInt;
                        actualiza_dato_media();
                    }
                } catch (NumberFormatException nfe) {
                }
            }
        }
    }

    @AfterTextChange(R.id.skillDataText)
    void skillDataTextChanged() {
        String datoTexto = skillDataText.getText().toString();
        if (datoTexto != null) {
            if (datoTexto.length() > 0) {
                try {
                    final int datoInt = Integer.parseInt(datoTexto);
                    if ((datoInt >= this.paramMinimumValue) && (datoInt <= this.paramMaximumValue)) {
                        jugador.habilidad = datoInt;
                        actualiza_dato_media();
                    }
                } catch (NumberFormatException nfe) {
                }
            }
        }
    }

    // Asks the player to recompute its own average and shows the new value in the average label.
    private void actualiza_dato_media() {
        jugador.calcula_media();
        avgDataText.setText(Integer.toString(jugador.media));
    }

    @Click(R.id.roleButton)
    void roleButtonPressed() {
        // The position selector gets the current player and is expected to return a whole player.
        // onActivityResult then replaces this one with it.
        ActivityPositionSelector_.intent(this).jugador(jugador).startForResult(Constantes.RESULT_ACTIVITY_POSITION_SELECTOR);
    }

    @Click(R.id.positionButton)
    void positionButtonPressed() {
        // Si no se ha creado, se crea la lista con las posibilidades de las demarcaciones
        if (opcionesDemarcacion == null) {
            // The list is built on first use and reused afterwards. Its order defines the stored
            // position index: 0 goalkeeper, 1 defender, 2 midfielder, 3 striker.
            opcionesDemarcacion = new ArrayList<>();
            opcionesDemarcacion.add(getResources().getString(R.string.goalkeeper_short));
            opcionesDemarcacion.add(getResources().getString(R.string.defender_short));
            opcionesDemarcacion.add(getResources().getString(R.string.midfielder_short));
            opcionesDemarcacion.add(getResources().getString(R.string.striker_short));
        }
        // Se crea el cuadro de dialogo con las opciones de posicion
        final CharSequence[] opcionesLista = opcionesDemarcacion.toArray(new CharSequence[opcionesDemarcacion.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.choose_the_position));
        builder.setItems(opcionesLista, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int posicion) {
                positionButton.setText(opcionesDemarcacion.get(posicion));
                // The tapped row index is stored directly as the player's position, so it depends
                // on the list order above.
                jugador.posicion = posicion;
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Click(R.id.unitValueButton)
    void unitValueButtonPressed() {
        // Both unit buttons share one dialog routine; the button passed in is the one that gets
        // relabelled.
        changeUnitsWithButton(unitValueButton);
    }

    @Click(R.id.unitWageButton)
    void unitWageButtonPressed() {
        changeUnitsWithButton(unitWageButton);
    }

    /**
     * Este metodo sirve para cambiar las unidades (k o m de la moneda correspondiente) en un botón
     *
     * @param button Boton en el cual hay que cambiar las unidades
     */
    private void changeUnitsWithButton(final Button button) {
        // Si no se ha creado, se crea la lista con las posibilidades de las unidades
        if (opcionesUnidades == null) {
            opcionesUnidades = new ArrayList<>();
            // Two choices are offered, thousands ("k") and millions ("m"), each followed by the
            // currency text from MoneyHelper.
            opcionesUnidades.add(String.format("k %s", MoneyHelper.devuelve_moneda_texto(getBaseContext())));
            opcionesUnidades.add(String.format("m %s", MoneyHelper.devuelve_moneda_texto(getBaseContext())));
        }
        // Se crea el cuadro de dialogo con las opciones de unidades
        final CharSequence[] opcionesLista = opcionesUnidades.toArray(new CharSequence[opcionesUnidades.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.choose_the_units));
        builder.setItems(opcionesLista, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int is) {
                // Picking a unit only relabels the button. The stored amount is recalculated with
                // the new unit the next time its text box changes.
                button.setText(opcionesUnidades.get(is));
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Click(R.id.flagButton)
    void flagButtonPressed() {
        // The flag selector is started with row 0, and its result is handled in onActivityResult
        // under the flag request code.
        ActivityFlagSelector_.intent(this).row(0).startForResult(Constantes.RESULT_ACTIVITY_FLAG_SELECTOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests other than the flag and position selectors are ignored. A flag request goes
        // through the flag branch and then also reaches the position result check below.
        if (requestCode != Constantes.RESULT_ACTIVITY_FLAG_SELECTOR) {
            if (requestCode != Constantes.RESULT_ACTIVITY_POSITION_SELECTOR) {
                return;
            }
        } else if (resultCode == Constantes.RESULT_ACTIVITY_FLAG_SELECTOR_CLOSED) {
            // A flag id is applied only when the extras hold one above zero. The whole screen is
            // then redrawn so the new flag shows.
            Bundle extras = data.getExtras();
            if (extras != null) {
                int bandera = extras.getInt("flagId");
                if (bandera > 0) {
                    // Se actualiza la bandera
                    jugador.pais = bandera;
                    printPlayerData();
                }
            }
        }
        // The position result is recognised by result code alone. The returned player replaces the
        // current one entirely, including any edits made before the selector opened.
        if (resultCode == Constantes.RESULT_ACTIVITY_POSITION_SELECTOR_CLOSED) {
            Bundle resultado = data.getExtras();
            if (resultado != null) {
                Jugador mJugador = (Jugador) resultado.getParcelable("jugador");
                if (mJugador != null) {
                    // Replacing the field means every handler from now on writes into the returned
                    // player, and that is the object close will save.
                    jugador = mJugador;
                    printPlayerData();
                }
            }
        }
    }

    /**
     * Este metodo guarda los datos del jugador, y se despide de su actividad
     */
    private void close() {
        // Saves the current player through the shared database helper before finishing, so every
        // in-place edit made on this screen is saved on exit.
        GlobalMethods.getInstance(getBaseContext()).jugadorDB.guardaDatosJugador(jugador);
        // The caller receives result code 2020 on every exit, by either the back key or the home
        // arrow.
        setResult(2020);
        finish();
    }
}
