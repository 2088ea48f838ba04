/*
 * Loads the click sound into a one-stream SoundPool when built, and plays it once at full volume
 * on each clickSound call.
 */
package com.brironor.mechbuilder;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundHelper {
    /**
     * mainUITest reads this field by name through reflection, so renaming it breaks that test.
     */
    private SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
    private int clickId;

    public SoundHelper(Context context) {
        clickId = soundPool.load(context, R.raw.click, 1);
    }

    public void clickSound() {
        soundPool.play(clickId, 1, 1, 1, 0, 1);
    }
}
