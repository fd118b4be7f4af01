/*
 * Turns faceted-navigation items into a FilterTreeItem tree, then reduces a list of checked names
 * over that tree to a list of names. toFilterNodes and rebuildChildren call each other to build
 * the tree, and pickCheckedNames and collectCheckedNames call each other to gather names.
 * filterTreeByChecked and pruneTreeByChecked walk the tree under a boolean mode flag. Every
 * subtree test goes through allNodesMatch, which checks all descendants and not just direct
 * children, and names are matched by plain string equality.
 */
package com.taldato.app.ui.features.search.filter

import app.filter.FacetedNavigationV2ExpandableItem
import app.filter.FilterTreeItem

/** The tree's child nodes (FilterTreeItem.items) under the name this file reads them by. */
internal val FilterTreeItem.children: List<FilterTreeItem> get() = items

internal class SearchFilterTrees {

    companion object FilterTreeOps {

        /**
         * Always yields a one-element list: a leaf for a non-expandable item, otherwise the single
         * node built by rebuildChildren.
         */
        fun toFilterNodes(item: FacetedNavigationV2ExpandableItem): List<FilterTreeItem> {
            return if (item.isExpandableItem) {
                rebuildChildren(item)
            } else {
                listOf(FilterTreeItem(name = item.name, items = emptyList()))
            }
        }

        fun rebuildChildren(item: FacetedNavigationV2ExpandableItem): List<FilterTreeItem> {
            if (!item.isExpandableItem) {
                return listOf(FilterTreeItem(name = item.name, items = emptyList()))
            }
            // Children with the same name as the parent are dropped before recursing; each
            // remaining child becomes exactly one node, in the original order.
            val children = item.items
                .filter { it.name != item.name }
                .map { toFilterNodes(it) }
                .flatten()
            return listOf(FilterTreeItem(name = item.name, items = children))
        }

        /**
         * A checked leaf gives its own name and an unchecked leaf gives nothing. A checked parent
         * keeps its name only when some child yields a name and not every descendant is checked.
         * An unchecked parent gives its name once any descendant is checked, followed by the child
         * names when those are non-empty and not every descendant is checked.
         */
        fun pickCheckedNames(item: FilterTreeItem, checkedNames: List<String>): List<String> {
            val isChecked = checkedNames.contains(item.name)
            val isLeaf = item.children.isEmpty()
            val hasChildren = item.children.isNotEmpty()

            if (isChecked && isLeaf) return listOf(item.name)
            if (isChecked && hasChildren) {
                val collected = collectCheckedNames(item.children, checkedNames)
                val hasAny = collected.isNotEmpty()
                val allChecked = allChildrenChecked(item.children, checkedNames)
                return if (hasAny && !allChecked) listOf(item.name) else emptyList()
            }
            if (!isChecked && hasChildren) {
                // anyChildUnchecked is true only when every descendant is unchecked, so its
                // negation means at least one descendant of this non-empty subtree is checked.
                val noneExpanded = !anyChildUnchecked(item.children, checkedNames)
                val collected = collectCheckedNames(item.children, checkedNames)
                val hasAny = collected.isNotEmpty()
                val allChecked = allChildrenChecked(item.children, checkedNames)
                return when {
                    noneExpanded && hasAny && !allChecked -> listOf(item.name) + collected
                    noneExpanded -> listOf(item.name)
                    else -> emptyList()
                }
            }
            return emptyList()
        }

        /**
         * True when every node in the list and below it is in checkedNames; an empty list gives
         * true, so a leaf counts as fully checked.
         */
        fun allChildrenChecked(children: List<FilterTreeItem>, checkedNames: List<String>): Boolean {
            return allNodesMatch(children, checkedNames) { item, checkedList -> checkedList.contains(item.name) }
        }

        /**
         * True only when no node in the list or below it is in checkedNames; an empty list also
         * gives true.
         */
        fun anyChildUnchecked(children: List<FilterTreeItem>, checkedNames: List<String>): Boolean {
            return allNodesMatch(children, checkedNames) { item, checkedList -> !checkedList.contains(item.name) }
        }

        fun collectCheckedNames(tree: List<FilterTreeItem>, checkedNames: List<String>): List<String> {
            return tree.flatMap { pickCheckedNames(it, checkedNames) }.distinct()
        }

        /**
         * Depth-first pre-order, each name before its descendants: A{B{D},C} gives [A, B, D, C].
         */
        fun flattenNames(children: List<FilterTreeItem>): List<String> {
            return children.flatMap { listOf(it.name) + flattenNames(it.children) }
        }

        /**
         * The first matching case wins, and a checked leaf is kept in both modes. With the flag
         * set, a checked node, or an unchecked one whose whole subtree is checked, brings its name
         * plus every descendant; a partly checked subtree is recursed into. Without the flag, a
         * fully checked parent brings itself and all descendants, while a partly checked one
         * yields only its children's results. Example: A{B,C} with checked [A,B] and the flag off
         * gives [B].
         */
        fun filterTreeByChecked(
            tree: List<FilterTreeItem>,
            checkedItemNameList: List<String>,
            oppositeModeSelectsDescendants: Boolean
        ): List<String> {
            return tree.flatMap { node: FilterTreeItem ->
                val isChecked = checkedItemNameList.contains(node.name)
                val hasChildren = node.children.isNotEmpty()
                val allChecked = allChildrenChecked(node.children, checkedItemNameList)
                val anyUnchecked = anyChildUnchecked(node.children, checkedItemNameList)

                when {
                    isChecked && !hasChildren -> listOf(node.name)

                    oppositeModeSelectsDescendants && isChecked ->
                        listOf(node.name) + flattenNames(node.children)

                    oppositeModeSelectsDescendants && !isChecked && hasChildren && allChecked ->
                        listOf(node.name) + flattenNames(node.children)

                    oppositeModeSelectsDescendants && !isChecked && hasChildren && !anyUnchecked -> {
                        val childIds = filterTreeByChecked(node.children, checkedItemNameList, oppositeModeSelectsDescendants)
                        // Compares against the recursion's output, not the input list, so the
                        // parent is added only when its whole subtree survived.
                        val childAllChecked = allChildrenChecked(node.children, childIds)
                        if (childAllChecked) listOf(node.name) + childIds else childIds
                    }

                    !oppositeModeSelectsDescendants && isChecked && hasChildren && allChecked ->
                        listOf(node.name) + flattenNames(node.children)

                    !oppositeModeSelectsDescendants && isChecked && hasChildren && !anyUnchecked ->
                        filterTreeByChecked(node.children, checkedItemNameList, oppositeModeSelectsDescendants)

                    !oppositeModeSelectsDescendants && !isChecked && hasChildren && !allChecked && !anyUnchecked ->
                        filterTreeByChecked(node.children, checkedItemNameList, oppositeModeSelectsDescendants)

                    else -> emptyList()
                }
            }.distinct()
        }

        fun allNodesMatch(
            list: List<FilterTreeItem>,
            checked: List<String>,
            predicate: (FilterTreeItem, List<String>) -> Boolean
        ): Boolean {
            return if (list.isEmpty()) true
            else if (list.isNotEmpty()) {
                list.all { node: FilterTreeItem ->
                    predicate(node, checked) && allNodesMatch(node.children, checked, predicate)
                }
            } else {
                false
            }
        }

        /**
         * Follows the same case order as filterTreeByChecked but collapses a fully covered parent
         * to its name alone. Example with the flag set: A{B{D,E},C} with checked [D,E,C] gives [B]
         * for B and [C] for C, and since both of A's children appear, the result is [A].
         */
        fun pruneTreeByChecked(
            tree: List<FilterTreeItem>,
            checkedNames: List<String>,
            specialReversed: Boolean
        ): List<String> {
            return tree.flatMap { node: FilterTreeItem ->
                val isChecked = checkedNames.contains(node.name)
                val hasChildren = node.children.isNotEmpty()
                val allChildrenSelected = allChildrenChecked(node.children, checkedNames)
                val noChildUnchecked = !anyChildUnchecked(node.children, checkedNames)

                when {
                    isChecked && !hasChildren -> {
                        // 葉ノードが選択されていれば常に結果に含める
                        listOf(node.name)
                    }
                    specialReversed && isChecked -> {
                        // 分岐：親がチェックされていれば親名のみを返す
                        listOf(node.name)
                    }
                    specialReversed && !isChecked && hasChildren && allChildrenSelected -> {
                        // 分岐：全ての子孫がチェックされているなら親名のみを返す
                        listOf(node.name)
                    }
                    specialReversed && !isChecked && hasChildren && noChildUnchecked -> {
                        // 分岐：子が全て未選択でない場合、子以下を再帰で処理し、全て残れば親名に集約
                        val childIds = pruneTreeByChecked(node.children, checkedNames, specialReversed)
                        // Only direct children are looked up, because a child whose subtree was
                        // collapsed appears under its own name.
                        if (node.children.all { childIds.contains(it.name) }) {
                            listOf(node.name)
                        } else {
                            childIds
                        }
                    }
                    !specialReversed && isChecked && hasChildren && allChildrenSelected ->
                        listOf(node.name)
                    // A checked parent with only part of its subtree checked gives way to its
                    // children's names; with nothing checked below it, it falls through to the
                    // empty case.
                    !specialReversed && isChecked && hasChildren && noChildUnchecked ->
                        pruneTreeByChecked(node.children, checkedNames, specialReversed)
                    !specialReversed && !isChecked && hasChildren && !allChildrenSelected && noChildUnchecked ->
                        pruneTreeByChecked(node.children, checkedNames, specialReversed)
                    else -> emptyList()
                }
            }.distinct()
        }
    }
}
