/*
 * Renders one trophy-room row that holds up to two trophies side by side from a SalaTrofeosDTO.
 * For each of trofeo1 and trofeo2, bind turns the won-title id into a cup drawable name and a
 * title text, using the competition data in the item's general field. In mode 0 it then shows team
 * and season; in other modes it shows a win count. A missing trophy hides its four views but keeps
 * their space. The view fields are assigned by SalaTrofeosCell_ after inflation, so bind must run
 * after that.
 */
package com.seltatra.iclubmanager2.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.SalaTrofeosDTO;
import com.seltatra.iclubmanager2.views.BindableView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SalaTrofeosCell extends BindableView<SalaTrofeosDTO> {

    /**
     * Holds the item from the latest non-null bind; bind reads through this field after assigning
     * it.
     */
    private SalaTrofeosDTO salaTrofeosDTO;

    /**
     * Package-private so SalaTrofeosCell_, in the same package, can assign them in onViewChanged.
     */
    ImageView trophyBackgroundImage;
    ImageView trophy1;
    ImageView trophy2;
    TextView titleText1;
    TextView teamText1;
    TextView seasonText1;
    TextView titleText2;
    TextView teamText2;
    TextView seasonText2;

    public SalaTrofeosCell(Context context) {
        super(context);
    }

    public SalaTrofeosCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(SalaTrofeosDTO item, int position, int totalCells) {

        // A null item returns at once, so the row keeps whatever it showed before.
        if (item == null) {
            return;
        }

        salaTrofeosDTO = item;

        // Shared by both slots; each slot recomputes them before use.
        int trophyID;
        String namePart;

        if (salaTrofeosDTO.trofeo1 != null) {

            namePart = getTrofeoImageNameForTitle(salaTrofeosDTO.trofeo1.titulo_conseguido, salaTrofeosDTO);
            // getIdentifier returns 0 when no drawable matches, and in that case the image view is
            // not given a new image.
            trophyID = getResources().getIdentifier(namePart, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (trophyID != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + trophyID, trophy1);
            }

            // Mode 0 shows one specific win: the title, the team name and "<season label>
            // <temporada>", for example the season label followed by 3.
            if (item.modo == 0) {
                titleText1.setText(getTitleNameForTitleId(salaTrofeosDTO.trofeo1.titulo_conseguido, salaTrofeosDTO));
                teamText1.setText(salaTrofeosDTO.trofeo1.nombre_equipo);
                seasonText1.setText(String.format("%s %d", getResources().getString(R.string.season), salaTrofeosDTO.trofeo1.temporada));

                trophy1.setVisibility(View.VISIBLE);
                titleText1.setVisibility(View.VISIBLE);
                teamText1.setVisibility(View.VISIBLE);
                seasonText1.setVisibility(View.VISIBLE);
            }
            else {
                // Other modes show a tally instead. The season line becomes "x" plus count, so a
                // count of 4 gives "x4", and the team text is hidden.
                titleText1.setText(getTitleNameForTitleId(salaTrofeosDTO.trofeo1.titulo_conseguido, salaTrofeosDTO));
                seasonText1.setText(String.format("x%d", salaTrofeosDTO.trofeo1.count));

                trophy1.setVisibility(View.VISIBLE);
                titleText1.setVisibility(View.VISIBLE);
                teamText1.setVisibility(View.INVISIBLE);
                seasonText1.setVisibility(View.VISIBLE);
            }
        }
        else {
            // INVISIBLE rather than GONE, so an empty slot keeps its space in the layout.
            trophy1.setVisibility(View.INVISIBLE);
            titleText1.setVisibility(View.INVISIBLE);
            teamText1.setVisibility(View.INVISIBLE);
            seasonText1.setVisibility(View.INVISIBLE);
        }

        // Repeats the first slot's steps for trofeo2 and the second set of views.
        if (salaTrofeosDTO.trofeo2 != null) {

            namePart = getTrofeoImageNameForTitle(salaTrofeosDTO.trofeo2.titulo_conseguido, salaTrofeosDTO);
            trophyID = getResources().getIdentifier(namePart, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (trophyID != 0) {
                ImageLoader.getInstance().displayImage("drawable://" + trophyID, trophy2);
            }

            if (item.modo == 0) {
                titleText2.setText(getTitleNameForTitleId(salaTrofeosDTO.trofeo2.titulo_conseguido, salaTrofeosDTO));
                teamText2.setText(salaTrofeosDTO.trofeo2.nombre_equipo);
                seasonText2.setText(String.format("%s %d", getResources().getString(R.string.season), salaTrofeosDTO.trofeo2.temporada));

                trophy2.setVisibility(View.VISIBLE);
                titleText2.setVisibility(View.VISIBLE);
                teamText2.setVisibility(View.VISIBLE);
                seasonText2.setVisibility(View.VISIBLE);
            }
            else {
                titleText2.setText(getTitleNameForTitleId(salaTrofeosDTO.trofeo2.titulo_conseguido, salaTrofeosDTO));
                seasonText2.setText(String.format("x%d", salaTrofeosDTO.trofeo2.count));

                trophy2.setVisibility(View.VISIBLE);
                titleText2.setVisibility(View.VISIBLE);
                teamText2.setVisibility(View.INVISIBLE);
                seasonText2.setVisibility(View.VISIBLE);
            }
        }
        else {
            trophy2.setVisibility(View.INVISIBLE);
            titleText2.setVisibility(View.INVISIBLE);
            teamText2.setVisibility(View.INVISIBLE);
            seasonText2.setVisibility(View.INVISIBLE);
        }

        setBackgroundColorForRow(position);
    }

    public void setBackgroundColorForRow(int position) {
    }

    /**
     * Appends the matching trophy field from general to "copa". Ids 0–3 use the league trophies,
     * 4–7 the cup trophies, 8 the champions trophy and 9–12 the lower-division league trophies.
     * For example, if trofeo_copa_2 holds 17, id 5 gives "copa17". Any id outside 0–12 leaves
     * plain "copa".
     */
    private String getTrofeoImageNameForTitle(int titleId, SalaTrofeosDTO salaTrofeosDTO) {

        String trophyName = "copa";

        switch (titleId) {
            case 0: trophyName = "copa" + salaTrofeosDTO.general.trofeo_liga_1; break;
            case 1: trophyName = "copa" + salaTrofeosDTO.general.trofeo_liga_2; break;
            case 2: trophyName = "copa" + salaTrofeosDTO.general.trofeo_liga_3; break;
            case 3: trophyName = "copa" + salaTrofeosDTO.general.trofeo_liga_4; break;
            case 4: trophyName = "copa" + salaTrofeosDTO.general.trofeo_copa_1; break;
            case 5: trophyName = "copa" + salaTrofeosDTO.general.trofeo_copa_2; break;
            case 6: trophyName = "copa" + salaTrofeosDTO.general.trofeo_copa_3; break;
            case 7: trophyName = "copa" + salaTrofeosDTO.general.trofeo_copa_4; break;
            case 8: trophyName = "copa" + salaTrofeosDTO.general.trofeo_champions; break;
            case 9: trophyName = "copa" + salaTrofeosDTO.general.trofeo_liga_divinferior_1; break;
            case 10: trophyName = "copa" + salaTrofeosDTO.general.trofeo_liga_divinferior_2; break;
            case 11: trophyName = "copa" + salaTrofeosDTO.general.trofeo_liga_divinferior_3; break;
            case 12: trophyName = "copa" + salaTrofeosDTO.general.trofeo_liga_divinferior_4; break;
        }

        return trophyName;
    }

    /**
     * Ids 0–8 take the competition name straight from general. Ids 9–12 reuse liga_1 to liga_4
     * with the lower-divisions label added, so id 9 gives "<liga_1>, (<lower divisions label>)".
     * Any other id yields an empty string.
     */
    private String getTitleNameForTitleId(int titleId, SalaTrofeosDTO salaTrofeosDTO) {

        String titleText;

        switch (titleId) {
            case 0: titleText = salaTrofeosDTO.general.liga_1; break;
            case 1: titleText = salaTrofeosDTO.general.liga_2; break;
            case 2: titleText = salaTrofeosDTO.general.liga_3; break;
            case 3: titleText = salaTrofeosDTO.general.liga_4; break;
            case 4: titleText = salaTrofeosDTO.general.copa_1; break;
            case 5: titleText = salaTrofeosDTO.general.copa_2; break;
            case 6: titleText = salaTrofeosDTO.general.copa_3; break;
            case 7: titleText = salaTrofeosDTO.general.copa_4; break;
            case 8: titleText = salaTrofeosDTO.general.champions; break;
            case 9: titleText = String.format("%s, (%s)", salaTrofeosDTO.general.liga_1, getResources().getString(R.string.lower_divisions)); break;
            case 10: titleText = String.format("%s, (%s)", salaTrofeosDTO.general.liga_2, getResources().getString(R.string.lower_divisions)); break;
            case 11: titleText = String.format("%s, (%s)", salaTrofeosDTO.general.liga_3, getResources().getString(R.string.lower_divisions)); break;
            case 12: titleText = String.format("%s, (%s)", salaTrofeosDTO.general.liga_4, getResources().getString(R.string.lower_divisions)); break;
            default: titleText = ""; break;
        }

        return titleText;
    }
}
