/*
 * Shared stateless encoder that writes two values of the object passed in to the encoder context,
 * under descriptors named startMs and endMs.
 */
package app.metrics;

import androidx.compose.ui.graphics.c0_2;

import java.io.IOException;

final class TimeWindowEncoder implements n7.c_2<q5.e_2> {
	static final TimeWindowEncoder instance = new TimeWindowEncoder();
	private static final n7.b_2 startMsDescriptor = c0_2.d(1, n7.b_2.a("startMs"));
	private static final n7.b_2 endMsDescriptor = c0_2.d(2, n7.b_2.a("endMs"));

	private TimeWindowEncoder() {
	}

	@Override
	public final void encode(Object object, Object object2) throws IOException {
		q5.e_2 timeWindow = (q5.e_2) object;
		n7.d_2 encoderContext = (n7.d_2) object2;
		// b() feeds startMs and a() feeds endMs, the reverse of letter order.
		encoderContext.add(startMsDescriptor, timeWindow.b());
		encoderContext.add(endMsDescriptor, timeWindow.a());
	}
}
