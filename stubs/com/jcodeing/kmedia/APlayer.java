// Stand-in for KMedia's APlayer (com.jcodeing.kmedia, not served here). No video player is rebuilt: it
// keeps the source, position, speed and playing state it is given, and decodes nothing.
package com.jcodeing.kmedia;

import android.net.Uri;

public class APlayer {
    private Uri uri;
    private long position;
    private float speed = 1f;
    private boolean playing;

    /** Takes a new source, from its start, and plays it. */
    public boolean play(Uri uri) {
        this.uri = uri;
        position = 0;
        start();
        return true;
    }

    public void start() {
        playing = uri != null;
    }

    public void pause() {
        playing = false;
    }

    /** Drops the source; the player plays nothing until it is given a new one. */
    public void release() {
        uri = null;
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean seekTo(long ms) {
        position = Math.max(0, ms);
        return true;
    }

    public long getCurrentPosition() {
        return position;
    }

    public boolean setPlaybackSpeed(float speed) {
        this.speed = speed;
        return true;
    }

    public float getPlaybackSpeed() {
        return speed;
    }
}
