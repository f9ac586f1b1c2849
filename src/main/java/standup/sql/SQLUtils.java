/*
 * Holds one shared JDBC connection in static state and wraps the common ways the program talks to
 * the database. Call an initialize method first: it reads driver, url, user and password from an
 * XML file, and command-line keys can override the last three. Nearly every helper reads the
 * static db and initialized fields, and on failure prints to standard error and returns null, -1
 * or false rather than throwing. The callable helpers work with prepareFunction, which puts the
 * function's result in parameter 1 and the single string argument in parameter 2. The spelling
 * lookups expand a word sequence into every '-' or '_' joined spelling, run a cached prepared
 * statement for each one, and union the ids before wrapping them as compiled or proto objects.
 */
package standup.sql;

import java.net.URL;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;

import standup.authoring.dbbuild.ProtoLexeme;
import standup.authoring.dbbuild.ProtoWordForm;
import standup.lexicon.Dictionary;
import standup.lexicon.Keyword;
import standup.lexicon.Lexeme;
import standup.lexicon.LexemeSet;
import standup.lexicon.WordForm;
import standup.lexicon.WordSequence;
import standup.lexicon.WordString;
import standup.utils.CommandLineArguments;
import standup.utils.Utils;
import standup.xml.XMLUtils;

public class SQLUtils
{
	/**
	 * Resource name that the no-argument initialize resolves under /standup/resources/xml/ on the
	 * classpath.
	 */
	private static String masterSQLParamsFile = "sqlparams.xml";
	/**
	 * The single connection used by every helper; it stays null until initialize succeeds.
	 */
	private static Connection db;
	/**
	 * Set only after a connection opens; most helpers check it before using db, and it turns later
	 * initialize calls into no-ops.
	 */
	private static boolean initialized = false;

	/**
	 * Prepared by its getter on first use and then reused; each lookup rebinds parameter 1, so one
	 * lookup's rows must be read before the next starts.
	 */
	private static PreparedStatement cpsSelectIdFromWordformWhereOrtho;
	private static PreparedStatement cpsSelectIdFromLexiconWhereOrtho;
	private static PreparedStatement cpsSelectIdFromLexiconWhereWord;

	/**
	 * initialize using user info contained in sqlparams.xml
	 */
	public static void initialize() 
		throws STANDUPSQLException
	{
		// A leading slash makes getResource resolve from the classpath root rather than from this
		// class's package.
		URL url = SQLUtils.class.getResource(
											"/standup/resources/xml/"
											+ masterSQLParamsFile);

		Element doc = XMLUtils.parseXML(url).getDocumentElement();
		// The order driver, url, user, password must match the indexes 0 to 3 that the private
		// initialize reads.
		String[] params = {XMLUtils.getTextValue(doc, "driver"), 
					 XMLUtils.getTextValue(doc, "url"), 
					 XMLUtils.getTextValue(doc, "user"), 
					 XMLUtils.getTextValue(doc, "password")};
		
		//if args present, they override the info in params[1-3]
		if( CommandLineArguments.hasKey(CommandLineArguments.KEY_POSTGRES_DB) )
			params[1] = "jdbc:postgresql:" 
				+ CommandLineArguments.get(CommandLineArguments.KEY_POSTGRES_DB);
		// Each override is independent; giving only the user key keeps the XML url and password.
		if( CommandLineArguments.hasKey(CommandLineArguments.KEY_POSTGRES_USER) )
			params[2] = CommandLineArguments.get(CommandLineArguments.KEY_POSTGRES_USER);
		if( CommandLineArguments.hasKey(CommandLineArguments.KEY_POSTGRES_PASSWORD) )
			params[3] = CommandLineArguments.get(CommandLineArguments.KEY_POSTGRES_PASSWORD);

		// At this point a database argument of, say, mydb has already turned params[1] into
		// jdbc:postgresql:mydb.
		initialize(params);
	}

