/*
 * Runnable that opens Intro's next screen, skipping it if Intro already reports being destroyed.
 */
package com.evvevel.ummalquraa.Activities;

class IntroStartTask implements Runnable {
    final Intro intro;

    IntroStartTask(Intro intro) {
        this.intro = intro;
    }

    @Override
    public void run() {
        if (!intro.isDestroyed()) {
            intro.openNextScreen();
        }
    }
}
