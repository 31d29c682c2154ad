/*
 * Shared stateless encoder that writes a DeviceInfo's client metrics under the single descriptor
 * named clientMetrics.
 */
package app.metrics;

import java.io.IOException;

final class ClientMetricsEnvelopeEncoder implements n7.c_2<DeviceInfo> {
	static final ClientMetricsEnvelopeEncoder instance = new ClientMetricsEnvelopeEncoder();
	/**
	 * Built with a different call from the other encoders' descriptors, and with no number passed.
	 */
	private static final n7.b_2 clientMetricsDescriptor = n7.b_2.d("clientMetrics");

	private ClientMetricsEnvelopeEncoder() {
	}

	@Override
	public final void encode(Object object, Object object2) throws IOException {
		DeviceInfo deviceInfo = (DeviceInfo) object;
		n7.d_2 encoderContext = (n7.d_2) object2;
		encoderContext.add(clientMetricsDescriptor, deviceInfo.getClientMetrics());
	}
}