	/**
	 * make db connection, given a configURL for a sql param XML file
	 */
	public static void initialize(URL configURL) 
		throws STANDUPSQLException
	{
	    // Parses the same four elements as the no-argument version, but applies no command-line
	    // overrides.
	    Element doc = XMLUtils.parseXML(configURL).getDocumentElement();
	    String[] params = {XMLUtils.getTextValue(doc, "driver"), 
			       XMLUtils.getTextValue(doc, "url"), 
			       XMLUtils.getTextValue(doc, "user"), 
			       XMLUtils.getTextValue(doc, "password")};

	    initialize(params);
	}

	/**
	 * Loads the driver class by name so it can register with DriverManager, then opens the
	 * connection; if a connection already exists it only prints a notice and keeps that one, even
	 * when the params differ.
	 */
	private static void initialize(String[] params)
		throws STANDUPSQLException
	{
		if( initialized ) 
			System.out.println("Database connection already established -- no need to re-establish!");
		else 
		{
			try 
			{
				String driver = params[0];
				String url = params[1];
				String user = params[2];
				String pwd = params[3];

				//throws exception if not there
				Class.forName(driver);

				//connect to database
				System.out.println("Attempting connection.....");
				// The connection opened here is shared by all callers and is not closed anywhere
				// in this class.
				db = DriverManager.getConnection(url, user, pwd);
				System.out.println("connection established.");
				System.out.println(db);
			} catch (ClassNotFoundException cexc)
			{
				// Both failure paths throw before initialized is set, so the flag stays false and
				// a later call can try again.
				throw new STANDUPSQLException("Unable to obtain JDBC driver");
			} 
			catch (SQLException sexc)
			{
				throw new STANDUPSQLException("Error in attempting connection to SQL database");
			}

			// Reached only when the driver loaded and the connection opened without an exception.
			initialized = true;
		}
	}

	public static boolean isInitialized() { return initialized; }

	//return null if db not established
	static CallableStatement prepareFunction(String funcName, int arity) 
	{
		// Builds the JDBC escape call with one ? result slot followed by arity comma-separated
		// input slots; for example, arity 2 gives "{ ? = call f( ? , ? ) }", so inputs start at
		// index 2.
		if(initialized)
		{
			try {
				String argString = "";
				for(int ii = 0; ii < arity; ii++)
				{
					argString += " ? ";
					if( ii < arity - 1 ) argString += ",";
				}

				CallableStatement sqlFunc = 
					db.prepareCall("{ ? = call " + funcName + "(" + argString + ") }");

				return  sqlFunc;

			} catch (SQLException exc)
			{
				exc.printStackTrace();
				return null;
			}
		}
		else 
		{
			System.err.println("Database connection not yet established -- calling prepareFunction("+ funcName + ","+arity+")");
			return null;
		}
	}

	//return null if db not established
	static CallableStatement prepareFunction(String funcName, int returnType, int arity) 
	{
		if(initialized)
		{
			try {
				// Reuses the untyped overload, then registers out parameter 1 with the given
				// java.sql.Types code so that getString, getInt and similar getters can read it
				// after execute.
				CallableStatement sqlFunc = prepareFunction(funcName,arity);

				if (sqlFunc != null) sqlFunc.registerOutParameter(1, returnType);

				return sqlFunc;
			} catch (SQLException exc)
			{
				exc.printStackTrace();
				return null;
			}
		}
		else 
		{
			System.err.println("Database connection not yet established -- calling prepareFunction("+ funcName + ","+returnType+","+arity+")");
			return null;
		}
	}


	/**
	 * Binds the argument to parameter 2 and runs the call as a query, for functions that return
	 * rows; the caller owns the returned result set.
	 */
	static ResultSet callResultSetFunction( CallableStatement cs, String arg )
	{
		if(initialized)
		{
			try {
				// Index 2 because index 1 is the result slot that prepareFunction reserves.
				cs.setString(2,arg);
				return cs.executeQuery();
			} catch (SQLException sexc)
			{
				sexc.printStackTrace();
				return null;
			}
		}
		else 
		{
			System.err.println("Database connection not yet established -- calling callResultSetFunction("+ cs + ","+arg+")");
			return null;
		}
	}


