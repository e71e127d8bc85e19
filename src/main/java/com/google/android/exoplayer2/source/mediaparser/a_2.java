/*
 * Static helper that passes a log session id straight to the given MediaParser's setLogSessionId,
 * adding no checks of its own.
 */
package com.google.android.exoplayer2.source.mediaparser;

import android.media.MediaParser;
import android.media.metrics.LogSessionId;

public final class a_2 {

    public static void a(MediaParser mediaParser, LogSessionId logSessionId) {
        mediaParser.setLogSessionId(logSessionId);
    }

}
