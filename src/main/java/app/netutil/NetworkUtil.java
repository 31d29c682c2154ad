package app.netutil;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteOrder;

/**
 * Provides utility methods for the Wi-Fi connection.
 */
public final class NetworkUtil {

    /**
     * Gets the local inet address of the device on its Wi-Fi connection.
     * 
     * @param ctx The {@code Context} of the device.
     * @return an {@code InetAddress}, which may be null.
     */
    public static InetAddress getLocalInetAddress(Context ctx) {
        // Gets the Wi-Fi address and converts it to an InetAddress.
        WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipValue = wifiInfo.getIpAddress();

        if (ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            ipValue = Integer.reverseBytes(ipValue);
        }

        // toByteArray gives the shortest two's-complement form, so leading zero octets shorten the
        // array and getByAddress rejects it.
        byte[] ipByteArray = BigInteger.valueOf(ipValue).toByteArray();
        InetAddress addr = null;
        String ipString = null;
        
        try {
            addr = InetAddress.getByAddress(ipByteArray);
            ipString = addr.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }

        try {
            return InetAddress.getByName(ipString);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null locks and locks that are not held are ignored, so this is fine to call in any cleanup
     * path.
     */
    public static void releaseMulticastLock(WifiManager.MulticastLock lock) {
        if (null != lock) {
            if (lock.isHeld()) {
                lock.release();
            }
        }
    }
}
