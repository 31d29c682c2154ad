/*
 * Parses JSON text into a Map using json-simple. Every parse or shape failure produces an empty
 * map instead of an exception.
 */
package app.netutil;


import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.parser.ContainerFactory;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public final class JsonUtil {

    /**
     * Makes the parser build HashMap for JSON objects and ArrayList for arrays. The
     * creatArrayContainer spelling matches json-simple's ContainerFactory interface.
     */
    private static ContainerFactory collectionFactory = new ContainerFactory() {
        @Override
        public Map createObjectContainer() {
            return new HashMap();
        }

        @Override
        public List creatArrayContainer() {
            return new ArrayList();
        }
    };

    public static Map<String, Object> parseJson(String json) {
        Map<String, Object> jsonMap;
        // A null input returns a new, mutable, empty map.
        if (json == null) {
            return new HashMap<>();
        }
        JSONParser jsonParser = new JSONParser();
        try {
            Object parsed;
            try {
                parsed = jsonParser.parse(new StringReader(json), collectionFactory);
            } catch (IOException e) {
                // read failures are reported as an unexpected-exception parse error
                throw new ParseException(-1, 2, e);
            }
            // A top-level array parses but is not a Map, so the cast throws ClassCastException and
            // an empty map is returned; for example, "[1,2]" gives {}. The literal text "null"
            // parses to null, the cast succeeds, and null is returned.
            jsonMap = (Map<String, Object>) parsed;
        } catch (ClassCastException | ParseException e) {
            // Malformed input such as "{" also lands here, so callers cannot tell bad JSON from an
            // empty object.
            jsonMap = new HashMap<>();
        }
        return jsonMap;
    }
}
