/*
 * Adds a HashMap index from key to list node on top of the linked map, so lookups, contains and
 * putIfAbsent avoid the linear scan; each insert and removal updates both the list and the index.
 */
package app.collections;

import java.util.HashMap;
import java.util.Map;

public final class HashIndexedMap<K, V> extends SafeIterableMap<K, V>
{
    private HashMap<K, Node<K, V>> indexMap;

    @Override
    protected final Node<K, V> findNode(K k)
    {
        return indexMap.get(k);
    }

    public final boolean contains(K k)
    {
        return indexMap.containsKey(k);
    }

    public final Map.Entry<K, V> getEntry(K k)
    {
        if(contains(k))
        {
            return indexMap.get(k);
        }
        return null;
    }

    @Override
    public final V putIfAbsent(K k, V v)
    {
            Node<K, V> e = findNode(k);
            if(e != null)
            {
                return e.value;
            }
            indexMap.put(k, addNode(k, v));
            return null;
     }

    @Override
    public final V remove(K k)
    {
        // super.remove finds the node through findNode, which reads indexMap, so the index entry
        // is dropped only afterwards.
        V value = super.remove(k);
        indexMap.remove(k);
        return value;
    }

    {
        indexMap = new HashMap<>();
    }
}
