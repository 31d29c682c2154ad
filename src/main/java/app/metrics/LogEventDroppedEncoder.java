/*
 * Shared stateless encoder that writes a LogEventDropped's dropped-event count and its reason to
 * the encoder context, under descriptors named eventsDroppedCount and reason.
 */
package app.metrics;

import androidx.compose.ui.graphics.c0_2;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.io.IOException;

final class LogEventDroppedEncoder implements n7.c_2<LogEventDropped> {
	static final LogEventDroppedEncoder instance = new LogEventDroppedEncoder();
	private static final n7.b_2 eventsDroppedCountDescriptor = c0_2.d(1, n7.b_2.a("eventsDroppedCount"));
	/**
	 * Created with number 3 rather than 2; the numbers stay as given here when fields are added or
	 * reordered.
	 */
	private static final n7.b_2 reasonDescriptor = c0_2.d(3, n7.b_2.a("reason"));

	private LogEventDroppedEncoder() {
	}

	@Override
	public final void encode(Object object, Object object2) throws IOException {
		LogEventDropped logEventDropped = (LogEventDropped) object;
		n7.d_2 encoderContext = (n7.d_2) object2;
		encoderContext.add(eventsDroppedCountDescriptor, logEventDropped.getEventsDroppedCount());
		encoderContext.add(reasonDescriptor, logEventDropped.getReason());
	}
}
