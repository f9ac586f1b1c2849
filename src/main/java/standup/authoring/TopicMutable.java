package standup.authoring;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import standup.lexicon.Topic;

/**
 * A Topic that is also a Swing tree node, so a JTree (through TopicTree) can show and edit a
 * topic tree directly. Its children are its subtopics, in order; the tree shows its label.
 * Children are found by identity, since topics with equal labels and lexemes are equal.
 */
public class TopicMutable extends Topic implements MutableTreeNode
{
    /**
     * Records the parent, but does not add this topic to it: the caller inserts it.
     */
    public TopicMutable(TopicMutable parent, String label, String code)
    {
        super(parent, label, code);
    }

    /** The label, which the tree shows and edits. */
    public String toString()
    {
        return getLabel();
    }

    // TreeNode

    public TreeNode getChildAt(int childIndex)
    {
        // Every subtopic must be a TopicMutable, or this cast throws ClassCastException.
        return (TopicMutable) subtopics.get(childIndex);
    }

    public int getChildCount()
    {
        return getSubtopicCount();
    }

    public TreeNode getParent()
    {
        return (TopicMutable) parent;
    }

    /** The child's position among the subtopics, or -1 when it is not one of them. */
    public int getIndex(TreeNode node)
    {
        for (int ii=0;ii<subtopics.size();ii++)
        {
            if (subtopics.get(ii) == node)
                return ii;
        }
        return -1;
    }

    /**
     * Every topic may take subtopics, so an empty one still accepts an insert.
     */
    public boolean getAllowsChildren()
    {
        return true;
    }

    /**
     * A topic with no subtopics shows as a leaf even though it allows children.
     */
    public boolean isLeaf()
    {
        return subtopics.isEmpty();
    }

    public Enumeration<? extends TreeNode> children()
    {
        // A new Vector is built on each call, so later changes to the subtopics do not affect a
        // returned enumeration.
        Vector<TreeNode> kids = new Vector<TreeNode>();
        for (int ii=0;ii<subtopics.size();ii++)
            kids.add((TopicMutable) subtopics.get(ii));
        return kids.elements();
    }

    // MutableTreeNode

    /**
     * Puts the child at the index among the subtopics and makes this topic its parent. Unlike
     * addSubtopic, labels are not checked here.
     */
    public void insert(MutableTreeNode child, int index)
    {
        TopicMutable topic = (TopicMutable) child;
        // The index runs from 0 to the subtopic count. The child is not taken out of any earlier
        // parent here.
        subtopics.add(index, topic);
        topic.parent = this;
        setModified(true);
    }

    public void remove(int index)
    {
        // The child is detached as well, so it no longer points back to this topic.
        TopicMutable topic = (TopicMutable) subtopics.remove(index);
        topic.parent = null;
        setModified(true);
    }

    public void remove(MutableTreeNode node)
    {
        // A node that is not a child is ignored.
        int index = getIndex(node);
        if (index >= 0)
            remove(index);
    }

    /** Renames the topic to the object's text. */
    public void setUserObject(Object object)
    {
        // JTree's editing passes the edited value here, so renaming in the tree goes through
        // rename.
        rename(object.toString());
    }

    public void removeFromParent()
    {
        // This goes through the parent's remove, so the parent's subtopic list and this topic's
        // parent field change together.
        if (parent != null)
            ((TopicMutable) parent).remove((MutableTreeNode) this);
    }

    public void setParent(MutableTreeNode newParent)
    {
        // Only the field changes. The new parent's subtopics are untouched, so insert is the way
        // to add a child.
        parent = (TopicMutable) newParent;
    }
}
