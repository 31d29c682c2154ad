package device;

/**
 * The device the application runs on, as the screens and the configuration need it: its id and a
 * short description of its make, model and system. {@link app.di.factory3.AndroidSystemInfo}
 * provides it.
 */
public interface DeviceInfoProvider {

    /** The id of this device (the secure Android id); null when the system gives none. */
    String getDeviceId();

    /** The device's maker, model and Android version, e.g. "Google Pixel 8 (Android 15)". */
    String getDeviceInfo();
}
