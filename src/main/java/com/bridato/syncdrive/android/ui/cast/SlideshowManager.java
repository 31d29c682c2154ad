/*
 * Builds and plays TV slideshows. loadOptions fills three insertion-ordered maps, for transitions,
 * slide durations and songs, from remote config, falling back to resource arrays for transitions
 * and songs. filterItems sorts items by capture date, counts pictures, movies and oversized items,
 * and converts the kept pictures to MediaDescriptions. playSlideshow looks up the user's saved
 * choices in those maps and hands everything to the cast controller. The getOptionKeys, key and
 * index getters all read those maps, so loadOptions must run before them, because with empty maps
 * the [0] default lookups throw.
 */
package com.bridato.syncdrive.android.ui.cast;

import android.content.res.Resources;

import app.cast.slide.SlideTransition;
import app.dialog3.StringResourceHelper;
import apiconfig.SncConfigManager;
import com.google.common.collect.Ordering;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.MovieDescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.PictureDescriptionItem;
import com.minonia.android.util.Logger;
import com.minonia.mobilecomponents.android.snc.model.config.slideshow.TransitionContent;
import com.minonia.pcloud.android.syncdrive.R;
import com.pelvatix.smartview.event.MediaEvent;
import com.pelvatix.smartview.model.MediaDescription;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import preferences.PreferenceStore;

/**
 * Class that controls functionality associated with slideshow creation.
 */
public final class SlideshowManager {
   private final Resources resources;
   private final Logger logger;
   private final SncConfigManager slideshowConfig;
   private final CastSessionController castManager;
   private final PreferenceStore preferences;

   /**
    * Result of the last filterItems call; it is set to null by resetCounts, so playSlideshow must
    * come after filterItems.
    */
   ArrayList<MediaDescription> mediaItems;
   int skippedCount;
   private int movieCount;
   private int pictureCount;

   private boolean started = false;
   /**
    * Raw LinkedHashMaps keep insertion order, which fixes the order of option keys and makes index
    * 0 the default choice.
    */
   private LinkedHashMap transitionMap;
   private LinkedHashMap durationMap;
   private LinkedHashMap songMap;

   public SlideshowManager(SncConfigManager slideshowConfig, Logger logger,
                           CastSessionController castManager, PreferenceStore preferences, Resources resources) {
      this.slideshowConfig = slideshowConfig;
      this.castManager = castManager;
      this.preferences = preferences;
      this.resources = resources;
      this.logger = logger;
      transitionMap = new LinkedHashMap();
      songMap = new LinkedHashMap();
      durationMap = new LinkedHashMap();
   }

   /**
    * Each map is built fresh and assigned at the end, so repeated calls replace the options
    * instead of adding to them.
    */
   public void loadOptions() {
      LinkedHashMap transitionMap = new LinkedHashMap();
      List<TransitionContent> transitions = slideshowConfig.getSlideShowTransitions();

      for (TransitionContent transition : transitions) {
         transitionMap.put(transition.getTransitionTitle(), new SlideTransition(transition.getTransitionDuration(), transition.getTransitionType()));
      }

      if (transitionMap.isEmpty()) {
         /* set some defaults */
         String[] transitionTitles = resources.getStringArray(R.array.slide_transition_list_title);
         String[] transitionDurations = resources.getStringArray(R.array.slide_transition_list_duration);
         String[] transitionTypes = resources.getStringArray(R.array.slide_transition_list_type);
         // The three transition arrays are parallel; titles drive the loop, so each other array
         // must be at least as long.
         for (int i = 0; i < transitionTitles.length; i++) {

            transitionMap.put(transitionTitles[i], new SlideTransition(transitionDurations[i], transitionTypes[i]));
         }
      }
      this.transitionMap = transitionMap;

      Map<String, String> songMap = slideshowConfig.getSlideShowMusicMap();
      if (songMap.isEmpty()) {
         String[] songTitles = resources.getStringArray(R.array.slide_show_song_list_title);
         String[] songFiles = resources.getStringArray(R.array.slide_show_song_list_filename);

         for (int i = 0; i < songTitles.length; i++) {
            songMap.put(songTitles[i], songFiles[i]);
         }
      }
      // The cast requires the config to return a LinkedHashMap, otherwise it throws
      // ClassCastException; when the config map is empty, the default songs are put into that same
      // map instance.
      this.songMap = (LinkedHashMap) songMap;

      List<String> durations = slideshowConfig.getSlideShowDurations();
      LinkedHashMap durationMap = new LinkedHashMap();
      for (String duration : durations) {
         // Config durations are milliseconds stored as strings. For "5000", durInt is 5, so the
         // label is the seconds string formatted with "5 " and the value stored is 5000. A
         // non-numeric entry throws NumberFormatException.
         int durInt = Integer.valueOf(duration) / 1000;
         durationMap.put(StringResourceHelper.format(resources, R.string.tv_cast_seconds, new StringBuilder(+durInt + " ")), Integer.valueOf(duration));
      }
      this.durationMap = durationMap;
   }

