/*
 * Declares a REST service whose constructor takes a network manager but keeps no field.
 */
package app.id3auth

import com.minonia.android.network.NetworkManager

class Id3AuthRestService(networkManager: NetworkManager)
