package com.evvevel.ummalquraa.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * Splash screen, the launcher. After a short delay it opens Welcome on the first run, or
 * MainActivity in the saved language once Welcome has saved one.
 */
public class Intro extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler().postDelayed(new IntroStartTask(this), 1500);
    }

    void openNextScreen() {
        String language = getSharedPreferences("language", MODE_PRIVATE).getString("language", null);
        Intent intent;
        if (language == null) {
            intent = new Intent(this, Welcome.class);
        } else {
            Welcome.setLanguage(this, language);
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
