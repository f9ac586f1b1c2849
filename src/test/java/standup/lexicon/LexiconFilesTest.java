/*
 * Round-trips custom lexicons and topic trees through files in a temporary folder and checks the
 * rules on topic trees. Labels containing &, quotes and angle brackets make a save that did not
 * escape them fail to load or fail to compare equal. The topic test also saves the loaded tree
 * again and compares the two files byte for byte, so any field that is read or written differently
 * shows up.
 */
package standup.lexicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LexiconFilesTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void customLexiconSavedAndLoadedBack() throws Exception
    {
        CustomLexicon lexicon = new CustomLexicon("fruit & \"veg\" <1>",
            DictionaryTest.lexemes("lx0007", "lx0014", "lx0009"));
        File file = tmp.newFile("fruit.lexicon");
        lexicon.save(file);
        // Saving clears the modified flag.
        assertFalse(lexicon.isModified());

        CustomLexicon loaded = new CustomLexicon(file);
        assertEquals(lexicon, loaded);
        assertFalse(loaded.isModified());
        // Adding a lexeme already present is not a change, so the flag stays false; removing one
        // sets it.
        loaded.add(Dictionary.getLexeme("lx0007"));
        assertFalse(loaded.isModified());
        loaded.remove(Dictionary.getLexeme("lx0007"));
        assertTrue(loaded.isModified());
    }

    @Test
    public void topicTreeSavedAndLoadedBack() throws Exception
    {
        // dessert below has a null code, which covers writing a topic without one.
        Topic root = new Topic(null, "anything", "3090040001");
        Topic food = new Topic(root, "food & \"drink\"", "40");
        root.addSubtopic(food);
        Topic dessert = new Topic(food, "dessert", null);
        food.addSubtopic(dessert);
        Topic home = new Topic(root, "home", "50");
        root.addSubtopic(home);
        // Lexemes sit at every level: root, both children and the grandchild.
        food.add(Dictionary.getLexeme("lx0007"));
        dessert.add(Dictionary.getLexeme("lx0014"));
        home.add(Dictionary.getLexeme("lx0018"));
        root.add(Dictionary.getLexeme("lx0001"));
        File file = tmp.newFile("a.topic");
        root.save(file);

        Topic loaded = new Topic(file);
        assertEquals(root, loaded);
        // getAllKeywords gathers lexemes from the topic and all of its descendants.
        assertEquals(DictionaryTest.lexemes("lx0001", "lx0007", "lx0014", "lx0018"),
            loaded.getAllKeywords().getLexemes());
        // Subtopics come back in the order they were added.
        Iterator<Topic> kids = loaded.getSubtopics();
        Topic loadedFood = kids.next();
        assertEquals(food, loadedFood);
        assertEquals(dessert, loadedFood.getSubtopics().next());
        assertEquals(home, kids.next());
        assertFalse(kids.hasNext());
        File again = tmp.newFile("b.topic");
        loaded.save(again);
        // Saving the loaded tree must produce the same bytes as the first save.
        assertEquals(new String(Files.readAllBytes(file.toPath()), "UTF-8"),
            new String(Files.readAllBytes(again.toPath()), "UTF-8"));
    }

    @Test
    public void topicRefusesALabelAlreadyBelowIt() throws Exception
    {
        // packaging is added under both cooking and other; other accepts it because the check
        // looks only below the topic receiving the subtopic.
        Topic root = new Topic(null, "anything", null);
        Topic cooking = new Topic(root, "cooking, eating", null);
        root.addSubtopic(cooking);
        cooking.addSubtopic(new Topic(cooking, "packaging", null));
        Topic other = new Topic(root, "other", null);
        root.addSubtopic(other);
        other.addSubtopic(new Topic(other, "packaging", null));
        Topic stray = new Topic(root, "packaging", null);
        try
        {
            // root refuses a direct child labelled packaging because that label already occurs
            // below it.
            root.addSubtopic(stray);
            fail("duplicate label added");
        }
        catch (LexiconException expected)
        {
        }
        // hasNamedSubtopic searches every level below a topic but not its own label, while
        // getSubtopicCount counts only direct children.
        assertTrue(root.hasNamedSubtopic("packaging"));
        assertFalse(root.hasNamedSubtopic("anything"));
        assertEquals(2, root.getSubtopicCount());
        try
        {
            // stray was never added, so removing it throws.
            root.removeSubtopic(stray);
            fail("removed a topic that is not a subtopic");
        }
        catch (LexiconException expected)
        {
        }
        root.removeSubtopic(other);
        assertFalse(root.hasNamedSubtopic("other"));
    }
}
