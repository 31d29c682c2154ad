// Stand-in (stubs/) for the print SDK's server addresses (the SDK and its servers cannot be had): the hosts are placeholders under .example.
package spa.endpoints;

import com.elsadex.libs.spa.FujifilmSPA;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The print SDK's server addresses for one environment: Stage and Production have their own hosts,
 * and every other environment (or none) uses the preview host.
 */
public final class SpaUrls {

    private static final String STAGE_HOST = "https://stage.webservices.example";
    private static final String PRODUCTION_HOST = "https://webservices.example";
    private static final String PREVIEW_HOST = "https://preview.webservices.example";

    private static final String LOG_PATH = "/spa/v3/Logs";

    private final URL logUrl;

    public SpaUrls(FujifilmSPA.SdkEnvironment environment) throws MalformedURLException {
        String host;
        if (environment == FujifilmSPA.SdkEnvironment.Stage) {
            host = STAGE_HOST;
        } else if (environment == FujifilmSPA.SdkEnvironment.Production) {
            host = PRODUCTION_HOST;
        } else {
            host = PREVIEW_HOST;
        }
        this.logUrl = new URL(host + LOG_PATH);
    }

    /** Where remote log entries are posted. */
    public URL getLogUrl() {
        return logUrl;
    }
}
