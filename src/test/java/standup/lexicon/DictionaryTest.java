/*
 * Checks the dictionary lookups against the fixed test lexicon. It covers word forms and lexemes
 * found by ID and by spelling, spelling clusters inside a lexeme set, keyword creation and its XML
 * round trip, concepts, and the mapping of frequency values to familiarity classes. The expected
 * IDs, spellings and glosses are facts about the lexicon data, not values the test derives.
 */
package standup.lexicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import standup.xml.XMLException;

public class DictionaryTest
{
    /**
     * Package-visible so other lexicon tests can build expected sets; each ID is turned into a
     * lexeme through Dictionary.getLexeme.
     */
    static Set<Lexeme> lexemes(String... ids)
    {
        Set<Lexeme> set = new HashSet<Lexeme>();
        for (String id : ids)
        {
            set.add(Dictionary.getLexeme(id));
        }
        return set;
    }

    /**
     * Each argument becomes one word of the sequence, so spelling("ice", "cream") is two words
     * while spelling("ice cream") is one.
     */
    private static WordSequence spelling(String... words)
    {
        WordSequence ws = new WordSequence();
        for (String word : words)
        {
            ws.add(word);
        }
        return ws;
    }

    /**
     * Parses a string into a DOM and returns its root element, ready for the XML readers.
     */
    private static Element parse(String xml) throws Exception
    {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }

    @Test
    public void lookupsByIdAndBySpelling()
    {
        WordForm bank = Dictionary.getWordForm("wf0001");
        assertEquals("bank", bank.getSpelling().toString());
        assertEquals(Collections.singleton(bank), Dictionary.getSpelledWordForms(spelling("bank")));
        assertEquals(lexemes("lx0001", "lx0002", "lx0003"),
            Dictionary.getSpelledLexemes(spelling("bank")).getLexemes());
        // A word form gives the same lexemes as its spelling does.
        assertEquals(lexemes("lx0001", "lx0002", "lx0003"), Dictionary.getSpelledLexemes(bank).getLexemes());
        assertEquals(lexemes("lx0014"), Dictionary.getSpelledLexemes(spelling("ice", "cream")).getLexemes());
        assertEquals("ice cream", Dictionary.getLexeme("lx0014").getSpelling().toString());
        // A compound is found only as separate words. The same text given as one word matches
        // nothing and yields null rather than an empty set, as does an unknown word.
        assertNull(Dictionary.getSpelledLexemes(spelling("ice cream")));
        assertNull(Dictionary.getSpelledWordForms(spelling("unicorn")));

        LexemeSet some = new LexemeSet(lexemes("lx0001", "lx0002", "lx0005", "lx0006", "lx0007"));
        // Clusters key the set's lexemes by spelling: lx0005 and lx0006 share pair, lx0007 is
        // pear, and lx0001 with lx0002 make bank.
        Hashtable<String, LexemeSet> clusters = some.getSpelledClusters();
        assertEquals(new HashSet<String>(Arrays.asList("bank", "pair", "pear")), clusters.keySet());
        assertEquals(lexemes("lx0005", "lx0006"), clusters.get("pair").getLexemes());
        // A spelling lookup on a set stays inside that set, so lx0003, which the dictionary also
        // spells bank, is left out.
        assertEquals(lexemes("lx0001", "lx0002"), some.getSpelledLexemes(spelling("bank")).getLexemes());
    }

    @Test
    public void keywordsFromSQLResultsAndXML() throws Exception
    {
        // IDs starting with wf or lx return the dictionary's own objects; other strings become a
        // WordString, here with the underscore read as a space.
        assertSame(Dictionary.getWordForm("wf0003"), Keyword.createKeyword("wf0003"));
        assertSame(Dictionary.getLexeme("lx0002"), Keyword.createKeyword("lx0002"));
        assertEquals(new WordString("baking soda"), Keyword.createKeyword("baking_soda"));
        // A wf prefix with no such word form gives null, not a WordString.
        assertNull(Keyword.createKeyword("wfoo"));

        List<Keyword> keywords = Arrays.asList(new WordString("baking_soda"),
            Dictionary.getWordForm("wf0010"), Dictionary.getLexeme("lx0005"));
        StringWriter out = new StringWriter();
        out.write("<list>");
        for (Keyword keyword : keywords)
        {
            keyword.writeXML(out, "  ");
        }
        out.write("<other>x</other></list>");
        // readXMLList skips elements that are not keywords, such as other, and keeps the order in
        // which the keywords were written.
        assertEquals(keywords, Keyword.readXMLList(parse(out.toString())));

        assertEquals(new WordString("baking_soda"), Keyword.readXML(parse("<k><string>baking_soda</string></k>")));
        // Whitespace text around the single keyword child is ignored.
        assertSame(Dictionary.getLexeme("lx0001"), Keyword.readXML(parse("<k> <lx>lx0001</lx> </k>")));
        // An unknown child, or two keyword children, makes readXML throw XMLException.
        for (String bad : new String[] {"<k><other>x</other></k>", "<k><wf>wf0001</wf><lx>lx0001</lx></k>"})
        {
            try
            {
                Keyword.readXML(parse(bad));
                fail(bad);
            }
            catch (XMLException expected)
            {
            }
        }
    }

    @Test
    public void conceptsAndFamiliarityClasses()
    {
        Concept riverside = Dictionary.getConcept("100001");
        assertEquals(lexemes("lx0001", "lx0015"), riverside.getLexemes().getLexemes());
        assertEquals("sloping land beside a body of water", riverside.getBriefGloss());
        assertEquals("water frozen solid", Dictionary.getLexeme("lx0012").getConcept().getBriefGloss());

        // The band edges fall between the sampled values: 0.61 is fc1 but 0.6 is already fc2, and
        // 0.13 is fc4 but 0.12 is fc5.
        assertSame(FClass.fc1, FClass.getFClass(0.61f));
        assertSame(FClass.fc2, FClass.getFClass(0.6f));
        assertSame(FClass.fc2, FClass.getFClass(0.45f));
        assertSame(FClass.fc3, FClass.getFClass(0.3f));
        assertSame(FClass.fc4, FClass.getFClass(0.13f));
        assertSame(FClass.fc5, FClass.getFClass(0.12f));
        // NaN falls through to the lowest class, fc5, and so does lexeme lx0019.
        assertSame(FClass.fc5, FClass.getFClass(Float.NaN));
        assertSame(FClass.fc5, FClass.getFClass(Dictionary.getLexeme("lx0019")));
    }
}
