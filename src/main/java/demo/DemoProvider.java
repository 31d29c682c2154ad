package demo;

/**
 * The demo content source injected into the story demo screen. Its callers only check that it was
 * injected, so it declares no members.
 */
public interface DemoProvider {
}
