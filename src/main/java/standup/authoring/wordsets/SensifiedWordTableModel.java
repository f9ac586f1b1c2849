package standup.authoring.wordsets;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table over one word's lexemes with the columns Match, ID, POS, Freq and Gloss. The list is
 * shared, so edits go straight into the lexeme objects.
 */
public class SensifiedWordTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;
	private List<PossibleLexeme> lexemeData;

	public int getColumnCount() {
		return 5;
	}

	public int getRowCount() {
		if (lexemeData == null) {
			return 0;
		} else {
			return lexemeData.size();
		}
	}

	public Object getValueAt(int row, int col) {
		if (lexemeData == null) {
			return null;
		}
		PossibleLexeme lexeme = lexemeData.get(row);
		switch (col) {
			case 0: return Boolean.valueOf(lexeme.isMatched());
			case 1: return lexeme.getLexemeID();
			case 2: return lexeme.getPOS();
			case 3: return Integer.valueOf(lexeme.getFreq());
			case 4: return lexeme.getGloss();
		}
		return null;
	}

	public Class<?> getColumnClass(int col) {
		// Column 0 reports Boolean, which makes JTable draw it as a check box. With no rows there is
		// no value to take the class from.
		if (getRowCount() == 0) return Object.class;
		return getValueAt(0, col).getClass();
	}

	public boolean isCellEditable(int row, int col) {
		// Only the Match column can be edited.
		if (col==0) {
			return true;
		} else {
			return false;
		}
	}

	/* Note: The new value is always a boolean, as defined by getColumnClass()
	 */
	public void setValueAt(Object value, int row, int col) {
		if (col>1) {
			System.err.println("Trying to set value of data that shouldn't be editable!");
		} else {
			lexemeData.get(row).setMatched(((Boolean)value).booleanValue());
			fireTableCellUpdated(row,col);
		}
	}

	public String getColumnName(int col) {
		switch (col) {
			case 0: return "Match";
			case 1: return "ID";
			case 2: return "POS";
			case 3: return "Freq";
			case 4: return "Gloss";
		}
		return null;
	}

	void setData(List<PossibleLexeme> data) {
		lexemeData = data;
		// Makes the JTable read the row count and every cell again for the new list.
		fireTableDataChanged();
	}
}
