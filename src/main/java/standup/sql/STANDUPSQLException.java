package standup.sql;

/**
 * The exception SQLUtils throws when the database can't be reached or a query on it fails; it
 * carries a message saying what went wrong.
 */
public class STANDUPSQLException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Only a message is kept; no underlying SQLException is attached.
	 */
	public STANDUPSQLException(String message)
	{
		super(message);
	}
}
