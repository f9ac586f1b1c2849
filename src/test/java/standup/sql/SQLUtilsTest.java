/*
 * Exercises SQLUtils against a live database connection opened once for the class. It covers
 * spelling lookups returning proto and compiled lexemes and word forms, storing an apostrophe in a
 * spelling, and commit behaviour after a cursor-based statement. It also covers temporary ID
 * tables and the generic query and statement helpers with their return codes. The apostrophe row
 * and the test tables are removed at the end of their tests, because the connection and data are
 * shared.
 */
package standup.sql;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import standup.authoring.dbbuild.ProtoLexeme;
import standup.authoring.dbbuild.ProtoWordForm;
import standup.lexicon.Dictionary;
import standup.lexicon.Keyword;
import standup.lexicon.Lexeme;
import standup.lexicon.LexemeSet;
import standup.lexicon.WordForm;
import standup.lexicon.WordSequence;
import standup.lexicon.WordString;

public class SQLUtilsTest
{
	@BeforeClass
	public static void connect() throws STANDUPSQLException
	{
		// Runs once before any test, and every test below needs this connection.
		SQLUtils.initialize();
	}

	/**
	 * Takes mixed collections. ProtoLexeme and Lexeme give their IDs, and anything else is cast to
	 * WordForm, so any other type throws ClassCastException.
	 */
	private static Set<String> ids(Iterable<?> items)
	{
		Set<String> ids = new TreeSet<String>();
		for (Object o : items)
			ids.add(o instanceof ProtoLexeme ? ((ProtoLexeme)o).getID()
				: o instanceof Lexeme ? ((Lexeme)o).getID() : ((WordForm)o).getID());
		return ids;
	}

	@Test
	public void spelledLookupsFindCompoundTypedAsTwoWords()
	{
		// The two-word sequence finds the compound stored as the single word form wf0010, whose
		// ortho is ice_cream.
		WordSequence iceCream = new WordSequence("ice");
		iceCream.add("cream");
		assertEquals(Set.of("lx0014"), ids(SQLUtils.getSpelledProtoLexemes(iceCream)));
		assertEquals(Set.of("wf0010"), ids(SQLUtils.getSpelledCompiledWordForms(iceCream)));
		assertEquals(Set.of("lx0014"), ids(SQLUtils.getSpelledCompiledLexemes(iceCream).getLexemes()));
		WordSequence bank = new WordSequence("bank");
		assertEquals(Set.of("lx0001", "lx0002", "lx0003"), ids(SQLUtils.getSpelledProtoLexemes(bank)));
		assertEquals(Set.of("lx0001", "lx0002", "lx0003"),
			ids(SQLUtils.getSpelledCompiledLexemes(Dictionary.getWordForm("wf0001")).getLexemes()));
		// A lookup by a proto word form's spelling gives its lexemes.
		assertEquals(Set.of("lx0019", "lx0020"), ids(SQLUtils.getSpelledProtoLexemes(new ProtoWordForm("wf0014"))));
		// An unknown spelling gives an empty set, not null.
		assertTrue(SQLUtils.getSpelledProtoLexemes(new WordSequence("unicorn")).isEmpty());
	}

	@Test
	public void spellingWithAnApostropheIsLookedUpAsStored() throws Exception
	{
		// The row goes in through a prepared statement so the apostrophe is passed as a parameter,
		// and the lookup must find it by the same text.
		java.sql.PreparedStatement ps = SQLUtils.getPreparedStatement("INSERT INTO wordform (id, ortho) VALUES (?, ?)");
		ps.setString(1, "wftest");
		ps.setString(2, "don't");
		ps.executeUpdate();
		try {
			Set<ProtoWordForm> found = SQLUtils.getSpelledProtoWordForms(new WordSequence("don't"));
			assertEquals(1, found.size());
			assertEquals("wftest", found.iterator().next().getID());
		} finally {
			// The delete runs in finally so a failed assertion does not leave the row behind for
			// other tests.
			ps = SQLUtils.getPreparedStatement("DELETE FROM wordform WHERE id = ?");
			ps.setString(1, "wftest");
			ps.executeUpdate();
		}
	}

