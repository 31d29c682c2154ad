package app.json2;

import java.util.List;
import java.util.Map;

/**
 * Container factory for creating containers for JSON object and JSON array.
 */
public interface JsonContainerFactory {
    /**
     * @return A Map instance to store JSON object.
     */
    Map createObject();

    /**
     * @return A List instance to store JSON array.
     */
    List createList();
}