	//return null if db not established
	static String callStringFunction( CallableStatement cs, String arg )
	{
		// Each typed helper below expects a statement from prepareFunction with the matching
		// return type registered; it binds the one argument, executes, and reads out parameter 1.
		if(initialized)
		{
			try {
				cs.setString(2,arg);
				cs.execute();
				return cs.getString(1);
			} catch (SQLException sexc)
			{
				sexc.printStackTrace();
				return null;
			}
		}
		else 
		{
			System.err.println("Database connection not yet established -- calling callStringFunction("+ cs + ","+arg+")");
			return null;
		}
	}

	//return -1 if db not established
	static int callIntFunction( CallableStatement cs, String arg )
	{
		if(initialized)
		{
			try {
				cs.setString(2,arg);
				cs.execute();
				return cs.getInt(1);
			} catch (SQLException sexc)
			{
				sexc.printStackTrace();
				// The -1 error result cannot be told apart from a function whose real result is
				// -1.
				return -1;
			}
		}
		else 
		{
			System.err.println("Database connection not yet established -- calling callIntFunction("+ cs + ","+arg+")");
			return -1;
		}
	}

	//return false if db not established
	static boolean callBooleanFunction( CallableStatement cs, String arg )
	{
		if(initialized)
		{
			try {
				cs.setString(2,arg);
				cs.execute();
				return cs.getBoolean(1);
			} catch (SQLException sexc)
			{
				sexc.printStackTrace();
				// Errors also yield false, which is indistinguishable from a genuine false result.
				return false;
			}
		}
		else 
		{
			System.err.println("Database connection not yet established -- calling callBooleanFunction("+ cs + ","+arg+")");
			return false;
		}
	}

	//return -1 if db not established
	static long callLongFunction( CallableStatement cs, String arg )
	{
		if(initialized)
		{
			try {
				cs.setString(2,arg);
				cs.execute();
				return cs.getLong(1);
			} catch (SQLException sexc)
			{
				sexc.printStackTrace();
				return -1;
			}
		}
		else 
		{
			System.err.println("Database connection not yet established -- calling callLongFunction("+ cs + ","+arg+")");
			return -1;
		}
	}

	//return -1 if db not established
	static float callFloatFunction( CallableStatement cs, String arg )
	{
		if(initialized)
		{
			try {
				cs.setString(2,arg);
				cs.execute();
				return cs.getFloat(1);
			} catch (SQLException sexc)
			{
				sexc.printStackTrace();
				return -1f;
			}
		}
		else 
		{
			System.err.println("Database connection not yet established -- calling callFloatFunction("+ cs + ","+arg+")");
			return -1f;
		}
	}


	/**
	 * Returns a new statement owned by the caller, who must bind its parameters and close it.
	 */
	public static PreparedStatement getPreparedStatement(String query)
	{
	    if( initialized ) 
	    {
		try {
		    return db.prepareStatement(query);
		} catch (SQLException e) {
		    System.err.println("SQL Error trying to call standup.lexicon.SQLUtils.getPreparedStatement(\"" + query + "\").");
		    return null;
		}
	    }
	    else 
	    {
		System.err.println("Database connection not yet established -- calling getPreparedStatement(" + query + ")");
		return null;
	    }
	}

	/**
	 * @return List<String> containing the strings from first column of result set
	 */
	private static List<String> getStringListFromResultSet( ResultSet rs )
	{
	    // Reads only column 1, row by row in order; a read error gives null rather than a partial
	    // list.
	    try {
		List<String> results = new LinkedList<String>();
		while( rs.next() )
		{
		    results.add(rs.getString(1));
		}
		return results;
	    } catch (SQLException exc) {
		System.err.println( "SQL Error trying to call standup.sql.SQLUtils.getStringListFromResult(" + rs + ").");
		return null;
	    }
	}

