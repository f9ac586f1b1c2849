/*
 * Tests how LexicalComponents builds and holds a lexical profile. It covers creating a profile
 * file in a folder, loading and installing it, and deriving the working lexicon and blacklist from
 * the custom lexicons, blacklists and topics the profile names. The second test writes those files
 * and saves a profile naming them. It then sets items inactive on the installed profile to show
 * that the derived sets follow without calling setProfile again.
 */
package standup.lexicon;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standup.profiling.Profile;

public class LexicalComponentsTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Collects lexeme IDs into a TreeSet so that results compare regardless of set order.
	 */
	private static Set<String> ids(LexemeSet set)
	{
		Set<String> ids = new TreeSet<String>();
		for (Iterator<Lexeme> it = set.getLexemesIterator(); it.hasNext(); )
			ids.add(it.next().getID());
		return ids;
	}

	/** Writes an XML file of the given root element with a DOCTYPE, returning its path. */
	private String write(String name, String root, String body) throws Exception
	{
		File file = new File(tmp.getRoot(), name);
		// Each file gets a DOCTYPE naming root.dtd ahead of the given body.
		Files.write(file.toPath(), ("<?xml version=\"1.0\"?>\n<!DOCTYPE " + root + " SYSTEM \"" + root
			+ ".dtd\">\n" + body).getBytes("UTF-8"));
		return file.getPath();
	}

	@Test
	public void createLoadAndSetProfile() throws Exception
	{
		LexicalComponents lc = new LexicalComponents();
		assertTrue(lc.createProfile(tmp.getRoot()));
		assertTrue(new File(tmp.getRoot(), "lexical.profile").isFile());
		ProfileLexicon profile = lc.loadProfile(tmp.getRoot());
		assertTrue(lc.setProfile(profile, false));
		assertSame(profile, lc.getProfile());
		// A fresh profile names no lexicons, so the working lexicon is empty.
		assertTrue(lc.getWorkingLexicon().isEmpty());
		// A profile that is not a ProfileLexicon is refused, and the installed one stays.
		assertFalse(lc.setProfile(new Profile() { }, false));
		assertSame(profile, lc.getProfile());
		// A folder that does not exist cannot hold the profile file.
		assertFalse(lc.createProfile(new File(tmp.getRoot(), "missing")));
	}

	@Test
	public void workingLexiconIsActiveListsAndTopicsLessActiveBlacklists() throws Exception
	{
		OptionsLexicon options = new OptionsLexicon(
			new TreeSet<String>(Set.of(
				write("a.lexicon", "customlex", "<customlex label=\"a\"><lx>lx0001</lx><lx>lx0002</lx></customlex>"),
				write("b.lexicon", "customlex", "<customlex label=\"b\"><lx>lx0009</lx></customlex>"))),
			new TreeSet<String>(Set.of(
				write("x.blacklist", "customlex", "<customlex label=\"x\"><lx>lx0002</lx><lx>lx0019</lx></customlex>"))),
			new TreeSet<String>(Set.of(write("t.topic", "topic",
				"<topic label=\"t\"><lx>lx0014</lx><topic label=\"s\" code=\"1\"><lx>lx0019</lx></topic></topic>"))));
		new ProfileLexicon(options).save(new File(tmp.getRoot(), "lexical.profile"));
		LexicalComponents lc = new LexicalComponents();
		assertTrue(lc.setProfile(lc.loadProfile(tmp.getRoot()), false));
		ProfileLexicon profile = lc.getProfile();

		// Active lists a and b give lx0001, lx0002 and lx0009, topic t and its subtopic add lx0014
		// and lx0019, and blacklist x removes lx0002 and lx0019.
		assertEquals(Set.of("lx0001", "lx0009", "lx0014"), ids(lc.getWorkingLexicon()));
		assertEquals(Set.of("lx0002", "lx0019"), ids(lc.getBlacklist()));

		// Deactivating b drops lx0009, and deactivating x puts lx0002 and lx0019 back.
		profile.getCustomLexicon("b").setActive(false);
		profile.getBlacklist("x").setActive(false);
		assertEquals(Set.of("lx0001", "lx0002", "lx0014", "lx0019"), ids(lc.getWorkingLexicon()));
		assertTrue(lc.getBlacklist().isEmpty());
		// Deactivating the root topic also drops lx0019, which comes from its subtopic.
		profile.getRootTopic("t").setActive(false);
		assertEquals(Set.of("lx0001", "lx0002"), ids(lc.getWorkingLexicon()));
	}
}
