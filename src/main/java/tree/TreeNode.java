/*
 * Contract for tree nodes that report their children, level and expanded state and accept a toggle
 * call.
 */
package tree;

import java.util.List;

public interface TreeNode<T> {
    List<T> getChildren();
    void toggle();
    int getLevel();
    boolean isExpanded();
}
