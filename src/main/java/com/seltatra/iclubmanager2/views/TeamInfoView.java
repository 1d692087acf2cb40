/*
 * Displays one team's name, crest and star rating, plus an optional player name, inside an
 * inflated view_team_info layout. The constructors inflate it and cache the child views.
 * bindWithEquipo fills those views and stores the team and home flag. refreshAverageWithTeam later
 * redraws only the stars, and only for a team with the same id_eq_global.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;
import com.seltatra.iclubmanager2.activities.ActivityiClubManager;
import com.seltatra.iclubmanager2.dto.Equipo;

public class TeamInfoView extends RelativeLayout {
    /**
     * Kept from bindWithEquipo so that refreshAverageWithTeam can redraw the stars with the same
     * home flag.
     */
    private boolean isHome;
    private boolean isPlayer;
    private String playerName;
    private Equipo equipo;
    private ImageView teamLogoImageView;
    private TextView teamNameTextView;
    private TextView playerNameTextView;
    private StarsView starsView;

    public TeamInfoView(Context context) {
        super(context);
        init(context);
    }

    public TeamInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_team_info, this);
        teamLogoImageView = (ImageView) findViewById(R.id.team_logo);
        teamNameTextView = (TextView) findViewById(R.id.team_name);
        playerNameTextView = (TextView) findViewById(R.id.player_name);
        starsView = (StarsView) findViewById(R.id.stars_view);
    }

    /**
     * A null equipo still replaces the stored fields but leaves every child view showing its
     * previous content, and refreshAverageWithTeam then does nothing until a non-null team is
     * bound.
     */
    public void bindWithEquipo(Equipo equipo, boolean isHome, boolean isPlayer, String playerName) {
        this.equipo = equipo;
        this.isHome = isHome;
        this.isPlayer = isPlayer;
        this.playerName = playerName;

        if (equipo != null) {

            this.teamNameTextView.setText(equipo.nombre);
            // Dimension values are truncated to whole pixels before being passed to the stars
            // view.
            int width = (int) this.getResources().getDimension(R.dimen.jornada_stars_width);
            int height = (int) this.getResources().getDimension(R.dimen.jornada_stars_height);
            starsView.setStarsImage(equipo.media_real, false, isHome, width, height);
            if (isPlayer) {
                playerNameTextView.setTextColor(Color.YELLOW);
            } else {
                playerNameTextView.setTextColor(Color.WHITE);
            }
            // A null name clears the text so that the view does not keep a name from an earlier
            // bind.
            if (playerName != null) {
                playerNameTextView.setText(playerName);
            } else {
                playerNameTextView.setText("");
            }

            // The crest drawable is looked up by name, "escudo" followed by equipo.escudo.
            // getIdentifier returns 0 when no such resource exists, and the previously shown image
            // is then kept.
            int id = getResources().getIdentifier("escudo" + equipo.escudo, "drawable", ActivityiClubManager.PACKAGE_NAME);
            if (id != 0) {
                teamLogoImageView.setImageResource(id);
            }
        }
    }

    public void refreshAverageWithTeam(Equipo equipo) {
        if (equipo != null && this.equipo != null) {
            // Teams are matched by id_eq_global, so an update for a different team is ignored;
            // only the stars are redrawn, not the name, crest or player name.
            if (equipo.id_eq_global == this.equipo.id_eq_global) {
                this.equipo = equipo;
                int width = (int) this.getResources().getDimension(R.dimen.jornada_stars_width);
                int height = (int) this.getResources().getDimension(R.dimen.jornada_stars_height);
                starsView.setStarsImage(equipo.media_real, false, isHome, width, height);
            }
        }
    }
}
