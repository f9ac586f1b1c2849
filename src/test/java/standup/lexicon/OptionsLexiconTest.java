/*
 * Checks that lexical options survive being written inside an optionspackage document and parsed
 * back. It also checks the text getDiffString produces when two option sets are compared.
 * Filenames containing spaces, a slash, & and angle brackets test the escaping in the written XML.
 */
package standup.lexicon;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standup.profiling.Options;
import standup.xml.XMLUtils;

public class OptionsLexiconTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Returns a mutable HashSet rather than the immutable result of Set.of.
	 */
	private static Set<String> set(String... names)
	{
		return new HashSet<String>(Set.of(names));
	}

	@Test
	public void writtenAndReadBackUnchanged() throws Exception
	{
		OptionsLexicon options = new OptionsLexicon(set("a.lexicon", "/tmp/b c.lexicon", "Tom & Jerry <1>.lexicon"), set(), set("t.topic"));
		File file = tmp.newFile("test.options");
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
			// writeXML writes only the options content, so the test supplies the XML declaration,
			// the DOCTYPE and the enclosing optionspackage element.
			out.write("<?xml version=\"1.0\"?>\n<!DOCTYPE optionspackage SYSTEM \"optionspackage.dtd\">\n<optionspackage>\n");
			options.writeXML(out, XMLUtils.xmlIndent);
			out.write("</optionspackage>\n");
		}
		OptionsLexicon read = new OptionsLexicon(XMLUtils.parseXML(file).getDocumentElement());
		assertEquals(options.getCustomLexiconFilenames(), read.getCustomLexiconFilenames());
		assertEquals(options.getBlacklistFilenames(), read.getBlacklistFilenames());
		assertEquals(options.getTopicFilenames(), read.getTopicFilenames());
		// An empty diff string means the two sets have no differences.
		assertEquals("", read.getDiffString(options));
	}

	@Test
	public void diffStringNamesWhatWasAddedAndRemoved()
	{
		OptionsLexicon old = new OptionsLexicon(set("a", "b"), set("x"), set("t"));
		OptionsLexicon changed = new OptionsLexicon(set("a", "c"), set("x"), set());
		// b was swapped for c and t was dropped, while the blacklist is unchanged.
		String diff = changed.getDiffString(old);
		assertTrue(diff, diff.startsWith("Changed 'custom lexicon filenames' as follows:\n"));
		assertTrue(diff, diff.contains("Added c\nRemoved b\nChanged 'topic filenames' as follows:\nRemoved t\n"));
		// Categories with no change get no section.
		assertFalse(diff, diff.contains("blacklist"));
		changed.addBlacklistFilename("y");
		assertTrue(changed.getDiffString(old).contains("Changed 'blacklist filenames' as follows:\nAdded y\n"));
		// Comparing with an Options of another kind gives this fixed message instead of a diff.
		assertEquals("OptionsLexicon.getDiffString(Options) -- unable to compare given options",
			old.getDiffString(new Options() {
				public standup.profiling.OptionsGUI getGUI(java.awt.Dimension size) { return null; }
				public String getXMLTag() { return "other"; }
				public String getDiffString(Options o) { return ""; }
				public void writeXML(Writer out, String indent) { }
			}));
	}
}
