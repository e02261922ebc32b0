/*
 * An AppIntro screen with five full-screen fading slides, each with a title, image, description
 * and background colour. The "start" extra, true by default, decides what Done does. When true, it
 * opens MainActivity and stores intro_passed so LauncherActivity skips the intro next time. When
 * false, as when the help item opens it, it just finishes. Skipping behaves like Done.
 */
package ir.talveto.talveto;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.github.paolorotolo.appintro.AppIntro;

import ir.talveto.app.R;
import ir.talveto.talveto.fragments.IntroFragment;

public class TalvetoIntro extends AppIntro {
    boolean startMain;

    @Override
    public void init(Bundle savedInstanceState) {
        // Hides the status bar while the intro is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setFadeAnimation();
        addSlide(IntroFragment.newInstance(getResources().getString(R.string.intro_title_1), R.drawable.intro_1
                , getResources().getString(R.string.intro_description_1), Color.parseColor("#00ACC1")));

        addSlide(IntroFragment.newInstance(getResources().getString(R.string.intro_title_2), R.drawable.intro_2
                , getResources().getString(R.string.intro_description_2), Color.parseColor("#FB8C00")));

        addSlide(IntroFragment.newInstance(getResources().getString(R.string.intro_title_3), R.drawable.intro_3
                , getResources().getString(R.string.intro_description_3), Color.parseColor("#43A047")));
        // The fourth slide uses the _5 resources and the fifth uses _4, so slide order differs
        // from resource numbering.
        addSlide(IntroFragment.newInstance(getResources().getString(R.string.intro_title_5), R.drawable.intro_5
                , getResources().getString(R.string.intro_description_5), Color.parseColor("#3949AB")));
        addSlide(IntroFragment.newInstance(getResources().getString(R.string.intro_title_4), R.drawable.intro_4
                , getResources().getString(R.string.intro_description_4), Color.parseColor("#e53935")));
        // LauncherActivity sends no extra, so startMain is true there. Only the help item passes
        // false.
        startMain = getIntent().getBooleanExtra("start", true);
    }

    @Override
    public void onSkipPressed() {
        // Skipping leaves the intro the way Done does.
        onDonePressed();
    }

    @Override
    public void onSlideChanged() {
    }

    @Override
    public void onDonePressed() {
        if (startMain) {
            startActivity(new Intent(this, MainActivity.class));
            // The flag is written only on this path, after MainActivity is started.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("intro_passed", true).apply();
        }
        // Finishing also drops the intro from the back stack when MainActivity was not opened.
        finish();
    }
}
