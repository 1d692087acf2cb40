package com.seltatra.iclubmanager2.activities;

import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.seltatra.iclubmanager2.R;

/**
 * Help screen: shows the help text of the screen that opened it, chosen by helpType.
 */
public class ActivityAyuda extends BaseAppCompatActivity {

    TextView helpText;

    int helpType;

    public void initViews() {
        if (!shouldFinishActivity) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
                actionBar.setTitle(getString(R.string.help));
            }

            setStadiumImageBackground();

            helpText.setText(texto_ayuda(helpType));
        }
    }

    /**
     * helpType is the number each screen passes: 0 table, 1 scorers, 2 results, 3 line-up,
     * 4 training, 5 rival, 6 sign, 7 sell, 8 scout, 9 stadium, 10 finances, 11 manager,
     * 12 main menu, 15 new game. Any other value gives an empty text.
     */
    private String texto_ayuda(int tipo) {
        switch (tipo) {
            case 0:
                return getString(R.string.help_0);
            case 1:
                return getString(R.string.help_1);
            case 2:
                return getString(R.string.help_2);
            case 3:
                return getString(R.string.help_3);
            case 4:
                return getString(R.string.help_4);
            case 5:
                return getString(R.string.help_5);
            case 6:
                return getString(R.string.help_6);
            case 7:
                return getString(R.string.help_7);
            case 8:
                return getString(R.string.help_8);
            case 9:
                return getString(R.string.help_9);
            case 10:
                return getString(R.string.help_10);
            case 11:
                return getString(R.string.help_11);
            case 12:
                return getString(R.string.help_12);
            case 15:
                return getString(R.string.help_15);
            default:
                return "";
        }
    }

    // Button Actions
    void homeButtonPressed() {
        close();
    }

    public void onCloseButtonPressed() {
        close();
    }

    private void close() {
        finish();
    }
}
