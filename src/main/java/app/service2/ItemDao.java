/*
 * Storage contract for string-keyed items: single and bulk inserts, deletes by id or key, counts,
 * lookups by name or id, limited or ranged queries, an enable switch and close(). Lists are
 * raw-typed, so implementations decide the element types.
 */
package app.service2;

import java.util.Date;
import java.util.List;

import mt.StoryDetails;

public interface ItemDao {

    void clear();

    void delete(final String id);

    void insert(final String key, final String value);

    void insertAt(final String id, final String value, final Date timestamp);

    void insertAll(final List items);

    void deleteAll();

    List getByName(final String id);

    void removeByKey(final String key);

    List queryLimited(final String key, final int limit);

    int count();

    int countMatching(final List keys);

    List getIds();

    StoryDetails findItem(final String id);

    int countBy(final String key, final String value);

    void setEnabled(final boolean enabled);

    List getAll();

    List getRange(final int start, final int end);

    void close();
}