	/**
	 * @return List<String> containing the strings from first column of result set given by query
	 */
	public static List<String> getStringListFromQuery( String query )
	{
		if(initialized)
		{
			// Try-with-resources closes the statement when the block ends, after the result set
			// has been read and closed.
			try (Statement st = db.createStatement()) {
				ResultSet rs = st.executeQuery( query );
				
				List<String> results = getStringListFromResultSet( rs );
				rs.close();
				
				return results;
			} catch (SQLException e) {
				System.err.println("SQL Error trying to call standup.lexicon.SQLUtils.getStringListFromQuery(\"" + query + "\").");
				return null;
			}
		}
		else 
		{
			System.err.println("Database connection not yet established -- calling getStringListFromQuery(" + query + ")");
			return null;
		}
	}

	/**
	 * @return List<List<String>> containing first n columns of result set given by query
	 */
	public static List<List<String>> getListNStringListFromQuery( int n, String query )
	{
		// Turns each row into a list of its first n columns as strings; for example, n=2 over rows
		// (a,b,c) and (d,e,f) gives [[a,b],[d,e]]. An n larger than the column count makes
		// getString throw, and the whole call then returns null.
		if(initialized)
		{
			try {
				Statement st = db.createStatement();
				ResultSet rs = st.executeQuery( query );

				List<List<String>> results = new LinkedList<List<String>>();
				while( rs.next() )
				{
					List<String> result = new LinkedList<String>();
					
					//ResultSet columns 1-indexed!
					for(int ii = 1; ii <= n; ii++)
					{
						result.add(rs.getString(ii));
					}
					
					results.add(result);
				}
				
				rs.close();
				st.close();
				
				return results;
			} catch (SQLException e) {
				System.err.println("SQL Error trying to call standup.lexicon.SQLUtils.getListNStringListFromQuery("+ n + ",\"" + query + "\").");
				return null;
			}
		}
		else 
		{
			System.err.println("Database connection not yet established -- calling getListNStringListFromQuery(" + n + "," + query + ")");
			return null;
		}
	}

	/**
	 * Same row shape as getListNStringListFromQuery, but each cell is passed through
	 * Keyword.createKeyword.
	 */
	public static List<List<Keyword>> getListNKeywordListFromQuery( int n, String query )
	{
		if(initialized)
		{
			try {
				Statement st = db.createStatement();
				ResultSet rs = st.executeQuery( query );

				List<List<Keyword>> results = new LinkedList<List<Keyword>>();
				while( rs.next() )
				{
					List<Keyword> result = new LinkedList<Keyword>();
					
					//ResultSet columns 1-indexed!
					for(int ii = 1; ii <= n; ii++)
						result.add(Keyword.createKeyword(rs.getString(ii)));
					
					results.add(result);
				}
				
				rs.close();
				st.close();
				
				return results;
			} catch (SQLException e) {
				System.err.println("SQLException trying to call standup.sql.SQLUtils.getListNKeywordListFromQuery("+ n + ",\"" + query + "\").");
				return null;
			}
		}
		else 
		{
			System.err.println("Database connection not yet established -- calling getListNKeywordListFromQuery(" + n + "," + query + ")");
			return null;
		}
	}

	/**
	 * The caller owns the statement and must close it; this needs a prior successful initialize.
	 */
	static Statement getStatement() throws SQLException
	{
		return db.createStatement();
	}

	/**
	 * Uses a default fetch size of 100 rows.
	 */
	public static Statement getCursorBasedStatement()
	{
	    return getCursorBasedStatement(100);
	}

	/**
	 * To take advantage of cursors, set autocommit off for the connection and 
	 * fetchsize > 0 for the query, e.g.
	 * Connection db;//...
	 * db.setAutoCommit(false);
	 * Statement st = db.createStatement();
	 * st.setFetchSize(50);
	 */
	public static Statement getCursorBasedStatement(int fetchSize)
	{
	    // With the PostgreSQL driver, rows are fetched in fetchSize batches only while autocommit
	    // is off; otherwise the whole result is loaded at once.
	    if( initialized )
	    {
		try {
		    // Autocommit is switched off on the one shared connection; the helpers that write
		    // switch it back on, which commits the open transaction and ends its cursors.
		    db.setAutoCommit(false);
		    Statement st = db.createStatement();
		    st.setFetchSize( fetchSize );
		    return st;
		} catch (SQLException e) {
		    System.err.println("SQLException!!");
		    e.printStackTrace();
		    return null;
		}
	    }
	    else
	    {
		System.err.println("Database connection not yet established -- calling getMeACursorificStatement(" + fetchSize + ")");
		return null;
	    }	    
	}