	@Test
	public void writesAfterACursorBasedStatementAreCommitted() throws Exception
	{
		java.sql.Statement cursor = SQLUtils.getCursorBasedStatement();
		// A cursor-based query is opened and closed first, so the statements after it run in that
		// state.
		cursor.executeQuery("SELECT id FROM wordform").close();
		cursor.close();
		assertEquals(0, SQLUtils.executeArbitraryStatement("CREATE TEMPORARY TABLE committedtest (id text)"));
		// An uncommitted CREATE would be undone by the rollback, and getTableCount would then
		// throw as it does for no_such_table below; a count of 0 shows the table was committed.
		SQLUtils.executeArbitraryStatementQuietly("ROLLBACK");
		assertEquals(0, SQLUtils.getTableCount("committedtest"));
		SQLUtils.deleteTable("committedtest");
	}

	@Test
	public void temporaryLexemeIDSetTableHoldsTheSetAndCanBeMadeAgain() throws STANDUPSQLException
	{
		LexemeSet ls = new LexemeSet();
		ls.add(Dictionary.getLexeme("lx0001"));
		ls.add(Dictionary.getLexeme("lx0014"));
		String table = SQLUtils.createTemporaryLexemeIDSetTable(ls);
		assertEquals(2, SQLUtils.getTableCount(table));
		assertEquals(Arrays.asList("lx0001", "lx0014"),
			SQLUtils.getStringListFromQuery("SELECT id FROM " + table + " ORDER BY id"));
		// Making the table again for the same set returns the same name and still holds two rows,
		// not four.
		assertEquals(table, SQLUtils.createTemporaryLexemeIDSetTable(ls));
		assertEquals(2, SQLUtils.getTableCount(table));
		try {
			SQLUtils.getTableCount("no_such_table");
			fail();
		} catch (STANDUPSQLException expected) { }
	}

	@Test
	public void queryHelpers() throws Exception
	{
		// Each row becomes a list of its first n column values as strings.
		assertEquals(Arrays.asList(Arrays.asList("wf0001", "bank"), Arrays.asList("wf0010", "ice_cream")),
			SQLUtils.getListNStringListFromQuery(2,
				"SELECT id, ortho FROM wordform WHERE id IN ('wf0001','wf0010') ORDER BY id"));
		// Each column value is turned into a keyword: the wf ID into a word form, the lx ID into a
		// lexeme, and the ortho ice_cream into a value equal to new WordString("ice cream").
		List<List<Keyword>> kws = SQLUtils.getListNKeywordListFromQuery(3,
			"SELECT l.word, l.id, w.ortho FROM lexicon l, wordform w WHERE l.word = w.id AND l.id = 'lx0014'");
		assertEquals(Arrays.asList(Arrays.asList(Dictionary.getWordForm("wf0010"),
			Dictionary.getLexeme("lx0014"), new WordString("ice cream"))), kws);
		// A failing query gives null rather than an exception.
		assertNull(SQLUtils.getStringListFromQuery("SELECT nothing FROM nowhere"));

		assertEquals(0, SQLUtils.executeArbitraryStatement("CREATE TEMPORARY TABLE sqlutilstest (id text)"));
		// A batch returns one update count per statement.
		assertArrayEquals(new int[] {1, 1}, SQLUtils.executeArbitraryStatements(Arrays.asList(
			"INSERT INTO sqlutilstest VALUES ('a')", "INSERT INTO sqlutilstest VALUES ('b')")));
		java.sql.PreparedStatement ps = SQLUtils.getPreparedStatement("SELECT count(*) FROM sqlutilstest WHERE id <> ?");
		ps.setString(1, "a");
		java.sql.ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		assertEquals(1, rs.getInt(1));
		// A statement that returns rows gives -1, and so does a failed statement run quietly.
		assertEquals(-1, SQLUtils.executeArbitraryStatement("SELECT id FROM sqlutilstest"));
		assertEquals(-1, SQLUtils.executeArbitraryStatementQuietly("DROP TABLE no_such_table"));
		assertEquals(0, SQLUtils.executeArbitraryStatement("DROP TABLE sqlutilstest"));
	}
}
