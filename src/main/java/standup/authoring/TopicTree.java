package standup.authoring;

import java.awt.GridLayout;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class TopicTree extends JPanel 
{
    private static final long serialVersionUID = 1L;
    TopicMutable                  rootTopic;
    TreeSelectionListener         tsl;
    protected TopicTreeModel      treeModel;
    protected JTree               tree;
    private   Toolkit             toolkit = Toolkit.getDefaultToolkit();

    /* The topics in this tree */
    TopicMutable getRootTopic()
    {
        return rootTopic;
    }

    
    /**
     * Rebuilds the model and JTree around the given root, replacing whatever this panel showed
     * before. The same selection listener goes onto each new JTree, so it survives clear().
     */
    void initialize(TopicMutable topic)
    {
        rootTopic = topic;
        
        treeModel = new TopicTreeModel(rootTopic);
        treeModel.addTreeModelListener(new MyTreeModelListener());
        
        tree = new JTree(treeModel);
        tree.setEditable(true);
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.addTreeSelectionListener(tsl);
        tree.setShowsRootHandles(true);


        //Create the scroll pane and add the tree to it 
        JScrollPane scrollPane = new JScrollPane(tree);

        //Add the scroll pane to this panel.
        
        removeAll();
        add(scrollPane);
        validate();
    }
    
    public TopicTree(TopicMutable topic,TreeSelectionListener _tsl)
    {
        // One row with any number of columns, so the single scroll pane fills the whole panel.
        super(new GridLayout(1, 0));
        tsl = _tsl;
        initialize(topic);
    }
    
    public void clear()
    {
        // Starts over with an empty root labelled "root".
        initialize(new TopicMutable(null, "root", null));
    }

    /** Remove the currently selected node. */
    public void removeCurrentNode() {
        TreePath currentSelection = tree.getSelectionPath();
        if (currentSelection != null) {
            MutableTreeNode currentNode = (MutableTreeNode) 
                         (currentSelection.getLastPathComponent());
            MutableTreeNode parent = (MutableTreeNode)(currentNode.getParent());
            // The root is the only node without a parent, so it can never be removed. Selecting it
            // falls through to the beep.
            if (parent != null) {
                treeModel.removeFromParent(currentNode);
                // After removal the parent's path is still valid, so the view scrolls to it
                // instead.
                tree.scrollPathToVisible(treeModel.getTreePath(parent));
                return;
            }
        } 
        
        // Either there was no selection, or the root was selected.
        toolkit.beep();
    }

    /** Add child to the currently selected node. */
    public MutableTreeNode addObject(String newChildLabel)
    {
        MutableTreeNode parentNode = null;
        TreePath parentPath = tree.getSelectionPath();

        if (parentPath == null) 
        {
            //There's no selection.  Default to the root node.
            parentNode = rootTopic;
        } 
        else 
        {
            parentNode = (MutableTreeNode) (parentPath.getLastPathComponent());
        }

        // Nodes added under the user's selection are scrolled into view. Adds through the
        // two-argument form are not.
        return addObject(parentNode, newChildLabel, true);
    }

    /** Add child to the given parent node. */
    public MutableTreeNode addObject(MutableTreeNode parent, String newChildLabel)
    {
        return addObject(parent, newChildLabel, false);
    }

    /** Add child to the given parent node. */
    public MutableTreeNode addObject(MutableTreeNode parent, String newChildLabel, boolean shouldBeVisible)
    {
        // The parent must be a TopicMutable, because the child is built with it cast. A null
        // parent means the root.
        if (parent == null)
        {
            parent = rootTopic;
        }


        //It is key to invoke this on the TreeModel, and NOT DefaultMutableTreeNode
        TopicMutable childNode = new TopicMutable((TopicMutable) parent,newChildLabel,null);
        treeModel.insertInto(childNode, parent);

        //Make sure the user can see the lovely new node.
        if (shouldBeVisible)
        {
            tree.scrollPathToVisible(treeModel.getTreePath(childNode));
        }

        return childNode;
    }
    
    /**
     * Only reports finished edits to standard output. Insert, remove and structure events are
     * ignored.
     */
    class MyTreeModelListener implements TreeModelListener 
    {
        public void treeNodesChanged(TreeModelEvent e) 
        {
            MutableTreeNode node;
            node = (MutableTreeNode)(e.getTreePath().getLastPathComponent());

            /*
             * If the event lists children, then the changed
             * node is the child of the node we've already
             * gotten.  Otherwise, the changed node and the
             * specified node are the same.
             */

            try 
            {
                // getChildIndices() returns null when the event names no children, so indexing it
                // throws NullPointerException; catching it keeps node as the path's last element.
                int index = e.getChildIndices()[0];
                node = (MutableTreeNode)(node.getChildAt(index));
            } 
            catch (NullPointerException exc) {}

            System.out.println("The user has finished editing the node.");
            System.out.println("New value: " + node);
        }
        public void treeNodesInserted(TreeModelEvent e)
        {
        }
        
        public void treeNodesRemoved(TreeModelEvent e)
        {
        }
        public void treeStructureChanged(TreeModelEvent e) 
        {
        }
    }

    /**
     * Exposes TopicMutable nodes to JTree directly, so every node passed in must be a TopicMutable
     * or the casts fail. Changes are announced only as a structure change of the whole tree.
     */
    class TopicTreeModel implements TreeModel 
    {

        TopicMutable myRoot;
        
        TopicTreeModel(TopicMutable topic)
        {
            myRoot = topic;
        }
        
        //The listener list and it utilities
        Vector<TreeModelListener> treeModelListeners = new Vector<TreeModelListener>();

        public void addTreeModelListener(TreeModelListener listener)
        {
            treeModelListeners.add(listener);
        }

        public Object getChild(Object parent, int index) 
        {

            TopicMutable node = (TopicMutable)parent;
            return node.getChildAt(index);
        }

        public int getChildCount(Object parent) 
        {
            TopicMutable node = (TopicMutable) parent;
            return node.getChildCount();
        }

        public int getIndexOfChild(Object parent, Object child) 
        {
            return ((TopicMutable)parent).getIndex((TreeNode)child);
        }

        public Object getRoot() 
        {
            return myRoot;
        }

        public boolean isLeaf(Object node) 
        {
            return ((TopicMutable)node).isLeaf();
        }

        public void removeTreeModelListener(TreeModelListener listener) 
        {
            treeModelListeners.remove(listener);
        }

        public void valueForPathChanged(TreePath path, Object newValue)
        {
            // JTree's default cell editor hands back the edited text as a String.
            String newLabel = (String) newValue;
            // Labels must be unique across the whole tree, not just among siblings. A clash leaves
            // the node unchanged and shows a message; the node's own unchanged label is no clash.
            if (!getRootTopic().hasNamedSubtopic(newLabel))
            {
                TopicMutable t = (TopicMutable)(path.getLastPathComponent());
                t.rename(newLabel);
                fireTreeStructureChanged();
            }
            else if (!newLabel.equals(path.getLastPathComponent().toString()))
            {
                JOptionPane.showMessageDialog(TopicTree.this,"Cannot rename to "+newLabel+": another Topic with that label already exists");
            }
        }
        
        void fireTreeStructureChanged()
        {
            int len = treeModelListeners.size();
            // The path holds only the root, so listeners, the JTree among them, reload the whole
            // tree rather than the changed node.
            TreeModelEvent e = new TreeModelEvent(this,new Object[] { rootTopic });
            for (int i = 0; i < len; i++) 
            {
                treeModelListeners.elementAt(i).treeStructureChanged(e);
            }
        }
        
        /**
         * Insert childNode as the first child of parent,
         * and send a treeStructureChanged message
         * But do not notify attached widgets a new item has been inserted.
         *
         * @param childNode the node to be added to the tree model
         * @param parent the parent of childNode
         */
        void insertInto(MutableTreeNode childNode, MutableTreeNode parent)
        {
            // Index 0 makes the new child the first one shown under its parent.
            parent.insert(childNode,0);
            fireTreeStructureChanged();
        }
        
        /**
         * Remove currentNode from its parent and make sure the
         * JTree widget shows the resulting change to its data model.
         */
        void removeFromParent(MutableTreeNode currentNode)
        {
            ((MutableTreeNode)(currentNode.getParent())).remove(currentNode);
            fireTreeStructureChanged();
        }

        /** Convert a TreeNode to a TreePath.  If it's the root node, it's walk-the-tree time */
        TreePath getTreePath(TreeNode node)
        {
            Vector<TreeNode> vectorPath =  getPath(node);
            System.out.println("Path = "+vectorPath);
            // The path is built by following parents upward. A node whose topmost ancestor is not
            // this tree's root ends the whole program.
            if (!(vectorPath.get(0).equals(rootTopic)))
            {
                System.err.println("Invalid tree path!");
                System.exit(-1);
            }
            TreeNode[] path = new TreeNode[vectorPath.size()];
            for (int ii=0;ii<vectorPath.size();ii++)
            {
                path[ii] = vectorPath.get(ii);
            }
            return new TreePath(path);
        }

        /** Convert a TreeNode to a vector of TreeNode's.  If it's the root node, it's walk-the-tree time */
        private Vector<TreeNode> getPath(TreeNode node)
        {
            // Recursion puts ancestors first: for root > A > B, getPath(B) returns [root, A, B].
            // Recursion depth equals node depth.
            Vector<TreeNode> path = new Vector<TreeNode>();
            TreeNode parent = node.getParent();
            if (parent != null)
                path.addAll(getPath(node.getParent()));
            path.add(node);

            return path;
        }
    }

}
