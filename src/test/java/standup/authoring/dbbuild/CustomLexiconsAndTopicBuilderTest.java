/*
 * Runs the batch builder that writes one topic file and one custom lexicon file for each of five
 * classes, then reads every file back and compares it with the database tables it came from. Stale
 * outputs are deleted first and standard output is captured, so the checks see only this run.
 */
package standup.authoring.dbbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.junit.Test;

import standup.lexicon.CustomLexicon;
import standup.lexicon.Dictionary;
import standup.lexicon.Lexeme;
import standup.lexicon.Topic;
import standup.sql.SQLUtils;

public class CustomLexiconsAndTopicBuilderTest
{
    /**
     * Turns the query's ids into lexemes in a set, so the comparisons ignore row order and
     * duplicates.
     */
    private static Set<Lexeme> query(String sql) throws Exception
    {
        Set<Lexeme> set = new HashSet<Lexeme>();
        for (String id : SQLUtils.getStringListFromQuery(sql))
        {
            set.add(Dictionary.getLexeme(id));
        }
        return set;
    }

    /**
     * Walks every subtopic depth-first and fails, naming the label, at the first one with no
     * keywords anywhere below it.
     */
    private static void assertNoEmptyBranch(Topic topic)
    {
        Iterator<Topic> kids = topic.getSubtopics();
        while (kids.hasNext())
        {
            Topic kid = kids.next();
            assertFalse(kid.getLabel(), kid.getAllKeywords().isEmpty());
            assertNoEmptyBranch(kid);
        }
    }

    @Test
    public void buildsTopicsAndLexiconsOfEveryFClass() throws Exception
    {
        // Where "c:" is not a drive, this makes it a directory so the c:/ paths below resolve.
        new File("c:").mkdirs();
        for (int ii = 1; ii < 6; ii++)
        {
            // Deleting old outputs for classes 1 to 5 makes a run that writes nothing fail the
            // reads below instead of passing on stale files.
            new File("c:/topicdb_fc" + ii + ".topic").delete();
            new File("c:/customlex_fc" + ii + ".lexicon").delete();
        }
        PrintStream stdout = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try
        {
            CustomLexiconsAndTopicBuilder.main(new String[0]);
        }
        finally
        {
            // Restored in finally, so a failing build does not leave later tests printing into the
            // buffer.
            System.setOut(stdout);
        }
        // lx0002 has a topic code the builder does not know, so it is reported and left out of
        // every topic, as the 77777 filter below expects.
        assertTrue(captured.toString().contains("Unknown topic code for lexeme=lx0002, topiccode=77777"));

        for (int ii = 1; ii < 6; ii++)
        {
            Topic root = new Topic(new File("c:/topicdb_fc" + ii + ".topic"));
            assertEquals("anything", root.getLabel());
            assertEquals(query("SELECT id FROM customtopic_fc" + ii + " WHERE topiccode <> '77777'"),
                root.getAllKeywords().getLexemes());
            assertNoEmptyBranch(root);
            CustomLexicon lexicon = new CustomLexicon(new File("c:/customlex_fc" + ii + ".lexicon"));
            assertEquals("customlexicon_fc" + ii, lexicon.getLabel());
            assertEquals(query("SELECT id FROM customlexicon_fc" + ii), lexicon.getLexemes());
        }
        // Class 1's root has three subtopics, one of them labelled "dessert, snacks".
        Topic fc1 = new Topic(new File("c:/topicdb_fc1.topic"));
        assertEquals(3, fc1.getSubtopicCount());
        assertTrue(fc1.hasNamedSubtopic("dessert, snacks"));
    }
}
