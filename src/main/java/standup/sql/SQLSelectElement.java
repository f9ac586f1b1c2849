package standup.sql;

/**
 * Something that can stand as a value in an SQL select, e.g. a lexeme as its quoted id.
 */
public interface SQLSelectElement
{
    /**
     * The text is put into the query as is, e.g. 'wf123' with its quotes.
     */
    public String getSQLSelectString();
}
