package standup.symbol;

/**
 * Thrown when symbol files cannot be found or read.
 */
public class SymbolException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Only a message is kept; read errors put the IOException's text into it.
	 */
	public SymbolException(String message) {
		super(message);
	}
}
