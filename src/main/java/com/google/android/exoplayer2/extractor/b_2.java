package com.google.android.exoplayer2.extractor;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Holds no state and implements three unrelated factory interfaces, so each method works
 * independently of the others.
 */
public final class b_2  implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ProgressiveMediaExtractor.Factory, Bundleable.Creator {
  
    /**
     * The three instances are interchangeable because the class has no fields. Which one a caller
     * holds does not change any result.
     */
    public static final b_2 a = new b_2();
    public static final b_2 b = new b_2();
    public static final b_2 c = new b_2();
  
    @Override
    final public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // Returns a new adapter on every call, tied to the given playerId.
        return new MediaParserExtractorAdapter(playerId);
    }
  
    @Override
    final public Bundleable fromBundle(Bundle bundle) {
        return TrackSelectionOverride.a(bundle);
    }
  
    @Override
    final public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return DefaultExtractorsFactory.b();
    }
  
}
