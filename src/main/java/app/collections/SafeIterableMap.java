/*
 * An insertion-ordered map kept as a doubly linked list of Node entries, whose iterators stay
 * usable while entries are removed. Each iterator handed out is registered as a RemovalListener in
 * a WeakHashMap. remove notifies every registered listener before unlinking the node, so an
 * iterator positioned on that node can step past it through the node's still-intact links. Lookups
 * scan the list through findNode, which subclasses may override with an index. addNode is the only
 * place in this class that appends and counts nodes, and putIfAbsent never replaces an existing
 * value.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>>
{
    /**
     * Weak keys let an iterator the caller no longer holds drop out once garbage collected, with
     * no explicit unregister; the Boolean values are never read.
     */
    private WeakHashMap<RemovalListener<K, V>, Boolean> listeners;

    /**
     * Number of linked nodes; incremented in addNode, decremented in remove only when the key was
     * found.
     */
    private int count;

    /**
     * First node; it is null exactly when tail is null.
     */
    Node<K, V> head;

    private Node<K, V> tail;

    @Override
    public final boolean equals(Object o)
    {
        if(o == this)
        {
            return true;
        }
        if(!(o instanceof SafeIterableMap))
        {
            return false;
        }
        // Counts must match first, then entries are compared pairwise in list order, so {a=1, b=2}
        // and {b=2, a=1} are not equal even with the same contents; both iterators created here
        // get registered as listeners.
        SafeIterableMap<?, ?> hashmap = (SafeIterableMap<?, ?>) o;
        if(count != hashmap.count)
        {
            return false;
        }
        Iterator<Map.Entry<K, V>> iterator = iterator();
        Iterator<?> iterator1 = hashmap.iterator();
        while(iterator.hasNext() && iterator1.hasNext())
        {
            Map.Entry<K, V> entry = iterator.next();
            Object next = iterator1.next();
            // Continues only when both entries are null or entry.equals(next), which is
            // Node.equals on key and value.
            if((entry != null || next == null) && (entry == null || entry.equals(next)))
            {
                continue;
            }
            return false;
        }
        // Both sides must run out together for the maps to be equal.
        return !iterator.hasNext() && !iterator1.hasNext();
    }

    protected final Node<K, V> addNode(K k, V v)
    {
        Node<K, V> node = new Node<>(k, v);
        count++;
        Node<K, V> tail = this.tail;
        // Empty list: the node becomes both head and tail; otherwise it is linked after the old
        // tail. The node is returned so a subclass can index it.
        if(tail == null)
        {
            head = node;
            this.tail = node;
            return node;
        } else
        {
            tail.next = node;
            node.prev = tail;
            this.tail = node;
            return node;
        }
    }

    /**
     * Returns the existing value without replacing it, or appends the pair at the tail and returns
     * null.
     */
    public V putIfAbsent(K k, V v)
    {
        Node<K, V> e = findNode(k);
        if(e != null)
        {
            return e.value;
        } else
        {
            addNode(k, v);
            return null;
        }
    }

    @Override
    public final String toString()
    {
        // Produces e.g. "[a=1, b=2]"; an empty map gives "[]".
        StringBuilder builder = new StringBuilder("[");
        for(Iterator<Map.Entry<K, V>> iterator = iterator(); iterator.hasNext(); )
        {
            builder.append(iterator.next().toString());
            if(iterator.hasNext())
            {
                builder.append(", ");
            }
        }

        return builder.append("]").toString();
    }

    public final Iterator<Map.Entry<K, V>> descendingIterator()
    {
        // Walks from tail to head; registering it lets later removals adjust its position.
        DescendingIterator<K, V> descendingIterator = new DescendingIterator<K, V>(tail, head);
        listeners.put(descendingIterator, Boolean.FALSE);
        return descendingIterator;
    }

    public V remove(K k)
    {
        Node<K, V> node = findNode(k);
        if(node == null)
        {
            return null;
        }
        count--;
        // Listeners run before unlinking, while node.prev and node.next still point at its
        // neighbours, so an iterator sitting on this node can move to them.
        if(!listeners.isEmpty())
        {
            for(Iterator<RemovalListener<K, V>> iterator = listeners.keySet().iterator();
                    iterator.hasNext();)
            {
                iterator.next().onNodeRemoved(node);
            }

        }
        // Head or tail is moved when the node sits at an end; removing the only node sets both to
        // null.
        if(node.prev != null)
        {
            node.prev.next = node.next;
        } else
        {
            head = node.next;
        }
        if(node.next != null)
        {
            node.next.prev = node.prev;
        } else
        {
            tail = node.prev;
        }
        // Clearing the removed node's links stops it from pointing back into the list.
        node.next = null;
        node.prev = null;
        return node.value;
    }

    protected Node<K, V> findNode(K k)
    {
        Node<K, V> node;
        // Linear scan from head using key.equals(k); returns null when no key matches or the list
        // is empty.
        for(node = head; node != null && !node.key.equals(k); node = node.next)
        {
            continue;
        }
        return node;
    }

    @Override
    public final int hashCode()
    {
        // Sum of entry hashes, which ignores order; maps that are equal under the order-sensitive
        // equals still get the same hash.
        int i = 0;
        for(Iterator<Map.Entry<K, V>> iterator = iterator(); iterator.hasNext(); )
        {
            i += iterator.next().hashCode();
        }
        return i;
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator()
    {
        // Ascending from head to tail, registered for removal callbacks like the other iterators.
        AscendingIterator<K, V> descendingIterator = new AscendingIterator<K, V>(head, tail);
        listeners.put(descendingIterator, Boolean.FALSE);
        return descendingIterator;
    }

    public final SafeIterableMap<K,V>.IteratorWithListener listIterator()
    {
        // Unlike the other iterators, this one has no fixed end and reads links on demand, so
        // nodes appended during iteration are also visited.
        IteratorWithListener listener = new IteratorWithListener();
        listeners.put(listener, Boolean.FALSE);
        return listener;
    }

    public final Map.Entry<K, V> eldest()
    {
        // Oldest entry still present, or null when the map is empty.
        return head;
    }

    public final Map.Entry<K, V> newest()
    {
        return tail;
    }

    public final int size()
    {
        return count;
    }

    {
        listeners = new WeakHashMap<>();
        count = 0;
    }

    private final class IteratorWithListener
            implements Iterator, RemovalListener<K, V>
    {
        /**
         * While true, the iterator stands before head and the next call returns head.
         */
        private boolean first;
        private Node<K, V> current;

        @Override
        public final void onNodeRemoved(Node<K, V> entry)
        {
            // If the current node is removed, step back to its predecessor so the following next()
            // reaches the removed node's successor; with no predecessor, first is reset and next()
            // starts at the new head. Example: list a, b, c with current b; removing b sets
            // current to a and next() yields c.
            Node<K, V> e = current;
            if(entry == e)
            {
                current = e.prev;
                first = current == null;
            }
        }

        @Override
        public final boolean hasNext()
        {
            if(first)
            {
                return head != null;
            } else
            {
                return current != null && current.next != null;
            }
        }

        @Override
        public final Object next()
        {
            if(first)
            {
                first = false;
                current = head;
            } else
            {
                // Guards against a null current, in which case null is returned.
                current = current == null ? null : current.next;
            }
            return current;
        }

        {
            first = true;
        }
    }

    private static final class DescendingIterator<K, V> extends LinkedIterator<K, V>
    {

        @Override
        final Node<K, V> backward(Node<K, V> node)
        {
            return node.next;
        }

        @Override
        final Node<K, V> forward(Node<K, V> node)
        {
            return node.prev;
        }

        DescendingIterator(Node<K, V> start, Node<K, V> end)
        {
            super(start, end);
        }
    }

    static final class AscendingIterator<K, V> extends LinkedIterator<K, V>
    {

        @Override
        final Node<K, V> backward(Node<K, V> node)
        {
            return node.prev;
        }

        @Override
        final Node<K, V> forward(Node<K, V> node)
        {
            return node.next;
        }

        AscendingIterator(Node<K, V> start, Node<K, V> end)
        {
            super(start, end);
        }
    }

    /**
     * Iterates from a start node to an end node both captured at creation, so nodes appended later
     * lie beyond end and are not visited. Subclasses pick the direction through forward and
     * backward.
     */
    private static abstract class LinkedIterator<K, V>
            implements Iterator, RemovalListener<K, V>
    {

        Node<K, V> nextNode;
        Node<K, V> end;

        abstract Node<K, V> backward(Node<K, V> entry);

        abstract Node<K, V> forward(Node<K, V> entry);

        @Override
        public final void onNodeRemoved(Node<K, V> entry)
        {
            // Removing the node that is both next and end ends the iteration.
            if(end == entry && entry == nextNode)
            {
                nextNode = null;
                end = null;
            }
            // A removed end shrinks the range by one step back toward the start.
            if(end == entry)
            {
                end = backward(end);
            }
            if(nextNode == entry)
            {
                // A removed next node is replaced by its successor unless it was the end. Example:
                // ascending over a, b, c with nextNode b and end c: removing b makes nextNode c;
                // removing c instead moves end to b and keeps nextNode b.
                nextNode = nextNode != end && end != null ? forward(nextNode) : null;
            }
        }

        @Override
        public final Object next()
        {
            Node<K, V> entry = nextNode;
            // Returns the current node and advances; once the end node has been returned nextNode
            // becomes null and hasNext turns false.
            nextNode = nextNode == end || end == null ? null : forward(nextNode);
            return entry;
        }

        @Override
        public final boolean hasNext()
        {
            return nextNode != null;
        }

        LinkedIterator(Node<K, V> start, Node<K, V> end)
        {
            this.end = end;
            nextNode = start;
        }
    }

    /**
     * Key and value must be non-null for equals, hashCode and findNode, which call methods on
     * them; setValue always throws, so a value changes only by removing and re-adding its key.
     */
    static final class Node<K, V> implements Map.Entry<K, V>
    {

        final K key;
        final V value;
        Node<K, V> next;
        Node<K, V> prev;

        @Override
        public final boolean equals(Object o)
        {
            if(o == this)
            {
                return true;
            }
            if(!(o instanceof Node))
            {
                return false;
            } else
            {
                Node node = (Node) o;
                return key.equals(node.key) && value.equals(node.value);
            }
        }

        @Override
        public final K getKey()
        {
            return key;
        }

        @Override
        public final V getValue()
        {
            return value;
        }

        @Override
        public final int hashCode()
        {
            // XOR of key and value hashes, matching the Map.Entry contract for hashCode.
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public final V setValue(V v)
        {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString()
        {
            return key + "=" + value;
        }

        Node(K k, V v)
        {
            key = k;
            value = v;
        }
    }

    /**
     * Called by remove for each registered iterator while the removed node is still linked.
     */
    interface RemovalListener<K, V>
    {

        void onNodeRemoved(Node<K, V> entry);
    }

}
