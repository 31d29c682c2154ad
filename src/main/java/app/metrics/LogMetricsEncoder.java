/*
 * Shared stateless encoder that writes two values of the object passed in to the encoder context:
 * b() under logSource and a() under logEventDropped, numbered 1 and 2 in that order.
 */
package app.metrics;

import androidx.compose.ui.graphics.c0_2;

import java.io.IOException;

final class LogMetricsEncoder implements n7.c_2<q5.c_2> {
	static final LogMetricsEncoder instance = new LogMetricsEncoder();
	private static final n7.b_2 logSourceDescriptor = c0_2.d(1, n7.b_2.a("logSource"));
	private static final n7.b_2 logEventDroppedDescriptor = c0_2.d(2, n7.b_2.a("logEventDropped"));

	private LogMetricsEncoder() {
	}

	@Override
	public final void encode(Object object, Object object2) throws IOException {
		q5.c_2 logMetrics = (q5.c_2) object;
		n7.d_2 encoderContext = (n7.d_2) object2;
		encoderContext.add(logSourceDescriptor, logMetrics.b());
		encoderContext.add(logEventDroppedDescriptor, logMetrics.a());
	}
}
