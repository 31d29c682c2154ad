/*
 * Parses one in-app campaign from JSON, checks its id, rule name and expiration, and builds an
 * InAppCreative for each entry in creatives. Three factories wrap the private constructor.
 * fromJson keeps the given schema version. fromJsonWithoutEvents and fromJsonWithDefaults first
 * overwrite or fill display_events and expiration in the caller's JSONObject and pass schema
 * version -1. Each factory logs a JSONException and returns null. toContentValues builds a
 * database row from the campaign and its first creative, and toMap gives a similar view of any
 * creative using the row id stored by setRowId.
 */
package com.localytics.androidx;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class InAppCampaign
{
  private final String devices;
  private final boolean internetRequired;
  private final JSONArray conditions;
  private final JSONObject frequencyCapping;
  private final String ruleName;
  private final JSONArray displayEvents;
  private final int version;
  private final int expiration;
  private final int startTime;
  private final int displaySeconds;
  private final int displaySession;
  private final int qualificationTime;
  private final int campaignId;
  private final int schemaVersion;
  /**
   * Untyped list holding InAppCreative objects. Elements are cast on read, and getCreatives
   * returns this same list.
   */
  private final ArrayList creatives = new ArrayList();
  /**
   * Set only through setRowId and read only by toMap. toContentValues takes its row id as a
   * parameter instead.
   */
  private int rowId;

  static InAppCampaign fromJson(final JSONObject json, final int schemaVersion, final UploadContext uploadContext, final Logger logger)
  {
    try
    {
      return new InAppCampaign(json, schemaVersion, uploadContext, logger);
    }
    catch (JSONException e)
    {
      logger.log(Logger.LogLevel.ERROR, "JSONException while creating InAppCampaignJson", e);
    }
    return null;
  }

  static InAppCampaign fromJsonWithoutEvents(final JSONObject json, final UploadContext uploadContext, final Logger logger)
  {
    try
    {
      // Writes into the caller's JSONObject and replaces any display_events or expiration already
      // there.
      json.put("display_events", new JSONArray());
      json.put("expiration", -1);

      return new InAppCampaign(json, -1, uploadContext, logger);
    }
    catch (JSONException e)
    {
      logger.log(Logger.LogLevel.ERROR, "JSONException while creating InAppCampaignJson", e);
    }
    return null;
  }

  static InAppCampaign fromJsonWithDefaults(final JSONObject json, final UploadContext uploadContext, final Logger logger)
  {
    try
    {
      // Fills only missing keys: display_events becomes a single "AMP Loaded" entry, and
      // expiration becomes the largest int.
      if (!json.has("display_events"))
      {
        json.put("display_events", new JSONArray().put("AMP Loaded"));
      }

      if (!json.has("expiration"))
      {
        json.put("expiration", Integer.MAX_VALUE);
      }

      return new InAppCampaign(json, -1, uploadContext, logger);
    }
    catch (JSONException e)
    {
      logger.log(Logger.LogLevel.ERROR, "JSONException while creating InAppCampaignJson", e);
    }
    return null;
  }

  /**
   * Keys read with get* are required and throw JSONException when absent. Keys read with opt*
   * default to 0, an empty string, false or null, except qualification_time, which defaults to the
   * largest int.
   */
  private InAppCampaign(final JSONObject json, final int schemaVersion, final UploadContext uploadContext, final Logger logger) throws JSONException
  {
    this.campaignId = json.getInt("campaign_id");
    this.ruleName = json.getString("rule_name");
    this.displayEvents = json.getJSONArray("display_events");
    this.version = json.getInt("version");
    this.expiration = json.getInt("expiration");
    this.qualificationTime = json.optInt("qualification_time", Integer.MAX_VALUE);

    // Expired campaigns are rejected unless expiration checks are switched off
    final long nowSeconds = System.currentTimeMillis() / 1000L;
    // Expiration is compared in seconds. An expiration already past the current time throws unless
    // Constants.isExpirationIgnored() returns true. A campaign_id of 0 or an empty rule_name
    // throws in every case.
    if (campaignId == 0 || TextUtils.isEmpty(ruleName) || (expiration < nowSeconds && !Constants.isExpirationIgnored()))
    {
      throw new JSONException("Invalid In-App. campaign_id, rule_name, and expiration must have valid values " + ruleName + "," + expiration + "<" + nowSeconds);
    }

    this.schemaVersion = schemaVersion;

    this.startTime = json.optInt("start_time");
    this.displaySeconds = json.optInt("display_seconds");
    this.displaySession = json.optInt("display_session");
    this.devices = json.optString("devices");
    this.internetRequired = json.optBoolean("internet_required");
    this.conditions = json.optJSONArray("conditions");
    this.frequencyCapping = json.optJSONObject("frequency_capping");

    // creatives is a required key. An empty array leaves the list empty, and then toContentValues
    // and getFirstCreativeJson throw IndexOutOfBoundsException on get(0).
    final JSONArray creatives = json.getJSONArray("creatives");
    for (int i = 0; i < creatives.length(); i++)
    {
      this.creatives.add(new InAppCreative(creatives.getJSONObject(i), campaignId, ruleName, version, devices, logger));
    }
  }

  /**
   * A rowId of 0 or less stores a null _id. The real rule name goes into rule_name_non_unique,
   * while rule_name gets a new random UUID on each call, so two calls give different values.
   */
  final ContentValues toContentValues(final int rowId)
  {
    final InAppCreative creative = (InAppCreative) creatives.get(0);
    final ContentValues values = new ContentValues();
    values.put("_id", rowId > 0 ? rowId : null);
    values.put("campaign_id", campaignId);
    values.put("expiration", expiration);
    values.put("qualification_time", qualificationTime);
    values.put("start_time", startTime);
    values.put("display_seconds", displaySeconds);
    values.put("display_session", displaySession);
    values.put("version", version);

    values.put("phone_location", creative.getPhoneLocation());
    values.put("phone_size_width", creative.getPhoneWidth());
    values.put("phone_size_height", creative.getPhoneHeight());

    values.put("tablet_location", creative.getTabletLocation());
    values.put("tablet_size_width", creative.getTabletWidth());
    values.put("tablet_size_height", creative.getTabletHeight());

    values.put("time_to_display", 1);
    values.put("internet_required", internetRequired ? 1 : 0);
    values.put("ab_test", creative.getAbGroup());

    values.put("rule_name_non_unique", ruleName);
    values.put("rule_name", UUID.randomUUID().toString());
    values.put("location", creative.getLocation());
    values.put("devices", devices);
    values.put("control_group", creative.getControlGroup());
    values.put("aspect_ratio", creative.getAspectRatio());
    values.put("offset", creative.getOffset());
    values.put("background_alpha", creative.getBackgroundAlpha());
    values.put("dismiss_button_location", creative.getDismissButtonLocation());
    values.put("dismiss_button_hidden", creative.getDismissButtonHidden());
    values.put("schema_version", schemaVersion);

    return values;
  }

  /**
   * Unlike toContentValues, this uses the stored rowId, keeps internet_required as a boolean, and
   * leaves out rule_name and the dismiss button fields.
   */
  final Map<String, Object> toMap(final int creativeIndex)
  {
    final InAppCreative creative = (InAppCreative) creatives.get(creativeIndex);
    final Map<String, Object> map = new HashMap<>();
    map.put("_id", rowId);
    map.put("campaign_id", campaignId);
    map.put("expiration", expiration);
    map.put("qualification_time", qualificationTime);
    map.put("start_time", startTime);
    map.put("display_seconds", displaySeconds);
    map.put("display_session", displaySession);
    map.put("version", version);

    map.put("phone_location", creative.getPhoneLocation());
    map.put("phone_size_width", creative.getPhoneWidth());
    map.put("phone_size_height", creative.getPhoneHeight());

    map.put("tablet_location", creative.getTabletLocation());
    map.put("tablet_size_width", creative.getTabletWidth());
    map.put("tablet_size_height", creative.getTabletHeight());

    map.put("time_to_display", 1);
    map.put("internet_required", internetRequired);
    map.put("ab_test", creative.getAbGroup());

    map.put("rule_name_non_unique", ruleName);
    map.put("location", creative.getLocation());
    map.put("devices", devices);
    map.put("control_group", creative.getControlGroup());
    map.put("aspect_ratio", creative.getAspectRatio());
    map.put("offset", creative.getOffset());
    map.put("background_alpha", creative.getBackgroundAlpha());
    map.put("schema_version", schemaVersion);

    return map;
  }

  @Override
  public final String toString()
  {
    final StringBuilder builder = new StringBuilder();

    // Joins one map string per creative, with no separator between them.
    for (int i = 0; i < creatives.size(); i++)
    {
      builder.append(toMap(i).toString());
    }

    return builder.toString();
  }

  final void setRowId(final int rowId)
  {
    this.rowId = rowId;
  }

  final JSONObject getFirstCreativeJson()
  {
    return ((InAppCreative) this.creatives.get(0)).getAttributes();
  }

  final int getCampaignId()
  {
    return campaignId;
  }

  final JSONArray getConditions()
  {
    return conditions;
  }

  final List<InAppCreative> getCreatives()
  {
    return creatives;
  }

  final String getDevices()
  {
    return devices;
  }

  final JSONArray getDisplayEvents()
  {
    return displayEvents;
  }

  final JSONObject getFrequencyCapping()
  {
    return frequencyCapping;
  }

  final long getQualificationTime()
  {
    return qualificationTime;
  }

  final String getRuleName()
  {
    return ruleName;
  }

  final int getVersion()
  {
    return version;
  }
}
