package com.google.android.exoplayer2.source.chunk;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Stateless. Both instances behave identically and can be shared.
 */
public final class a_2 implements ChunkExtractor.Factory, Bundleable.Creator
  {
    public static final a_2 a = new a_2();
    public static final a_2 b = new a_2();
  
    @Override
    final public ChunkExtractor createProgressiveMediaExtractor(int type, Format format, boolean enabled, List formats, TrackOutput trackOutput, PlayerId playerId) {
        return MediaParserChunkExtractor.a(type, format, enabled, formats, trackOutput, playerId);
    }
  
    @Override
    final public Bundleable fromBundle(Bundle bundle) {
        return VideoSize.a(bundle);
    }
  
}
