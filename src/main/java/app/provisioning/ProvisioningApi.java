package app.provisioning;

import java.util.Map;

import account.AccountResponse;
import account4.MembersRequest;
import account4.MembersResponse;
import account4.StatusResponse;
import app.account.xml.ModifyAccountResponse;
import app.account3.AccountTokensGetResponse;
import app.account4.AddAccountResponse;
import app.accountproperties.AccountPropertiesResponse;
import app.endpoint.EndPointAddResponse;
import app.endpoint2.EndpointsGetResponse;
import app.events.EventsAddResponse;
import app.torratec.model.TorraTecMemberUpdateBody;
import fusion.endpoint.AccessPointOpersResponse;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import refer.friend.model.ReferFriendReferralBody;
import refer.friend.model.ReferFriendReferralResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * Retrofit service of the provisioning and sync servers. The sync engine posts each encoded sync
 * message to the server URL of its transport configuration, with the headers it builds. The
 * provisioning (WSG) tasks call the other methods, each with the full URL and the headers of the
 * request they built; the HTTP method of each is the one its task sets.
 */
public interface ProvisioningApi {

    /** Posts a request body to the given absolute URL with the given headers. */
    @POST
    Call<ResponseBody> post(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    /** The account's tokens (GET; token tasks). */
    @GET
    Call<AccountTokensGetResponse> getTokens(@Url String url, @HeaderMap Map<String, String> headers);

    /** The account as provisioned (GET). */
    @GET
    Call<AccountResponse> provision(@Url String url, @HeaderMap Map<String, String> headers);

    /** Creates the account from an XML body (POST). */
    @POST
    Call<AddAccountResponse> addAccount(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    /** Changes the account with an XML body (PUT; UpdateAccountRequest). */
    @PUT
    Call<ModifyAccountResponse> modifyAccount(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    /** The account's end points (GET; GetEndpointsRequest). */
    @GET
    Call<EndpointsGetResponse> rawRequest(@Url String url, @HeaderMap Map<String, String> headers);

    /** Adds an end point from an XML body (POST). */
    @POST
    Call<EndPointAddResponse> addEndpoint(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    /** Changes the end points with a text body (PUT; ModifyEndpointsRequest). */
    @PUT
    Call<AccessPointOpersResponse> accessPointOpers(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    /** Sends events as an XML body (POST; SendEventsRequest). */
    @POST
    Call<EventsAddResponse> addEvents(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    /** Uploads an XML body (POST). */
    @POST
    Call<ResponseBody> uploadXml(@Url String url, @Body RequestBody body, @HeaderMap Map<String, String> headers);

    /** The account's properties (GET). */
    @GET
    Call<AccountPropertiesResponse> getAccountProperties(@Url String url, @HeaderMap Map<String, String> headers);

    /** The family members (GET; GetFamilyMembersTask). */
    @GET
    Call<ResponseBody> getDeviceStatus(@Url String url, @HeaderMap Map<String, String> headers);

    /** Enrols a family member (PUT; AddFamilyMemberTask). */
    @PUT
    Call<ResponseBody> torraTecUpdate(@Url String url, @Body TorraTecMemberUpdateBody body, @HeaderMap Map<String, String> headers);

    /** Removes family members (DELETE; RemoveFamilyMembersTask). */
    @DELETE
    Call<ResponseBody> simpleRequest(@Url String url, @HeaderMap Map<String, String> headers);

    /** Adds group members (POST; PostGroupMembersRequest). */
    @POST
    Call<MembersResponse> deviceQuery(@Url String url, @Body MembersRequest body, @HeaderMap Map<String, String> headers);

    /** The group members (GET; GetGroupMembersRequest). */
    @GET
    Call<MembersResponse> deviceStatus(@Url String url, @HeaderMap Map<String, String> headers);

    /** Changes group members (PUT; PutGroupMembersRequest). */
    @PUT
    Call<MembersResponse> deviceAction(@Url String url, @Body MembersRequest body, @HeaderMap Map<String, String> headers);

    /** Removes group members named in the body (DELETE with a body; DeleteGroupMembersRequest). */
    @HTTP(method = "DELETE", hasBody = true)
    Call<StatusResponse> membersUpdate(@Url String url, @Body MembersRequest body, @HeaderMap Map<String, String> headers);

    /** Deletes the group (DELETE; DeleteGroupRequest). */
    @DELETE
    Call<StatusResponse> getStatusResponse(@Url String url, @HeaderMap Map<String, String> headers);

    /** Creates a referral (POST; CreateReferralTask). */
    @POST
    Call<ReferFriendReferralResponse> referFriend(@Url String url, @Body ReferFriendReferralBody body, @HeaderMap Map<String, String> headers);

    /** Changes a referral (PUT; UpdateReferralTask). */
    @PUT
    Call<ReferFriendReferralResponse> updateReferFriend(@Url String url, @Body ReferFriendReferralBody body, @HeaderMap Map<String, String> headers);
}
