/*
 * Shows the wordlists of one set source as table rows: level 0's wordlists come first, then level
 * 1's and so on, and the level is displayed 1-based. Edits go through addWordlist and
 * removeWordlist, so each is followed by fireTableDataChanged.
 */
package standup.authoring.familiarityscoring;

import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

import standup.authoring.dbbuild.ProtoCustomLexicon;

/**
 * <p>A TableModel for a {@link FamiliaritySourceSet}.</p>
 * 
 */
public class TableModelFamiliaritySourceSet extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until setData is called, and getRowCount then reports no rows.
	 */
	FamiliaritySourceSet familiaritySourceSet;

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public int getRowCount() {
		if (familiaritySourceSet == null) {
			return 0;
		} else {
			return familiaritySourceSet.getWordlistCount();
		}
	}

	@Override
	public Object getValueAt(int row, int col) {
		switch (col) {
			case 0: return getLevelAtRow(row)+1;
			case 1: return getWordListAtRow(row).getLabel();
			case 2: return getWordListAtRow(row).getLexemeCount();
		}
		return null;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
			case 0: return "Level";
			case 1: return "Label";
			case 2: return "Count";
		}
		return null;
	}

	FamiliaritySourceSet getData() {
		return familiaritySourceSet;
	}

	void setData(FamiliaritySourceSet fss) {
		this.familiaritySourceSet = fss;
		fireTableDataChanged();
	}

	void addWordlist(ProtoCustomLexicon wl, int level) {
		familiaritySourceSet.addWordlist(wl, level);
		fireTableDataChanged();
	}

	void removeWordlist(ProtoCustomLexicon wl) {
		familiaritySourceSet.removeWordlist(wl);
		fireTableDataChanged();
	}

	/**
	 * Walks the levels, adding up their sizes until the row falls inside one; with level sizes 2,
	 * 0 and 3, row 3 lands in level 2, which is displayed as 3, and any row past the total returns
	 * -1.
	 */
	private int getLevelAtRow(int row) {
		int rowSoFar = 0;
		List<Set<ProtoCustomLexicon>> wordlists = familiaritySourceSet.getWordlists();
		for (int ii=0; ii<wordlists.size(); ii++) {
			if (rowSoFar + wordlists.get(ii).size() > row) {
				return ii;
			} else {
				rowSoFar += wordlists.get(ii).size();
			}
		}

		// fallthrough error
		System.err.println("WordlistConfiguration.getLevelAtRow with invalid row argument:" + row);
		return -1;
	}

	ProtoCustomLexicon getWordListAtRow(int row) {
		int rowSoFar = 0;
		List<Set<ProtoCustomLexicon>> wordlists = familiaritySourceSet.getWordlists();
		for (int ii=0; ii<wordlists.size(); ii++) {
			if (rowSoFar + wordlists.get(ii).size() > row) {
				// Within a level the order is the set's iteration order, rebuilt on each call, so
				// a row identifies the same wordlist only until the set is changed.
				ProtoCustomLexicon[] tempArray = new ProtoCustomLexicon[wordlists.get(ii).size()];
				return wordlists.get(ii).toArray(tempArray)[row - rowSoFar];
			} else {
				rowSoFar += wordlists.get(ii).size();
			}
		}

		// fallthrough error
		System.err.println("WordlistConfiguration.getWordListAtRow with invalid row argument:" + row);
		return null;
	}
}
