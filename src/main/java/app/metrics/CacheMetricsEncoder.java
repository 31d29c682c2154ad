/*
 * Stateless encoder, shared through its single static instance, that writes two values of the
 * object passed in to the encoder context. The value of a() goes under currentCacheSizeBytes and
 * b() under maxCacheSizeBytes.
 */
package app.metrics;

import androidx.compose.ui.graphics.c0_2;

import java.io.IOException;

final class CacheMetricsEncoder implements n7.c_2<q5.d_2> {
	static final CacheMetricsEncoder instance = new CacheMetricsEncoder();
	private static final n7.b_2 currentCacheSizeBytesDescriptor = c0_2.d(1, n7.b_2.a("currentCacheSizeBytes"));
	private static final n7.b_2 maxCacheSizeBytesDescriptor = c0_2.d(2, n7.b_2.a("maxCacheSizeBytes"));

	private CacheMetricsEncoder() {
	}

	@Override
	public final void encode(Object object, Object object2) throws IOException {
		q5.d_2 cacheMetrics = (q5.d_2) object;
		n7.d_2 encoderContext = (n7.d_2) object2;
		// Values are added in descriptor number order, 1 then 2.
		encoderContext.add(currentCacheSizeBytesDescriptor, cacheMetrics.a());
		encoderContext.add(maxCacheSizeBytesDescriptor, cacheMetrics.b());
	}
}
