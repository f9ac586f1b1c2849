package standup.xml;

/**
 * This exception indicates that appropriate data for instantiating one of
 * various objects using XML information is not there.
 */
public class XMLException extends Exception {
    private static final long serialVersionUID = 1L;
    /**
     * Zero when built with the message-only constructor.
     */
    int errCode;
    String errMsg;

    protected String getErrorMessage() {
	return errMsg;
    }
    public XMLException (String _err) {
	super(_err);
	errCode = 0;
	errMsg = _err;
    }
    public XMLException (int _errCode, String _errMsg) {
	super(_errMsg);
	errCode = _errCode;
	errMsg = _errMsg;
    }
    /**
     * Example: new XMLException(3, "bad") prints as "XMLException #3: bad".
     */
    public String toString() {
        return ("XMLException #"+errCode+": "+errMsg);
    }
}
