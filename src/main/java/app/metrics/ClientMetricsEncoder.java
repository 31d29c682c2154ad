/*
 * Stateless shared encoder that writes four values of the object passed in to the encoder context.
 * It pairs d() with window, c() with logSourceMetrics, b() with globalMetrics and a() with
 * appNamespace, numbered 1 to 4.
 */
package app.metrics;

import androidx.compose.ui.graphics.c0_2;

import java.io.IOException;

final class ClientMetricsEncoder implements n7.c_2<q5.a_2> {
	static final ClientMetricsEncoder instance = new ClientMetricsEncoder();
	private static final n7.b_2 windowDescriptor = c0_2.d(1, n7.b_2.a("window"));
	private static final n7.b_2 logSourceMetricsDescriptor = c0_2.d(2, n7.b_2.a("logSourceMetrics"));
	private static final n7.b_2 globalMetricsDescriptor = c0_2.d(3, n7.b_2.a("globalMetrics"));
	private static final n7.b_2 appNamespaceDescriptor = c0_2.d(4, n7.b_2.a("appNamespace"));

	private ClientMetricsEncoder() {
	}

	@Override
	public final void encode(Object object, Object object2) throws IOException {
		q5.a_2 clientMetrics = (q5.a_2) object;
		n7.d_2 encoderContext = (n7.d_2) object2;
		// The getter letters run in reverse of the descriptor numbers, so a new field must be
		// matched to its getter by descriptor name, not by letter order.
		encoderContext.add(windowDescriptor, clientMetrics.d());
		encoderContext.add(logSourceMetricsDescriptor, clientMetrics.c());
		encoderContext.add(globalMetricsDescriptor, clientMetrics.b());
		encoderContext.add(appNamespaceDescriptor, clientMetrics.a());
	}
}
