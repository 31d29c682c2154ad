/*
 * Holds the display settings of an HTML in-app message: position, dismiss button location and
 * visibility, aspect ratios, background alpha, banner offset and notch rendering. Each constructor
 * first sets defaults or copies values from an EventCampaign, then calls the inherited
 * readViewportTags. onTagsParsed applies key=value tag strings, checking each one against the
 * message position. The settings move between components as a Parcel and are exported as JSON by
 * toJson.
 */
package com.localytics.androidx;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public final class HtmlInAppMessage extends MetaTagReader
{
  /**
   * Display location string. "full" is the only value isFullscreen accepts, and setAlpha treats
   * "top" and "bottom" as banners.
   */
  private final String position;
  private Bitmap backgroundImage;
  private Localytics.InAppMessageDismissButtonLocation dismissButtonLocation;
  private boolean dismissButtonHidden;
  private float aspectRatio;
  /**
   * A value of -1 means unset. getInverseAspectRatio then falls back to aspectRatio.
   */
  private float widthToHeightRatio;
  private float alpha;
  private int offset;
  private boolean notchFullscreen = false;

  @Override
  public final int describeContents()
  {
    return 0;
  }

  public static final Parcelable.Creator<HtmlInAppMessage> CREATOR = new Parcelable.Creator<HtmlInAppMessage>()
  {
    @Override
    public final HtmlInAppMessage createFromParcel(final Parcel parcel)
    {
      return new HtmlInAppMessage(parcel);
    }

    @Override
    public final HtmlInAppMessage[] newArray(final int size)
    {
      return new HtmlInAppMessage[size];
    }
  };

  /**
   * Starts from fixed fullscreen defaults. The position argument goes only to readViewportTags and
   * is not stored. uploadContext must be a LocalyticsManager, or the cast throws
   * ClassCastException.
   */
  HtmlInAppMessage(final String position, final UploadContext uploadContext, final CampaignData campaignData)
  {
    super(campaignData);
    this.position = "full";
    this.backgroundImage = null;
    this.dismissButtonLocation = Localytics.InAppMessageDismissButtonLocation.LEFT;
    this.dismissButtonHidden = false;
    this.aspectRatio = 0.0f;
    this.widthToHeightRatio = -1.0f;
    this.alpha = 0.5f;
    this.offset = 0;

    readViewportTags(position, ((LocalyticsManager) uploadContext).getAppContext());
  }

  /**
   * Sets position first because isFullscreen and the center check below read it. Tags are then
   * read from the campaign's html_url attribute.
   */
  HtmlInAppMessage(final EventCampaign eventCampaign, final UploadContext uploadContext, final CampaignData campaignData)
  {
    super(campaignData);
    this.position = eventCampaign.getDisplayLocation();
    this.backgroundImage = null;
    this.dismissButtonLocation = eventCampaign.getDismissButtonLocation();
    this.dismissButtonHidden = eventCampaign.isDismissButtonHidden();
    this.aspectRatio = eventCampaign.getAspectRatio();
    this.widthToHeightRatio = -1.0f;

    // Only fullscreen and centered messages keep a background alpha
    if (isFullscreen() || "center".equals(position))
    {
      this.alpha = eventCampaign.getBackgroundAlpha();
    }
    else
    {
      // Banner positions get an alpha of 0.
      this.alpha = 0;
    }
    this.offset = eventCampaign.getOffset();

    readViewportTags((String) eventCampaign.attributes.get("html_url"), ((LocalyticsManager) uploadContext).getAppContext());
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them. Changing either side alone shifts
   * every later value.
   */
  HtmlInAppMessage(final Parcel in)
  {
    super(in);
    this.position = in.readString();
    // valueOf throws IllegalArgumentException if the stored string is not the name of an enum
    // constant.
    this.dismissButtonLocation = Localytics.InAppMessageDismissButtonLocation.valueOf(in.readString());
    this.dismissButtonHidden = in.readInt() > 0;
    this.aspectRatio = in.readFloat();
    this.widthToHeightRatio = in.readFloat();
    this.backgroundImage = in.readParcelable(Bitmap.class.getClassLoader());
    this.alpha = in.readFloat();
    this.offset = in.readInt();
    this.notchFullscreen = in.readInt() > 0;
  }

  /**
   * Applies the tags in order. Keys match case-insensitively and keys and values are trimmed. A
   * value that fails to parse is logged by the catch, and the loop moves on to the next tag. A tag
   * that does not split into exactly two parts returns at once, so no later tag is applied.
   */
  @Override
  protected final void onTagsParsed(final String[] tags)
  {
    for (String tag : tags)
    {
      // Example: "a=b=c" gives three parts, and "key=" gives one because split drops trailing
      // empty strings. Both count as malformed.
      final String[] parts = tag.split("=");
      if (parts.length != 2)
      {
        logger.log(Logger.LogLevel.INFO, String.format("Found malformed content value: %s", tag), null);
        return;
      }

      try
      {
        final String key = parts[0].trim();
        final String value = parts[1].trim();
        if ("close_button_visibility".equalsIgnoreCase(key))
        {
          if ("hidden".equalsIgnoreCase(value))
          {
            setCloseButtonVisibility(View.GONE);
          }
          else if ("visible".equalsIgnoreCase(value))
          {
            setCloseButtonVisibility(View.VISIBLE);
          }
          else
          {
            logger.log(Logger.LogLevel.WARN, String.format("Found unknown value for key 'close_button_visibility': %s", value), null);
          }
        }
        else if ("close_button_position".equalsIgnoreCase(key))
        {
          if ("left".equalsIgnoreCase(value))
          {
            this.dismissButtonLocation = Localytics.InAppMessageDismissButtonLocation.LEFT;
          }
          else if ("right".equalsIgnoreCase(value))
          {
            this.dismissButtonLocation = Localytics.InAppMessageDismissButtonLocation.RIGHT;
          }
          else
          {
            logger.log(Logger.LogLevel.WARN, String.format("Found unknown value for key 'close_button_position': %s", value), null);
          }
        }
        else if ("banner_offset".equalsIgnoreCase(key))
        {
          // A non-integer value throws NumberFormatException, which the catch below logs, and
          // offset keeps its previous value.
          this.offset = Integer.parseInt(value);
        }
        else if ("aspect_ratio".equalsIgnoreCase(key))
        {
          // Ignored for fullscreen messages and for values of zero or less. For example, 0 or -1
          // leaves aspectRatio unchanged.
          final float candidateRatio = Float.parseFloat(value);
          if (isFullscreen())
          {
            logger.log(Logger.LogLevel.WARN, "Aspect Ratios can not be set for fullscreen In-App campaigns.", null);
          }
          else if (candidateRatio <= 0.0f)
          {
            logger.log(Logger.LogLevel.WARN, "Aspect Ratios must be greater than 0.", null);
          }
          else
          {
            this.aspectRatio = candidateRatio;
          }
        }
        else if ("width_to_height_ratio".equalsIgnoreCase(key))
        {
          final float candidateRatio = Float.parseFloat(value);
          if (isFullscreen())
          {
            logger.log(Logger.LogLevel.WARN, "Width to height ratios can not be set for fullscreen In-App campaigns.", null);
          }
          else if (candidateRatio <= 0.0f)
          {
            logger.log(Logger.LogLevel.WARN, "Width to height ratios must be greater than 0.", null);
          }
          else
          {
            this.widthToHeightRatio = candidateRatio;
          }
        }
        else if ("background_alpha".equalsIgnoreCase(key))
        {
          // Goes through setAlpha, so the banner and 0..1 checks apply. A value of 1.5 is logged
          // and dropped.
          setAlpha(Float.parseFloat(value));
        }
        else if ("notch_fullscreen".equalsIgnoreCase(key))
        {
          if ("true".equalsIgnoreCase(value))
          {
            // The flag is still set on a non-fullscreen message; only a warning is logged.
            if (!isFullscreen())
            {
              logger.log(Logger.LogLevel.WARN, "Notch Rendering can only be set for fullscreen In-App campaigns.", null);
            }
            notchFullscreen = true;
          }
          else if ("false".equalsIgnoreCase(value))
          {
            if (!isFullscreen())
            {
              logger.log(Logger.LogLevel.WARN, "Notch Rendering can only be set for fullscreen In-App campaigns.", null);
            }
            notchFullscreen = false;
          }
          else
          {
            logger.log(Logger.LogLevel.WARN, String.format("Found unknown value for key 'notch_fullscreen': %s", value), null);
          }
        }
        else if ("video_conversion_percentage".equalsIgnoreCase(key))
        {
          // Clamps the inherited scale into 0..100: 150 becomes 100 and -5 becomes 0.
          final float candidate = Float.parseFloat(value);
          scale = Math.max(candidate, 0.0f);
          scale = Math.min(scale, 100.0f);
        }
        else
        {
          logger.log(Logger.LogLevel.WARN, String.format("Found unknown key in In App meta tag '%s':'%s'", key, value), null);
        }
      }
      catch (Exception e)
      {
        logger.log(Logger.LogLevel.ERROR, String.format("Caught exception parsing values for %s", tag), null);
      }
    }
  }

  /**
   * Only the exact lowercase string "full" counts as fullscreen.
   */
  public final boolean isFullscreen() { return "full".equals(position); }

  /**
   * Banner positions reject any alpha. Other positions accept 0 to 1 inclusive: 0.3 is stored,
   * while 1.2 is logged and dropped.
   */
  public final void setAlpha(final float alpha)
  {
    if ("top".equals(position) || "bottom".equals(position))
    {
      logger.log(Logger.LogLevel.WARN, "Background transparency cannot be set on banner In-App campaigns.", null);
    }
    else if (alpha < 0.0f || alpha > 1.0f)
    {
      logger.log(Logger.LogLevel.WARN, "Alpha must be set to a value between 0 and 1.", null);
    }
    else
    {
      this.alpha = alpha;
    }
  }

  /**
   * INVISIBLE and GONE both hide the button. VISIBLE, or any other value, shows it.
   */
  public final void setCloseButtonVisibility(final int visibility)
  {
    dismissButtonHidden = visibility == View.INVISIBLE || visibility == View.GONE;
  }

  @Override
  public final float getScale()
  {
    return scale;
  }

  /**
   * A NaN aspectRatio is exported as 1.2. widthToHeightRatio, position and the background image
   * are not included.
   */
  final JSONObject toJson() throws JSONException
  {
    final JSONObject object = new JSONObject();
    object.put("aspectRatio", Float.isNaN(aspectRatio) ? 1.2 : aspectRatio);
    object.put("alpha", alpha);
    object.put("offset", offset);
    object.put("dismissButtonLocation", dismissButtonLocation == Localytics.InAppMessageDismissButtonLocation.LEFT ? "left" : "right");
    object.put("dismissButtonVisibility", dismissButtonHidden ? "hidden" : "visible");
    object.put("notchFullscreen", notchFullscreen);
    return object;
  }

  /**
   * This write order must match the reads in the Parcel constructor.
   */
  @Override
  public final void writeToParcel(final Parcel out, final int flags)
  {
    out.writeString(position);

    out.writeString(dismissButtonLocation.name());
    out.writeInt(dismissButtonHidden ? 1 : 0);
    out.writeFloat(aspectRatio);
    out.writeFloat(widthToHeightRatio);
    out.writeParcelable(backgroundImage, flags);
    out.writeFloat(alpha);
    out.writeInt(offset);
    out.writeInt(notchFullscreen ? 1 : 0);
  }

  /**
   * Uses widthToHeightRatio if it is positive, otherwise aspectRatio. A width-to-height ratio of
   * 2.0 gives 0.5. With it unset at -1 and aspectRatio 1.25, the result is 0.8.
   */
  final float getInverseAspectRatio()
  {
    final float ratio = widthToHeightRatio > 0.0f ? widthToHeightRatio : aspectRatio;
    return 1 / ratio;
  }

  final float getAlpha()
  {
    return alpha;
  }

  final int getOffset()
  {
    return offset;
  }

  final Bitmap getBackgroundImage()
  {
    return backgroundImage;
  }

  final Localytics.InAppMessageDismissButtonLocation getDismissButtonLocation()
  {
    return dismissButtonLocation;
  }

  final boolean isDismissButtonHidden()
  {
    return dismissButtonHidden;
  }

  final boolean isNotchFullscreen() { return notchFullscreen; }
}
