/*
 * An entry screen with no UI of its own. It opens MainActivity once the intro_passed preference is
 * true, otherwise TalvetoIntro. It finishes immediately so it never stays on the back stack.
 */
package ir.talveto.talveto;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

public class LauncherActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default false means a first launch always shows the intro.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("intro_passed", false)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, TalvetoIntro.class));
        }
        finish();
    }
}
