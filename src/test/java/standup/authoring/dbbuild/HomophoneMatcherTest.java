/*
 * Runs the homophone matcher against a copied cost table and checks each pair line it writes, and
 * also that a missing cost table stops the run with an exception instead of an empty output.
 */
package standup.authoring.dbbuild;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HomophoneMatcherTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesHomophonesAndNearHomophonesWithScores() throws Exception
	{
		new File("c:").mkdirs();
		// The matcher reads its costs from the c:/ path, so the project copy is placed there,
		// replacing any earlier copy.
		Files.copy(new File("data/costs_10-08-06.csv").toPath(), new File("c:/costs_10-08-06.csv").toPath(),
			StandardCopyOption.REPLACE_EXISTING);
		String prefix = new File(tmp.getRoot(), "homophones").getPath();
		HomophoneMatcher.main(new String[] {prefix});
		// Output goes to the prefix plus "_0.6new". Each line has seven tab-separated fields: the
		// first wordform's id, spelling and pronunciation, then the second's, then the score.
		List<String> lines = Files.readAllLines(new File(prefix + "_0.6new").toPath());
		assertEquals("wf0003\tpair\tp eir\twf0004\tpear\tp eir\t1.0", lines.get(2));
		StringBuilder pairs = new StringBuilder();
		for (String line : lines) {
			String[] f = line.split("\t");
			pairs.append(f[1]).append('/').append(f[4]).append('=').append(f[6]).append(' ');
		}
		// The near-match score worked through: 0.6 × 4 = 2.4, and 2.4 / (2.4 + 0.5) ≈ 0.8276.
		// Exact homophones score 1.0.
		double near = 0.6 * 4 / (0.6 * 4 + 0.5);
		// Every pair is written in both directions with the same score.
		assertEquals("bank/bunk=" + near + " bunk/bank=" + near + " pair/pear=1.0 pear/pair=1.0 flour/flower=1.0 "
			+ "flower/flour=1.0 bear/bare=1.0 bare/bear=1.0 sail/sale=1.0 sale/sail=1.0 ", pairs.toString());
	}

	@Test
	public void missingCostFileEndsTheRunInsteadOfWritingNoMatches() throws Exception
	{
		// With the cost table gone the run must throw a NullPointerException; reaching the next
		// line means it finished without its costs.
		new File("c:/costs_10-08-06.csv").delete();
		String prefix = new File(tmp.getRoot(), "homophones").getPath();
		try {
			HomophoneMatcher.main(new String[] {prefix});
			fail("ran to Done! without its costs");
		} catch (NullPointerException expected) { }
	}
}
