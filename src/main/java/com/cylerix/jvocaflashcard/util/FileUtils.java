package com.cylerix.jvocaflashcard.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.cylerix.jporolibs.util.AppUtils;

import java.io.File;

/**
 * A word's downloaded picture and sound, named by its id in the app dir, where the download
 * packs are extracted.
 */
public class FileUtils {
    public static File getImageFile(Context context, int vocaId) {
        // The file name is the word's id: id 7 gives "7.png".
        return new File(AppUtils.Companion.getApplicationDir(context), vocaId + ".png");
    }

    public static File getSoundFile(Context context, int vocaId) {
        return new File(AppUtils.Companion.getApplicationDir(context), vocaId + ".wav");
    }

    /** Plays the word's sound when it has been downloaded; returns whether it started. */
    public static boolean playSound(Context context, int vocaId) {
        // Sound files are ".wav", id 7 giving "7.wav".
        File file = getSoundFile(context, vocaId);
        // A missing file returns false without creating a player.
        if (!file.exists()) return false;
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            // Each call makes its own player, which frees itself once playback ends.
            player.setOnCompletionListener(MediaPlayer::release);
            // prepare() blocks until the local file is ready, so start() can follow at once.
            player.prepare();
            player.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
