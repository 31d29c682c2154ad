/*
 * Holds a transition's name and effect. getEffect returns "FADE" when no effect was given.
 */
package app.cast.slide;

public final class SlideTransition {
    private String name;
    private String effect;

    public SlideTransition(String name, String effect) {
        this.name = name;
        this.effect = effect;
    }

    public String getName() {
        return name;
    }
    public String getEffect() { return effect == null ? "FADE" : effect; }
}
