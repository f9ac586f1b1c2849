/*
 * Checks the topic tree's adding, renaming and removing through its tree model, and the tree-node
 * contract of the mutable topic class on its own.
 */
package standup.authoring;

import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JDialog;
import javax.swing.Timer;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class TopicTreeTest {

	@Test(timeout = 30000) public void addRenameAndRemoveTopics() {
		// The listener does nothing, so only the tree and its model are exercised.
		TopicTree t = new TopicTree(new TopicMutable(null, "root", null), e -> {});
		TopicMutable root = t.getRootTopic();
		// With nothing selected, new topics go under the root; once food is selected, fruit goes
		// under food.
		TopicMutable food = (TopicMutable) t.addObject("food");
		TopicMutable animals = (TopicMutable) t.addObject("animals");
		t.tree.setSelectionPath(t.treeModel.getTreePath(food));
		TopicMutable fruit = (TopicMutable) t.addObject("fruit");
		// Children come out as animals, food even though food was added first, so the root orders
		// them by label.
		assertEquals(Arrays.asList(animals, food), Collections.list(root.children()));
		assertSame(food, fruit.getParent());
		TreePath path = t.treeModel.getTreePath(fruit);
		t.treeModel.valueForPathChanged(path, "pears");
		assertEquals("pears", fruit.getLabel());
		// A clash opens a modal message, which the timer closes.
		Timer closer = new Timer(50, e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					w.dispose();
		});
		closer.start();
		try {
			// "animals" is already a topic under the root, not a sibling of fruit, yet the rename
			// is refused and the label stays "pears".
			t.treeModel.valueForPathChanged(path, "animals");
		} finally {
			closer.stop();
		}
		assertEquals("pears", fruit.getLabel());
		t.tree.setSelectionPath(t.treeModel.getTreePath(food));
		// Removing food detaches it, with fruit below it, and clears its parent link.
		t.removeCurrentNode();
		assertEquals(Arrays.asList(animals), Collections.list(root.children()));
		assertNull(food.getParent());
		t.tree.setSelectionPath(t.treeModel.getTreePath(root));
		// With the root selected, removal leaves the root and its one child in place.
		t.removeCurrentNode();
		assertSame(root, t.getRootTopic());
		assertEquals(1, root.getChildCount());
	}

	@Test public void insertAndRemoveKeepChildOrderAndParentLinks() {
		TopicMutable root = new TopicMutable(null, "root", null);
		TopicMutable a = new TopicMutable(null, "a", null);
		TopicMutable b = new TopicMutable(null, "b", null);
		TopicMutable c = new TopicMutable(null, "c", null);
		root.insert(a, 0);
		root.insert(b, 0);
		root.insert(c, 1);
		assertEquals(Arrays.asList(b, c, a), Collections.list(root.children()));
		assertSame(root, a.getParent());
		assertEquals(2, root.getIndex(a));
		assertTrue(a.isLeaf() && !root.isLeaf());
		// A new node with the same label as a is not removed, so removal goes by identity rather
		// than by label.
		root.remove((MutableTreeNode) new TopicMutable(null, "a", null));
		assertEquals(3, root.getChildCount());
		root.remove((MutableTreeNode) c);
		a.removeFromParent();
		assertEquals(Arrays.asList(b), Collections.list(root.children()));
		assertNull(a.getParent());
		assertNull(c.getParent());
		// The child's toString follows the user object, so renaming it shows through the parent.
		b.setUserObject("z");
		assertEquals("z", root.getChildAt(0).toString());
	}
}