	/**
	 * The statement behind the returned result set stays open; the result set's getStatement can
	 * reach it so it can be closed.
	 */
	public static ResultSet executeQuery( String query )
	{
	    try {
		Statement st = db.createStatement();
		ResultSet rs = st.executeQuery( query );
		return rs;		
	    } catch (SQLException exc) {
		exc.printStackTrace();
		return null;
	    }
	}

	/**
	 * DANGEROUS!!!!!!!!!!!!!!!!
	 */
	public static void deleteTable(String tableName)
		throws STANDUPSQLException
	{
		// Switches autocommit on so the drop takes effect at once; any SQLException, such as a
		// missing table, is ignored.
		if( initialized )
		{
			try {
				db.setAutoCommit(true);
				Statement stmt = db.createStatement();
				stmt.executeUpdate("DROP TABLE " + tableName);
				stmt.close();
			} catch( SQLException e) {  }
		}
		else 
		{
			throw new STANDUPSQLException("Database connection not yet established -- calling deleteTable(" + tableName + ").");
		}
	}

	/**
	 * Runs COUNT(*) on the table and expects exactly one row; more than one raises
	 * STANDUPSQLException.
	 */
	public static int getTableCount(String tableName)
		throws STANDUPSQLException
	{
	    try {
		Statement st = db.createStatement();
		ResultSet rs = st.executeQuery( "SELECT COUNT(*) FROM " + tableName);
		List<Integer> results = new LinkedList<Integer>();
		while( rs.next() )
		    results.add(rs.getInt(1));
		rs.close();
		st.close();

		if( results.size() > 1 ) throw new STANDUPSQLException("There should be a unique entry for this query!");

		return results.get(0).intValue();
	    } catch (SQLException e) {
		// SQL failures are rethrown as STANDUPSQLException carrying the table name.
		throw new STANDUPSQLException("SQL Error trying to call standup.lexicon.SQLUtils.getTableCount(" + tableName + ").");
	    }
	}

	/**
	 * Adds every string to one batch and runs it with autocommit on; returns one update count per
	 * statement in input order, or null if the batch fails.
	 */
	public static int [] executeArbitraryStatements(List<String> stmtStrings)
	{
		if(initialized)
		{
			try {
				db.setAutoCommit(true);
				Statement stmt = db.createStatement();
				stmt.clearBatch();
				
				Iterator<String> iteratorStmtStrings = stmtStrings.iterator();
				
				while( iteratorStmtStrings.hasNext() )
				{
					String stmtString = iteratorStmtStrings.next();
					stmt.addBatch(stmtString);
				}
				int [] returnVals = stmt.executeBatch();
				stmt.close();
				return returnVals;
			} catch (SQLException e) {
				System.err.println( "SQL Error trying to execute following statements: '" + stmtStrings + "'");
				e.printStackTrace();
				return null;
			}
		}
		
		else
		{
			System.err.println("Database connection not yet established -- calling executeArbitraryStatements(" + stmtStrings + ")");
			return null;
		}
	}

	/**
	 * @return number of rows affected by statement, or 0 if nothing affected or statement does not return a value, -1 if db not init'd or exception occurs.
	 */
	public static int executeArbitraryStatement(String stmtString)
	{
		// Uses executeUpdate, so a string that yields a result set makes JDBC throw, and the
		// method returns -1.
		if(initialized)
		{
			try {
				db.setAutoCommit(true);
				Statement stmt = db.createStatement();
				int returnVal = stmt.executeUpdate(stmtString);
				stmt.close();
				return returnVal;
			} catch (SQLException e) {
				System.err.println( "SQL Error trying to execute following statement: '" + stmtString + "'");
				return -1;
			}
		}
		else
		{
			System.err.println("Database connection not yet established -- calling executeArbitraryStatement(" + stmtString + ")");
			return -1;
		}
	}


