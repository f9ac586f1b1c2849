/*
 * Reads a word set file whose words are RAW, once with the database and once without. Each RAW
 * word must come out unsensed; with the database its lexemes come from the lookup, and without it
 * the list stays empty.
 */
package standup.authoring.wordsets;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standup.authoring.wordsets.SensifiedWord.SenseStatus;
import standup.sql.SQLUtils;

public class WordSetReadRawTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void rawWordGetsSortedLexemesWithConnectionAndStaysEmptyWithout() throws Exception
	{
		SQLUtils.initialize();
		File file = new File(tmp.getRoot(), "raw.words");
		// Bank's lex element holds an unrelated id, a match flag and a frequency, none of which
		// should survive the read.
		Files.write(file.toPath(), ("<?xml version=\"1.0\"?>\n<!DOCTYPE wordset SYSTEM \"wordset.dtd\">\n"
			+ "<wordset curridx=\"1\"><sensifiedword word=\"Bank\" status=\"RAW\">"
			+ "<lex match=\"y\" id=\"lx0009\" pos=\"n\" freq=\"99\">ignored</lex></sensifiedword>"
			+ "<sensifiedword word=\"unicorn\" status=\"RAW\"/></wordset>\n").getBytes("UTF-8"));
		WordSet connected = WordSet.readWordSet(file, true);
		SensifiedWord bank = connected.getSensifiedWord("Bank");
		assertEquals(SenseStatus.UNSENSED, bank.getSenseStatus());
		// With the connection, the file's lexeme is replaced by bank's looked-up senses, in the
		// lookup's order, none matched.
		assertEquals("lx0002n lx0001n lx0003n", WidgitWordSetBuilderTest.lexemes(bank));
		// A RAW word with no senses is marked UNSENSED too.
		assertEquals(SenseStatus.UNSENSED, connected.getSensifiedWord("unicorn").getSenseStatus());

		WordSet offline = WordSet.readWordSet(file, false);
		assertEquals(SenseStatus.UNSENSED, offline.getSensifiedWord("Bank").getSenseStatus());
		// Without a connection there is no lookup, so even the file's own lexeme is dropped.
		assertTrue(offline.getSensifiedWord("Bank").getPossibleLexemes().isEmpty());
	}
}
