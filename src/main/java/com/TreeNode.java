/*
 * Nodes form a grid: previous and next sibling links make doubly linked rows, and each node has at
 * most one child, reached through firstChild and pointing back through parent, so each column is a
 * vertical chain. Linking siblings or setting a child also splices the children into the matching
 * row below, which keeps every level lined up under the level above. duplicate copies a node
 * together with all its ancestors as a new column beside the original. Removal depends on
 * position: a root closes the gap in its row, while a node with a parent splits its rows at
 * itself.
 */
package com;

import android.text.SpannableStringBuilder;

public class TreeNode {
    /* Parent */
    private TreeNode parent;
    /* Brother node in siblings */
    private TreeNode nextSibling;
    private TreeNode prevSibling;
    /* Child node. */
    private TreeNode firstChild;
    /* String text */
    private String string;
    /**
     * start, end, length and flags are only stored and copied by this class; nothing here reads
     * their values.
     */
    private int start;
    private int end;
    private int length;
    private int depth;
    private int flags;

    /**
     * duplicate copies this as a new SpannableStringBuilder, so the copy's text can change without
     * touching the source's.
     */
    private CharSequence text;

    public TreeNode(String string) {
        this.string = string;
        this.depth = 1;
        this.flags = 0;
    }

    /**
     * Walks down the column first, then cuts each node's two sibling links at both ends, which
     * splits the row rather than closing it: row X, Y, Z becomes X and Z with no link between
     * them. parent and firstChild are kept.
     */
    private void unlinkWithChildren() {
        if (this.firstChild != null) {
            this.firstChild.unlinkWithChildren();
        }
        if (this.prevSibling != null) {
            this.prevSibling.nextSibling = null;
        }
        this.prevSibling = null;
        if (this.nextSibling != null) {
            this.nextSibling.prevSibling = null;
        }
        this.nextSibling = null;
    }

    /**
     * Like unlinkWithChildren but joins the neighbours to each other, so X, Y, Z becomes X, Z;
     * each child down the column is taken out of its row the same way.
     */
    private void unlinkSelf() {
        if (this.firstChild != null) {
            this.firstChild.unlinkSelf();
        }
        if (this.prevSibling != null) {
            this.prevSibling.nextSibling = this.nextSibling;
        }
        if (this.nextSibling != null) {
            this.nextSibling.prevSibling = this.prevSibling;
        }

        this.prevSibling = null;
        this.nextSibling = null;
    }

    @Override
    public String toString() {
        return this.string;
    }

    public TreeNode addSibling(TreeNode nextSibling) {
        this.setNextSibling(nextSibling);
        return nextSibling;
    }

    /**
     * Precondition: firstChild is not null. The old child loses its parent but keeps its row
     * links; the new child is taken from its old parent and then spliced between the neighbours'
     * children on both sides.
     */
    public void setChild(TreeNode firstChild) {
        if (this.firstChild != null) {
            this.firstChild.parent = null;
        }
        this.firstChild = firstChild;
        if (firstChild.parent != null) {
            firstChild.parent.firstChild = null;
        }
        firstChild.parent = this;
        this.linkChildWithNext();
        this.linkChildWithPrev();
    }

    /**
     * Inserts appends between this node and its old next, after cutting appends away from its own
     * former neighbours. Worked case: rows A, C over a, c, and B over b; A.setNextSibling(B) gives
     * A, B, C and, through the recursive call, a, b, c. If appends has no child, this node's child
     * just gets a null next link.
     */
    public TreeNode setNextSibling(TreeNode appends) {
        if (appends == null) {
            // A null argument only clears the forward link; the old next keeps its prev pointer.
            this.nextSibling = null;
        } else {
            if (appends.nextSibling != null) {
                appends.nextSibling.prevSibling = null;
            }
            appends.nextSibling = this.nextSibling;
            if (nextSibling != null) {
                nextSibling.prevSibling = appends;
            }
            if (appends.prevSibling != null) {
                appends.prevSibling.nextSibling = null;
            }
            appends.prevSibling = this;
            this.nextSibling = appends;

            /* BIND the same children. */
            if (this.firstChild != null) {
                this.firstChild.setNextSibling(appends.firstChild);
            }
        }
        return appends;
    }

