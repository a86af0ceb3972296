/*
 * Wraps a root TreeNode and forwards path insertion, traversals and leaf lookup to it.
 */
package app.tree

class Tree<T>(private val root: TreeNode<T>) {

    constructor(value: T) : this(TreeNode(value))

    fun addPath(nodes: List<T>) {
        root.addPath(nodes)
    }

    fun nodes(): Sequence<TreeNode<T>> {
        return root.breadthFirst()
    }

    fun traverse(iteratorCallbacks: (TreeNode<T>) -> Boolean = { true }): Sequence<TreeNode<T>> {
        return root.descendants(iteratorCallbacks)
    }

    /**
     * The new Tree holds the same root node, so changes through either one show in both.
     */
    fun copy(): Tree<T> {
        return Tree(root)
    }

    fun getRoot(): TreeNode<T> {
        return root
    }

    fun leaves(): Sequence<TreeNode<T>> {
        return root.leaves()
    }

}
