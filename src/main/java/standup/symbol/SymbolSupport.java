/*
 * Names four symbol support settings: OFF, GUI, AMBIGUOUS and ALL.
 */
package standup.symbol;

public enum SymbolSupport {
	OFF,
	GUI,
    AMBIGUOUS,
	ALL
};
