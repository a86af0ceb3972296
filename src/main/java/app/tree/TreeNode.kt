/*
 * Builds a mutable tree of values in which each node keeps its value, a link to its parent and an
 * ordered list of children. Paths are added by walking down from a node and creating only the
 * missing children. Traversal is lazy: sequences wrap an inner depth-first or breadth-first
 * iterator that expands a node's children as that node is handed out. As a Collection, a node
 * stands for its subtree, and both equals and hashCode rest on the depth-first order of values.
 */
package app.tree

import java.util.LinkedList
import java.util.Queue
import java.util.Stack

class TreeNode<T>(private val value: T) : Collection<TreeNode<T>> {

    /**
     * Kept in insertion order, which both traversals follow; it is a var because replaceWith hands
     * this list to the new node.
     */
    private var children: LinkedList<TreeNode<T>> = LinkedList()

    private var parent: TreeNode<T>? = null

    private constructor(value: T, parent: TreeNode<T>) : this(value) {
        this.parent = parent
    }

    /**
     * Recurses once per ancestor, so the recursion depth equals the node's depth.
     */
    private fun findRoot(node: TreeNode<T>): TreeNode<T> {
        val parentNode = node.parent
        return if (parentNode == null) node else findRoot(parentNode)
    }

    /**
     * Matches each value against the current node's children by equals and reuses the first match.
     * After adding [a, b], adding [a, c] reuses a and adds c under it. An empty list returns this
     * node.
     */
    fun addPath(nodes: List<T>): TreeNode<T> {
        var node: TreeNode<T> = this
        for (n in nodes) {
            val existing = node.children.find { it.value == n }
            if (existing == null) {
                val child = TreeNode(n, node)
                node.children.add(child)
                node = child
            } else {
                node = existing
            }
        }
        return node
    }

    override fun contains(element: TreeNode<T>): Boolean {
        throw NotImplementedError("Functionality not implemented on a Tree object")
    }

    override fun containsAll(elements: Collection<TreeNode<T>>): Boolean {
        throw NotImplementedError("Functionality not implemented on a Tree object")
    }

    /**
     * The visited list compares nodes by identity, so each node is queued at most once; each check
     * is a linear search.
     */
    private inner class BfsIterator : Iterator<TreeNode<T>> {

        private val queue: Queue<TreeNode<T>> = LinkedList()

        private val visited: LinkedList<TreeNode<T>> = LinkedList()

        init {
            queue.add(this@TreeNode)
            visited.add(this@TreeNode)
        }

        /**
         * Callers must check hasNext first, since poll returns null on an empty queue.
         */
        override fun next(): TreeNode<T> {
            val node = queue.poll()

            for (u in node.children) {
                val v = visited.find { u === it }
                if (v == null) {
                    queue.add(u)
                    visited.add(u)
                }
            }

            return node
        }

        override fun hasNext(): Boolean {
            return queue.isNotEmpty()
        }

    }

    fun breadthFirst(): Sequence<TreeNode<T>> {
        return BfsIterator().asSequence()
    }

    /**
     * Compares the depth-first value sequences of both subtrees, the receivers' own values
     * included. Only order counts, so a root a with children b and c equals a root a whose single
     * child b has a child c.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other == null) {
            return false
        } else if (other !is TreeNode<*>) {
            return false
        }

        val iterator = iterator()
        val otherIterator = other.iterator()

        // Checks at every step that both iterators run out together, so subtrees of different
        // sizes return false.
        var cond = iterator.hasNext()
        if (cond != otherIterator.hasNext()) {
            return false
        }

        while (cond && iterator.hasNext() && otherIterator.hasNext()) {
            if (iterator.next().value != otherIterator.next().value) {
                return false
            }
            cond = iterator.hasNext()
            if (cond != otherIterator.hasNext()) {
                return false
            }
        }

        return true
    }

    // the callback should return true; if true, the children nodes of the visited node will be iterated, else
    // they will be skipped
    fun descendants(iteratorCallbacks: (TreeNode<T>) -> Boolean = { true }): Sequence<TreeNode<T>> {
        // Yields nodes in pre-order; the callback runs as each node is handed out, and the node
        // itself is yielded even when the callback returns false.
        return DfsIterator(iteratorCallbacks).asSequence()
    }

    fun breadthFirstIterator(): Iterator<TreeNode<T>> {
        return BfsIterator()
    }

    /**
     * Uses the same depth-first value list that equals compares, so equal nodes hash alike.
     */
    override fun hashCode(): Int {
        return descendants().map { it.value }.toList().hashCode()
    }

    /**
     * Empty means no children, so every leaf is empty and has size 0.
     */
    override fun isEmpty(): Boolean {
        return children.isEmpty()
    }

    private inner class DfsIterator(private val callbacks: (TreeNode<T>) -> Boolean = { true })
        : Iterator<TreeNode<T>> {

        private val stack = Stack<TreeNode<T>>()

        init {
            stack.push(this@TreeNode)
        }

        override fun next(): TreeNode<T> {
            val node = stack.pop()

            if (callbacks(node)) {
                // Pushes children last-first so the first child sits on top: children [x, y, z]
                // are pushed as z, y, x, and x is popped next, giving left-to-right order.
                val stackIt = node.children.descendingIterator()
                stackIt.forEach {
                    stack.push(it)
                }
            }

            return node
        }

        override fun hasNext(): Boolean {
            return !stack.isEmpty()
        }

    }

    override fun iterator(): Iterator<TreeNode<T>> {
        return DfsIterator()
    }

    fun getValue(): T {
        return value
    }

    /**
     * Returns the node's own children list, typed as a read-only List.
     */
    fun getChildren(): List<TreeNode<T>> {
        return children
    }

    fun getParent(): TreeNode<T>? {
        return parent
    }

    fun getRoot(): TreeNode<T> {
        return findRoot(this)
    }

    fun isLeaf(): Boolean {
        return isEmpty()
    }

    fun isRoot(): Boolean {
        return parent == null
    }

    fun leaves(): Sequence<TreeNode<T>> {
        // Leaves come out shallowest first, in breadth-first order.
        return this.breadthFirst().filter { it.isEmpty() }
    }

    /**
     * Counts parent links up to the root, so a root has depth 0 and its children have depth 1.
     */
    fun getDepth(): Int {
        var node = parent
        var depth = 0
        while (node != null) {
            ++depth
            node = node.parent
        }
        return depth
    }

    // number of descendants, not counting this node
    override val size: Int
        get() {
            // Starts at -1 because iteration also yields this node: a node with two leaf children
            // iterates three nodes and reports size 2.
            var size = -1
            for (n in this) {
                size++
            }
            return size
        }

    /**
     * The new node takes over this node's parent and children list, the children are re-parented,
     * and the new node takes this node's slot in the parent's list.
     */
    fun replaceWith(o: T): TreeNode<T> {
        val newNode = TreeNode(o)
        val root = getRoot()
        // Locks on the root found before any links change.
        synchronized(root) {
            val parent = parent

            newNode.parent = parent
            newNode.children = children

            for (child in children) {
                child.parent = newNode
            }

            parent?.let {
                val index = it.children.indexOf(this)
                if (index >= 0) {
                    it.children[index] = newNode
                }
            }

            // Detaches the old node, leaving it a root with a fresh, empty children list.
            this.parent = null
            this.children = LinkedList()
        }
        return newNode
    }

    override fun toString(): String {
        // Depth is recomputed by walking to the root on every call.
        return "[${value.toString()}, level: ${getDepth()}], children: ${children.size}"
    }

}
