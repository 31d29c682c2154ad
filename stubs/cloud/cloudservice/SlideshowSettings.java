// Test-side stand-in of the cloud service: the configuration's slideshow section (cast slideshow durations and transitions).
package cloudservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The "slideShow" section of the configuration, as the app's configuration model reads it: the photo durations a cast
 * slideshow offers (milliseconds) and its transitions (title, duration in milliseconds, and the TV's animation type).
 * The songs are left to the app's own list.
 */
final class SlideshowSettings {

    private static final String[] DURATIONS = {"3000", "5000", "10000"};
    private static final String[][] TRANSITIONS = {{"Fade", "1000", "FADE"}, {"Zoom", "1200", "ZOOM_CENTER"}, {"Mosaic", "1500", "MOSAIC"}};

    private SlideshowSettings() {
    }

    static JsonObject section() {
        JsonArray durations = new JsonArray();
        for (String duration : DURATIONS) {
            durations.add(duration);
        }
        JsonObject duration = new JsonObject();
        duration.add("durationContent", durations);
        JsonArray transitions = new JsonArray();
        for (String[] t : TRANSITIONS) {
            JsonObject transition = new JsonObject();
            transition.addProperty("transitionTitle", t[0]);
            transition.addProperty("transitionDuration", t[1]);
            transition.addProperty("transitionType", t[2]);
            transitions.add(transition);
        }
        JsonObject transition = new JsonObject();
        transition.add("transitionContent", transitions);
        JsonObject slideShow = new JsonObject();
        slideShow.add("slideShowDuration", duration);
        slideShow.add("slideShowTransition", transition);
        return slideShow;
    }
}