    /**
     * Links this node's child chain to the next sibling's children.
     */
    public void linkChildWithNext() {
        if (this.firstChild != null && this.nextSibling != null) {

            /* move this firstChild. */
            if (this.firstChild.nextSibling != null) {
                this.firstChild.nextSibling.prevSibling = null;
            }
            // The next sibling's child may be null, which ends this child's row here.
            this.firstChild.nextSibling = this.nextSibling.firstChild;

            /* move other firstChild */
            if (this.nextSibling.firstChild != null) {
                if (this.nextSibling.firstChild.prevSibling != null) {
                    this.nextSibling.firstChild.prevSibling.nextSibling = null;
                }
                this.nextSibling.firstChild.prevSibling = this.firstChild;
            }
            // Recursing on the child uses its just-set next link, so each lower level down the
            // column is joined the same way.
            this.firstChild.linkChildWithNext();
        }
    }

    /**
     * Links this node's child chain to the previous sibling's children.
     */
    public void linkChildWithPrev() {
        if (this.firstChild != null && this.prevSibling != null) {

            /* move this firstChild. */
            if (this.firstChild.prevSibling != null) {
                this.firstChild.prevSibling.nextSibling = null;
            }
            this.firstChild.prevSibling = this.prevSibling.firstChild;

            /* move other firstChild */
            if (this.prevSibling.firstChild != null) {
                if (this.prevSibling.firstChild.nextSibling != null) {
                    this.prevSibling.firstChild.nextSibling.prevSibling = null;
                }
                this.prevSibling.firstChild.nextSibling = this.firstChild;
            }
            // Mirror of linkChildWithNext, joining each level down the column to the previous
            // sibling's column.
            this.firstChild.linkChildWithPrev();
        }
    }

    public TreeNode getFirstChild() {
        return this.firstChild;
    }

    /**
     * Example: root A with child B; B.duplicate() first duplicates A, inserting A' right after A,
     * then makes B' the child of A', which links B' after B and gives rows A, A' and B, B'.
     */
    public TreeNode duplicate() {
        TreeNode parent = null;
        if (this.parent != null) {
            parent = this.parent.duplicate();
        }

        TreeNode other = new TreeNode(this);
        // A root copy goes directly after this node in its row; it has no child yet, so no lower
        // rows need splicing.
        if (parent == null) {
            /* A root node. */
            other.nextSibling = this.nextSibling;
            if (this.nextSibling != null) {
                this.nextSibling.prevSibling = other;
            }
            other.prevSibling = this;
            this.nextSibling = other;
        } else {
            /* A children node. */
            parent.setChild(other);
        }

        return other;
    }

    public TreeNode addChild(String string) {
        TreeNode nextChild = new TreeNode(string);
        this.setChild(nextChild);
        return nextChild;
    }

    /**
     * Copies the data of another node without its links.
     */
    private TreeNode(TreeNode source) {
        this.string = source.string;
        this.depth = source.depth;
        this.start = source.start;
        this.end = source.end;
        this.length = source.length;
        if (source.text != null) {
            this.text = new SpannableStringBuilder(source.text);
        }
        this.flags = source.flags;
    }

    public TreeNode getSelf() {
        return this;
    }

    public int getStart() {
        return this.start;
    }

    public int getDepth() {
        return this.depth;
    }

    public int getEnd() {
        return this.end;
    }

    public int getLength() {
        return this.length;
    }

    public String getString() {
        return this.string;
    }

    public CharSequence getText() {
        return this.text;
    }

    public int getFlags() {
        return flags;
    }

    public TreeNode getNextSibling() {
        return nextSibling;
    }

    public TreeNode getParent() {
        return parent;
    }

    public TreeNode getPrevSibling() {
        return prevSibling;
    }

    /**
     * Neither branch clears parent or firstChild, so a removed child node still points at its
     * parent.
     */
    public void remove() {
        if (this.parent == null) {
            this.unlinkSelf();
        } else {
            this.unlinkWithChildren();
        }
    }

    /**
     * Returns this for chaining; removing a non-root next sibling splits the row, which leaves
     * this node with no next.
     */
    public TreeNode removeNextSibling() {
        if (this.nextSibling != null) {
            this.nextSibling.remove();
        }
        return this;
    }

    public TreeNode removePrevSibling() {
        if (this.prevSibling != null) {
            this.prevSibling.remove();
        }
        return this;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setString(String string) {
        this.string = string;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Cuts this node's column out of every row it belongs to and clears the parent's child link;
     * the node keeps its own children.
     */
    public void detachFromParent() {
        if (this.parent != null) {
            this.unlinkWithChildren();
            this.parent.firstChild = null;
        }
        this.parent = null;
    }
}