	/**
	 * @return number of rows affected by statement, or 0 if nothing affected or statement does not return a value, -1 if db not init'd or exception occurs.
	 */
	public static int executeArbitraryStatementQuietly(String stmtString)
	{
		// Same as executeArbitraryStatement, but prints nothing on SQL errors, which suits
		// statements expected to fail, such as drops of tables that may not exist.
		if(initialized)
		{
			try {
				db.setAutoCommit(true);
				Statement stmt = db.createStatement();
				int returnVal = stmt.executeUpdate(stmtString);
				stmt.close();
				return returnVal;
			} catch (SQLException e) {
				return -1;
			}
		}
		else
		{
			System.err.println("Database connection not yet established -- calling executeArbitraryStatementQuietly(" + stmtString + ")");
			return -1;
		}
	}

	/**
	 * For the words ice and cream, this finds the ids of word forms spelled ice-cream or
	 * ice_cream, then resolves them through Dictionary.
	 */
	public static Set<WordForm> getSpelledCompiledWordForms(WordSequence w) 
	{
		PreparedStatement cps = getCPSSelectIdFromWordformWhereOrtho();
		List<String> concatOrthos = doCompoundSpell(w.getList());
		
		Set<String> wordFormIDs = getPreparedStatementResultUnion(cps,concatOrthos);
		
		Set<WordForm> wordForms = 
			Dictionary.convertWordFormIDSetToWordFormSet(wordFormIDs);
		
		return wordForms;
	}

	/**
	 * Same lookup as getSpelledCompiledWordForms, but wraps each id in a new ProtoWordForm instead
	 * of going through Dictionary.
	 */
	public static Set<ProtoWordForm> getSpelledProtoWordForms(WordSequence w) 
	{
		PreparedStatement cps = getCPSSelectIdFromWordformWhereOrtho();
		List<String> concatOrthos = doCompoundSpell(w.getList());
		
		Set<String> wordFormIDs = getPreparedStatementResultUnion(cps,concatOrthos);
		
		Set<ProtoWordForm> protoWordForms = 
			convertWordFormIDStringListToSetProtoWordForm(wordFormIDs);
		
		return  protoWordForms;
	}

	/**
	 * Prepares the statement once and caches it; a failed prepare returns null and leaves the
	 * cache empty, so the next call tries again.
	 */
	private static PreparedStatement getCPSSelectIdFromWordformWhereOrtho()
	{
		if( cpsSelectIdFromWordformWhereOrtho == null )
		{
			try {
			    cpsSelectIdFromWordformWhereOrtho = 
					db.prepareStatement("SELECT id FROM wordform WHERE ortho = ?");
			} catch( SQLException exc )
			{
				exc.printStackTrace();
				return null;
			}
		}

		return cpsSelectIdFromWordformWhereOrtho;
	}

	/**
	 * Finds the lexemes of every word form whose spelling matches one of the joined spellings of
	 * the sequence.
	 */
	public static LexemeSet getSpelledCompiledLexemes(WordSequence w) 
	{
		PreparedStatement cps = getCPSSelectIdFromLexiconWhereOrtho();
		List<String> concatOrthos = doCompoundSpell(w.getList());
		
		Set<String> lexemeIDs = getPreparedStatementResultUnion(cps,concatOrthos);
		
		LexemeSet compiledLexemes = Dictionary.convertLexemeIDSetToLexemeSet(lexemeIDs);

		return compiledLexemes;
	}

	public static Set<ProtoLexeme> getSpelledProtoLexemes(WordSequence w) 
	{
		PreparedStatement cps = getCPSSelectIdFromLexiconWhereOrtho();
		List<String> concatOrthos = doCompoundSpell(w.getList());
		
		Set<String> lexemeIDs = getPreparedStatementResultUnion(cps,concatOrthos);
		
		Set<ProtoLexeme> protoLexemes = 
			convertLexemeIDStringListToSetProtoLexeme(lexemeIDs);

		return protoLexemes;
	}

