/*
 * Lists ten speed dial slots as rows, one for each digit 1 to 9 and 0. Tapping a row opens
 * ContactListActivity with the "addcontact" extra naming that slot as a word, and the back image
 * closes the screen. The activity is the single click listener for all eleven views and tells them
 * apart by view id in onClick. Preferences and the slot text views are kept in static fields that
 * each onCreate overwrites, so they refer to the most recently created instance.
 */
package lanrotra.myphotophonedailer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SpeedDialer extends Activity implements android.view.View.OnClickListener {

    public static SharedPreferences preferences;
    public LinearLayout rowOne,rowTwo,rowThree,rowFour,rowFive,rowSix,rowSeven,rowEight,rowNine,rowZero;
    public static TextView textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, textZero;
    public static String speedDialOne, speedDialTwo, speedDialThree, speedDialFour, speedDialFive, speedDialSix, speedDialSeven, speedDialEight, speedDialNine, speedDialZero;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_dialer);
        // The app's default shared preferences, the same store that ThemeDemo reads.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        textOne = (TextView) findViewById(R.id.selectone);
        textTwo = (TextView) findViewById(R.id.selectTwo);
        textThree = (TextView) findViewById(R.id.selectThree);
        textFour = (TextView) findViewById(R.id.selectFour);
        textFive = (TextView) findViewById(R.id.selectFive);
        textSix = (TextView) findViewById(R.id.selectSix);
        textSeven = (TextView) findViewById(R.id.selectSeven);
        textEight = (TextView) findViewById(R.id.selectEight);
        textNine = (TextView) findViewById(R.id.selectNingh);
        textZero = (TextView) findViewById(R.id.selectZero);

        rowOne = (LinearLayout) findViewById(R.id.one);
        rowTwo = (LinearLayout) findViewById(R.id.two);
        rowThree = (LinearLayout) findViewById(R.id.three);
        rowFour = (LinearLayout) findViewById(R.id.four);
        rowFive = (LinearLayout) findViewById(R.id.five);
        rowSix = (LinearLayout) findViewById(R.id.six);
        rowSeven = (LinearLayout) findViewById(R.id.seven);
        rowEight = (LinearLayout) findViewById(R.id.eight);
        rowNine = (LinearLayout) findViewById(R.id.ningh);
        rowZero = (LinearLayout) findViewById(R.id.zero);

        // Every row, and the back image further down, shares this activity as its listener, so any
        // new clickable view also needs a case in onClick.
        rowOne.setOnClickListener(this);
        rowTwo.setOnClickListener(this);
        rowThree.setOnClickListener(this);
        rowFour.setOnClickListener(this);
        rowFive.setOnClickListener(this);
        rowSix.setOnClickListener(this);
        rowSeven.setOnClickListener(this);
        rowEight.setOnClickListener(this);
        rowNine.setOnClickListener(this);
        rowZero.setOnClickListener(this);

        ImageView back = (ImageView) findViewById(R.id.backImage);
        back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch even though the back image case never starts it.
        Intent intent = new Intent(getApplicationContext(), ContactListActivity.class);
        // Switching on R.id values requires them to be compile-time constants, as they are in an
        // application module.
        switch (v.getId()) {
            case R.id.one:
                // The extra value is the slot name as a word, and the nine slot uses "ningh" to
                // match its view id. Whatever reads this extra has to use the same spellings.
                intent.putExtra("addcontact", "one");
                startActivity(intent);
                break;

            case R.id.two:
                intent.putExtra("addcontact", "two");
                startActivity(intent);
                break;

            case R.id.three:
                intent.putExtra("addcontact", "three");
                startActivity(intent);
                break;

            case R.id.four:
                intent.putExtra("addcontact", "four");
                startActivity(intent);
                break;

            case R.id.five:
                intent.putExtra("addcontact", "five");
                startActivity(intent);
                break;

            case R.id.six:
                intent.putExtra("addcontact", "six");
                startActivity(intent);
                break;

            case R.id.seven:
                intent.putExtra("addcontact", "seven");
                startActivity(intent);
                break;

            case R.id.eight:
                intent.putExtra("addcontact", "eight");
                startActivity(intent);
                break;

            case R.id.ningh:
                intent.putExtra("addcontact", "ningh");
                startActivity(intent);
                break;

            case R.id.zero:
                intent.putExtra("addcontact", "zero");
                startActivity(intent);
                break;

            // Closes the screen without starting the contact list.
            case R.id.backImage:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
