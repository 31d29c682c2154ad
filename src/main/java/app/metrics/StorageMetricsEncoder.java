/*
 * Shared stateless encoder that writes the single value a() of the object passed in under the
 * descriptor named storageMetrics, numbered 1.
 */
package app.metrics;

import androidx.compose.ui.graphics.c0_2;

import java.io.IOException;

final class StorageMetricsEncoder implements n7.c_2<q5.b_2> {
	static final StorageMetricsEncoder instance = new StorageMetricsEncoder();
	private static final n7.b_2 storageMetricsDescriptor = c0_2.d(1, n7.b_2.a("storageMetrics"));

	private StorageMetricsEncoder() {
	}

	@Override
	public final void encode(Object object, Object object2) throws IOException {
		q5.b_2 storageMetrics = (q5.b_2) object;
		n7.d_2 encoderContext = (n7.d_2) object2;
		encoderContext.add(storageMetricsDescriptor, storageMetrics.a());
	}
}
