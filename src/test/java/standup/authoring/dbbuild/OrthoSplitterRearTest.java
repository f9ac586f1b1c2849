/*
 * Runs the rear orthographic splitter over every wordform pair in the strict suffix table and
 * checks the z value filled for each, plus its log file.
 */
package standup.authoring.dbbuild;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import standup.sql.SQLUtils;

public class OrthoSplitterRearTest
{
	@Test
	public void fillsZForEveryPairAndLogsTheFailure() throws Exception
	{
		new File("c:").mkdirs();
		SQLUtils.initialize();
		// Clearing z first means every value checked below was written by this run.
		SQLUtils.executeArbitraryStatement("UPDATE precond_suffixpronounce_wordform_strict SET z = NULL");
		OrthoSplitterRear.main(new String[0]);
		// Each of the five pairs, in x order, gets its z, including wf0014 with wf0013.
		assertEquals(Arrays.asList(Arrays.asList("wf0001", "wf0011", "rive"), Arrays.asList("wf0006", "wf0007", "sun"),
			Arrays.asList("wf0008", "wf0012", "d"), Arrays.asList("wf0009", "wf0010", "ice"),
			Arrays.asList("wf0014", "wf0013", "bunk")),
			SQLUtils.getListNStringListFromQuery(3, "SELECT x, y, z FROM precond_suffixpronounce_wordform_strict ORDER BY x"));
		String log = new String(Files.readAllBytes(new File("c:/orthosplitter_rear.log").toPath()), "UTF-8");
		assertTrue(log.contains("(failed: pronX:[r,i,v,@r], orthoY:riverbank)"));
		// Splitting on "failed" gives one more piece than there are occurrences, so this asserts
		// exactly one failure line.
		assertEquals(1, log.split("failed").length - 1);
		// The log ends with Done! and a CR LF line ending.
		assertTrue(log.endsWith("Done!\r\n"));
	}
}