   public void filterItems(List<DescriptionItem> descriptionItems) {
      resetCounts();

      // Ascending by capture date; CaptureDateFunction returns null for missing or non-positive
      // dates, so those items sort to the end.
      List<DescriptionItem> sorted = Ordering.natural().nullsLast().onResultOf(new CaptureDateFunction()).sortedCopy
            (
               descriptionItems);
      // Converts the KB limit to bytes using long arithmetic so large limits cannot overflow int;
      // for example, 5000 becomes 5,120,000.
      long maxSize = slideshowConfig.getMaxTranscodeSizeKb2() * 1024L;
      // Walks backwards so removing index i never shifts an element that has not yet been visited.
      for (int i = sorted.size() - 1; i >= 0; i--) {
         DescriptionItem item = sorted.get(i);
         logger.i("g", new StringBuilder().append("slideshow item created : ")
               .append(item.getFileName()).toString());
         // Non-movies at or above the limit are dropped and counted as skipped. Movies are never
         // skipped for size but are removed below after being counted, so only pictures under the
         // limit remain.
         if (!(item instanceof MovieDescriptionItem) && (maxSize <= item
               .getSize())) {
            sorted.remove(i);
            skippedCount++;
         } else {
            boolean isPicture = item instanceof PictureDescriptionItem;
            if (!isPicture) {
               sorted.remove(i);
            }
            if (isPicture) {
               pictureCount++;
            } else {
               movieCount++;
            }
         }
      }
      mediaItems = castManager.toMediaDescriptions(sorted);
      logger.i("g", new StringBuilder().append(":: skipped item count : ")
            .append(skippedCount).toString());
   }

   /**
    * Requires a saved or default animation key present in transitionMap, since a missing entry
    * leaves slideTransition null; the transition's name is parsed as an Integer and its effect
    * must match an AnimationType constant.
    */
   public void playSlideshow() {
      SlideTransition slideTransition = (SlideTransition) transitionMap.get(getAnimationKey());
      started = true;
      CastSessionController castSession = castManager;
      ArrayList<MediaDescription> mediaItems = this.mediaItems;
      MediaDescription audio = null;
      if (isMusicEnabled()) {
         audio = new MediaDescription();
         audio.setMediaType(MediaDescription.MediaType.AUDIO);
         // The song URL is the configured base URL followed by the file name mapped from the
         // selected song title.
         audio.setUrl(slideshowConfig.getSlideShowMusicBaseUrl() + songMap.get(getSongKey()));
      }
      castSession.startAnimation(mediaItems, audio, (Integer) durationMap.get(getDurationKey()), Integer.valueOf
            (slideTransition.getName()), MediaEvent.AnimationType.valueOf(slideTransition.getEffect()));
      // Music disabled stores the first song title, so a later getSongKey returns it even if the
      // user never chose one.
      if (!isMusicEnabled()) {
         // Store the first song as the selected one
         preferences.applyString("slideshowSong", getOptionKeys("slideshowSong")[0]);
      }
      // Clears the counts and the media list after they were handed to startAnimation; the local
      // copy keeps the list passed in.
      resetCounts();
   }

   /**
    * Returns the position of the first equal key, or 0 when none matches, so an unknown saved
    * value looks like the first option.
    */
   private static int indexOf(String key, String[] options) {
      // Work out the index for the currently selected one
      int index = 0;
      for (int i = 0; i < options.length; i++) {
         if (options[i].equals(key)) {
            index = i;
            break;
         }
      }
      return index;
   }

   /*
    *  Getters and Setters
    */
   public boolean isMusicEnabled() {
      // A missing preference counts as enabled; only a stored value can turn music off.
      if (!preferences.getPreferences().contains("slideshowMusicEnabled")) {
         return true; // default, music on
      }
      return preferences.getBoolean2("slideshowMusicEnabled");
   }

   public void setMusicEnabled(boolean isEnabled) {
      preferences.putBoolean("slideshowMusicEnabled", isEnabled);
   }

   public String getDurationKey() {
      // Falls back to the first key in insertion order when nothing is saved; evaluating that
      // default needs a non-empty map.
      return preferences.getStringOrDefault("slideshowDuration", getOptionKeys("slideshowDuration")[0]);
   }

   public String getAnimationKey() {
      return preferences.getStringOrDefault("slideShowAnimation", getOptionKeys("slideShowAnimation")[0]);
   }

   public String getSongKey() {
      return preferences.getStringOrDefault("slideshowSong", getOptionKeys("slideshowSong")[0]);
   }

   public int getDurationIndex() {

      int index = indexOf(getDurationKey(), getOptionKeys("slideshowDuration"));
      return index;
   }

   public int getSongIndex() {
      // Work out the index for the currently selected one
      int index = indexOf(getSongKey(), getOptionKeys("slideshowSong"));
      return index;
   }

   public int getAnimationIndex() {
      // Work out the index for the currently selected one
      int index = indexOf(getAnimationKey(), getOptionKeys("slideShowAnimation"));
      return index;
   }

   public int getMovieCount() {
      return movieCount;
   }

   public int getPictureCount() {
      return pictureCount;
   }

   public boolean isStarted() {
      return started;
   }

   public void markStopped() {
      started = false;
   }

   public void resetCounts() {
      skippedCount = 0;
      pictureCount = 0;
      movieCount = 0;
      mediaItems = null;
   }

   /**
    * Any prefKey other than "slideshowDuration" or "slideshowSong" returns transition titles, and
    * the order always follows the map's insertion order.
    */
   public String[] getOptionKeys(String prefKey) {
      String[] keys;
      if (prefKey.equals("slideshowDuration")) {
         Set keySet = durationMap.keySet();
         keys = (String[]) keySet.toArray(new String[keySet.size()]);
      } else if (prefKey.equals("slideshowSong")) {
         Set keySet = songMap.keySet();
         keys = (String[]) keySet.toArray(new String[keySet.size()]);
      } else {
         Set keySet = transitionMap.keySet();
         keys = (String[]) keySet.toArray(new String[keySet.size()]);
      }
      return keys;
   }

   /**
    * Stores the chosen key under the preference name and returns it unchanged so callers can chain
    * the value.
    */
   public String saveSetting(String key, String prefKey) {
      preferences.applyString(prefKey, key);
      return key;
   }
}
