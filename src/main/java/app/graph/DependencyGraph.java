/*
 * Directed dependency graph with depth-first topological sorting and cycle detection. Nodes must
 * be registered with addNode before addEdge can link them. Each node maps to its list of outgoing
 * edges, or to null when it has none. Edge lists are pooled and recycled by clear, and sorting
 * reuses one result list across calls.
 */
package app.graph;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class DependencyGraph<T> {
    private final Pools.SimplePool<ArrayList<T>> pool = new Pools.SimplePool<>(10);
    private final SimpleArrayMap<T, ArrayList<T>> edges = new SimpleArrayMap<>();
    private final ArrayList<T> sorted = new ArrayList<>();
    private final HashSet<T> visiting = new HashSet<>();

    /**
     * Post-order walk: a node is appended only after all its dependencies. With an edge from A to
     * B the result is B, A. Reaching a node that is still in visiting means the path looped back
     * to it, which is a cycle.
     */
    private void visit(final T start, final ArrayList<T> sorted, final HashSet<T> visiting) {
        if (sorted.contains(start)) return;
        if (visiting.contains(start)) throw new RuntimeException("This graph contains cyclic dependencies");
        visiting.add(start);
        final ArrayList<T> dependencies = edges.getOrDefault(start, null);
        if (dependencies != null) for (int i = 0, size = dependencies.size(); i < size; i++)
            visit(dependencies.get(i), sorted, visiting);
        visiting.remove(start);
        sorted.add(start);
    }
    /**
     * Both ends must already be nodes. Repeating the same call appends a duplicate edge instead of
     * ignoring it.
     */
    public final void addEdge(final T from, final T to) {
        if (edges.containsKey(from) && edges.containsKey(to)) {
            ArrayList<T> edgesList = edges.getOrDefault(from, null);
            if (edgesList == null) {
                // reuse a pooled list when one is available
                edgesList = pool.acquire();
                if (edgesList == null) edgesList = new ArrayList<>();
                edges.put(from, edgesList);
            }
            edgesList.add(to);
        }
        else throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
    }
    public final void addNode(final T node) {
        if (!edges.containsKey(node)) edges.put(node, null);
    }
    public final void clear() {
        for (int i = 0, size = edges.size(); i < size; i++) {
            final ArrayList<T> list = edges.valueAt(i);
            if (list != null) {
                // Emptied before pooling so that a reused list starts without stale edges.
                list.clear();
                pool.release(list);
            }
        }
        edges.clear();
    }
    public final List getEdges(final T node) {
        // Returns the stored list itself, or null when the node has no edges or is unknown.
        return edges.getOrDefault(node, null);
    }
    public final List<T> getDependents(final T node) {
        // Stays null, and is returned as null, when no node has an edge to node.
        ArrayList<T> dependents = null;
        for (int i = 0, size = edges.size(); i < size; ++i) {
            final ArrayList<T> nodeEdges = edges.valueAt(i);
            if (nodeEdges != null && nodeEdges.contains(node)) {
                if (dependents == null) dependents = new ArrayList<>();
                dependents.add(edges.keyAt(i));
            }
        }
        return dependents;
    }
    /**
     * Returns the shared sorted field, so a later call clears and refills any list a caller still
     * holds.
     */
    public final ArrayList<T> topologicalSort() {
        sorted.clear();
        visiting.clear();
        for (int i = 0, size = edges.size(); i < size; i++) visit(edges.keyAt(i), sorted, visiting);
        return sorted;
    }
    public final boolean hasDependents(final T node) {
        for (int i = 0, size = edges.size(); i < size; ++i) {
            final ArrayList<T> nodeEdges = edges.valueAt(i);
            if (nodeEdges != null && nodeEdges.contains(node)) return true;
        }
        return false;
    }
    public final boolean contains(final T node) {
        return edges.containsKey(node);
    }
}
