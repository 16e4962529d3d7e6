/*
 * Previews the saved dialpad theme: onCreate reads the integer "theme" from the default shared
 * preferences and puts one drawable on all twelve key previews, which are the digits 0 to 9, star
 * and hash. Themes 0, 2 and 3 use the heart image and theme 1 uses the bubble image. Any other
 * value matches no case, and the previews keep whatever the layout gives them. The theme is read
 * only in onCreate, so a choice made on the AllTheme screen, which the button opens, shows here
 * only once this activity is created again.
 */
package lanrotra.myphotophonedailer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ThemeDemo extends Activity {
    /**
     * Static, so each onCreate replaces it; it points at the same store that SpeedDialer uses.
     */
    public static SharedPreferences preferences;
    /**
     * The previews are static too, so they keep referring to the views of the last created
     * instance.
     */
    public static ImageView previewOne, previewTwo, previewThree, previewFour, previewFive, previewSix, previewSeven, previewEight,previewNine, previewZero, previewStar, previewHash;
    public TextView labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight,labelNine, labelZero, labelStar, labelHash;
    /**
     * Holds the last theme value read, which is 0 before any onCreate has run.
     */
    public static int selectedTheme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.demo);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();

        previewOne = (ImageView) findViewById(R.id.imgOne);
        previewTwo = (ImageView) findViewById(R.id.imgTwo);
        previewThree = (ImageView) findViewById(R.id.imgThree);
        previewFour = (ImageView) findViewById(R.id.imgFour);
        previewFive = (ImageView) findViewById(R.id.imgFive);
        previewSix = (ImageView) findViewById(R.id.imgSix);
        previewSeven = (ImageView) findViewById(R.id.imgSeven);
        previewEight = (ImageView) findViewById(R.id.imgEight);
        previewNine= (ImageView) findViewById(R.id.imgNinght);
        previewZero = (ImageView) findViewById(R.id.imgZero);
        previewStar = (ImageView) findViewById(R.id.imgStar);
        previewHash = (ImageView) findViewById(R.id.imgHash);

        labelOne = (TextView) findViewById(R.id.txtOne);
        labelTwo = (TextView) findViewById(R.id.txtTwo);
        labelThree = (TextView) findViewById(R.id.txtThree);
        labelFour = (TextView) findViewById(R.id.txtFour);
        labelFive = (TextView) findViewById(R.id.txtFive);
        labelSix = (TextView) findViewById(R.id.txtSix);
        labelSeven = (TextView) findViewById(R.id.txtSeven);
        labelEight = (TextView) findViewById(R.id.txtEight);
        labelNine = (TextView) findViewById(R.id.txtninght);
        labelZero = (TextView) findViewById(R.id.txtZero);
        labelStar = (TextView) findViewById(R.id.txtStar);
        labelHash = (TextView) findViewById(R.id.txtHash);

        // Returns 0 when no theme has been saved, so a fresh install shows the heart previews.
        selectedTheme = preferences.getInt("theme",0);
        // Declared without a value because each case assigns it before use, and nothing reads it
        // after the switch.
        int imageDrawable;

        // Every case sets the same twelve views in the same order, so a new preview view has to be
        // added to each case.
        switch (selectedTheme){
            case 0:
                imageDrawable = R.drawable.heart;
                previewOne.setImageResource(imageDrawable);
                previewTwo.setImageResource(imageDrawable);
                previewThree.setImageResource(imageDrawable);
                previewFour.setImageResource(imageDrawable);
                previewFive.setImageResource(imageDrawable);
                previewSix.setImageResource(imageDrawable);
                previewSeven.setImageResource(imageDrawable);
                previewEight.setImageResource(imageDrawable);
                previewNine.setImageResource(imageDrawable);
                previewZero.setImageResource(imageDrawable);
                previewStar.setImageResource(imageDrawable);
                previewHash.setImageResource(imageDrawable);
                break;

            case 1:
                // Theme 1 is the only case that uses a different drawable.
                imageDrawable = R.drawable.bubble;
                previewOne.setImageResource(imageDrawable);
                previewTwo.setImageResource(imageDrawable);
                previewThree.setImageResource(imageDrawable);
                previewFour.setImageResource(imageDrawable);
                previewFive.setImageResource(imageDrawable);
                previewSix.setImageResource(imageDrawable);
                previewSeven.setImageResource(imageDrawable);
                previewEight.setImageResource(imageDrawable);
                previewNine.setImageResource(imageDrawable);
                previewZero.setImageResource(imageDrawable);
                previewStar.setImageResource(imageDrawable);
                previewHash.setImageResource(imageDrawable);
                break;
                case 2:
                // Theme 2 uses the same heart drawable as theme 0.
                imageDrawable = R.drawable.heart;
                previewOne.setImageResource(imageDrawable);
                previewTwo.setImageResource(imageDrawable);
                previewThree.setImageResource(imageDrawable);
                previewFour.setImageResource(imageDrawable);
                previewFive.setImageResource(imageDrawable);
                previewSix.setImageResource(imageDrawable);
                previewSeven.setImageResource(imageDrawable);
                previewEight.setImageResource(imageDrawable);
                previewNine.setImageResource(imageDrawable);
                previewZero.setImageResource(imageDrawable);
                previewStar.setImageResource(imageDrawable);
                previewHash.setImageResource(imageDrawable);
                break;

            case 3:
                // Theme 3 also uses the heart drawable.
                imageDrawable = R.drawable.heart;
                previewOne.setImageResource(imageDrawable);
                previewTwo.setImageResource(imageDrawable);
                previewThree.setImageResource(imageDrawable);
                previewFour.setImageResource(imageDrawable);
                previewFive.setImageResource(imageDrawable);
                previewSix.setImageResource(imageDrawable);
                previewSeven.setImageResource(imageDrawable);
                previewEight.setImageResource(imageDrawable);
                previewNine.setImageResource(imageDrawable);
                previewZero.setImageResource(imageDrawable);
                previewStar.setImageResource(imageDrawable);
                previewHash.setImageResource(imageDrawable);
                break;
        }

        // Looked up by id, so the layout must contain this button or the next line throws
        // NullPointerException.
        Button openTheme = (Button) findViewById(R.id.button1);
        openTheme.setOnClickListener(new OpenAllThemeListener());

    }

    /**
     * An inner class, so it can call the activity's getApplicationContext and startActivity.
     */
    public class OpenAllThemeListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // AllTheme opens on top of this screen. Coming back resumes this instance without
            // running onCreate again, so its previews keep the theme read earlier.
            startActivity(new Intent(getApplicationContext(),AllTheme.class));
        }
    }
}
