/*
 * Presents a WordSet as a three-column Swing table of number, orthography and status, with rows
 * filtered by sense status. setData copies the set's words into allWords in their natural order,
 * and recomputeVisibleWords rebuilds visibleWords from the filter flags and notifies listeners;
 * each setter recomputes at once. Table rows index visibleWords, while the word set's current
 * index and column 0 refer to positions in allWords, and the next and previous methods map from
 * the second to the first.
 */
package standup.authoring.wordsets;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Pass WordSet objects into this TableModel for viewing.
 */
public class WordSetTableModel extends AbstractTableModel {
	private static final long serialVersionUID = 1L;

	/**
	 * One flag per displayed status; words with no possible lexemes are hidden unless the last
	 * flag is set.
	 */
	private boolean showSenseAll = true;
	private boolean showSenseUnsensed = true;
	private boolean showSenseDefault = true;
	private boolean showSenseHand = true;
	private boolean showSenseAuto = true;
	private boolean showSenseWithNoPoss = false;

	WordSet completeWordSetData;
	/**
	 * allWords is filled only by setData and gives the real index, whereas visibleWords is rebuilt
	 * from the WordSet itself on every filter change.
	 */
	List<SensifiedWord> allWords = new LinkedList<SensifiedWord>();
	List<SensifiedWord> visibleWords = new LinkedList<SensifiedWord>();

	public WordSetTableModel() {
		super();
	}

	void setData(WordSet data) {
		completeWordSetData = data;
		allWords.clear();
		allWords.addAll(completeWordSetData.getSensifiedWords());
		Collections.sort(allWords);
		recomputeVisibleWords();
	}

	/**
	 * 
	 * @param sw
	 * @return index of the given SensifiedWord among all words
	 */
	int getRealIndexOf(SensifiedWord sw){
		return allWords.indexOf(sw);
	}

	/**
	 * 
	 * @param sw
	 * @return index of the given SensifiedWord among the now-visible words
	 */
	int getVisibleIndexOf(SensifiedWord sw){
		return visibleWords.indexOf(sw);
	}

	/**
	 * Scans forward from realIndex to the first visible word and returns its row, or -1 if none is
	 * left; with all words a, b, c and only a and c visible, real index 1 skips b and returns row
	 * 1 for c.
	 */
	int getNextVisibleIndexGivenRealIndex(int realIndex){
		while(realIndex < allWords.size() && ! visibleWords.contains(allWords.get(realIndex))){
			realIndex++;
		}
		if(realIndex == allWords.size())
			return -1;
		else
			return getVisibleIndexOf(allWords.get(realIndex));
	}

	/**
	 * Mirrors the forward scan, moving back to the nearest visible word; realIndex must be below
	 * the size of allWords.
	 */
	int getPreviousVisibleIndexGivenRealIndex(int realIndex){
		while(realIndex > -1 && ! visibleWords.contains(allWords.get(realIndex)))
			realIndex--;
		if(realIndex == -1)
			return -1;
		else
			return getVisibleIndexOf(allWords.get(realIndex));
	}

	WordSet getWordSet() {
		return completeWordSetData;
	}

	SensifiedWord getRealWordAtIndex(int index) {
		return allWords.get(index);
	}

	SensifiedWord getCurrentlySelectedWord(){
		// The word set's current index is a position in the sorted allWords, not a table row.
		return getRealWordAtIndex(completeWordSetData.getCurrentIndex());
	}

	SensifiedWord getVisibleWordAtIndex(int index) {
		return visibleWords.get(index);
	}

	private void recomputeVisibleWords(){
		SensifiedWord sensifiedWord;

		visibleWords.clear();
		if(completeWordSetData != null){
			Iterator<SensifiedWord> allSensifiedWords = completeWordSetData.getSensifiedWords().iterator();
			while(allSensifiedWords.hasNext()){
				sensifiedWord = allSensifiedWords.next();
				if(showSenseWithNoPoss || sensifiedWord.getPossibleLexemes().size() > 0){
					switch(sensifiedWord.getSenseStatus()){
					case UNSENSED:
						if(showSenseUnsensed)
							visibleWords.add(sensifiedWord);
						break;
					case AUTO:
						if(showSenseAuto)
							visibleWords.add(sensifiedWord);
						break;
					case HAND:
						if(showSenseHand)
							visibleWords.add(sensifiedWord);
						break;
					case DEFAULT:
						if(showSenseDefault)
							visibleWords.add(sensifiedWord);
						break;
					case ALL:
						if(showSenseAll)
							visibleWords.add(sensifiedWord);
						break;
					// Any other status, such as RAW, prints an error and ends the JVM; a null
					// status throws NullPointerException at the switch.
					default:
						System.err.println("Unknown sense status!");
						System.exit(-1);
					}
				}
			}
			// visibleWords is sorted the same way as allWords, so row order follows real order.
			Collections.sort(visibleWords);
		}
		// Notify listeners so the table redraws itself.
		fireTableDataChanged();
	}

	public int getRowCount() {
		return visibleWords.size();
	}

	public int getColumnCount() {
		return 3;
	}

	public Object getValueAt(int row, int col) {
		switch(col){
		case 0:
			// Column 0 shows the word's 1-based position among all words, the No. that Jump
			// takes, so row numbers skip over hidden words.
			return getRealIndexOf(visibleWords.get(row)) + 1;
		case 1:
			return visibleWords.get(row).getOrtho();
		case 2:
			return visibleWords.get(row).getSenseStatus();
		default:
			return null;
		}
	}


	public String getColumnName(int col) {
		switch(col){
		case 0:
			return "No.";
		case 1:
			return "Ortho";
		case 2:
			return "Status";
		default:
			return null;
		}
	}

	public Class<?> getColumnClass(int col) {
		// The class is taken from the value in the first row, so column 0 reports Integer from the
		// real index.
		return getValueAt(0, col).getClass();
	}


	public boolean isShowSenseAll() {
		return showSenseAll;
	}

	public boolean isShowSenseAuto() {
		return showSenseAuto;
	}

	public boolean isShowSenseDefault() {
		return showSenseDefault;
	}

	public boolean isShowSenseHand() {
		return showSenseHand;
	}

	public boolean isShowSenseUnsensed() {
		return showSenseUnsensed;
	}

	public boolean isShowSenseWithNoPoss() {
		return showSenseWithNoPoss;
	}



	/**
	 * Each setter rebuilds the visible list immediately, so the table redraws after every single
	 * flag change.
	 */
	public void setShowSenseAll(boolean show) {
		showSenseAll = show;
		recomputeVisibleWords();
	}
	public void setShowSenseUnsensed(boolean show) {
		showSenseUnsensed = show;
		recomputeVisibleWords();
	}
	public void setShowSenseDefault(boolean show) {
		showSenseDefault = show;
		recomputeVisibleWords();
	}
	public void setShowSenseHand(boolean show) {
		showSenseHand = show;
		recomputeVisibleWords();
	}
	public void setShowSenseAuto(boolean show) {
		showSenseAuto = show;
		recomputeVisibleWords();
	}
	public void setShowSenseWithNoPoss(boolean show) {
		showSenseWithNoPoss = show;
		recomputeVisibleWords();
	}

}
