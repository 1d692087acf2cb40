/*
 * Edits a team passed in as the equipo extra: its name, budget and money unit, shield, number of
 * shops and the capacity of each of eight stadium stands, writing every change straight into that
 * object. The stand map buttons set grada_marcada, which decides both how the stepper is
 * configured and which equipo field the plus and minus buttons write; each stand change recomputes
 * and shows the total capacity. The shield and tactics screens are opened for results and may
 * replace equipo with a copy from the database. Leaving by back hands the edited equipo to the
 * caller with result code 2017.
 */
package com.seltatra.iclubmanager2.activities.editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityTactica_;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.activities.BaseAppCompatActivity;
import com.seltatra.iclubmanager2.dto.Equipo;
import com.seltatra.iclubmanager2.helper.MoneyHelper;
import com.seltatra.iclubmanager2.helper.SQLStringHelper;
import com.seltatra.iclubmanager2.helper.TagFormat;
import com.seltatra.iclubmanager2.logic.GlobalMethods;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_editor_un_equipo)
public class ActivityEditorUnEquipo extends BaseAppCompatActivity
{
    private static final String LOG_TAG = ActivityEditorUnEquipo.class.getName();

    /**
     * Stand currently chosen on the map: 1 west, 2 north, 3 east, 4 south, 5 to 8 the corners. It
     * is 0 until a stand button runs, and every switch in this class relies on this same
     * numbering.
     */
    private int grada_marcada;

    /**
     * Injected from the launching intent. All edits change this object, close() returns it to the
     * caller, and inicio() finishes the activity when it is absent.
     */
    @Extra
    Equipo equipo;

    @ViewById
    EditText teamNameInput, budgetInput;

    @ViewById
    Button unitButton, tacticsButton;

    @ViewById
    ImageButton escudoButton;

    @ViewById
    TextView shopsDataText, capacityDataText, standCapacityDataText;

    /**
     * Shop stepper bounds. shopStepValue holds the current shop count, seeded from equipo.tiendas,
     * and moves by one only within 0 to 5.
     */
    private int shopMinimumValue = 0;
    private int shopMaximumValue = 5;
    private int shopStepValue = 1;

    /**
     * Stand stepper state, rewritten by actualiza_configuracion_stepper_grada whenever a stand is
     * selected; these initial values only apply before that.
     */
    private double standsMinimumValue = 0;
    private double standsMaximumValue = 5.0;
    private double standsStepValue = 1.0;
    private double standsValue = 1.0;

    /**
     * Unit choices for the budget, built on the first unit dialog and reused afterwards.
     */
    private List<String> opcionesUnidades;

    @ViewById
    ImageButton mapBotonGradaOeste, mapBotonGradaEste, mapBotonGradaNorte,mapBotonGradaSur, mapBotonEsquina1,  mapBotonEsquina2,  mapBotonEsquina3,  mapBotonEsquina4;

    @AfterViews
    void initViews()
    {
        // shouldFinishActivity comes from BaseAppCompatActivity; when it is set, the views are
        // left unfilled.
        if (!shouldFinishActivity)
        {
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
            {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayUseLogoEnabled(false);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.edit_team_data));
            }

