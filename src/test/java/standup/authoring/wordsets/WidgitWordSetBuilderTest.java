/*
 * Runs the word set builder into a temporary file, reads it back without a database connection,
 * and checks each word's lexemes, match flags, status and glosses.
 */
package standup.authoring.wordsets;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WidgitWordSetBuilderTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The word's lexeme ids in order, each followed by y when matched, n when not. */
	static String lexemes(SensifiedWord word)
	{
		StringBuilder s = new StringBuilder();
		for (PossibleLexeme lexeme : word.getPossibleLexemes())
			s.append(lexeme.getLexemeID()).append(lexeme.isMatched() ? "y " : "n ");
		// Trimming drops the space after the last flag.
		return s.toString().trim();
	}

	@Test
	public void writesMappedSensesMostFrequentFirstWithoutWordsLackingLexemes() throws Exception
	{
		File out = new File(tmp.getRoot(), "widgit.words");
		WidgitWordSetBuilder.main(new String[] {out.getPath()});
		WordSet ws = WordSet.readWordSet(out, false);
		// Four words are written; unicorn is dropped because it has no lexemes.
		assertEquals(4, ws.getSize());
		assertFalse(ws.containsWord("unicorn"));
		// Each word lists its matched lexeme first, ahead of its unmatched senses.
		assertEquals("lx0002y lx0001n lx0003n", lexemes(ws.getSensifiedWord("bank")));
		assertEquals("lx0019y lx0020n", lexemes(ws.getSensifiedWord("bed")));
		assertEquals("lx0009y lx0010n", lexemes(ws.getSensifiedWord("flower")));
		assertEquals("lx0007y", lexemes(ws.getSensifiedWord("pear")));
		// Built words carry the AUTO status.
		assertEquals(SensifiedWord.SenseStatus.AUTO, ws.getSensifiedWord("pear").getSenseStatus());
		assertEquals("a financial institution that accepts deposits",
			ws.getSensifiedWord("bank").getPossibleLexemes().get(0).getGloss());
	}
}