	private static PreparedStatement getCPSSelectIdFromLexiconWhereOrtho()
	{
		if( cpsSelectIdFromLexiconWhereOrtho == null )
	    {
			try {
			    // Joins lexicon.word to wordform.id, so a spelling finds the lexemes built on any
			    // word form with that ortho.
			    cpsSelectIdFromLexiconWhereOrtho = 
					db.prepareStatement("SELECT lexicon.id FROM lexicon,wordform WHERE lexicon.word = wordform.id AND wordform.ortho = ?");
			} catch( SQLException exc )
			{
				exc.printStackTrace();
				return null;
			}
		}

		return cpsSelectIdFromLexiconWhereOrtho;
	}

	/**
	 * Looks up lexemes directly by the word form's id, with no spelling expansion or join.
	 */
	public static LexemeSet getSpelledCompiledLexemes(WordForm w) 
	{
		PreparedStatement cps = getCPSSelectIdFromLexiconWhereWord();
		List<String> lexemeIDs = getPreparedStatementResult(cps,  w.getID());
		// A failed lookup, already printed, gives no lexemes, as in getPreparedStatementResultUnion.
		if( lexemeIDs == null ) lexemeIDs = new ArrayList<String>();
		Set<String> lexemeIDSet = new HashSet<String>(lexemeIDs);

		LexemeSet ls = Dictionary.convertLexemeIDSetToLexemeSet(lexemeIDSet);
		return ls;
	}


	/**
	 * Proto version of the id lookup: each matching lexicon id is wrapped in a new ProtoLexeme.
	 */
	public static Set<ProtoLexeme> getSpelledProtoLexemes(ProtoWordForm w) 
	{
		PreparedStatement cps = getCPSSelectIdFromLexiconWhereWord();
		List<String> lexemeIDs = getPreparedStatementResult(cps,  w.getID());
		if( lexemeIDs == null ) lexemeIDs = new ArrayList<String>();
		Set<ProtoLexeme> ls = convertLexemeIDStringListToSetProtoLexeme(lexemeIDs);
		return ls;
	}

	/**
	 * Cached like the other statement getters, and retried on the next call after a failed
	 * prepare.
	 */
	private static PreparedStatement getCPSSelectIdFromLexiconWhereWord()
	{
		if( cpsSelectIdFromLexiconWhereWord == null )
		{
			try {
			    cpsSelectIdFromLexiconWhereWord = 
					db.prepareStatement("SELECT id FROM lexicon WHERE word = ?");
			} catch( SQLException exc )
			{
				exc.printStackTrace();
				return null;
			}
		}

		return cpsSelectIdFromLexiconWhereWord;
	}


	/**
	 * @return null on query exception; empty List if no entries in db
	 */
	private static List<String> getPreparedStatementResult(PreparedStatement cps, String value)
	{
		try {
			cps.setString(1,value);
			ResultSet rs = cps.executeQuery();
			List<String> results = getStringListFromResultSet(rs);
			rs.close();

			return results;
		} catch( SQLException exc )
		{
			exc.printStackTrace();
			return null;
		}
	}

	/**
	 * Runs the statement once per value and merges the ids into a set, so an id matched by several
	 * spellings appears once.
	 */
	private static Set<String> getPreparedStatementResultUnion(PreparedStatement cps, List<String> values)
	{
		Set<String> resultUnion = new HashSet<String>();
		
		Iterator<String> iteratorValues = values.iterator();
		while( iteratorValues.hasNext() )
		{
			List<String> results = getPreparedStatementResult(cps, iteratorValues.next());
			// A failed lookup, already reported by getPreparedStatementResult, is skipped and the
			// other values still count.
			if( results != null ) resultUnion.addAll(results);
			//else exception occurred!!!!!
		}
		
		return resultUnion;
	}

	/**
	 * Each id becomes one new ProtoLexeme; whether equal ids merge in the set depends on
	 * ProtoLexeme's equality.
	 */
	private static Set<ProtoLexeme> convertLexemeIDStringListToSetProtoLexeme(Collection<String> lexemeIDs)
	{
		Set<ProtoLexeme> set = new HashSet<ProtoLexeme>();
		
		Iterator<String> iteratorLexemeIDs = lexemeIDs.iterator();
		while( iteratorLexemeIDs.hasNext() )
			set.add(new ProtoLexeme(iteratorLexemeIDs.next()));
		
		return set;
	}