            inicio();
        }
    }

    public void onBack()
    {
        this.close();
    }

    /**
     * Hardware back goes through close(), so the edited team is returned with a result rather than
     * dropped.
     */
    @Override
    public void onBackPressed()
    {
        this.close();
    }


    private void inicio()
    {
        if (equipo != null)
        {
            teamNameInput.setText(equipo.nombre);

            // equipo.dinero is held in units and shown in millions, e.g. 2500000 becomes 2.5
            // before MoneyHelper formats it.
            unitButton.setText(MoneyHelper.devuelve_unidad_dinero_millones(getBaseContext(), equipo.dinero/1000000.0f));
            budgetInput.setText(MoneyHelper.convierte_dinero_millones_a_texto_caja_texto(getBaseContext(), equipo.dinero/1000000.0f));

            // Start the shop stepper from the team's current number of shops
            shopStepValue = equipo.tiendas;

            // Shield drawables are looked up by name from the shield number; getIdentifier returns
            // 0 when none exists, and then the button keeps its current image.
            int drawable_id_escudo = this.getResources().getIdentifier("escudo"+equipo.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if(drawable_id_escudo != 0 )
            {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage("drawable://" + drawable_id_escudo, escudoButton);
            }

            // Selecting the west stand first sets grada_marcada to 1 and configures its stepper,
            // so the stand label and stepper are valid before the refreshes below.
            gradaOestePressed();
            this.actualiza_dato_aforo();
            this.actualiza_dato_grada();
            this.actualiza_dato_tiendas();
            this.actualiza_configuracion_stepper_grada();
        }
        else
        {
            this.finish();
        }
    }

    /**
     * Writes the stepper value into the selected stand's field, then runs calcula_aforo_total
     * before both labels are refreshed, so the capacity label reads aforo after that call. With
     * grada_marcada outside 1 to 8 no field is written.
     */
    private void standsValueChanged()
    {
        switch (grada_marcada)
        {
            case 1:
                equipo.grada_oeste = standsValue;
                break;
            case 2:
                equipo.grada_norte = standsValue;
                break;
            case 3:
                equipo.grada_este = standsValue;
                break;
            case 4:
                equipo.grada_sur = standsValue;
                break;
            case 5:
                equipo.esquina_1 = standsValue;
                break;
            case 6:
                equipo.esquina_2 = standsValue;
                break;
            case 7:
                equipo.esquina_3 = standsValue;
                break;
            case 8:
                equipo.esquina_4 = standsValue;
                break;
        }

        equipo.calcula_aforo_total();

        this.actualiza_dato_grada();
        this.actualiza_dato_aforo();
    }

    /**
     * Loads the selected stand's stored capacity into the stepper and sets its step and range:
     * west and east step 6000, north and south 4000, corners 1000, and the maximum is four steps,
     * e.g. 24000 for west or 4000 for a corner. With no stand selected both step and maximum are
     * 0.
     */
    private void actualiza_configuracion_stepper_grada()
    {
        double value = 0.0;
        double step = 1000.0;
        switch (grada_marcada)
        {
            case 1:
            {
                value = equipo.grada_oeste;
                step = 6000.0;
            }
            break;
            case 2:
            {
                value = equipo.grada_norte;
                step = 4000.0;
            }
            break;
            case 3:
            {
                value = equipo.grada_este;
                step = 6000.0;
            }
            break;
            case 4:
            {
                value = equipo.grada_sur;
                step = 4000.0;
            }
            break;
            case 5:
            {
                value = equipo.esquina_1;
            }
            break;
            case 6:
            {
                value = equipo.esquina_2;
            }
            break;
            case 7:
            {
                value = equipo.esquina_3;
            }
            break;
            case 8:
            {
                value = equipo.esquina_4;
            }
            break;
            default:
            {
                value = 0.0;
                step = 0.0;
            }
            break;
        }

        standsMinimumValue = 0.0;
        standsMaximumValue = step * 4.0;
        standsStepValue = step;
        standsValue = value;
    }

    @Click(R.id.stadiumLessButton)
    void stadiumLessButtonPressed()
    {
        // A decrease is applied only when the result stays at or above the minimum, e.g. at 4000
        // on the north stand one press gives 0 and further presses do nothing.
        if(standsValue-standsStepValue >=standsMinimumValue)
        {
            standsValue = standsValue - standsStepValue;
            this.standsValueChanged();
        }
    }

    @Click(R.id.stadiumMoreButton)
    void stadiumMoreButtonPressed()
    {
        // An increase is rejected when it would pass the maximum: on the west stand 18000 goes to
        // 24000, and a further press, which would give 30000, is ignored.
        if(standsValue+standsStepValue <=standsMaximumValue)
        {
            standsValue = standsValue + standsStepValue;
            this.standsValueChanged();
        }
    }


    @Click(R.id.shopLessButton)
    void shopLessButtonPressed()
    {
        // Shops change by one within 0 to 5; presses at either bound leave the count and label
        // unchanged.
        if(shopStepValue>shopMinimumValue)
        {
            shopStepValue= shopStepValue -1;
            this.shopsNumberChanged();
        }
    }

    @Click(R.id.shopMoreButton)
    void shopMoreButtonPressed()
    {
        if(shopStepValue<shopMaximumValue)
        {
            shopStepValue= shopStepValue +1;
            this.shopsNumberChanged();
        }
    }

    private void shopsNumberChanged()
    {
        // The shop count is written straight into equipo; here only the shops label depends on it.
        equipo.tiendas = shopStepValue;
        this.actualiza_dato_tiendas();
    }

    private void actualiza_dato_aforo()
    {
        // Capacities are doubles shown with no decimals, so 12000.0 displays as 12000.
        capacityDataText.setText(String.format("%.0f", equipo.aforo));
    }


    /**
     * Reads back the selected stand's stored capacity for its label; with no stand selected it
     * shows 0.
     */
    private void actualiza_dato_grada()
    {
        double value = 0.0;
        switch (grada_marcada)
        {
            case 1:
                value = equipo.grada_oeste;
                break;
            case 2:
                value = equipo.grada_norte;
                break;
            case 3:
                value = equipo.grada_este;
                break;
            case 4:
                value = equipo.grada_sur;
                break;
            case 5:
                value = equipo.esquina_1;
                break;
            case 6:
                value = equipo.esquina_2;
                break;
            case 7:
                value = equipo.esquina_3;
                break;
            case 8:
                value = equipo.esquina_4;
                break;
        }
        standCapacityDataText.setText( String.format("%.0f", value));
    }

    private void actualiza_dato_tiendas()
    {
        shopsDataText.setText(Integer.toString(equipo.tiendas));
    }

    @TextChange(R.id.teamNameInput)
    void teamNameChanged()
    {
        // Runs on every keystroke and stores the name after
        // SQLStringHelper.replaceUnwantedCharacters has processed it; the text field itself is not
        // rewritten.
        String nombre = SQLStringHelper.replaceUnwantedCharacters(teamNameInput.getText().toString());
        this.equipo.nombre = nombre;
    }

    @AfterTextChange(R.id.budgetInput)
    void budgetChanged()
    {
        // The typed amount and the unit label on unitButton are converted together to millions,
        // the same scale getMaxBudget uses.
        float dinero = MoneyHelper.convierte_dinero_texto_y_unidad_a_millones(getBaseContext(), budgetInput.getText().toString(), unitButton.getText().toString());
        // Only positive amounts within the division cap are stored, converted back to units, e.g.
        // 25 in division 2 becomes 25000000. Otherwise equipo.dinero keeps its last accepted value
        // and a toast names the cap.
        if (dinero > 0 && dinero <= getMaxBudget())
        {
            this.equipo.dinero = dinero*1000000.0f;
        }
        else
        {
            String maxBudget = MoneyHelper.convierte_dinero_millones_a_texto(getBaseContext(), getMaxBudget());
            String maxBudgetError = TagFormat.from(getResources().getString(R.string.editor_max_budget)).with("budget", maxBudget).format();
            Toast.makeText(getBaseContext(), maxBudgetError, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Budget cap in millions by division: 200 for division 1 down to 3 for division 5, and 1 for
     * any other division.
     */
    private float getMaxBudget()
    {
        switch (equipo.division)
        {
        case 1:
            return 200.0f;
        case 2:
            return 30.0f;
        case 3:
            return 10.0f;
        case 4:
            return 8.0f;
        case 5:
            return 3.0f;
        default:
            return 1.0f;
        }
    }

    @Click(R.id.unitButton)
    void unitButtonPressed()
    {
        if (opcionesUnidades == null)
        {
            opcionesUnidades = new ArrayList<>();
            opcionesUnidades.add(String.format("k %s", MoneyHelper.devuelve_moneda_texto(getBaseContext())));
            opcionesUnidades.add(String.format("m %s", MoneyHelper.devuelve_moneda_texto(getBaseContext())));
        }

        CharSequence[] opciones = opcionesUnidades.toArray(new CharSequence[opcionesUnidades.size()]);

        final AlertDialog.Builder builder =
                new AlertDialog.Builder(this, R.style.ThemeMaterialDialog);
        builder.setTitle(getResources().getString(R.string.choose_the_units));

        builder.setItems(opciones, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Choosing a unit only relabels the button; the budget is converted again only
                // when the budgetInput text next changes.
                unitButton.setText(opcionesUnidades.get(which));
            }
        });

        builder.show();
    }

    @Click(R.id.mapBotonGradaOeste)
    void gradaOestePressed()
    {
        // Each map button clears every selection, highlights itself and passes its stand number to
        // standsButtonPressed.
        this.unselectAllStandsButtons();
        mapBotonGradaOeste.setSelected(true);
        this.standsButtonPressed(1);
    }

    @Click(R.id.mapBotonGradaEste)
    void gradaEstePressed()
    {
        this.unselectAllStandsButtons();
        mapBotonGradaEste.setSelected(true);
        this.standsButtonPressed(3);
    }

    @Click(R.id.mapBotonGradaNorte)
    void gradaNortePressed()
    {
        this.unselectAllStandsButtons();
        mapBotonGradaNorte.setSelected(true);
        this.standsButtonPressed(2);
    }

    @Click(R.id.mapBotonGradaSur)
    void gradaSurPressed()
    {
        this.unselectAllStandsButtons();
        mapBotonGradaSur.setSelected(true);
        this.standsButtonPressed(4);
    }

    @Click(R.id.mapBotonEsquina1)
    void gradaEsquina1Pressed()
    {
        this.unselectAllStandsButtons();
        mapBotonEsquina1.setSelected(true);
        this.standsButtonPressed(5);
    }

    @Click(R.id.mapBotonEsquina2)
    void gradaEsquina2Pressed()
    {
        this.unselectAllStandsButtons();
        mapBotonEsquina2.setSelected(true);
        this.standsButtonPressed(6);
    }

    @Click(R.id.mapBotonEsquina3)
    void gradaEsquina3Pressed()
    {
        this.unselectAllStandsButtons();
        mapBotonEsquina3.setSelected(true);
        this.standsButtonPressed(7);
    }

    @Click(R.id.mapBotonEsquina4)
    void gradaEsquina4Pressed()
    {
        this.unselectAllStandsButtons();
        mapBotonEsquina4.setSelected(true);
        this.standsButtonPressed(8);
    }

    /**
     * The parameter shadows the field; the assignment must come first because both following calls
     * read the field.
     */
    private void standsButtonPressed(int grada_marcada)
    {
        this.grada_marcada = grada_marcada;
        this.actualiza_configuracion_stepper_grada();
        this.actualiza_dato_grada();
    }


    private void unselectAllStandsButtons()
    {
        mapBotonGradaOeste.setSelected(false);
        mapBotonGradaEste.setSelected(false);
        mapBotonGradaNorte.setSelected(false);
        mapBotonGradaSur.setSelected(false);

        mapBotonEsquina1.setSelected(false);
        mapBotonEsquina2.setSelected(false);
        mapBotonEsquina3.setSelected(false);
        mapBotonEsquina4.setSelected(false);
    }

    @Click(R.id.escudoButton)
    void escudoButtonPressed()
    {
        // Request code 1016 is matched in onActivityResult, which expects result code 2018 with an
        // escudoId extra.
        ActivityEscudoSelector_.intent(this).startForResult(1016);
    }

    @Click(R.id.tacticsButton)
    void tacticsButtonPressed()
    {
        // Passes the current equipo to the tactics screen under request code 1017.
        ActivityTactica_.intent(this).equipo(equipo).startForResult(1017);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Unknown request codes return before the reload check below, so only 1016 and 1017 can
        // reach it.
        switch (requestCode)
        {
            case 1016:
            {
                if (resultCode == 2018)
                {
                    Log.d(LOG_TAG,"Escudo selected");
                    Bundle extras = data.getExtras();
                    if (extras != null)
                    {
                        int escudoId = extras.getInt("escudoId");
                        if (this.equipo != null)
                        {
                            this.equipo.escudo = escudoId;
                            int drawable_id_escudo = this.getResources().getIdentifier("escudo"+equipo.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
                            if(drawable_id_escudo != 0 )
                            {
                                ImageLoader imageLoader = ImageLoader.getInstance();
                                imageLoader.displayImage("drawable://" + drawable_id_escudo, escudoButton);
                            }
                        }
                    }
                }
                break;
            }

            case 1017:
            {
                break;
            }

            default:
                return;
        }

        // Result code 2004 from either screen replaces equipo with a copy loaded by id_eq_global;
        // the input fields and labels are not refreshed here.
        if (resultCode == 2004)
        {
            equipo = GlobalMethods.getInstance(getBaseContext()).equipoDB.datosEquipo(equipo.id_eq_global);
        }
    }

    /**
     * Both back paths end here: the team goes back as the parcelable extra equipo with result code
     * 2017.
     */
    private void close()
    {
        Intent returnIntent = new Intent();
        Bundle bundleR = new Bundle();
        bundleR.putParcelable("equipo", this.equipo);
        returnIntent.putExtras(bundleR);
        setResult(2017, returnIntent);
        this.finish();
    }
}
