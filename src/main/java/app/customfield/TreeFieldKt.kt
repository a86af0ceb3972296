/*
 * Builds a Tree from a TreeField. Each stored value's path, in order, is added under a root node
 * whose id and text are both empty.
 */
package app.customfield

import com.dravono.apps.android.coreapi.fragment.TreeField
import app.tree.Tree

fun TreeField.toTree(): Tree<TreeFieldNode> {
    return buildTree(this)
}

private fun buildTree(field: TreeField): Tree<TreeFieldNode> {
    val tree: Tree<TreeFieldNode> = Tree(TreeFieldNode("", ""))
    field.values.forEach { value ->
        val nodeList = value.path.map {
            TreeFieldNode(id = it.value, text = it.text)
        }
        tree.addPath(nodeList)
    }
    return tree
}
