package injection;

/**
 * Marker for the component that hosts the injectors; callers cast it to the class that
 * implements it.
 */
public interface InjectorHost {
}
