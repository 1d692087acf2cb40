/*
 * Draws a star bar whose visible width is proportional to an average on a scale of 99, with the
 * number shown beside it. init inflates view_stars and keeps references to its child views.
 * setStarsImage does all the work and changes nothing when the average is zero or less.
 */
package com.seltatra.iclubmanager2.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatra.iclubmanager2.R;

public class StarsView extends LinearLayout {

    private LinearLayout mainLayout;
    private LinearLayout starsContainer;
    private ImageView starsImage;
    private LinearLayout homeAverageContainer;
    private LinearLayout awayAverageContainer;
    private TextView homeAverageText;
    private TextView awayAverageText;

    public StarsView(Context context) {
        super(context);
        init(context);
    }

    public StarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        inflate(context, R.layout.view_stars, this);

        this.mainLayout = (LinearLayout)findViewById(R.id.main_layout);
        this.starsContainer = (LinearLayout)findViewById(R.id.stars_container);
        this.starsImage = (ImageView)findViewById(R.id.stars_image);
        this.homeAverageContainer = (LinearLayout)findViewById(R.id.home_average_container);
        this.awayAverageContainer = (LinearLayout)findViewById(R.id.away_average_container);
        this.homeAverageText = (TextView)findViewById(R.id.home_average_text);
        this.awayAverageText = (TextView)findViewById(R.id.away_average_text);
    }

    /**
     * gray picks the dark star strip and hides both numbers; otherwise onLeft puts the number in
     * the home container and hides the away one, or the reverse. width and height resize the stars
     * container only when both are positive.
     */
    public void setStarsImage(int average, boolean gray, boolean onLeft, int width, int height) {
        if (average > 0) {
            Bitmap imageBitmap;
            if (gray) {
                imageBitmap = BitmapFactory.decodeResource(this.getContext().getResources(),R.drawable.estrellas_media_negro);
            }else{
                imageBitmap = BitmapFactory.decodeResource(this.getContext().getResources(),R.drawable.estrellas_media);
            }
            // Multiplying before dividing keeps integer precision: a 198-pixel strip with average
            // 50 gives 198 * 50 / 99 = 100 pixels, and an average of 99 keeps the full strip.
            int imageWidth = imageBitmap.getWidth() * average / 99;
            int imageHeight = imageBitmap.getHeight();
            Bitmap aBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageWidth, imageHeight);
            starsImage.setImageBitmap(aBitmap);

            // Containers are only hidden here, never shown again, so a later call on the same view
            // keeps any container that an earlier call hid.
            if (!gray) {
                if (onLeft) {
                    homeAverageText.setText(Integer.toString(average));
                    awayAverageContainer.setVisibility(View.GONE);
                } else {
                    awayAverageText.setText(Integer.toString(average));
                    homeAverageContainer.setVisibility(View.GONE);
                }
            }else{
                homeAverageContainer.setVisibility(GONE);
                awayAverageContainer.setVisibility(GONE);

                // Clearing the drawable and then setting color 0 leaves the main layout with a
                // transparent background.
                mainLayout.setBackground(null);
                mainLayout.setBackgroundColor(0);
            }

            if (width > 0 && height > 0) {
                ViewGroup.LayoutParams layoutParams = starsContainer.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                starsContainer.setLayoutParams(layoutParams);
            }
        }
    }
}
