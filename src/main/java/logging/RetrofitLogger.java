package logging;

/** The logger handed to the network layer: the app's Retrofit logger under the name the log implementation uses. */
public interface RetrofitLogger extends app.retrofit.Logger {
}
