/*
 * Lists familiarity sources as table rows of name, type and priority, and keeps the list sorted
 * after every addition.
 */
package standup.authoring.familiarityscoring;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * <p>A TableModel for the {@link FamiliarityEditorApp}'s &lsquo;sources&rsquo; panel.</p>
 * 
 */
public class SourcesTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	List<FamiliaritySource> sources;


	public SourcesTableModel() {
		sources = new LinkedList<FamiliaritySource>();
	}

	public int getRowCount() {
		if (sources != null) {
			return sources.size();
		} else {
			return 0;
		}
	}

	public int getColumnCount() {
		// name, type, priority
		return 3;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0: return "Name";
		case 1: return "Type";
		case 2: return "Priority";
		}
		return null;
	}

	public Object getValueAt(int row, int col) {
		switch (col) {
		case 0: return sources.get(row).getLabel();
		case 1:
			// The Type column comes from the runtime class, so any source other than a set shows
			// as Score.
			if (sources.get(row) instanceof FamiliaritySourceSet) {
				return "Set";
			} else {
				return "Score";
			}
		case 2: return sources.get(row).getPriority();
		}
		return null;
	}

	public FamiliaritySource getSourceAtIndex(int idx) {
		return sources.get(idx);
	}

	public void deleteSourceAtIndex(int idx) {
		sources.remove(idx);
		fireTableDataChanged();
	}

	public int addSource(FamiliaritySource source) {
		sources.add(source);
		// Sorting uses the sources' natural ordering, so an addition can shift other rows; the
		// index from indexOf tells the caller where the new source now sits.
		Collections.sort(sources);
		fireTableDataChanged();
		return sources.indexOf(source);
	}
}
