/*
 * Reads the DISAPPEAR_TIME choice from the private CONFIG preferences and maps it to milliseconds:
 * 1 gives 0, 2 gives 1000, 3 gives 3000 and 4 gives 5000.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;

public class DisappearTimeConfig {

    public int disappearMillis;

    public DisappearTimeConfig(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "CONFIG", Context.MODE_PRIVATE);

        int timeChoice = preferences.getInt("DISAPPEAR_TIME", 0);
        switch (timeChoice) {
            case 1:
                disappearMillis = 0;
                break;
            case 2:
                disappearMillis = 1000;
                break;
            case 3:
                disappearMillis = 3000;
                break;
            case 4:
                disappearMillis = 5000;
                break;
            // Any other value gives -1, including the default 0 returned when the key is absent.
            default:
                disappearMillis = -1;
                break;
        }
    }

}
