/*
 * Declares one visit overload for each DocNode interface, plus overloads for StartElementTree,
 * TextTree, DocTreeBlock, NamedTree and AttributeTree. The compiler picks an overload from the
 * node's static type. A node held as DocNodeI reaches the DocNodeI method, while the same object
 * held as TextTree reaches the TextTree one. A plain DocTree reference matches no overload and
 * will not compile. Some overloads take P and return R; the others take Object and return void.
 */
package doctree.model;

import org.openjdk.source.doctree.AttributeTree;

/**
 * A visitor of doc tree nodes.
 *
 * @param <R> the return type of this visitor's methods.
 * @param <P> the type of an additional parameter to this visitor's methods.
 */
public interface DocNodeVisitor
<
    R extends Object,
    P extends Object
>
{
    R visit(DocNodeP node, P p);
    R visit(DocNodeT node, P p);
    R visit(StartElementTree node, P p);
    R visit(DocNodeU node, P p);
    R visit(DocNodeC0 node, P p);
    void visit(DocNodeH node, Object p);
    R visit(DocNodeW node, P p);
    void visit(TextTree node, Object p);
    void visit(DocNodeB node, Object p);
    void visit(DocNodeO node, Object p);
    R visit(DocNodeX node, P p);
    R visit(DocNodeE0 node, P p);
    void visit(DocNodeR node, Object p);
    void visit(DocNodeK node, Object p);
    R visit(DocNodeN node, P p);
    R visit(DocTreeBlock node, P p);
    R visit(DocNodeS node, P p);
    R visit(DocNodeA node, P p);
    R visit(DocNodeB0 node, P p);
    R visit(DocNodeA0 node, P p);
    void visit(DocNodeE node, Object p);
    void visit(NamedTree node, Object p);
    void visit(DocNodeM node, Object p);
    R visit(DocNodeV node, P p);
    R visit(DocNodeL node, P p);
    void visit(AttributeTree node, Object p);
    void visit(DocNodeI node, Object p);
    R visit(DocNodeC node, P p);
    R visit(DocNodeD0 node, P p);
    R visit(DocNodeF0 node, P p);
    R visit(DocNodeJ node, P p);
    R visit(DocNodeQ node, P p);
}