	private static Set<ProtoWordForm> convertWordFormIDStringListToSetProtoWordForm(Collection<String> wordFormIDs)
	{
		Set<ProtoWordForm> set = new HashSet<ProtoWordForm>();
		
		Iterator<String> iteratorWordFormIDs = wordFormIDs.iterator();
		while( iteratorWordFormIDs.hasNext() )
			set.add(new ProtoWordForm(iteratorWordFormIDs.next()));
		
		return set;
	}

	/**
	 * Starts the recursion with an empty prefix.
	 */
	private static List<String> doCompoundSpell(List<WordString> ws)
	{
		return doCompoundSpell(ws,"");
	}

	/**
	 * @return every spelling of the word sequence with its words joined by '-' or '_'
	 */
	private static List<String> doCompoundSpell(List<WordString> ws, String prefix)
	{
		// With n words each of the n-1 joins branches into '-' or '_', giving 2^(n-1) spellings;
		// for [a,b,c] the order is a-b-c, a-b_c, a_b-c, a_b_c.
		List<String> concatOrthos = new ArrayList<String>();

		// The copy lets both recursive calls below see the same tail, since each recursion removes
		// its own head.
		List<WordString> ws1 = Utils.copyList(ws); //ws1.remove() is destructive!
		if( ws1.size() > 1 )
		{
			// The spellings are bound as statement parameters, so an apostrophe needs no escape.
			String head = ws1.remove(0).toString();
			concatOrthos.addAll(doCompoundSpell(ws1,prefix+head+"-"));
			concatOrthos.addAll(doCompoundSpell(ws1,prefix+head+"_"));
		}
		else if( ws1.size() == 1 )
		{
			String head = ws1.remove(0).toString();
			concatOrthos.add(prefix+head);
		}
		else concatOrthos.add(prefix);
		
		return concatOrthos;
	}

	public static String createTemporaryLexemeIDSetTable(LexemeSet ls) 
		throws STANDUPSQLException
	{
		if( initialized )
		{
			// The name comes from the set's hash code, so two sets with the same hash share a
			// table name and the later call rebuilds it.
			String tableName = "tempLexemeIDSet_" + Math.abs(ls.hashCode());
			// Drops any leftover table with this name first, with autocommit on; the error when
			// none exists is ignored.
			try {  
				db.setAutoCommit(true);
				Statement stmt = db.createStatement();
				stmt.executeUpdate("DROP TABLE " + tableName);
				stmt.close();
			} catch (SQLException e) {  }
			
			try (Statement stmt = db.createStatement();
				 PreparedStatement psInsert = db.prepareStatement("INSERT INTO " + tableName + " VALUES (?)")) {
				// A temporary table lasts only for this connection's session, so only queries on
				// the shared db can see it.
				stmt.executeUpdate("CREATE TEMPORARY TABLE " + tableName + " (id TEXT)");
				
				Iterator<Lexeme> iter = ls.getLexemesIterator();
				while( iter.hasNext() )
				{
					psInsert.setString(1,iter.next().getID());
					// One insert per lexeme; the primary key is added only after loading, so
					// duplicate ids make the ALTER fail and raise STANDUPSQLException.
					psInsert.executeUpdate();
				}
				
				stmt.executeUpdate("ALTER TABLE " + tableName + " ADD CONSTRAINT " + tableName + "_primarykey PRIMARY KEY (id)");
			} catch (SQLException e) {
				e.printStackTrace();
				throw new STANDUPSQLException(
						"SQLUtils.createTemporaryLexemeIDSetTable: SQL Error trying to create table " 
							+ tableName + " and appropriate index." +"\nLexemeSet = " + ls);
			}
			
			// Callers use the returned name in later SQL on the same connection.
			return tableName;
		}
		else 
		{
			throw new STANDUPSQLException("Database connection not yet established -- calling createTemporaryLexemeIDSetTable(" + ls + ")");
		}
	}
}
