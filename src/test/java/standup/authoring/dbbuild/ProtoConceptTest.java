/*
 * Runs the concept table writer into a temporary file and reads the serialized table back,
 * checking it against every concept the dictionary holds.
 */
package standup.authoring.dbbuild;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standup.lexicon.Concept;
import standup.lexicon.Dictionary;

public class ProtoConceptTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesTheConceptTableDictionaryReads() throws Exception
	{
		File out = new File(tmp.getRoot(), "concepts.dat");
		ProtoConcept.main(new String[] {out.getPath()});
		Hashtable<String, Concept> table;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(out))) {
			// The file holds one Java-serialized Hashtable keyed by concept id; the cast is
			// unchecked.
			table = (Hashtable<String, Concept>)in.readObject();
		}
		// Equal sizes plus the loop below mean the table holds each dictionary concept, with its
		// gloss and lexemes.
		assertEquals(Dictionary.getAllConcepts().size(), table.size());
		for (Concept expected : Dictionary.getAllConcepts()) {
			Concept written = table.get(expected.getID());
			assertEquals(expected.getGloss(), written.getGloss());
			assertEquals(expected.getLexemes(), written.getLexemes());
		}
		// Concept 100001 is one concept with two lexemes.
		assertEquals(2, table.get("100001").getLexemes().getLexemeCount());
	}
}
