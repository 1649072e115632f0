// Stand-in for ExoPlayer's OkHttp extension (extension-okhttp, not served by the registry): its Factory
// hands on to ExoPlayer's own DefaultHttpDataSource, with the OkHttp client's timeouts and redirect rule.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import java.util.Map;
import okhttp3.OkHttpClient;

public class OkHttpDataSource {
    public static final class Factory implements HttpDataSource.Factory {
        private final DefaultHttpDataSource.Factory delegate;

        public Factory(OkHttpClient client) {
            delegate = new DefaultHttpDataSource.Factory()
                    .setConnectTimeoutMs(client.connectTimeoutMillis())
                    .setReadTimeoutMs(client.readTimeoutMillis())
                    .setAllowCrossProtocolRedirects(client.followSslRedirects());
        }

        @Override
        public HttpDataSource createDataSource() {
            return delegate.createDataSource();
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            delegate.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }
    }
}
