package network.client;

import okhttp3.r_2;

public final class ClientHolder implements r_2.b_2 {

    public final r_2 client;

    public ClientHolder() {
        // Takes the static r_2.a as it is; no new client is built here.
        client = r_2.a;
    }
}
