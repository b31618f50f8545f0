/*
 * Cursor over one sibling row that tracks the row's first and last nodes and a current position;
 * it removes and appends through TreeNode and updates its bounds to match. Most methods
 * dereference current, so callers check isInvalid first.
 */
package com;

public class TreeNodeCursor {
    private TreeNode first;
    private TreeNode last;
    private TreeNode current;

    /**
     * first must be non-null; last is found by walking next links to the end of the row.
     */
    public TreeNodeCursor(TreeNode first) {
        this.first = first;
        this.current = first;
        this.last = first;
        while (last.getNextSibling() != null) {
            last = last.getNextSibling();
        }
    }

    @Override
    public String toString() {
        TreeNode current = this.first;
        StringBuilder builder = new StringBuilder();
        while (current != null) {
            builder.append(current.toString());
            builder.append(",");
            current = current.getNextSibling();
        }
        // A row A, B gives "{A,B,}", with a trailing comma.
        return "{" + builder.toString() + "}";
    }

    /**
     * addSibling also links the children of last and appends, so their lower rows join too.
     */
    public void append(TreeNode appends) {
        this.last.addSibling(appends);
        this.last = appends;
    }

    public TreeNodeCursor copy() {
        // The copy shares the row but keeps its own first and last, so later removals through one
        // cursor do not move the other's bounds.
        return new TreeNodeCursor(this, current);
    }

    public TreeNode getCurrent() {
        return this.current;
    }

    public boolean isInvalid() {
        return this.current == null || this.first == null || this.last == null;
    }

    public boolean moveNext() {
        // At the end of the row the cursor stays put and reports false.
        if (this.current.getNextSibling() == null) {
            return false;
        }
        this.current = this.current.getNextSibling();
        return true;
    }

    public TreeNode peekNext() {
        return this.current.getNextSibling();
    }

    public TreeNode peekPrev() {
        return this.current.getPrevSibling();
    }

    public TreeNode removeCurrent() {
        TreeNode fallback;
        // Example: in row A, B, C with current C, B becomes both last and current. Removing the
        // only node leaves current and last null, so isInvalid becomes true.
        if (this.current == this.last) {
            fallback = this.last.getPrevSibling();
            this.last = fallback;
        } else {
            fallback = this.current.getNextSibling();
            if (this.current == this.first) {
                this.first = fallback;
            }
        }
        this.current.remove();
        TreeNode result = this.current;
        this.current = fallback;
        return result;
    }

    public void removeNext() {
        // Checked before removal, which clears the next link.
        if (this.last == this.current.getNextSibling()) {
            this.last = this.current;
        }
        this.current.removeNextSibling();
    }

    public void removePrev() {
        // Checked before removal for the same reason as in removeNext.
        if (this.first == this.current.getPrevSibling()) {
            this.first = this.current;
        }
        this.current.removePrevSibling();
    }

    /**
     * Moves the cursor back to the first node.
     */
    public void rewind() {
        this.current = this.first;
    }

    private TreeNodeCursor(TreeNodeCursor source, TreeNode current) {
        this.first = source.first;
        this.last = source.last;
        this.current = current;
    }
}
