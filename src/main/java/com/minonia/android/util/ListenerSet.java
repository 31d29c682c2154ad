package com.minonia.android.util;

/**
 * An ordered set of listeners, kept in the order they were added and walked from {@link #first()}
 * through {@link Node#next()}. A listener that is already in the set is not added twice. Not
 * thread safe: callers use it from one thread.
 *
 * @param <T> the listener type
 */
public class ListenerSet<T> {

    /** One entry of the set. */
    public static final class Node<T> {

        private final T value;

        private Node<T> previous;

        private Node<T> next;

        Node(T value) {
            this.value = value;
        }

        public T value() {
            return value;
        }

        /** {@return the following entry, or null at the end of the set} */
        public Node<T> next() {
            return next;
        }
    }

    private Node<T> head;

    private Node<T> tail;

    /**
     * Appends the listener at the end of the set.
     *
     * @return the new node, or null when the listener was already in the set
     */
    public Node<T> add(T listener) {
        if (find(listener) != null) {
            return null;
        }
        Node<T> node = new Node<>(listener);
        if (tail == null) {
            head = node;
        } else {
            tail.next = node;
            node.previous = tail;
        }
        tail = node;
        return node;
    }

    /** {@return the first entry, or null when the set is empty} */
    public Node<T> first() {
        return head;
    }

    /** Removes the listener if it is in the set. */
    public void remove(T listener) {
        Node<T> node = find(listener);
        if (node == null) {
            return;
        }
        if (node.previous == null) {
            head = node.next;
        } else {
            node.previous.next = node.next;
        }
        if (node.next == null) {
            tail = node.previous;
        } else {
            node.next.previous = node.previous;
        }
        // The removed node keeps its next link, so a walk that is standing on it can go on.
        node.previous = null;
    }

    private Node<T> find(T listener) {
        for (Node<T> node = head; node != null; node = node.next) {
            if (node.value == null ? listener == null : node.value.equals(listener)) {
                return node;
            }
        }
        return null;
    }
}
