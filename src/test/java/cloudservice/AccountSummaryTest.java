package cloudservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.bridato.syncdrive.android.model.nab.model.SignUpObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import account.AccountResponse;
import account2.AccountStatusCache;
import app.provisioning.ProvisioningApi;
import app.session4.SharedPreferencesSessionStore;
import event.Event2;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * The account summary of the get-started step: the signed-in user's account, read through the
 * app's provisioning client and parser, gives the sign-up object with its one plan, the free plan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountSummaryTest {

    private AppCloudClients clients;

    @After
    public void tearDown() throws Exception {
        if (clients != null) {
            clients.close();
        }
    }

    @Test
    public void accountSummaryGivesTheFreePlan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        clients = new AppCloudClients(app, AppCloudClients.freshStore("AccountSummaryTest"));
        clients.signIn("ann");

        // The provisioning request: GET <wsg>/wsg/public/nab/v1/<account>/account with the
        // account and its token as the authorization.
        ProvisioningApi api = new Retrofit.Builder().baseUrl(clients.cloud.baseUrl())
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
                .client(clients.http).build().create(ProvisioningApi.class);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", Base64.getEncoder().encodeToString(
                ("ann:" + clients.credentials.getShortLivedToken()).getBytes(StandardCharsets.UTF_8)));
        String url = clients.cloud.addresses().get("wsg_connection_url") + "/wsg/public/nab/v1/ann/account";
        AccountResponse response = api.provision(url, headers).execute().body();
        assertNotNull(response);
        assertEquals(4000, response.getStatus().getCode());

        // The account summary handler copies the response into the result the splash screen reads.
        Event2 event = new Event2("sp/action/accountSummary", null, new Hashtable<>(), null, null);
        Event2 nested = new Event2(null, null, new Hashtable<>(), 0, null, null);
        nested.put("results_0", response);
        event.setNested(nested);
        AccountStatusCache.getInstance().applyAccountInfo(event, new SharedPreferencesSessionStore(app));
        SignUpObject signUp = SignUpObject.parseSignUpGetAccountSummaryResponse(app,
                event.getNested().getParams(), null, clients.log);

        assertNotNull(signUp);
        assertEquals("free", signUp.featureCode);
        // A fresh account, which no device has provisioned yet (no end point).
        assertTrue(signUp.needProvision);
        assertEquals(1, signUp.features.size());
        assertEquals(5120, signUp.getExistingFeature().getQuota());
    }
}
