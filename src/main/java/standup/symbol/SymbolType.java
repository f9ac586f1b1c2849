/*
 * Distinguishes two symbol kinds by name only: PCS and REBUS.
 */
package standup.symbol;

public enum SymbolType {
	PCS,
	REBUS
}
